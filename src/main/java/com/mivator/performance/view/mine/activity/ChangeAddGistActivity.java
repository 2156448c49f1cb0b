/*
 * Edits the text of one gist and returns the list that holds it. initData reads the list and
 * position from the intent and fills the text field. The confirm button writes the field back into
 * that entry and returns the whole list as "gistsList" with RESULT_OK. The back arrow closes
 * without a result.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ChangeAddGistActivity extends BaseActivity {
    @BindView(R.id.add_check_module_detail_title)
    TitleBarView detailTitle;
    @BindView(R.id.gist_detail)
    EditText gistDetail;
    @BindView(R.id.gist_bot)
    Button gistBot;


    /**
     * The intent's list replaces this initializer in initData.
     */
    private List<AddCheckModuleBean.ContentChildBean.CoreChildBean> gistsList = new ArrayList<AddCheckModuleBean.ContentChildBean.CoreChildBean>();
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_check_module_gist);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {
        detailTitle.setLeftOnClickListener(v -> {
            finish();
        });

        gistBot.setOnClickListener(v -> {
            // The entry is changed in place, so the returned list is the received list object with
            // only that entry's text replaced.
            gistsList.get(position).setContent(gistDetail.getText().toString());
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("gistsList", (ArrayList<? extends Parcelable>) gistsList);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        gistsList = intent.getParcelableArrayListExtra("gistsList");
        // Without a position extra, the first gist is edited.
        position = intent.getIntExtra("position", 0);
        gistDetail.setText(gistsList.get(position).getContent().toString());

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
