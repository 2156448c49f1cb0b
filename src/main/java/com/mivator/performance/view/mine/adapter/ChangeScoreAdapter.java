/*
 * Lets a user enter new scores for appealed performance items, with one EditText per row, and
 * reports each change through OnScoreListener. Typed values live in gradeList and the matching
 * ModifiedGradesBean in checkPerformanceList, both indexed by row, so the text survives view
 * recycling and the listener always receives the full lists. A value above the row's grade shows a
 * dialog and clears the field. Each row also nests a ListView of its check_performance_core items,
 * bound to a fresh GistListsAdapter.
 */
package com.mivator.performance.view.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.performance.R;
import com.mivator.performance.model.entity.mine.DisposeAppealDetailBean;
import com.mivator.performance.model.entity.mine.DoAppealDetailBean;
import com.mivator.performance.model.entity.performance.MakeScoreBean;
import com.mivator.performance.utils.ListViewUtils;
import com.mivator.performance.utils.LogUtils;
import com.mivator.performance.view.performance.adapter.PersonMakeScoreAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChangeScoreAdapter extends BaseAdapter {

    LayoutInflater mInflater;
    Context context;
    private ArrayList<DisposeAppealDetailBean.DataBean.AppealPerformanceGradeBean> makeScoreList;
    private List<DoAppealDetailBean.ModifiedGradesBean> checkPerformanceList=new ArrayList<>();
    private ArrayList<String > gradeList=new ArrayList<>();
    private MakeScoreBean.DataBean data;
    private GistListsAdapter gistlistAdapter;
    private OnScoreListener onScoreListener;
    /**
     * Guards afterTextChanged: onTextChanged sets it, and afterTextChanged acts once and then
     * clears it. A nested setText("") therefore runs its own full pass, and the outer pass then
     * ends.
     */
    private boolean  ischange=true;

    public ChangeScoreAdapter(Context context, ArrayList<DisposeAppealDetailBean.DataBean.AppealPerformanceGradeBean> makeScoreList ){
        this.mInflater = LayoutInflater.from(context);
        this.context=context;
        this.makeScoreList=makeScoreList;
        // Pre-fills one "" and one null per row so that set(position, …) in the watcher never goes
        // out of range. The lists do not grow if makeScoreList changes later.
        for (int i=0;i<makeScoreList.size();i++){
            gradeList.add(i,"");
            checkPerformanceList.add(i,null);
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
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.performance_check_list_parent_item,null);
            viewHolder.score = (TextView) convertView.findViewById(R.id.performance_check_list_parent_score);
            viewHolder.content = (TextView) convertView.findViewById(R.id.performance_check_list_parent_content);
            viewHolder.editText = (EditText) convertView.findViewById(R.id.performance_check_list_parent_make_scores);
            viewHolder.listView = (ListView) convertView.findViewById(R.id.performance_check_list_parent_gist);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The hint shows the existing check grade to one decimal, so 8 becomes 8.0.
        SpannableString s = new SpannableString(doubleToString(makeScoreList.get(position).getCheck_grade()));
        viewHolder.editText.setHint(s);
        viewHolder.editText.setInputType(528387);
        viewHolder.score.setText(String.valueOf(makeScoreList.get(position).getGrade()+"分"));
        viewHolder.content.setText(makeScoreList.get(position).getContent());
        final ViewHolder vh=viewHolder;
        // The previous watcher is kept in the EditText tag and removed before the stored text is
        // restored. This keeps the restore on a recycled row from firing the watcher of the row it
        // showed before.
        if (viewHolder.editText.getTag() instanceof TextWatcher) {
            viewHolder.editText.removeTextChangedListener((TextWatcher) viewHolder.editText.getTag());
        }
        viewHolder.editText.setText(gradeList.get(position));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                 ischange=true;

            }

            @Override
            public void afterTextChanged(Editable editable) {
                 if (ischange){
                     if (vh.editText.getText().toString().length() != 0) {
                         try {
                             // Example with a grade of 10: typing 12 shows the dialog and clears
                             // the field, which reruns this watcher with empty text and stores ""
                             // and null. Typing 8.5 stores "8.5" and a bean carrying this row's
                             // id.
                             if (Double.valueOf(vh.editText.getText().toString()) > Double.valueOf((makeScoreList.get(position).getGrade()))) {
                                 showDialogt();
                                 vh.editText.setText("");
                             } else {
                                 DoAppealDetailBean.ModifiedGradesBean chengeGrade=new DoAppealDetailBean.ModifiedGradesBean();
                                 chengeGrade.setGrade(vh.editText.getText().toString());
                                 chengeGrade.set_id(makeScoreList.get(position).get_id());
                                 gradeList.set(position,vh.editText.getText().toString());
                                 checkPerformanceList.set(position,chengeGrade);
                                 onScoreListener.onScore(position,gradeList,checkPerformanceList);
                             }
                         } catch (Exception e) {
                             LogUtils.e(PersonMakeScoreAdapter.class.getName(), e.getMessage());

                         }
                     }
                     else {
                         // An emptied field stores "" in gradeList and clears the modified grade
                         // at this position, then reports the lists again.
                         gradeList.set(position,"");
                         checkPerformanceList.set(position,null);
                         onScoreListener.onScore(position,gradeList,checkPerformanceList);
                     }
                     ischange=false;
                 }
            }

        };
        viewHolder.editText.addTextChangedListener(watcher);
        viewHolder.editText.setTag(watcher);


        // A new inner adapter is built on every bind; the field keeps only the last one.
        gistlistAdapter = new GistListsAdapter(context,
                makeScoreList.get(position).getCheck_performance_core());
        viewHolder.listView.setAdapter(gistlistAdapter);
        // The height is set after the adapter, so it is computed from this row's items.
        ListViewUtils.setListViewHeightBasedOnChildren(viewHolder.listView);

        return  convertView;
    }

    public  interface OnScoreListener{
        /**
         * Receives the adapter's own list objects, so any change the listener makes to them
         * changes the adapter's state.
         */
        void onScore(int position, ArrayList<String > gradeList, List<DoAppealDetailBean.ModifiedGradesBean> modifiedGradesList);
    }

    public  void  setScoreListener(OnScoreListener onScoreListener){
        this.onScoreListener=onScoreListener;

    }

    /**
     * Only informs the user; the caller clears the field itself.
     */
    private void showDialogt(){

        new AlertDialog.Builder(context)
                .setMessage("评分值不能大于设定分值")
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * With the "0.0" pattern, 7.46 formats as 7.5 and 3 as 3.0.
     */
    public static String doubleToString(double num) {
        //保留一位小数，不足位补0
        return new DecimalFormat("0.0").format(num);
    }

    static class ViewHolder {
        TextView score;
        TextView content;
        EditText editText;
        ListView listView;
    }
}
