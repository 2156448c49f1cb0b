package com.mivator.performance.view.journal.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.presenter.mine.PersonnelSelectPresenter;
import com.mivator.performance.utils.ToastUtils;
import com.mivator.performance.view.personnel.activity.ClearEditText;
import com.mivator.performance.view.personnel.activity.SideBar;
import com.mivator.performance.view.personnel.view.PersonSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks members of the company inside a screen that offers other choices beside it. newInstance
 * takes the ids chosen before; getSelectedData and getSelectedNameData give the checked ids and
 * names in list order.
 */
public class MemberSelectFragment extends BaseFragment implements PersonSelectView {
    ClearEditText mClearEditText;
    ListView sortListView;
    TextView dialog;
    SideBar sideBar;
    Button personBot;
    RelativeLayout botRel;
    TextView editView;
    FrameLayout personnelLayout;

    private Unbinder unbinder;
    private PersonnelSelectPresenter personnelSelectPresenter;
    private List<AllPersonBean.DataBean> persons = new ArrayList<>();
    private List<AllPersonBean.DataBean> shown = new ArrayList<>();
    private ArrayList<String> selectedIds = new ArrayList<>();

    public static MemberSelectFragment newInstance(ArrayList<String> selectedData) {
        MemberSelectFragment fragment = new MemberSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selectedData", selectedData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_member_select, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null && getArguments().getStringArrayList("selectedData") != null) {
            selectedIds = new ArrayList<>(getArguments().getStringArrayList("selectedData"));
        }
        personnelSelectPresenter = new PersonnelSelectPresenter(mActivity, this);
        return rootView;
    }

    @Override
    protected void initData() {
        sortListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        sideBar.setTextView(dialog);
        botRel.setVisibility(View.GONE);
        personnelSelectPresenter.getPerson(mActivity.getSharedPreferences("userInfo", 0).getString("createBy", ""));
    }

    @Override
    protected void initEvent() {
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String userId = shown.get(position).get_id();
                if (sortListView.isItemChecked(position)) {
                    if (!selectedIds.contains(userId)) {
                        selectedIds.add(userId);
                    }
                } else {
                    selectedIds.remove(userId);
                }
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                show(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void show(String filter) {
        shown = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (AllPersonBean.DataBean person : persons) {
            if (person.getUser_name() != null && person.getUser_name().contains(filter)) {
                shown.add(person);
                names.add(person.getUser_name());
            }
        }
        sortListView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < shown.size(); i++) {
            sortListView.setItemChecked(i, selectedIds.contains(shown.get(i).get_id()));
        }
    }

    /** The checked members' ids. */
    public ArrayList<String> getSelectedData() {
        ArrayList<String> ids = new ArrayList<>();
        for (AllPersonBean.DataBean person : persons) {
            if (selectedIds.contains(person.get_id())) {
                ids.add(person.get_id());
            }
        }
        return ids;
    }

    /** The checked members' names, in the same order as getSelectedData. */
    public ArrayList<String> getSelectedNameData() {
        ArrayList<String> names = new ArrayList<>();
        for (AllPersonBean.DataBean person : persons) {
            if (selectedIds.contains(person.get_id())) {
                names.add(person.getUser_name());
            }
        }
        return names;
    }

    @Override
    public void onSuccess(AllPersonBean allPersonBean) {
        if (allPersonBean.isStatus() && allPersonBean.getData() != null) {
            persons = allPersonBean.getData();
            show(mClearEditText.getText().toString());
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showShort(mActivity, errorMsg);
    }

    @Override
    public void setPerformancePermissionSuccess(SetPerformancePermissionBean setPerformancePermissionBean) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
