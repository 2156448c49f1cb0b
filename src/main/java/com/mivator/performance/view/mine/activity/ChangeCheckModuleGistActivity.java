/*
 * Edits the content text of one gist entry chosen by a position extra and hands all three lists
 * back as the activity result. initData reads the three parcelable lists and the position from the
 * launching intent, then prefills the editor. The save button writes the text into gistsLists at
 * that position. It also writes into one of the other two lists, which share a single index space:
 * updateGistsList first, then gistsList. The three lists go back under the keys they arrived with,
 * so the caller reads the edited entries the same way it sent them.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.mine.UpateCheckmoduleBean;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ChangeCheckModuleGistActivity extends BaseActivity {
    TitleBarView detailTitle;
    EditText gistDetail;
    Button gistBot;
    private int position;
    /**
     * initData replaces these empty lists with the ones carried by the intent.
     */
    private List<CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean> gistsLists = new ArrayList<>();
    private List<UpateCheckmoduleBean.ExtraContentBean.CoreChildBean> gistsList = new ArrayList<>();
    private List<UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX> updateGistsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_check_module_gist);
        // Binding has to follow setContentView, because the binding searches the window's decor
        // view for the three ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {
        detailTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gistBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gistsLists is indexed directly by position and is written in both branches.
                gistsLists.get(position).setContent(gistDetail.getText().toString());
                // Positions below updateGistsList's size address it, and the rest address
                // gistsList offset by that size. For example, with updateGistsList of size 3,
                // position 1 edits updateGistsList[1], and position 4 edits gistsList[4 - 3],
                // which is gistsList[1].
                if (position >= updateGistsList.size()){
                    gistsList.get(position - updateGistsList.size()).setContent(gistDetail.getText().toString());
                }else {
                    updateGistsList.get(position).setContent(gistDetail.getText().toString());
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("gistsLists", (ArrayList<? extends Parcelable>) gistsLists);
                intent.putParcelableArrayListExtra("gistsList", (ArrayList<? extends Parcelable>) gistsList);
                intent.putParcelableArrayListExtra("updateGistsList", (ArrayList<? extends Parcelable>) updateGistsList);
                // RESULT_OK marks the returned lists as edited, and backing out through the
                // title's left button returns no data.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        gistsLists = intent.getParcelableArrayListExtra("gistsLists");
        gistsList = intent.getParcelableArrayListExtra("gistsList");
        updateGistsList=intent.getParcelableArrayListExtra("updateGistsList");
        // Position falls back to 0 when the extra is absent.
        position = intent.getIntExtra("position", 0);
        // The editor is prefilled with the current content, so saving without typing keeps the
        // entry unchanged.
        gistDetail.setText(gistsLists.get(position).getContent().toString());
    }

    /**
     * Left empty: nothing on this screen reacts to page changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
