package com.selrevo.local.activity.addimages.listener;

/**
 * Callbacks that report when dragging starts or stops, and when the delete state changes.
 */
public interface DragListener {
    /**
     * 拖动状态监听
     * @param isStartDrag true 开始拖动
     */
    void dragState(boolean isStartDrag);

    /**
     * 删除状态监听
     */
    void deleteState(boolean inDeleteState);
}
