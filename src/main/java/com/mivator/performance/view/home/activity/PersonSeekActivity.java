/*
 * Shows a search screen over a list of people passed in through the launching Intent. Typing in
 * the SearchView filters the adapter, and tapping a person's score entry opens
 * PersonDetailActivity for that id. onCreate inflates the layout and binds the views. initData
 * uses those bound fields, so it must run only after ButterKnife.bind.
 */
package com.mivator.performance.view.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.view.personnel.activity.PersonDetailActivity;
import com.mivator.performance.view.personnel.adapter.PersonInfoAdapter;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc：搜索人界面
 */

public class PersonSeekActivity extends BaseActivity {
    @BindView(R.id.titleBar_fragment_personnel_title)
    TitleBarView personnelTitle;
    @BindView(R.id.expandable_fragment_personnel_edit)
    SearchView personnelEdit;
    @BindView(R.id.expandable_fragment_personnel_seek_text)
    TextView seekText;
    @BindView(R.id.expandable_fragment_personnel_listView)
    ExpandableListView listView;
    @BindView(R.id.expandable_fragment_personnel_edit_view)
    TextView expeditView;
    @BindView(R.id.knowledge_refreshLayout)
    SmartRefreshLayout knowledgeRefreshLayout;
    @BindView(R.id.titleBar_fragment_personnel_view)
    View view;

    /**
     * Replaced in initData by the list stored under "personBean" in the Intent; it is null if the
     * extra is absent.
     */
    private List<PersonBean.DataBean> personBean = new ArrayList<>();

    /**
     * 人员信息Adapter
     */
    private PersonInfoAdapter personInfoAdapter;

    @Override
    protected void initData() {
        // The title bar and the seek text are hidden and the alternate header view is shown, so
        // the shared layout acts as a plain search screen.
        personnelTitle.setVisibility(View.GONE);
        seekText.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        personBean = getIntent().getParcelableArrayListExtra("personBean");
        personInfoAdapter = new PersonInfoAdapter(this, personBean);
        listView.setAdapter(personInfoAdapter);
        //ExpandableListView展开列表
        for (int i = 0; i < personInfoAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // The list stays hidden until the user types; onQueryTextChange makes it visible again.
        listView.setVisibility (View.INVISIBLE);
        intiEditView();
        // The listener finishes this screen before starting the detail screen, so the search
        // screen is not on the back stack when the user returns from details.
        personInfoAdapter.setScoreListener(new PersonInfoAdapter.OnScoreListener() {
            @Override
            public void onScore(String id) {
                Intent intent = new Intent(PersonSeekActivity.this, PersonDetailActivity.class);
                intent.putExtra("id", id);
                finish ();
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvents() {
        // The cancel text closes the search screen without passing anything back.
        expeditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish ();
            }
        });
    }

    /**
     * Pager callback; it does nothing on this screen.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, or the @BindView ids cannot be found in the
        // view tree.
        setContentView(R.layout.fragment_personnel_layout);
        ButterKnife.bind(this);
    }

    /**
     * 初始化搜索视图
     */
    private void intiEditView() {
        personnelEdit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // 传递过程当中输入的字符，用于匹配list中的数据
                personInfoAdapter.getFilter().filter(newText);
                listView.setVisibility (View.VISIBLE);
                // Clearing the text hides the list again, returning the screen to its initial
                // state.
                if (newText.equals (""))
                    listView.setVisibility (View.INVISIBLE);
                return false;
            }
        });
    }

}
