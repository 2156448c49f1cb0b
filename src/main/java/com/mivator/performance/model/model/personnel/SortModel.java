package com.mivator.performance.model.model.personnel;

/**
 * One row of the letter-sorted person picker: a display name, the person's id, and the
 * upper-case initial ("#" when the name does not start with a letter) used for sorting and
 * section headers.
 */
public class SortModel {
    private String name;
    private String id;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
