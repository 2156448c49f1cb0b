/*
 * Binds one scoring row per grade item into a list and lets the user type a score for each item,
 * which is checked against that item's maximum grade. Two per-row lists are sized in the
 * constructor: gradeList holds the typed text and checkPerformanceList holds the beans sent out.
 * Both are seeded once from stored grades on the first bind, and after that only user edits change
 * them. Each edit that passes the check goes to the OnScoreListener with both lists, so
 * setScoreListener must be called before the user types. Pressing Next moves the caller's focus
 * flags to the following row and rebinds the list.
 */
package com.mivator.performance.view.performance.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.performance.CheckPerformanceBean;
import com.mivator.performance.model.entity.performance.MakeScoreBean;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.LogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonMakeScoreAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;
    private List<MakeScoreBean.DataBean.PerformanceGradeBean> makeScoreList;

    private OnScoreListener onScoreListener;
    /**
     * Beans reported to the listener, one slot per row; a slot stays null until seeding or a valid
     * edit fills it.
     */
    private List<CheckPerformanceBean.ContentBean.PerformanceGradeBean> checkPerformanceList = new ArrayList<>();
    //打分结果，以String类型保存
    private ArrayList<String> gradeList = new ArrayList<>();

    private GistListAdapter gistlistAdapter;

    /**
     * Set by every text change and cleared after afterTextChanged handles it, so each change is
     * validated once.
     */
    private boolean isChange = true;
    /**
     * Focus flags owned by the caller; this adapter only writes them, from the Next key handler.
     */
    private List<Boolean> focus;
    /**
     * One-shot switch: the first branch at bind time that finds stored grades seeds every row from
     * them, then clears it so later binds keep the user's edits.
     */
    private boolean isGet = true;
    private int scoreType;
    /**
     * Per row, whether its field has been focused; until then the field shows the grade inside a
     * label and the watcher ignores its changes.
     */
    private ArrayList<Boolean> isHadFocusList;
    private MakeScoreBean.DataBean data;

    public PersonMakeScoreAdapter(Context context, List<MakeScoreBean.DataBean.PerformanceGradeBean> makeScoreList,
                                  MakeScoreBean.DataBean data, int scoreType, List<Boolean> focus) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.makeScoreList = makeScoreList;
        this.data = data;
        this.scoreType = scoreType;
        this.focus = focus;
        isHadFocusList = new ArrayList<>();

        // Pre-fills the per-row lists so later set(i, …) calls stay in range; an empty
        // makeScoreList leaves them empty and getCount returns 0.
        for (int i = 0; i < makeScoreList.size(); i++) {
            gradeList.add(i, "");
            checkPerformanceList.add(i, null);

            isHadFocusList.add(false);
        }

    }

    @Override
    public int getCount() {
        return makeScoreList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        View view;
        if (convertView == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.performance_check_list_parent_item, null);
            vh.score = (TextView) view.findViewById(R.id.performance_check_list_parent_score);
            vh.content = (TextView) view.findViewById(R.id.performance_check_list_parent_content);
            vh.history = (TextView) view.findViewById(R.id.performance_check_list_parent_history_scores);
            vh.img = (ImageView) view.findViewById(R.id.performance_check_list_parent_image);
            vh.editText = (EditText) view.findViewById(R.id.performance_check_list_parent_make_scores);
            vh.listView = (ListView) view.findViewById(R.id.performance_check_list_parent_gist);
            view.setTag(vh);
        } else {
            // A recycled row still carries the watcher of the row it last showed; removing it
            // keeps the setText calls below from writing into that row's slots.
            vh = (ViewHolder) convertView.getTag();
            if (vh.watcher != null) {
                vh.editText.removeTextChangedListener(vh.watcher);
            }
            vh.editText.setTag(position);//在setText之前想据需处理
            view = convertView;
        }

        // A null item binds nothing, so a recycled view keeps its previous row's content.
        if (makeScoreList.get(position) != null) {
            if (makeScoreList.get(position).getPrevious_grade() == null) {
                vh.history.setText("");
            } else {
                vh.history.setText("上次评分" + "\t" + makeScoreList.get(position).getPrevious_grade() + "分");
            }
            // scoreType 2 seeds from each item's grade; scoreType 4 seeds from previous grades,
            // but only once a bound row has a non-empty previous grade.
            if (scoreType == 2) {
                if (isGet) {
                    for (int i = 0; i < makeScoreList.size(); i++) {
                        gradeList.set(i, makeScoreList.get(i).getGrade());
                        CheckPerformanceBean.ContentBean.PerformanceGradeBean bean = new CheckPerformanceBean.ContentBean.PerformanceGradeBean();
                        bean.setGrade(makeScoreList.get(i).getGrade());
                        bean.set_id(makeScoreList.get(i).get_id());
                        checkPerformanceList.set(i, bean);
                    }
                    isGet = false;
                }
                vh.editText.setText(gradeList.get(position));

            } else if (scoreType == 4) {
                if (makeScoreList.get(position).getPrevious_grade() != null && !"".equals(makeScoreList.get(position).getPrevious_grade())) {
                    if (isGet) {
                        for (int i = 0; i < makeScoreList.size(); i++) {
                            gradeList.set(i, makeScoreList.get(i).getPrevious_grade());
                            CheckPerformanceBean.ContentBean.PerformanceGradeBean bean = new CheckPerformanceBean.ContentBean.PerformanceGradeBean();
                            bean.setGrade(makeScoreList.get(i).getPrevious_grade());
                            bean.set_id(makeScoreList.get(i).get_id());
                            checkPerformanceList.set(i, bean);
                        }
                        isGet = false;
                    }
                    vh.editText.setText(gradeList.get(position));
                }
            }

            vh.editText.setTag(position);//在setText之前想据需处理
            vh.editText.setInputType(528387);
            if (makeScoreList.get(position) == null) {
                Log.e("makeScoreList", makeScoreList.toString());
            }
            // check_grade keeps its decimals for this test and when stored. So 0.4 counts as a
            // checked grade, and 7.6 is stored as "7.6".
            if (!checkGradeToString(makeScoreList.get(position).getCheck_grade()).equals("0")) {
                // Seeding from check grades happens only if neither branch above has already
                // cleared isGet, so with scoreType 2 the item grades win.
                if (isGet) {
                    for (int i = 0; i < makeScoreList.size(); i++) {
                        gradeList.set(i, checkGradeToString(makeScoreList.get(i).getCheck_grade()));
                        CheckPerformanceBean.ContentBean.PerformanceGradeBean bean = new CheckPerformanceBean.ContentBean.PerformanceGradeBean();
                        bean.setGrade(checkGradeToString(makeScoreList.get(i).getCheck_grade()));
                        bean.set_id(makeScoreList.get(i).get_id());
                        checkPerformanceList.set(i, bean);
                    }
                    isGet = false;
                }
                vh.editText.setText(gradeList.get(position));
            }

            // The item's maximum grade, which is also the limit the watcher enforces.
            vh.score.setText(String.valueOf(makeScoreList.get(position).getGrade() + "分"));
            vh.content.setText(makeScoreList.get(position).getContent());
            // The field's tag, refreshed at each bind, gives the row now shown; the first focus
            // clears the labelled text and the stored grade so the user types a bare number.
            vh.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int index = (int) vh.editText.getTag();//这行很重要，位置固定；
                    if (hasFocus && !isHadFocusList.get(position)) {
                        vh.editText.setText("");
                        gradeList.set(index, "");
                        isHadFocusList.set(index, true);
                    }
                }
            });
            vh.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    isChange = true;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Acts once per change and only after the row has been focused, so the setText
                    // calls made while binding are ignored for rows never focused.
                    if (isChange && isHadFocusList.get(position)) {
                        int index = (int) vh.editText.getTag();//这行很重要，位置固定；
                        if (vh.editText.getText().toString().length() != 0) {
                            try {
                                // Example: with a maximum of 10, typing 12 shows the limit dialog
                                // and clears the field, while typing 8 stores "8" and notifies the
                                // listener; text that fails to parse is only logged and nothing is
                                // stored.
                                if ((Double.valueOf(vh.editText.getText().toString())) > (Double.valueOf(makeScoreList.get(index).getGrade()))) {
                                    showDialogt();
                                    // Clearing here re-enters this watcher with empty text, which
                                    // records an empty grade and notifies the listener before this
                                    // branch continues.
                                    vh.editText.setText("");
                                    gradeList.set(index, "");
                                } else {
                                    CheckPerformanceBean.ContentBean.PerformanceGradeBean bean = new CheckPerformanceBean.ContentBean.PerformanceGradeBean();
                                    bean.setGrade(vh.editText.getText().toString());
                                    bean.set_id(makeScoreList.get(index).get_id());
                                    gradeList.set(index, bean.getGrade());
                                    checkPerformanceList.set(index, bean);
                                    onScoreListener.onScore(index, gradeList, checkPerformanceList);
                                }
                            } catch (Exception e) {
                                LogUtils.e(PersonMakeScoreAdapter.class.getName(), e.getMessage());
                            }
                        } else {
                            // An emptied field clears the text slot but leaves the last bean in
                            // checkPerformanceList.
                            gradeList.set(index, "");
                            onScoreListener.onScore(index, gradeList, checkPerformanceList);
                        }
                        isChange = false;
                    }
                }
            };
            // The watcher is attached before the setText calls below, so for a focused row that
            // restore passes through validation and notifies the listener again.
            vh.editText.addTextChangedListener(vh.watcher);
            // Rows never focused show the grade wrapped in a label, a tab and the unit; once
            // focused, only the bare stored value is shown.
            if (!isHadFocusList.get(position)) {
                vh.editText.setText("本次评分" + "\t" + gradeList.get(position) + "分");
            } else {
                String str = gradeList.get(position);
                if (str == null || "".equals(str)) {
                    vh.editText.setText("");
                } else {
                    vh.editText.setText(str);
                }
            }
            vh.img.setVisibility(View.GONE);
            gistlistAdapter = new GistListAdapter(context, makeScoreList.get(position).getCheck_performance_core());
            vh.listView.setAdapter(gistlistAdapter);

            // Runs after setAdapter, so the helper works from the new adapter's items.
            ListViewUtils.setListViewHeightBasedOnChildren(vh.listView);
            vh.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // For any row but the last, the loop leaves only the flag at position + 1
                    // true: for position 1 of 4 the flags end false, false, true, false.
                    // notifyDataSetChanged then rebinds, and returning true consumes the action.
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_NEXT:
                            for (int i = 0; i < focus.size(); i++) {
                                focus.set(i, false);
                                if (position == focus.size() - 1) {
                                    focus.set(i, true);
                                } else {
                                    focus.set(position + 1, true);
                                }
                            }
                            notifyDataSetChanged();
                            return true;
                    }
                    return false;
                }
            });
        }
        return view;
    }


    /**
     * Receives the changed row index plus the adapter's own per-row lists, passed by reference, so
     * the listener also sees later edits.
     */
    public interface OnScoreListener {
        void onScore(int position, ArrayList<String> scoreList, List<CheckPerformanceBean.ContentBean.PerformanceGradeBean> makeScoreList);
    }

    public void setScoreListener(OnScoreListener onScoreListener) {
        this.onScoreListener = onScoreListener;
    }

    /**
     * Holds a row's views plus the watcher attached to its field, so a recycled row can detach
     * that watcher.
     */
    static class ViewHolder {
        TextView score;
        TextView content;
        TextView history;
        ListView listView;
        EditText editText;
        ImageView img;
        TextWatcher watcher;
    }

    /**
     * Whole values use the integer format, so 8.0 becomes "8" and 0.0 becomes "0", which getView
     * treats as no check grade; other values use BigDecimal's plain string so no exponent appears.
     */
    private static String checkGradeToString(double num) {
        if (num == Math.rint(num)) {
            return doubleTosString(num);
        }
        return BigDecimal.valueOf(num).toPlainString();
    }

    /**
     * Always one decimal place, e.g. 7 becomes "7.0".
     */
    public static String doubleToString(double num) {
        //保留一位小数，不足位补0
        return new DecimalFormat("0.0").format(num);
    }

    /**
     * Rounds to a whole number; checkGradeToString calls it only for values that are already
     * whole.
     */
    public static String doubleTosString(double num) {
        //只保留整数部分
        return new DecimalFormat("0").format(num);
    }

    /**
     * Shown when a typed score exceeds the item's maximum; the button only dismisses it.
     */
    private void showDialogt() {
        new AlertDialog.Builder(context)
                .setMessage("评分值不能大于设定分值")
                .setPositiveButton("确定", null).show();
    }

    private void showDialogta() {
        new AlertDialog.Builder(context)
                .setMessage("请注意，该模块未打分！")
                .show();
    }
}
