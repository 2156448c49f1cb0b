package com.mivator.performance.view.personnel.activity;

import com.mivator.performance.model.model.personnel.SortModel;

import java.util.Comparator;

/**
 * Orders the person picker's rows by their index letter, A to Z, with "#" after the letters.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
