/*
 * Hooks for moving a list item between two positions, plus onUpdate and shake.
 */
package com.mivator.performance.view.mine.view;

public interface ItemTouchHelperAdapter {
    /**
     * 交换位置
     */
    void onItemMove(int fromPosition, int toPosition);



    void onUpdate();

    void shake();


}
