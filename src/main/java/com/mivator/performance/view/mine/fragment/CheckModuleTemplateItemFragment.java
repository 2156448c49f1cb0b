/*
 * One page of the template library. The page's templates arrive as a parcelable list argument.
 * initData puts them in a vertical card list and handles taps. A tap looks up the template at the
 * tapped position in the same list the adapter holds, then opens the template screen with that
 * template's id.
 */
package com.mivator.performance.view.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragment;
import com.mivator.performance.model.entity.mine.CheckModuleTemplateBean;
import com.mivator.performance.view.mine.activity.CheckTemplateShowActivity;
import com.mivator.performance.view.mine.adapter.CheckModuleTemplateItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the template library: the templates of the "checkModuleTemplateList" argument as
 * cards; a tap opens the template with its id as "listId".
 */
public class CheckModuleTemplateItemFragment extends BaseFragment {
    /**
     * Bound in onCreateView, so it is usable in initData and cleared again in onDestroyView.
     */
    @BindView(R.id.check_template_main_fragment_view)
    RecyclerView checkTemplateMainView;

    private View rootView;
    private Unbinder unbinder;
    /**
     * Starts empty, so the list shows no cards when the argument is missing.
     */
    private List<CheckModuleTemplateBean.DataBean> templates = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.check_template_main_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Both the arguments and the list inside them may be absent. In either case the empty
        // default is kept instead of a null.
        if (getArguments() != null && getArguments().getParcelableArrayList("checkModuleTemplateList") != null) {
            templates = getArguments().getParcelableArrayList("checkModuleTemplateList");
        }
        return rootView;
    }

    @Override
    protected void initData() {
        // mActivity comes from BaseFragment; the list lays its cards out vertically.
        checkTemplateMainView.setLayoutManager(new LinearLayoutManager(mActivity));
        CheckModuleTemplateItemAdapter adapter = new CheckModuleTemplateItemAdapter(mActivity, templates);
        checkTemplateMainView.setAdapter(adapter);
        // The adapter and this listener share the templates list, so the tapped position always
        // refers to the card the user saw.
        adapter.setOnClickListener(new CheckModuleTemplateItemAdapter.onListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(mActivity, CheckTemplateShowActivity.class);
                // The template screen receives only the id under "listId", not the whole template.
                intent.putExtra("listId", templates.get(position).get_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Nothing to wire here; taps are set up with the adapter in initData.
     */
    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone, so they are not used against a
        // destroyed layout.
        unbinder.unbind();
    }
}
