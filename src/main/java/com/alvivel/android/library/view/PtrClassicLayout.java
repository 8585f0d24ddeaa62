/*
 * Pull-to-refresh frame that installs a RefreshHeaderView header and a LoadingMoreFooterView
 * footer. Each is linked back to this layout and registered as a UI handler, so it receives the
 * pull callbacks. dispatchTouchEvent remembers where each gesture started and sends moves that are
 * more horizontal than vertical to dispatchTouchEventSupper.
 */
package com.alvivel.android.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PtrClassicLayout extends PtrClassicFrameLayout {

    protected RefreshHeaderView headerView;
    protected LoadingMoreFooterView footerView;

    public PtrClassicLayout(Context context) {
        this(context, null);
    }

    public PtrClassicLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This is called from the constructor, so a subclass override runs before the subclass's own
     * fields are initialised.
     */
    protected void init() {
        setupHeader();

        setupFooter();
    }

    protected void setupFooter() {
        footerView = new LoadingMoreFooterView(getContext());
        footerView.setPtrFrameLayout(this);
        setFooterView(footerView);
        addPtrUIHandler(footerView);
    }

    protected void setupHeader() {
        headerView = new RefreshHeaderView(getContext());
        headerView.setPtrFrameLayout(this);
        setHeaderView(headerView);
        addPtrUIHandler(headerView);
    }

    /**
     * The cast assumes the header is a RefreshHeaderView; a null header simply returns null.
     */
    @Override
    @Nullable
    public RefreshHeaderView getHeaderView() {
        return (RefreshHeaderView) super.getHeaderView();
    }

    @Nullable
    public LoadingMoreFooterView getFooterView() {
        return footerView;
    }

    /**
     * Gesture start and latest move positions, kept across calls to dispatchTouchEvent.
     */
    int downX;
    int downY;
    int moveX;
    int moveY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                return super.dispatchTouchEvent(e);

            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the ACTION_DOWN point, not from the previous move:
                // down at (100,100) then a move to (140,110) gives 40 > 10, so the horizontal
                // branch is taken.
                moveX = (int) e.getX();
                moveY = (int) e.getY();
                // 如果x轴位移大于y轴，则交给dispatchTouchEventSupper处理，否则自己处理
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY))
                    return dispatchTouchEventSupper(e);
                else
                    return super.dispatchTouchEvent(e);
        }
        // Up, cancel and all other actions use the normal dispatch, including multi-pointer ones,
        // since getAction is not masked.
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }


}
