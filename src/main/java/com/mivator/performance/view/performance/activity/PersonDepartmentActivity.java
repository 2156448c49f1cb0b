/*
 * Shows a person/department score screen for one id and period, read from the launching intent
 * together with year, month and week. onCreate titles the page and asks PersonScorePresenter for
 * the score while a progress dialog shows, and the presenter answers through onSuccess or onError,
 * both of which close the dialog. When a successful answer has at least one department entry, a
 * person fragment is shown and the two tab labels switch between it and a department fragment.
 * When there are no entries, the same extras go to PersonScoreOnlyActivity and this screen
 * finishes.
 */
package com.mivator.performance.view.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseFragmentActivity;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.presenter.performance.PersonScorePresenter;
import com.mivator.performance.view.home.activity.MessageEvent;
import com.mivator.performance.view.home.activity.MessageOverEvent;
import com.mivator.performance.view.performance.view.PersonScoreView;
import com.mivator.performance.view.widget.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonDepartmentActivity extends BaseFragmentActivity implements PersonScoreView {
    @BindView(R.id.perspn_department_title)
    TitleBarView title;
    @BindView(R.id.perspn_department_person)
    TextView person;
    @BindView(R.id.tab_divider_person)
    View tabDividerPerson;
    @BindView(R.id.perspn_department_year)
    TextView department;
    @BindView(R.id.tab_divider_department)
    View tabDividerDepartment;
    /**
     * Holds the person-tab fragment, which is added, shown and hidden through fragment
     * transactions.
     */
    private PersonScoreActivity personScoreActivity;
    private DepartmentScoreFragment departmentScoreFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private PersonScorePresenter personScorePresenter;
    /**
     * The period fields are 0 when the intent lacks that extra, and 0 is treated as unset both in
     * the title and in the request.
     */
    private String id;
    private int year;
    private int month;
    private int week;
    private boolean isChange = false;

    //接收传过来的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_department_makescore);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        year = intent.getIntExtra("year",0);
        month = intent.getIntExtra("month",0);
        week = intent.getIntExtra("week",0);
        // The three checks run in order, and a later one overwrites an earlier title. With month 0
        // and week 0, the first check sets "year-0" and the second replaces it with the year
        // alone. With week 3, the last check gives "year-month" followed by a week-3 label.
        if (week==0){title.setTitleText(year + "-" + month);}
        if(month==0){title.setTitleText(String.valueOf(year));}
        if(week!=0){title.setTitleText(year + "-" + month + " " + "第" + week + "周");
        }

        personScorePresenter = new PersonScorePresenter(this, this);

        EventBus.getDefault().register(this);


        // Each zero period part is sent as an empty string rather than "0". For example, year Y
        // with month 0 and week 0 calls getPersonScore(Y, "", "", id).
        String y=null;
        String m=null;
        String w=null;
        if(year==0){
            y="";
        }else {
            y=String.valueOf(year);
        }
        if(month==0){
            m="";
        }else {
            m=String.valueOf(month);
        }
        if(week==0){
            w="";
        }else {
            w=String.valueOf(week);
        }
        personScorePresenter.getPersonScore(y,m,w,id);
        showDialog();
    }
    /**
     * Both fragments are created here, but only the person fragment gets arguments and is added;
     * the department fragment is added on the first department tab click.
     */
    private void firstInitFragment() {
        personScoreActivity = new PersonScoreActivity();
        departmentScoreFragment = new DepartmentScoreFragment();
        //传递参数
        Bundle bundle = new Bundle();
        bundle.putString("ids", id);
        bundle.putInt("years",year);
        bundle.putInt("months",month);
        bundle.putInt("weeks",week);
        personScoreActivity.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.perspn_department_fragment, personScoreActivity);

        // Allowing state loss lets this run from a response that arrives after the activity has
        // saved its state, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        // Posts MessageOverEvent("Return") so that registered subscribers are notified, then
        // closes this screen.
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回到列表
                EventBus.getDefault().post(new MessageOverEvent("Return"));
                finish();
            }
        });

    }

    @Override
    protected void initData() {


    }
    @Override
    public void onSuccess(PersonScoreBean personScoreBean) {
        closeDialog();
        // When status is false, only the dialog closes: no fragment is added and the tabs get no
        // click handlers.
        if (personScoreBean.isStatus()) {
            if (personScoreBean.getData().getDepartmentPerformanceArray().size() > 0) {
                firstInitFragment();

                // The tab handlers are attached only here, so the tabs react only after a
                // successful response with departments. Each handler marks its own label and
                // divider as selected and the other pair as unselected, then shows its fragment
                // and hides the other.
                person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        person.setTextColor(getResources().getColor(R.color.personnel_list_text_bg));
                        tabDividerPerson.setBackgroundColor(getResources().getColor(R.color.personnel_list_text_bg));
                        department.setTextColor(getResources().getColor(R.color.gray_99));
                        tabDividerDepartment.setBackgroundColor(getResources().getColor(R.color.white));
                        //传递参数
                        Bundle bundle = new Bundle();
                        bundle.putString("ids", id);
                        bundle.putInt("years",year);
                        bundle.putInt("months",month);
                        bundle.putInt("weeks",week);
                        personScoreActivity.setArguments(bundle);
                        //开启事务
                        fragmentTransaction = fragmentManager.beginTransaction();
                        if (personScoreActivity != null) {
                            fragmentTransaction.show(personScoreActivity);
                            fragmentTransaction.hide(departmentScoreFragment);
                        }

                        //提交事务
                        fragmentTransaction.commit();
                    }
                });
                department.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        department.setTextColor(getResources().getColor(R.color.personnel_list_text_bg));
                        tabDividerDepartment.setBackgroundColor(getResources().getColor(R.color.personnel_list_text_bg));
                        person.setTextColor(getResources().getColor(R.color.gray_99));
                        tabDividerPerson.setBackgroundColor(getResources().getColor(R.color.white));
                        //传递参数
                        Bundle bundle = new Bundle();
                        bundle.putString("ids", id);
                        bundle.putInt("years",year);
                        bundle.putInt("months",month);
                        bundle.putInt("weeks",week);

                        departmentScoreFragment.setArguments(bundle);

                        //开启事务
                        fragmentTransaction = fragmentManager.beginTransaction();
                        // The isAdded check adds the department fragment on its first selection
                        // only, so later clicks do not add it to the same container again.
                        if (!departmentScoreFragment.isAdded()) {
                            fragmentTransaction.add(R.id.perspn_department_fragment, departmentScoreFragment);
                        }
                        if (departmentScoreFragment != null) {
                            fragmentTransaction.show(departmentScoreFragment);
                            fragmentTransaction.hide(personScoreActivity);
                        }

                        //提交事务
                        fragmentTransaction.commit();
                    }
                });
            }else {
                // With no department entries, forwards the same id and period extras to
                // PersonScoreOnlyActivity and finishes, so going back skips this screen.
                Intent intent1 = new Intent(PersonDepartmentActivity.this,PersonScoreOnlyActivity.class);
                intent1.putExtra("id",id);
                intent1.putExtra("year",year);
                intent1.putExtra("month",month);
                intent1.putExtra("week",week);
                startActivity(intent1);
                finish();
            }

        }
    }

    @Override
    public void onError(String errorMsg) {
        closeDialog();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent events) {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
