/*
 * Holds an appeal-status reply: a status flag, a count of pending items and a pending flag. The
 * fields are set separately; nothing here derives hasUndo from undoCount.
 */
package com.mivator.performance.model.entity.mine;

public class HaveAppealBean {

    /**
     * status : true
     * undoCount : 1
     * hasUndo : true
     */

    private boolean status;
    private int undoCount;
    private boolean hasUndo;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getUndoCount() {
        return undoCount;
    }

    public void setUndoCount(int undoCount) {
        this.undoCount = undoCount;
    }

    public boolean isHasUndo() {
        return hasUndo;
    }

    public void setHasUndo(boolean hasUndo) {
        this.hasUndo = hasUndo;
    }
}
