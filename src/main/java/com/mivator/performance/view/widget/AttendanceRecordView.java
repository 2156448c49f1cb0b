/*
 * A compound view for one attendance record row. It inflates its item layout into itself once, on
 * construction, and keeps references to the top line, point and bottom line. It also keeps seven
 * text views: description, status, check-in time, address, make-up check-in, update check-in and
 * remark. Callers fill in the row through the getters.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;

public class AttendanceRecordView extends RelativeLayout {
    private RelativeLayout rootView;
    private View topLine;
    private View point;
    private View bottomLine;
    private TextView des;
    private TextView status;
    private TextView checkInTime;

    private TextView address;
    private TextView makeUpCheckIn;
    private TextView upDateCheckIn;
    private TextView remark;

    /**
     * Every constructor calls init, so the child references exist once construction finishes,
     * whichever path created the view.
     */
    public AttendanceRecordView(Context context) {
        super(context);
        init(context);
    }

    public AttendanceRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttendanceRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextView getRemark() {
        return remark;
    }

    /**
     * Like every setter here, this swaps only the stored field; the view shown in the layout stays
     * the same.
     */
    public void setRemark(TextView remark) {
        this.remark = remark;
    }

    public View getTopLine() {
        return topLine;
    }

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

    public TextView getDes() {
        return des;
    }

    public void setDes(TextView des) {
        this.des = des;
    }

    public TextView getStatus() {
        return status;
    }

    public void setStatus(TextView status) {
        this.status = status;
    }

    public TextView getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(TextView checkInTime) {
        this.checkInTime = checkInTime;
    }

    public TextView getAddress() {
        return address;
    }

    public void setAddress(TextView address) {
        this.address = address;
    }

    public TextView getMakeUpCheckIn() {
        return makeUpCheckIn;
    }

    public void setMakeUpCheckIn(TextView makeUpCheckIn) {
        this.makeUpCheckIn = makeUpCheckIn;
    }

    public TextView getUpDateCheckIn() {
        return upDateCheckIn;
    }

    public void setUpDateCheckIn(TextView upDateCheckIn) {
        this.upDateCheckIn = upDateCheckIn;
    }

    private void init(Context context) {
        // Because attachToRoot is true, inflate puts the layout's content under this view and
        // returns this view itself, so rootView is this and the cast cannot fail.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.attendance_record_item_layout, this, true);
        // topLine, point and bottomLine stay plain Views, so their ids may name any widget type.
        // The other lookups are cast to TextView and throw ClassCastException if their ids name
        // another type.
        topLine = rootView.findViewById(R.id.record_item_top_line);
        point = rootView.findViewById(R.id.record_item_point);
        bottomLine = rootView.findViewById(R.id.record_item_bottom_line);
        des = (TextView) rootView.findViewById(R.id.record_item_des);
        status = (TextView) rootView.findViewById(R.id.record_item_status);
        checkInTime = (TextView) rootView.findViewById(R.id.record_item_checkInTime);
        address = (TextView) rootView.findViewById(R.id.record_item_address);
        makeUpCheckIn = (TextView) rootView.findViewById(R.id.record_item_makeUpCheckIn);
        upDateCheckIn = (TextView) rootView.findViewById(R.id.record_item_upDateCheckIn);
        // Any id missing from the layout leaves its field null, and the matching getter then
        // returns null.
        remark = (TextView) rootView.findViewById(R.id.record_item_remark);
    }
}
