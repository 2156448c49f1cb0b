/*
 * Edits one check-module content item (a score, a content text and its list of gists) or adds a
 * new one, then returns the updated item lists to the caller with RESULT_OK. onCreate reads three
 * parcelable lists and a type from the intent. Type 2 edits the item at "position" in
 * contentChildBeanLists and copies its gists into two parallel lists of other bean types.
 * initEvents wires the adapter and buttons, and every gist change keeps gistsLists, gistsList and
 * updateGistsList in step, with gistsLists as the source. Tapping a gist opens
 * ChangeCheckModuleGistActivity with request code 1, and onActivityResult swaps in the three lists
 * it returns.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.mine.UpateCheckmoduleBean;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.WindowSoftModeAdjustResizeExecutor;
import com.mivator.performance.view.mine.adapter.ModuleContentShowAdapter;
import com.mivator.performance.view.mine.view.impl.CheckModulViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AddCheckModuleShowDetailActivity extends CheckModulViewImpl {


    @BindView(R.id.add_check_module_detail_title)
    TitleBarView detailTitle;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.add_check_module_detail_name)
    EditText detailName;
    @BindView(R.id.add_check_module_detail_detail)
    EditText detailDetail;
    @BindView(R.id.add_check_module_detail_gist_list)
    ListView detailGistList;
    @BindView(R.id.add_check_module_detail_gist)
    EditText detailGist;
    @BindView(R.id.add_check_module_detail_bot01)
    RelativeLayout detailBot01;
    @BindView(R.id.add_check_module_detail_bot)
    Button detailBot;

    /**
     * Gists as ExtraContentBean.CoreChildBean, rebuilt from gistsLists and attached to items saved
     * with version 1.
     */
    private List<UpateCheckmoduleBean.ExtraContentBean.CoreChildBean> gistsList;
    /**
     * Id of the edited item, read only when type is 2; a null id routes the save into
     * contentChildBeanList instead of updateContentBean.
     */
    private String id;
    /**
     * Items saved as ExtraContentBean with version 1 and no id; the intent's list replaces this
     * initializer in onCreate.
     */
    private ArrayList<UpateCheckmoduleBean.ExtraContentBean> contentChildBeanList = new ArrayList<>();
    /**
     * Every item as the caller shows them; position indexes into this list when type is 2.
     */
    private ArrayList<CheckmoduleDetailBean.DataBean.SortListBean> contentChildBeanLists = new ArrayList<>();
    /**
     * Gists the adapter shows, and the list the other two gist lists are copied from.
     */
    private List<CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean> gistsLists = new ArrayList<>();
    private ModuleContentShowAdapter moduleContentAdapter;
    /**
     * Index of the edited item in contentChildBeanLists, set only when type is 2.
     */
    private int position;
    /**
     * A value of 2 edits the item at position; any other value adds a new item.
     */
    private int type;
    /**
     * Updates to items that have an id, each holding a version 2 ContentChildBean.
     */
    private ArrayList<UpateCheckmoduleBean.UpdateContentBean> updateContentBean = new ArrayList<>();
    /**
     * Gists as CoreChildBeanX, rebuilt from gistsLists and attached to version 2 updates.
     */
    private List<UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX> updateGistsList = new ArrayList<>();
    /**
     * Ids of updateContentBean in the same order, so indexOf(id) here is the index of that id's
     * entry in updateContentBean.
     */
    private List<String> updateIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_check_module_detail);
        WindowSoftModeAdjustResizeExecutor.assistActivity(this);
        ButterKnife.bind(this);
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, rather than letting
        // the keyboard cover the fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The score field uses the phone input class, so a numeric dial-style keypad appears.
        detailName.setInputType(InputType.TYPE_CLASS_PHONE);

        gistsList = new ArrayList<>();
        Intent intent = getIntent();
        // These extras replace the field initializers. The input keys differ from the result keys:
        // for example, contentChildBeans comes in and contentChildBeanLists goes out.
        this.contentChildBeanLists = intent.getParcelableArrayListExtra("contentChildBeans");
        this.contentChildBeanList = intent.getParcelableArrayListExtra("contentChildBean");
        this.updateContentBean = intent.getParcelableArrayListExtra("updateContentBean");
        this.type = intent.getIntExtra("type", 0);

        // Builds updateIdList parallel to updateContentBean before any update is added.
        for (int i = 0; i < updateContentBean.size(); i++) {
            updateIdList.add(updateContentBean.get(i).get_id());
        }

        if (type == 2) {
            id = intent.getStringExtra("id");
            position = intent.getIntExtra("position", 0);
            detailName.setText(contentChildBeanLists.get(position).getGrade());
            detailDetail.setText(contentChildBeanLists.get(position).getContent());
            // gistsLists becomes the list returned by the edited item's getCore_child.
            gistsLists = contentChildBeanLists.get(position).getCore_child();

            // Only the content text is copied into each parallel bean, so all three gist lists
            // hold the same texts in the same order.
            for (int j = 0; j < gistsLists.size(); j++) {
                UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX coreChildBeanX = new UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX();
                coreChildBeanX.setContent(gistsLists.get(j).getContent());
                updateGistsList.add(coreChildBeanX);
            }

            for (int i = 0; i < gistsLists.size(); i++) {
                UpateCheckmoduleBean.ExtraContentBean.CoreChildBean coreChildBean = new UpateCheckmoduleBean.ExtraContentBean.CoreChildBean();
                coreChildBean.setContent(gistsLists.get(i).getContent());
                gistsList.add(coreChildBean);
            }
        } else {
            // A new item starts with no gists.
            gistsLists.clear();
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
        // The back arrow closes without setting a result.
        detailTitle.setLeftOnClickListener(v -> finish());
        // The adapter receives all three gist lists by reference, so later changes to those same
        // list objects appear after notifyDataSetChanged.
        if (moduleContentAdapter == null) {
            moduleContentAdapter = new ModuleContentShowAdapter(this, this, gistsLists, gistsList, updateGistsList);
            detailGistList.setAdapter(moduleContentAdapter);
        } else {
            moduleContentAdapter.notifyDataSetChanged();
        }

        // Adds the typed gist; an empty field only shows a toast.
        detailBot01.setOnClickListener(v -> {
            if (detailGist.getText().toString().equals("")) {
                ToastUtils.showLong(this, "请输入考核要点");
            } else {
                CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean coreChildBean = new CheckmoduleDetailBean.DataBean.SortListBean.CoreChildBean();
                coreChildBean.setContent(detailGist.getText().toString());
                // The new gist is appended to gistsLists, then the other two lists are cleared and
                // rebuilt from it. For example, with two gists present, all three lists end up
                // with three entries.
                gistsLists.add(coreChildBean);

                gistsList.clear();
                for (int i = 0; i < gistsLists.size(); i++) {
                    UpateCheckmoduleBean.ExtraContentBean.CoreChildBean coreChildBean1 = new UpateCheckmoduleBean.ExtraContentBean.CoreChildBean();
                    coreChildBean1.setContent(gistsLists.get(i).getContent());

                    gistsList.add(coreChildBean1);
                }

                updateGistsList.clear();
                for (int i = 0; i < gistsLists.size(); i++) {
                    UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX coreChildBeanX = new UpateCheckmoduleBean.UpdateContentBean.ContentChildBean.CoreChildBeanX();
                    coreChildBeanX.setContent(gistsLists.get(i).getContent());
                    updateGistsList.add(coreChildBeanX);
                }
                // Clearing the field lets the next gist be typed straight away.
                detailGist.getText().clear();
                if (gistsList != null) {
                    if (moduleContentAdapter == null) {
                        detailGistList.setAdapter(moduleContentAdapter);
                    } else {
                        moduleContentAdapter.notifyDataSetChanged();
                    }
                }
                // The list is made visible again, because refreshCoreList can hide it, and its
                // height is then set from its rows.
                detailGistList.setVisibility(detailGistList.VISIBLE);
                ListViewUtils.setListViewHeightBasedOnChildren(detailGistList);
            }
        });

        // Sends the tapped index and all three gist lists to ChangeCheckModuleGistActivity;
        // request code 1 is the case onActivityResult handles.
        moduleContentAdapter.setOnDetailClickListener(position -> {
            Intent intent = new Intent(AddCheckModuleShowDetailActivity.this, ChangeCheckModuleGistActivity.class);
            intent.putExtra("position", position);
            intent.putParcelableArrayListExtra("gistsList", (ArrayList<? extends Parcelable>) gistsList);
            intent.putParcelableArrayListExtra("gistsLists", (ArrayList<? extends Parcelable>) gistsLists);
            intent.putParcelableArrayListExtra("updateGistsList", (ArrayList<? extends Parcelable>) updateGistsList);
            startActivityForResult(intent, 1);
        });


        // Saves the item. The score is checked first, then the content, and an empty field stops
        // the save with a toast.
        detailBot.setOnClickListener(view -> {
            if (detailName.getText().toString().equals("")) {
                ToastUtils.showLong(this, "请输入分值");
            } else if (detailDetail.getText().toString().equals("")) {
                ToastUtils.showLong(this, "请输入考核内容");
            } else {

                // When no items were passed in, the last branch starts both lists from this single
                // item.
                if (contentChildBeanLists.size() > 0) {
                    if (type == 2) {
                        // A null id marks an item that exists only in contentChildBeanList, so
                        // that entry is replaced in place instead of queuing an update.
                        if (id == null) {
                            UpateCheckmoduleBean.ExtraContentBean contentChildBean = new UpateCheckmoduleBean.ExtraContentBean();
                            contentChildBean.setGrade(detailName.getText().toString());
                            contentChildBean.setContent(detailDetail.getText().toString());
                            contentChildBean.setCore_child(gistsList);
                            contentChildBean.setVersion(1);
                            // Maps position to an index in contentChildBeanList by treating its
                            // entries as the tail of contentChildBeanLists. For example, with 5
                            // shown items, 2 of them new and position 4, resultflow is 3 and num
                            // is 1.
                            int resultflow = contentChildBeanLists.size() - contentChildBeanList.size();
                            int num = position - resultflow;
                            contentChildBeanList.set(num, contentChildBean);

                        } else {

                            // An item whose id is already pending replaces the entry with that
                            // id. Any other id is appended as a new update entry.
                            if (updateContentBean.size() > 0) {
                                if (updateIdList.contains(id)) {
                                    UpateCheckmoduleBean.UpdateContentBean updateContentBean1 = new UpateCheckmoduleBean.UpdateContentBean();
                                    updateContentBean1.set_id(id);
                                    UpateCheckmoduleBean.UpdateContentBean.ContentChildBean contentChildBeanX = new UpateCheckmoduleBean.UpdateContentBean.ContentChildBean();
                                    contentChildBeanX.setCore_child(updateGistsList);
                                    contentChildBeanX.setGrade(detailName.getText().toString());
                                    contentChildBeanX.setVersion(2);
                                    contentChildBeanX.setContent(detailDetail.getText().toString());
                                    updateContentBean1.setContent_child(contentChildBeanX);
                                    // Replaces the queued update for this id at the index that
                                    // updateIdList gives.
                                    updateContentBean.set(updateIdList.indexOf(id), updateContentBean1);
                                } else {
                                    UpateCheckmoduleBean.UpdateContentBean updateContentBean1 = new UpateCheckmoduleBean.UpdateContentBean();
                                    updateContentBean1.set_id(id);
                                    UpateCheckmoduleBean.UpdateContentBean.ContentChildBean contentChildBeanX = new UpateCheckmoduleBean.UpdateContentBean.ContentChildBean();
                                    contentChildBeanX.setCore_child(updateGistsList);
                                    contentChildBeanX.setGrade(detailName.getText().toString());
                                    contentChildBeanX.setVersion(2);
                                    contentChildBeanX.setContent(detailDetail.getText().toString());
                                    updateContentBean1.setContent_child(contentChildBeanX);
                                    updateContentBean.add(updateContentBean1);
                                }

                            } else {
                                // With no updates queued yet, this one becomes the first.
                                UpateCheckmoduleBean.UpdateContentBean updateContentBean1 = new UpateCheckmoduleBean.UpdateContentBean();
                                updateContentBean1.set_id(id);
                                UpateCheckmoduleBean.UpdateContentBean.ContentChildBean contentChildBeanX = new UpateCheckmoduleBean.UpdateContentBean.ContentChildBean();
                                contentChildBeanX.setCore_child(updateGistsList);
                                contentChildBeanX.setGrade(detailName.getText().toString());
                                contentChildBeanX.setVersion(2);
                                contentChildBeanX.setContent(detailDetail.getText().toString());
                                updateContentBean1.setContent_child(contentChildBeanX);
                                updateContentBean.add(updateContentBean1);
                            }
                        }

                        // In both id cases the shown item at position is replaced, keeping the id
                        // and the current gistsLists.
                        CheckmoduleDetailBean.DataBean.SortListBean contentChildBean1 = new CheckmoduleDetailBean.DataBean.SortListBean();
                        contentChildBean1.set_id(id);
                        contentChildBean1.setGrade(detailName.getText().toString());
                        contentChildBean1.setContent(detailDetail.getText().toString());
                        contentChildBean1.setCore_child(gistsLists);
                        contentChildBeanLists.set(position, contentChildBean1);
                    } else {
                        // Any type other than 2 appends the item to both lists: a version 1
                        // ExtraContentBean and a display SortListBean.
                        UpateCheckmoduleBean.ExtraContentBean contentChildBean = new UpateCheckmoduleBean.ExtraContentBean();
                        contentChildBean.setGrade(detailName.getText().toString());
                        contentChildBean.setContent(detailDetail.getText().toString());
                        contentChildBean.setCore_child(gistsList);
                        contentChildBean.setVersion(1);
                        contentChildBeanList.add(contentChildBean);

                        CheckmoduleDetailBean.DataBean.SortListBean contentChildBean1 = new CheckmoduleDetailBean.DataBean.SortListBean();
                        contentChildBean1.setGrade(detailName.getText().toString());
                        contentChildBean1.setContent(detailDetail.getText().toString());
                        contentChildBean1.setCore_child(gistsLists);
                        contentChildBeanLists.add(contentChildBean1);
                    }
                } else {
                    // Starts contentChildBeanList fresh, dropping whatever list the intent
                    // carried.
                    contentChildBeanList = new ArrayList<>();
                    UpateCheckmoduleBean.ExtraContentBean contentChildBean = new UpateCheckmoduleBean.ExtraContentBean();
                    contentChildBean.setGrade(detailName.getText().toString());
                    contentChildBean.setContent(detailDetail.getText().toString());
                    contentChildBean.setCore_child(gistsList);
                    contentChildBean.setVersion(1);
                    contentChildBeanList.add(contentChildBean);

                    CheckmoduleDetailBean.DataBean.SortListBean contentChildBean1 = new CheckmoduleDetailBean.DataBean.SortListBean();
                    contentChildBean1.setGrade(detailName.getText().toString());
                    contentChildBean1.setContent(detailDetail.getText().toString());
                    contentChildBean1.setCore_child(gistsLists);
                    contentChildBeanLists.add(contentChildBean1);
                }

                // All three item lists go back to the caller, whichever branch ran.
                Intent intent2 = new Intent();
                intent2.putParcelableArrayListExtra("updateContentBean", updateContentBean);
                intent2.putParcelableArrayListExtra("contentChildBeanList", contentChildBeanList);
                intent2.putParcelableArrayListExtra("contentChildBeanLists", contentChildBeanLists);
                setResult(RESULT_OK, intent2);
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed edit from request code 1 replaces the gist lists.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The old lists are emptied and the fields then point at the lists the editor
                    // returned. A new adapter is built because the old one still holds the old
                    // list objects.
                    gistsList.clear();
                    gistsLists.clear();
                    updateGistsList.clear();
                    gistsList = data.getParcelableArrayListExtra("gistsList");
                    gistsLists = data.getParcelableArrayListExtra("gistsLists");
                    updateGistsList = data.getParcelableArrayListExtra("updateGistsList");
                    moduleContentAdapter = new ModuleContentShowAdapter(this, this, gistsLists, gistsList, updateGistsList);
                    detailGistList.setAdapter(moduleContentAdapter);
                    break;
            }
        }
    }

    /**
     * Refreshes the rows, then either sizes the list to its rows or hides it when gistsLists is
     * empty.
     */
    @Override
    public void refreshCoreList() {
        if (gistsList != null) {
            if (moduleContentAdapter == null) {
                detailGistList.setAdapter(moduleContentAdapter);
            } else {
                moduleContentAdapter.notifyDataSetChanged();
            }
        }

        if (gistsLists.size() != 0) {
            ListViewUtils.setListViewHeightBasedOnChildren(detailGistList);
        } else {
            detailGistList.setVisibility(detailGistList.GONE);
        }
    }

    /**
     * These page-change callbacks have no effect on this screen.
     */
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
