/*
 * A vertical panel with up to two action buttons, an optional divider and a ViewStub slot that
 * callers can fill once with their own layout. The constructor styles the panel and inflates its
 * child layout into itself. onFinishInflate then looks up the children and makes this view the
 * click handler for both buttons. A click is turned into Pos.FIRST or Pos.SECOND and passed to a
 * single listener. setJustOne and inflateStub both depend on those lookups having run first.
 */
package com.alvivel.android.student.feedback.view;

import display.DensityUtils;

import app.ui.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.alvivel.android.student.R;

public class FeedbackBottomView extends LinearLayout implements View.OnClickListener {

    private Button firstButton;
    private Button secondButton;
    private View divider;
    private ViewStub stubView;
    private FeedbackPositionListener positionListener;

    /**
     * Field initialisers run right after super(), before the constructor body, so these values are
     * ready when setPadding uses them.
     */
    private int paddingLeft = DensityUtils.dpToPx(16.0F);
    private int paddingTop = DensityUtils.dpToPx(10.0F);
    private int paddingRight = DensityUtils.dpToPx(16.0F);
    private int paddingBottom = DensityUtils.dpToPx(10.0F);

    public FeedbackBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackground(ContextCompat.getDrawable(context, 2131231692));
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        inflate(context, 2131493418, this);
    }

    public View inflateStub(@LayoutRes int layoutId) {
        // A ViewStub removes itself from its parent when inflated, so a second call finds it
        // missing at index -1 and throws rather than inflating again.
        if (indexOfChild(stubView) == -1) {
            throw new IllegalStateException("you can't set it twice because it's container is ViewStub");
        } else {
            stubView.setLayoutResource(layoutId);
            return stubView.inflate();
        }
    }

    public void setOnFeedbackClickListener(FeedbackPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click is dropped and the click disabling below is skipped as
        // well.
        if (positionListener == null) {
            return;
        }
        // Called once for the whole panel before either branch, so it covers both buttons the same
        // way.
        ViewUtils.disableClickFor(this, 1000);
        if (view.getId() == R.id.feedback_start_over_btn) {
            positionListener.onPositionSelected(Pos.FIRST);
        } else if (view.getId() == R.id.feedback_success_btn) {
            positionListener.onPositionSelected(Pos.SECOND);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stubView = findViewById(R.id.stub_content);
        firstButton = findViewById(R.id.feedback_start_over_btn);
        secondButton = findViewById(R.id.feedback_success_btn);
        divider = findViewById(R.id.bottom_divider);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
    }

    /**
     * The divider is hidden for any argument; a null pos hides only the divider and leaves both
     * buttons visible.
     */
    public void setJustOne(Pos pos) {
        divider.setVisibility(GONE);
        if (pos == Pos.FIRST) {
            secondButton.setVisibility(GONE);
        } else if (pos == Pos.SECOND) {
            firstButton.setVisibility(GONE);
        }
    }

    public enum Pos {
        FIRST, SECOND
    }

    public interface FeedbackPositionListener {

        void onPositionSelected(Pos p);
    }
}
