/*
 * Screen for creating or editing one assessment entry, made of a score, a content text and a list
 * of key points, which returns the whole entry list to its caller. onCreate reads the list and a
 * mode from the launching intent, and in mode 2 pre-fills the fields from the entry at the given
 * position. initEvents attaches the key-point adapter and the click handlers. New key points are
 * appended to gistsList, while tapping a key point opens ChangeAddGistActivity, whose result
 * replaces gistsList and its adapter in onActivityResult. The submit button validates the input,
 * replaces or appends the entry, and finishes with the updated list as RESULT_OK data.
 */
package com.mivator.performance.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean.ContentChildBean;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean.ContentChildBean.CoreChildBean;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.home.activity.WindowSoftModeAdjustResizeExecutor;
import com.mivator.performance.view.mine.adapter.ModuleContentAdapter;
import com.mivator.performance.view.mine.adapter.ModuleContentShowAdapter;
import com.mivator.performance.view.mine.view.impl.CheckModulViewImpl;
import com.mivator.performance.view.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AddCheckModuleDetailActivity extends CheckModulViewImpl {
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
     * Entry list received under the extra key "contentChildBean" and sent back under
     * "contentChildBeanList"; the result holds the incoming entries plus the one edited or added
     * here.
     */
    private ArrayList<ContentChildBean> contentChildBeanList;
    /**
     * Key points of the entry being edited; in mode 2 it is whatever getCore_child of the selected
     * entry returns, otherwise it starts empty.
     */
    private List<CoreChildBean> gistsList = new ArrayList<>();
    /**
     * Launch mode from the extra "type", 0 when absent; only 2 means editing an existing entry,
     * and any other value means adding one.
     */
    private int type;
    /**
     * Index of the entry being edited; it is read only in mode 2 and defaults to 0.
     */
    private int position;
    /**
     * Shared by initEvents, refreshCoreList and onActivityResult; onActivityResult swaps in a new
     * instance built on the returned list.
     */
    private ModuleContentAdapter moduleContentAdapter;

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_check_module_detail);
        WindowSoftModeAdjustResizeExecutor.assistActivity(this);//增加这一行可以自定义软键盘
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//输入框底部栏可以跟随软键盘自适应上移
        // Phone input type makes the score field open a numeric, phone-style keypad.
        detailName.setInputType(InputType.TYPE_CLASS_PHONE);
        Intent i = getIntent();
        contentChildBeanList = i.getParcelableArrayListExtra("contentChildBean");
        type = i.getIntExtra("type", 0);
        // type 2: edit the entry at "position"
        if (type == 2) {
            position = i.getIntExtra("position", 0);
            // All three reads use the same position, which must be a valid index into the received
            // list, or get throws.
            detailName.setText(contentChildBeanList.get(position).getGrade());
            detailDetail.setText(contentChildBeanList.get(position).getContent());
            gistsList = contentChildBeanList.get(position).getCore_child();
        } else {
            gistsList.clear();
        }
    }

    @Override
    protected void initEvents() {
        detailTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reuses an existing adapter, so a repeated initEvents call refreshes the current list
        // instead of building a new adapter.
        if (moduleContentAdapter == null) {
            moduleContentAdapter = new ModuleContentAdapter(this, this, gistsList);
            detailGistList.setAdapter(moduleContentAdapter);
        } else {
            moduleContentAdapter.notifyDataSetChanged();
        }
        detailBot01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input adds nothing and only shows a toast asking for a key point.
                if (!detailGist.getText().toString().equals("")) {
                    CoreChildBean coreChildBean = new CoreChildBean();
                    coreChildBean.setContent(detailGist.getText().toString());
                    gistsList.add(coreChildBean);
                    // Clearing the field after adding lets the next key point be typed straight
                    // away.
                    detailGist.getText().clear();
                    if (gistsList != null) {
                        if (moduleContentAdapter == null) {
                            detailGistList.setAdapter(moduleContentAdapter);
                        } else {
                            moduleContentAdapter.notifyDataSetChanged();
                        }
                    }
                    detailGistList.setVisibility(View.VISIBLE);
                    // The list grows by one row on each addition, so its height is recomputed from
                    // its rows; for example, after a third key point it spans three rows.
                    ListViewUtils.setListViewHeightBasedOnChildren(detailGistList);
                } else {
                    ToastUtils.showLong(AddCheckModuleDetailActivity.this, "请输入考核要点");
                }
            }
        });
        detailBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Score and content are both required; the first empty one shows its own toast and
                // stops the submit with nothing returned.
                if (detailName.getText().toString().equals("")) {
                    ToastUtils.showLong(AddCheckModuleDetailActivity.this, "请输入分值");
                    return;
                }
                if (detailDetail.getText().toString().equals("")) {
                    ToastUtils.showLong(AddCheckModuleDetailActivity.this, "请输入考核内容");
                    return;
                }
                // Every branch stores the score, the content, the current gistsList and version 1
                // in a new entry object rather than changing the old one.
                if (contentChildBeanList.size() > 0) {
                    if (type == 2) {
                        ContentChildBean contentChild = new ContentChildBean();
                        contentChild.setGrade(detailName.getText().toString());
                        contentChild.setContent(detailDetail.getText().toString());
                        contentChild.setCore_child(gistsList);
                        contentChild.setVersion(1);
                        // Example: editing position 1 of a three-entry list replaces index 1 and
                        // the list stays at three entries; in add mode the same list grows to
                        // four.
                        contentChildBeanList.set(position, contentChild);
                    } else {
                        ContentChildBean contentChild = new ContentChildBean();
                        contentChild.setGrade(detailName.getText().toString());
                        contentChild.setContent(detailDetail.getText().toString());
                        contentChild.setCore_child(gistsList);
                        contentChild.setVersion(1);
                        contentChildBeanList.add(contentChild);
                    }

                } else {
                    // An empty incoming list is replaced by a new list holding only this entry,
                    // even in mode 2.
                    contentChildBeanList = new ArrayList<ContentChildBean>();
                    ContentChildBean contentChild = new ContentChildBean();
                    contentChild.setGrade(detailName.getText().toString());
                    contentChild.setContent(detailDetail.getText().toString());
                    contentChild.setCore_child(gistsList);
                    contentChild.setVersion(1);
                    contentChildBeanList.add(contentChild);
                }
                Intent i = new Intent();
                i.putParcelableArrayListExtra("contentChildBeanList", contentChildBeanList);
                // The caller receives the full list under "contentChildBeanList" together with
                // RESULT_OK.
                setResult(RESULT_OK, i);
                finish();
            }
        });
        // Tapping a key point passes its index and the whole key-point list to
        // ChangeAddGistActivity under request code 1, and onActivityResult handles the reply.
        moduleContentAdapter.setOnDetailClickListener(new ModuleContentShowAdapter.onDetailListener() {
            @Override
            public void onDetailClick(int position) {
                Intent i = new Intent(AddCheckModuleDetailActivity.this, ChangeAddGistActivity.class);
                i.putExtra("position", position);
                i.putParcelableArrayListExtra("gistsList", (ArrayList<? extends Parcelable>) gistsList);
                startActivityForResult(i, 1);
            }
        });
    }

    /**
     * Pager callbacks inherited from the parent type; this screen does nothing in them.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void refreshCoreList() {
        if (gistsList != null) {
            if (moduleContentAdapter == null) {
                detailGistList.setAdapter(moduleContentAdapter);
            } else {
                moduleContentAdapter.notifyDataSetChanged();
            }
        }
        if (gistsList.size() != 0) {
            ListViewUtils.setListViewHeightBasedOnChildren(detailGistList);
        } else {
            detailGistList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 1 is handled; a cancelled edit leaves gistsList and
        // the adapter unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (requestCode == 1) {
                gistsList.clear();
                // gistsList now refers to the returned list, so a later submit stores that list in
                // the entry.
                gistsList = data.getParcelableArrayListExtra("gistsList");
                // A new adapter is built on the returned list, because the old adapter was built
                // on the previous list object.
                moduleContentAdapter = new ModuleContentAdapter(AddCheckModuleDetailActivity.this, AddCheckModuleDetailActivity.this, gistsList);
                detailGistList.setAdapter(moduleContentAdapter);
            }
        }
    }
}
