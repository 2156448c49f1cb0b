/*
 * Shows and saves the signed-in user's default scoring setting. onCreate reads the user id from
 * the private "userInfo" preferences and asks the presenter for the current setting. onSuccess
 * turns the returned code into one of three labels. Tapping the row opens a one-column picker
 * whose choice updates both the label and the code. The button sends the user id and the code to
 * the presenter, and a successful save closes the screen. The type field carries the code between
 * these paths, using the values 1, 2 and 4.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.MakeTypeBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.presenter.mine.CheckScoreSetPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.view.CheckScoreSetView;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

//考核评分设置
public class CheckScoreSetActivity extends BaseActivity implements CheckScoreSetView{

    private CheckScoreSetPresenter mPresenter;
    private OptionsPickerView pvOptions;
    private List<String> typeItem = new ArrayList<>();
    /**
     * Code sent on save: 1, 2 or 4 after a load or a pick. It stays 0 if the button is tapped
     * before either has happened.
     */
    private int type;
    /**
     * Defaults to "" when the preferences hold no "id", and that value is still sent to the
     * presenter.
     */
    private String user;

    TitleBarView titleBarCheckScore;
    TextView checkScoreSetText;
    RelativeLayout checkScoreSetDesignate;
    Button checkScoreSetBot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_score_set);
        ButterKnife.bind(this);

        mPresenter = new CheckScoreSetPresenter(this,this);

        SharedPreferences pre = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        user = pre.getString("id", "");
        // The result arrives in onSuccess or onError.
        mPresenter.getScoreSet(user);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        titleBarCheckScore.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        checkScoreSetDesignate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that repeated taps do not append the three labels again.
                typeItem.clear();
                typeItem.add("不设置");
                typeItem.add("默认满分");
                typeItem.add("默认上次评分");

                // A new picker is built on every tap.
                pvOptions = new OptionsPickerBuilder(CheckScoreSetActivity.this , new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        checkScoreSetText.setText(typeItem.get(options1));
                        // The code is chosen by label text. Index 0 ("不设置") gives 1, index 1
                        // ("默认满分") gives 2, and anything else gives 4.
                        if ("不设置".equals(typeItem.get(options1))){
                            type = 1;
                        }else if ("默认满分".equals(typeItem.get(options1))){
                            type = 2;
                        }else {
                            type = 4;
                        }
                    }
                }).setSubmitText("确定")//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setSubCalSize(18)//确定和取消文字大小
                        .setTitleSize(20)//标题文字大小
                        .setContentTextSize(20)//滚轮文字大小
                        .setCyclic(false, false, false)//循环与否
                        .build();
                // Only one list is given, so only options1 carries a selection.
                pvOptions.setPicker(typeItem);
                pvOptions.show();
            }
        });

        checkScoreSetBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever type holds at the moment of the tap.
                mPresenter.saveScoreSet(user,type);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSuccess(MakeTypeBean makeTypeBean) {
        if (makeTypeBean.isStatus()){
            // Any returned code other than 1 or 2 is shown as the third label and stored as 4. A
            // later save therefore sends 4.
            if (1 == makeTypeBean.getData().getType()){
                type = 1;
                checkScoreSetText.setText("不设置");
            }else if (2 == makeTypeBean.getData().getType()){
                type = 2;
                checkScoreSetText.setText("默认满分");
            }else {
                type = 4;
                checkScoreSetText.setText("默认上次评分");
            }
        }else {
            ToastUtils.showLong(this,"获取失败");
        }
    }

    @Override
    public void onError(String value) {

    }

    @Override
    public void onSaveSuccess(SaveMakeTypeBean saveMakeTypeBean) {
        if (saveMakeTypeBean.isStatus()){
            // The toast text is the server data's toString().
            finish();
            ToastUtils.showLong(this,saveMakeTypeBean.getData().toString());
        }else {
            ToastUtils.showLong(this,"设置失败");
        }
    }

    @Override
    public void onSaveError(String value) {

    }
}
