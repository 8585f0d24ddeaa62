/*
 * Lets a linear layout manager's scrolling be switched off while keeping its orientation rules.
 * Each axis scrolls only if the base manager allows it and the matching flag is still set.
 */
package com.alvivel.android.library.view.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 1. 如果滑动事件要交给外层处理，理论上这是在三个接口{@link LinearLayoutManager#canScrollVertically()}，{@link LinearLayoutManager#canScrollHorizontally()}，
 * 和{@link LinearLayoutManager#scrollVerticallyBy(int, Recycler, RecyclerView.State)}中的一个实现的，只需要在这个方法中对该发生的滑动进行处理， 比如返回false。
 * RecyclerView本身能够处理的大部分内容是通过调用继承的布局管理器的接口，这也是为什么不同布局管理器的功能会有所不同的原因。如果需要对滑动事件进行特别的处理，需要层层调用源码，追究底层实现， 有风险。
 *
 */
public class Alo7LinearLayoutManager extends LinearLayoutManager {

  public Alo7LinearLayoutManager(Context context) {
    this(context, LinearLayoutManager.VERTICAL, false);
  }

  public Alo7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  protected boolean horizontalScrollEnabled = true;
  protected boolean verticalScrollEnabled = true;

  @Override
  public boolean canScrollHorizontally() {
    // Both conditions must hold, so setting the flag to true cannot make a vertical manager scroll
    // horizontally.
    return super.canScrollHorizontally() && horizontalScrollEnabled;
  }

  @Override
  public boolean canScrollVertically() {
    return super.canScrollVertically() && verticalScrollEnabled;
  }

  public void setScrollEnabled(boolean flag) {
    // Sets both axis flags together. Passing false makes both canScroll methods report false, so
    // RecyclerView will not scroll this list on either axis.
    verticalScrollEnabled = horizontalScrollEnabled = flag;
  }
}
