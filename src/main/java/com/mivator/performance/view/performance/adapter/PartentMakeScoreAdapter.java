/*
 * Binds one scoring row per MakeScoreBean grade item: the item's maximum score, its content, its
 * previous score, an editable score field and a nested list of the item's check points. The
 * constructor builds two structures sized to the row count: gradeList holds the entered score
 * text, and checkPerformanceLists holds one bean list per performanceGrade entry, with ids taken
 * from that entry. getView later seeds both structures from server values and then updates them
 * from user edits. Each accepted or cleared edit is written into both and reported through
 * OnScoreListener with the row index and the adapter's own lists.
 */
package com.mivator.performance.view.performance.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PartentMakeScoreAdapter extends BaseAdapter {
    /**
     * Chooses the seeding source in getView: 2 seeds from getGrade and 4 from getPrevious_grade.
     * Any other value seeds nothing, so rows keep the empty strings set in the constructor.
     */
    private int scoreType;

    Context context;

    private List<MakeScoreBean.DataBean.PerformanceGradeBean> makeScoreList;

    private GistListAdapter gistlistAdapter;

    /**
     * One list per performanceGrade entry, each with one bean per row, indexed by row position. An
     * edit to row r updates bean r in every list.
     */
    private ArrayList<List<CheckPerformanceBean.ContentBean.PerformanceGradeBean>> checkPerformanceLists = new ArrayList<>();
    private List<CheckPerformanceBean.ContentBean.PerformanceGradeBean> checkPerformanceList = new ArrayList<>();

    LayoutInflater mInflater;
    private OnScoreListener onScoreListener;
    /**
     * Entered score text per row, indexed by position. It outlives view recycling, so a row that
     * is bound again gets its text back.
     */
    private ArrayList<String> gradeList = new ArrayList<>();

    private ArrayList<? extends List<String>> performanceGrade = new ArrayList<>();

    /**
     * Set by onTextChanged and cleared at the end of afterTextChanged. afterTextChanged only acts
     * on a change that first went through onTextChanged.
     */
    private boolean ischange = true;
    private MakeScoreBean.DataBean data;

    /**
     * Gates the one-time seeding of gradeList and the grade lists handed to onScore from the
     * server values.
     */
    private boolean isGet = true;

    public PartentMakeScoreAdapter(Context context, List<MakeScoreBean.DataBean.PerformanceGradeBean> makeScoreList, MakeScoreBean.DataBean data,ArrayList<? extends List<String>> performanceGrade, int scoreType) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.makeScoreList = makeScoreList;
        this.data = data;
        this.performanceGrade = performanceGrade;
        this.scoreType = scoreType;
        // Pads both lists to the row count so that set(index, …) works for every row. Calling set
        // on an empty ArrayList would throw.
        for (int i = 0; i < makeScoreList.size(); i++) {
            gradeList.add(i, "");
            checkPerformanceList.add(i, null);
        }

        // Each inner performanceGrade list must hold at least makeScoreList.size() ids, or get(j)
        // throws IndexOutOfBoundsException. For example, two entries and three rows give two lists
        // of three beans; bean j of list i carries id performanceGrade[i][j] and has no grade yet.
        for (int i = 0; i < this.performanceGrade.size(); i++) {
            List<CheckPerformanceBean.ContentBean.PerformanceGradeBean> performanceGradeBeans = new ArrayList<>();
            for (int j = 0; j < makeScoreList.size(); j++) {
                performanceGradeBeans.add(j, null);
            }
            for (int j = 0; j < makeScoreList.size(); j++) {
                CheckPerformanceBean.ContentBean.PerformanceGradeBean performanceGradeBean = new CheckPerformanceBean.ContentBean.PerformanceGradeBean();
                performanceGradeBean.set_id(performanceGrade.get(i).get(j));
                performanceGradeBeans.set(j, performanceGradeBean);
            }
            checkPerformanceLists.add(i, performanceGradeBeans);
        }
    }


    @Override
    public int getCount() {
        return makeScoreList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_check_list_parent_item, null);
            vh.score = (TextView) convertView.findViewById(R.id.performance_check_list_parent_score);
            vh.content = (TextView) convertView.findViewById(R.id.performance_check_list_parent_content);
            vh.history = (TextView) convertView.findViewById(R.id.performance_check_list_parent_history_scores);
            vh.img = (ImageView) convertView.findViewById(R.id.performance_check_list_parent_image);
            vh.editText = (EditText) convertView.findViewById(R.id.performance_check_list_parent_make_scores);
            vh.listView = (ListView) convertView.findViewById(R.id.performance_check_list_parent_gist);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            vh.editText.setTag(position);
        }

        // The watcher of the row last bound to this view goes, so it can't report this row's text.
        if (vh.watcher != null) {
            vh.editText.removeTextChangedListener(vh.watcher);
        }
        // The row index is stored on the EditText because the watcher reads it at edit time, and a
        // recycled view may last have shown a different row.
        vh.editText.setTag(position);
        vh.editText.setInputType(528387);
        vh.score.setText(String.valueOf(makeScoreList.get(position).getGrade() + "分"));
        vh.content.setText(makeScoreList.get(position).getContent());
        if (makeScoreList.get(position) != null) {
            // A missing or empty previous grade is shown as 0.
            if (makeScoreList.get(position).getPrevious_grade() == null || "".equals(makeScoreList.get(position).getPrevious_grade())) {
                vh.history.setText("上次评分\t" + "0" + "分");
            } else {
                vh.history.setText("上次评分\t" + makeScoreList.get(position).getPrevious_grade() + "分");
            }

            // Restores this row's stored text. The old watcher was removed above and the new one
            // is added only after every setText here, so none of these programmatic changes reach
            // onScore.
            vh.editText.setText(gradeList.get(position));
            if (scoreType == 2) {
                // The first bind seeds every row, not just this one. Each gradeList entry, and
                // that row's bean in every list, take the item's grade, which is also the upper
                // limit checked in afterTextChanged.
                if (isGet){
                    for (int j = 0; j < makeScoreList.size(); j++) {
                        gradeList.set(j,makeScoreList.get(j).getGrade());
                        CheckPerformanceBean.ContentBean.PerformanceGradeBean performanceGradeBean = new CheckPerformanceBean.ContentBean.PerformanceGradeBean();
                        performanceGradeBean.setGrade(makeScoreList.get(j).getGrade());
                        performanceGradeBean.set_id(makeScoreList.get(j).get_id());
                        checkPerformanceList.set(j, performanceGradeBean);
                        for (List<CheckPerformanceBean.ContentBean.PerformanceGradeBean> beans : checkPerformanceLists) {
                            beans.get(j).setGrade(makeScoreList.get(j).getGrade());
                        }
                    }
                    isGet = false;
                }
                vh.editText.setText(gradeList.get(position));
            } else if (scoreType == 4){
                // Seeding only starts when the row being bound has a previous grade. Once it
                // starts, it copies every row's previous grade, including rows that have none.
                if (makeScoreList.get(position).getPrevious_grade() == null || "".equals(makeScoreList.get(position).getPrevious_grade())) {
                    //不做
                } else {
                    if (isGet){
                        for (int j = 0; j < makeScoreList.size(); j++) {
                            gradeList.set(j,makeScoreList.get(j).getPrevious_grade());
                            CheckPerformanceBean.ContentBean.PerformanceGradeBean performanceGradeBean = new CheckPerformanceBean.ContentBean.PerformanceGradeBean();
                            performanceGradeBean.setGrade(makeScoreList.get(j).getPrevious_grade());
                            performanceGradeBean.set_id(makeScoreList.get(j).get_id());
                            checkPerformanceList.set(j, performanceGradeBean);
                            for (List<CheckPerformanceBean.ContentBean.PerformanceGradeBean> beans : checkPerformanceLists) {
                                beans.get(j).setGrade(makeScoreList.get(j).getPrevious_grade());
                            }
                        }
                        isGet = false;
                    }
                    vh.editText.setText(gradeList.get(position));
                }
            }
            // When the data's status is set, the field shows the stored check grade with a label
            // and one decimal instead of the entered text. For example, 7.5 shows as 7.5 between
            // the label and the unit.
            if (data.isStatus()) {
                vh.editText.setText("本次评分\t" + doubleToString(makeScoreList.get(position).getCheck_grade()) + "分");
            }
            vh.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ischange = true;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Handles one change per onTextChanged. A later afterTextChanged with no
                    // onTextChanged before it does nothing.
                    if (ischange) {
                        int index = (int) vh.editText.getTag();
                        if (vh.editText.getText().toString().length() != 0) {
                            try {
                                // Both sides are parsed as doubles, so a non-numeric entry or
                                // grade throws, is caught below, and leaves gradeList unchanged.
                                // Example: with a grade of 10, typing 10 is stored but typing 12
                                // opens the dialog and clears the field. That setText re-enters
                                // this watcher, which takes the empty branch, stores "" and calls
                                // onScore before the outer call clears ischange.
                                if (Double.valueOf(vh.editText.getText().toString()) > Double.valueOf(makeScoreList.get(index).getGrade())) {
                                    showDialogt();
                                    vh.editText.setText("");
                                } else {
                                    // gradeList is set for this row even when there are no
                                    // performanceGrade lists.
                                    gradeList.set(index, vh.editText.getText().toString());
                                    for (int j = 0; j < checkPerformanceLists.size(); j++) {
                                        checkPerformanceLists.get(j).get(index).setGrade(vh.editText.getText().toString());
                                    }
                                    // The adapter's own gradeList and checkPerformanceLists
                                    // objects are passed, so the listener sees every row's current
                                    // score. setScoreListener must be called before the first
                                    // edit, because onScoreListener is used without a null check.
                                    onScoreListener.onScore(index, gradeList, checkPerformanceLists);
                                }
                            } catch (Exception e) {
                                LogUtils.e(PersonMakeScoreAdapter.class.getName(), e.getMessage());
                            }
                        } else {
                            // gradeList and the beans in checkPerformanceLists are both cleared.
                            gradeList.set(index, "");
                            for (int j = 0; j < checkPerformanceLists.size(); j++) {
                                checkPerformanceLists.get(j).get(index).setGrade("");
                            }
                            onScoreListener.onScore(index, gradeList, checkPerformanceLists);
                        }
                        ischange = false;
                    }
                }
            };
            vh.editText.addTextChangedListener(vh.watcher);
            // A new GistListAdapter is built on every bind from this item's check points.
            gistlistAdapter = new GistListAdapter(context, makeScoreList.get(position).getCheck_performance_core());
            vh.listView.setAdapter(gistlistAdapter);
            ListViewUtils.setListViewHeightBasedOnChildren(vh.listView);

            // Cleared after the first bound row except for type 4, which clears it once it seeds
            // from a row with a previous grade.
            if (scoreType != 4) {
                isGet = false;
            }
        }
        return convertView;
    }

    public void setScoreListener(OnScoreListener onScoreListener) {
        this.onScoreListener = onScoreListener;
    }

    /**
     * Called after each accepted or cleared edit, with the edited row index and the full per-row
     * score state.
     */
    public interface OnScoreListener {
        void onScore(int index, ArrayList<String> gradeList, ArrayList<List<CheckPerformanceBean.ContentBean.PerformanceGradeBean>> checkPerformanceList);
    }

    /**
     * Cached in the row view's tag. watcher holds the TextWatcher currently attached to editText
     * so that the next bind can detach it.
     */
    static class ViewHolder {
        TextView score;
        TextView content;
        TextView history;
        EditText editText;
        ListView listView;
        ImageView img;
        TextWatcher watcher;
    }

    private void showDialogt() {
        new AlertDialog.Builder(context)
                .setMessage("评分值不能大于设定分值")
                .setPositiveButton("确定", null).show();
    }


    /**
     * Uses the default locale's symbols and DecimalFormat's default half-even rounding, e.g. 8
     * gives "8.0" and 7.25 gives "7.2". In locales whose decimal separator is a comma, the result
     * uses a comma.
     */
    public static String doubleToString(double num) {
        //使用0.0代表保留一位小数
        return new DecimalFormat("0.0").format(num);
    }
}
