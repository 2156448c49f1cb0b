/*
 * A compound view for a middle row of an attendance record. It inflates its item layout into
 * itself once, on construction, and keeps references to the row's top line, point, bottom line,
 * midway check-in text and help icon. Callers reach these through the getters to fill in the row.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;

public class AttendanceRecordMiddleView extends RelativeLayout {
    private RelativeLayout rootView;
    private View topLine;
    private View point;
    private View bottomLine;
    private TextView midwayCheckIn;
    private ImageView help;

    /**
     * All three constructors call init, so the children are inflated and found whether the view is
     * built in code or from XML.
     */
    public AttendanceRecordMiddleView(Context context) {
        super(context);
        init(context);
    }

    public AttendanceRecordMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttendanceRecordMiddleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public View getTopLine() {
        return topLine;
    }

    /**
     * Setters only replace the stored reference; the passed view is not added to the layout, but
     * the getters return it from then on.
     */
    public void setTopLine(View topLine) {
        this.topLine = topLine;
    }

    public View getPoint() {
        return point;
    }

    public void setPoint(View point) {
        this.point = point;
    }

    public View getBottomLine() {
        return bottomLine;
    }

    public void setBottomLine(View bottomLine) {
        this.bottomLine = bottomLine;
    }

    public TextView getMidwayCheckIn() {
        return midwayCheckIn;
    }

    public void setMidwayCheckIn(TextView midwayCheckIn) {
        this.midwayCheckIn = midwayCheckIn;
    }

    public ImageView getHelp() {
        return help;
    }

    public void setHelp(ImageView help) {
        this.help = help;
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns the root it was given, which is this view, so
        // the cast holds and rootView is this.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.attendance_record_middle_item_layout, this, true);
        topLine = rootView.findViewById(R.id.record_middle_item_top_line);
        point = rootView.findViewById(R.id.record_middle_item_point);
        bottomLine = rootView.findViewById(R.id.record_middle_item_bottom_line);
        midwayCheckIn = (TextView) rootView.findViewById(R.id.record_middle_item_midwayCheckIn);
        help = (ImageView) rootView.findViewById(R.id.record_middle_item_help);
    }
}
