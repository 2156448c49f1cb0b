/*
 * Pairs a list of dates with one integer attendance date type, both set in the constructor and
 * replaceable through setters; the list is stored by reference, so later changes to the caller's
 * list show through.
 */
package com.mivator.performance.model.entity.attendance;

import java.util.ArrayList;
import java.util.Date;

public class AddSpecialDateMessageBean {
    private ArrayList<Date> specialDate;
    /**
     * No range is checked; any int, including zero or a negative, is kept as given.
     */
    private int attendanceDateType;

    public AddSpecialDateMessageBean(ArrayList<Date> specialDate, int attendanceDateType) {
        this.specialDate = specialDate;
        this.attendanceDateType = attendanceDateType;
    }

    public ArrayList<Date> getSpecialDate() {
        return specialDate;
    }

    public void setSpecialDate(ArrayList<Date> specialDate) {
        this.specialDate = specialDate;
    }

    public int getAttendanceDateType() {
        return attendanceDateType;
    }

    public void setAttendanceDateType(int attendanceDateType) {
        this.attendanceDateType = attendanceDateType;
    }
}
