/*
 * Resizes an activity's root content view when the visible window area differs from the view's
 * height by more than a quarter, as happens when a soft keyboard opens or closes. attach builds an
 * instance that registers a global layout listener. That listener stays registered on the view
 * tree, which keeps the instance alive.
 */
package ui.avatar;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * description: 软键盘弹起，界面布局自适应
 */
public class KeyboardAdjuster {

    /**
     * The first child of android.R.id.content, not the ViewGroup passed to attach; that argument
     * is only forwarded to adjustForKeyboard.
     */
    private View contentView;
    private int fullWidth = 0;
    private int fullHeight = 0;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Extra height, in pixels, added to the shrunken layout and then scrolled past, so content
     * near the bottom sits above the keyboard.
     */
    private static int scrollOffset = 80;

    private KeyboardAdjuster(Activity activity, ViewGroup contentView) {

        if (activity.isFinishing()) {
            return;
        }
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();

        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The contentView named here is the constructor argument, so later scrolling
                // applies to it, while resizing applies to the root child.
                adjustForKeyboard(activity, contentView);
            }
        });
    }

    public static void attach(Activity activity,  ViewGroup contentView) {
        if (activity == null || activity.isFinishing() || contentView == null) {
            return;
        }
        new KeyboardAdjuster(activity, contentView);
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    private void adjustForKeyboard(Activity activity, ViewGroup contentView) {

        int visibleHeight = getVisibleHeight();
        // Layout passes that leave the visible height unchanged are skipped, so each change is
        // handled only once.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }

        int currentHeight = this.contentView.getHeight();
        int currentWidth = this.contentView.getWidth();

        // The full size is captured on the first change, before this class has resized anything.
        if (fullHeight == 0) {
            fullHeight = currentHeight;
        }

        if (fullWidth == 0) {
            fullWidth = currentWidth;
        }
        int invisibleHeight = currentHeight - visibleHeight;
        // Example with a 2000px view: a visible height of 1200 gives 800 > 500, so the height
        // becomes 2000 - 800 + 80 = 1280 and the view scrolls by 80. Later, a visible height of
        // 2000 gives -720, whose size exceeds 320, so the saved full size is restored and the
        // scroll is reset.
        if (Math.abs(invisibleHeight) > currentHeight / 4) {
            // 在键盘弹出时，取计算布局大小时，增加滑动距离，进行滑动
            if (invisibleHeight > 0) {
                contentParams.height = currentHeight - invisibleHeight + scrollOffset;
                contentView.scrollTo(0, scrollOffset);
            } else {
                contentParams.width = fullWidth;
                contentParams.height = fullHeight;
                contentView.scrollTo(0, 0);
            }
            this.contentView.requestLayout();
        }
        // Recorded even when no resize happened, so the next pass compares against the latest
        // height.
        lastVisibleHeight = visibleHeight;
    }
}
