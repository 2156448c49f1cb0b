/*
 * Runs the member tab of a copy-to picker. The first time the hosting activity is created, the
 * fragment asks PersonnelSelectPresenter for the persons. onSuccess then builds the sorted list,
 * checks the ids passed in through personCheck and shows the persons through
 * PersonnelSelectAdapter. The search box refilters with PersonSelectActivity.filter but keeps
 * personCheck, which the adapter and both getters share, so checks made under a filter survive.
 */
package com.mivator.performance.view.journal.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.model.personnel.SortModel;
import com.mivator.performance.presenter.mine.PersonnelSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.mine.activity.PersonSelectActivity;
import com.mivator.performance.view.mine.adapter.PersonnelSelectAdapter;
import com.mivator.performance.view.mine.view.impl.MemberSelectViewImpl;
import com.mivator.performance.view.personnel.activity.ClearEditText;
import com.mivator.performance.view.personnel.activity.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The member tab of the copy-to chooser: the company's persons with check boxes, the ids given to
 * newInstance checked at start. Until the persons are loaded (the tab may never be opened),
 * getSelectedData answers the ids it was given and getSelectedNameData an empty list (names
 * unknown; the module checker screen reads its size).
 */
public class MemberSelectFragment extends MemberSelectViewImpl {
    ClearEditText mClearEditText;
    ListView sortListView;
    TextView dialog;
    SideBar sideBar;
    Button personBot;
    RelativeLayout botRel;
    TextView editView;
    FrameLayout personnelLayout;
    Unbinder unbinder;

    private View rootView;
    private PersonnelSelectAdapter adapter;
    private List<SortModel> sourceDateList;
    private Map<SortModel, Boolean> personCheck = new HashMap<>();

    public MemberSelectFragment() {
    }

    /**
     * A null list is stored as empty, so onSuccess and getSelectedData can read the argument
     * without a null check.
     */
    public static MemberSelectFragment newInstance(ArrayList<String> selectedData) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selectedData", selectedData == null ? new ArrayList<String>() : selectedData);
        MemberSelectFragment memberSelectFragment = new MemberSelectFragment();
        memberSelectFragment.setArguments(bundle);
        return memberSelectFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept across view recreations. A view may have only one
        // parent, so it is detached from its old container before being returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_member_select, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading happens only once: after the persons arrive, a recreated view keeps the list
        // already held and does not request it again.
        if (sourceDateList == null) {
            sideBar.setTextView(dialog);
            botRel.setVisibility(View.GONE);
            SharedPreferences user = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            showDialog();
            new PersonnelSelectPresenter(mActivity, this).getPerson(user.getString("createBy", ""));
        }
    }

    @Override
    protected void initEvent() {
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the persons load there is nothing to filter, so typing then does nothing.
                // The query is trimmed, so typing "  Li " filters by "Li".
                if (adapter != null) {
                    adapter.updateListView(PersonSelectActivity.filter(sourceDateList, s.toString().trim()), personCheck);
                }
            }
        });
    }

    @Override
    public void onSuccess(AllPersonBean allPersonBean) {
        closeDialog();
        // On failure sourceDateList stays null, so the getters keep answering from the ids given.
        if (!allPersonBean.isStatus()) {
            ToastUtils.showShort(mActivity.getApplicationContext(), "操作失败！");
            return;
        }
        ArrayList<String> selectedData = getArguments().getStringArrayList("selectedData");
        sourceDateList = PersonSelectActivity.toSortModels(allPersonBean);
        // Every loaded person gets an entry. With given ids ["7"], the person with id "7" starts
        // true and all others false. Given ids that match no loaded person are left out of later
        // answers.
        for (SortModel model : sourceDateList) {
            personCheck.put(model, selectedData.contains(model.getId()));
        }
        adapter = new PersonnelSelectAdapter(mActivity, sourceDateList, personCheck);
        sortListView.setAdapter(adapter);
    }

    @Override
    public void onError(String message) {
        closeDialog();
        ToastUtils.showShort(mActivity.getApplicationContext(), message);
    }

    /**
     * @return 被选成员的id
     */
    public ArrayList<String> getSelectedData() {
        if (sourceDateList == null) {
            // This returns a copy, so a caller changing the list leaves the stored argument as it
            // was.
            return new ArrayList<>(getArguments().getStringArrayList("selectedData"));
        }
        ArrayList<String> ids = new ArrayList<>();
        // The loop walks the full list, not the filtered view, so checked persons hidden by the
        // current search still count. A missing map entry counts as unchecked.
        for (SortModel model : sourceDateList) {
            if (Boolean.TRUE.equals(personCheck.get(model))) {
                ids.add(model.getId());
            }
        }
        return ids;
    }

    /**
     * @return 被选成员的姓名，成员尚未加载时为空
     */
    public ArrayList<String> getSelectedNameData() {
        if (sourceDateList == null) {
            return new ArrayList<>();
        }
        ArrayList<String> names = new ArrayList<>();
        // This uses the same walk and test as getSelectedData, so once the persons are loaded the
        // i-th name belongs to the i-th id. Before loading, the two lists differ in size.
        for (SortModel model : sourceDateList) {
            if (Boolean.TRUE.equals(personCheck.get(model))) {
                names.add(model.getName());
            }
        }
        return names;
    }
}
