/*
 * Turns raw touch events on a RecyclerView into item tap and long-press callbacks. Each event the
 * list passes to this listener is fed to a gesture detector made in the constructor. The
 * detector's listener finds the child under the touch point and hands its ViewHolder to the
 * abstract onItemClick or onItemLongClick, which subclasses supply. Lookups use the RecyclerView
 * given to the constructor, not the rv argument, so this listener should be attached to that same
 * list.
 */
package com.galdenix.view.widget;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    // 声明一个手势监听类的对象
    private GestureDetectorCompat mGestureDetector;
    // 声明RecyclerView的对象
    private RecyclerView recyclerView;

    /**
     * 该类的构造方法
     * 实例化了类即一开始mGestureDetector就有了值
     *
     * @param recyclerView RecyclerView
     */
    public OnRecyclerItemClickListener(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        // The inner listener is non-static, so it can reach recyclerView and the abstract
        // callbacks of the enclosing instance.
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(),new ItemTouchHelperGestureListener());
    }
    /**
     * 将触摸事件交给手势检测器处理，本身不拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv,  MotionEvent event) {
         mGestureDetector.onTouchEvent(event);
        // Returning false leaves scrolling and child clicks to the list, while the detector still
        // sees the down and up events it needs to time taps and long presses.
        return false;
    }
    /**
     * touch事件回调
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
         // RecyclerView sends events here only after this listener has intercepted, and it never
         // does, so detection relies on the call above.
         mGestureDetector.onTouchEvent(e);
    }
    /**
     * Nothing to undo when a child blocks interception.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * 声明一个手势监听
     */
    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * 单击抬起时调用
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //在屏幕上找到手指点击的位置
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A touch on empty space, such as below the last item, finds no child and triggers no
            // callback.
            if (child != null) {
                //找到屏幕上点击位置Item对应的ViewHolder
                RecyclerView.ViewHolder viewHolder =recyclerView.getChildViewHolder(child);
                //调用OnRecyclerItemClickListener的点击方法
                onItemClick(viewHolder);
            }
            // The true result is discarded, because both callers above ignore what the detector
            // returns.
            return true;
        }
        /**
         * 长按时调用
         */
        @Override
        public void onLongPress(MotionEvent e) {
            //在屏幕上找到手指点击的位置
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Same child lookup as a tap; a long press on empty space is ignored.
            if (child != null) {
                //找到屏幕上点击位置Item对应的ViewHolder
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                //调用OnRecyclerItemClickListener的长按方法
                onItemLongClick(viewHolder);
            }
        }
    }

    /**
     * 单击item 的方法，子类需要进行重写
     *
     * @param viewHolder RecyclerView.ViewHolder
     */
    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    /**
     * 长按item 的方法，子类需要进行重写
     *
     * @param viewHolder ViewHolder
     */
    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);
}
