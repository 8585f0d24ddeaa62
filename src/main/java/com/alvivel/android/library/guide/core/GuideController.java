/*
 * show checks the label in shared preferences, records it as seen and posts the first page to the
 * activity's content view. showPage removes the current overlay and adds a new GuideLayout for the
 * requested page, and stops once the index passes the list's end. Each GuideLayout paints a dark
 * mask, erases the highlight shapes from it, and holds the page's optional layout and its tip
 * views. A tap moves to the next page only when that page is cancelable; remove takes the overlay
 * away at any time.
 */
package com.alvivel.android.library.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvivel.android.library.guide.model.GuideBuilder;
import com.alvivel.android.library.guide.model.HighLight;

import java.util.List;

import overlay.GuideViewBuilder;

/**
 * Shows the pages of a first-use guide over an activity, one after another: the screen is dimmed
 * except for the highlighted views, each highlight's tip stands beside it, and a tap moves to the
 * next page. A guide is shown once per label.
 */
public class GuideController {

    private static final String PREFS = "guide_labels";
    /**
     * ARGB color: alpha 0xB3 is 179 of 255, so black at about 70% opacity.
     */
    private static final int MASK_COLOR = 0xB3000000;

    private final Activity activity;
    private final String label;
    private final List<GuideBuilder> pages;
    private FrameLayout content;
    private GuideLayout current;
    /**
     * Index of the page on screen, so that a tap can move to index + 1.
     */
    private int index;

    public GuideController(Activity activity, String label, List<GuideBuilder> pages) {
        this.activity = activity;
        this.label = label;
        this.pages = pages;
    }

    /**
     * Does nothing when the guide with this label was shown before, or there is nothing to show.
     */
    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (activity.isFinishing() || pages.isEmpty() || prefs.getBoolean(label, false)) {
            return;
        }
        // The label is stored before anything is drawn, so a guide cut short (the activity
        // finishing before the post runs) is not offered again.
        prefs.edit().putBoolean(label, true).apply();
        // content must be set before any page shows, since remove, showPage and the highlight
        // rects all use it.
        content = activity.findViewById(android.R.id.content);
        // After layout, so the highlighted views have their places.
        content.post(() -> showPage(0));
    }

    public void remove() {
        if (current != null) {
            content.removeView(current);
            current = null;
        }
    }

    private void showPage(int page) {
        remove();
        // Past the last page the overlay is already removed and the guide ends; a finishing
        // activity ends it the same way.
        if (page >= pages.size() || activity.isFinishing()) {
            return;
        }
        index = page;
        current = new GuideLayout(activity, pages.get(page));
        content.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onPageClick(GuideBuilder page) {
        // A page that is not cancelable stays until remove is called, and because the overlay is
        // clickable its taps never reach the views below.
        if (page.isCancelable()) {
            showPage(index + 1);
        }
    }

    private class GuideLayout extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GuideBuilder page;

        GuideLayout(Context context, GuideBuilder page) {
            super(context);
            this.page = page;
            // FrameLayout skips onDraw by default; the mask is painted only with this set.
            setWillNotDraw(false);
            // A software layer makes the CLEAR paint erase this view's own pixels, so the activity
            // shows through the holes instead of black.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            setOnClickListener(v -> onPageClick(page));
            if (page.getLayoutId() != 0) {
                addView(LayoutInflater.from(context).inflate(page.getLayoutId(), this, false));
            }
            for (Object tip : page.getListeners()) {
                // Each tip builds its view from the content view and this controller.
                addView(((GuideViewBuilder) tip).createView(content, GuideController.this));
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(MASK_COLOR);
            for (Object item : page.getHighLights()) {
                HighLight highLight = (HighLight) item;
                // The rect is computed again on every draw, relative to the content view; only a
                // horizontal offset is applied.
                RectF rect = highLight.computeHighlightRect(content);
                rect.offset(highLight.getOffsetX(), 0);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        // A circle uses the highlight's own radius, while a rounded rectangle
                        // below uses the page's radius.
                        canvas.drawCircle(rect.centerX(), rect.centerY(), highLight.getRadius(), clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, page.getRadius(), page.getRadius(), clearPaint);
                        break;
                    // Any other shape is cleared as a plain rectangle.
                    default:
                        canvas.drawRect(rect, clearPaint);
                }
            }
        }
    }
}
