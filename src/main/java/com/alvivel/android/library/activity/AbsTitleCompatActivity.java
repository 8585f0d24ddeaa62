/*
 * Builds a title-bar shell around an activity's content. onCreate inflates one of two coordinator
 * templates, installs it as the real content view, looks up the title widgets, and then wires the
 * toolbar and the app bar drag callback. The setContentView overrides never replace the shell;
 * they put the caller's view into the main content frame, so subclasses call them after
 * super.onCreate. Left and right title buttons start as text buttons and can be switched to 20dp
 * icon buttons or to an inflated custom view. Their enabled state swaps text color, clickability
 * and arrow drawable together.
 */
package com.alvivel.android.library.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.alvivel.android.library.R;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AbsTitleCompatActivity extends AbsCompatActivity {

    protected CoordinatorLayout rootView;
    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected RelativeLayout titleLayout;
    protected FrameLayout mainContentLayout;
    protected LinearLayout leftLayout;
    protected LinearLayout rightLayout;
    protected ImageView leftIcon;
    protected ImageView rightIcon;
    protected TextView leftText;
    protected TextView rightText;
    protected TextView titleText;
    protected View titleDivider;

    /**
     * Read only inside onCreate, so a subclass must set it before calling super.onCreate for the
     * expandable template to be chosen.
     */
    protected boolean expandableTemplate = false;
    /**
     * Stored for callers through isAppbarExpandable and setAppbarExpandable; this class itself
     * does not change the app bar based on it.
     */
    protected boolean appbarExpandable = true;

    /**
     * Cached text colors, where 0 means not yet captured, so a real color value of 0 would be read
     * again on every call.
     */
    private int rightDefaultColor = 0;
    private int leftDefaultColor = 0;

    protected void clearLeftClickListener() {
        if (leftLayout != null) {
            leftLayout.setOnClickListener(null);
        }
    }

    /**
     * The default left action is back navigation; the lambda calls onBackPressed, so any subclass
     * override of that method applies.
     */
    protected void bindLeftClickListener() {
        leftLayout.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Sets up a drag callback on the AppBarLayout behavior.
     */
    protected void setupAppbarDragCallback() {
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        if (appBarLayout != null) {
            // Posted to the view's queue rather than run at once. When the layout params carry no
            // behavior, a default AppBarLayout.Behavior is created and installed before the drag
            // callback is attached to it.
            appBarLayout.post(() -> {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                if (behavior == null) {
                    behavior = new AppBarLayout.Behavior();
                    params.setBehavior(behavior);
                }
                behavior.setDragCallback(new AppbarDragCallback(this));
            });
        }
    }

    protected void initTitleViews() {
        titleLayout = findViewById(R.id.lib_title_layout);
        mainContentLayout = findViewById(R.id.lib_title_main_content_layout);
        leftLayout = findViewById(R.id.lib_title_left_layout);
        LinearLayout middleLayout = findViewById(R.id.lib_title_middle_layout);
        rightLayout = findViewById(R.id.lib_title_right_layout);
        leftIcon = findViewById(R.id.lib_title_left_icon);
        rightIcon = findViewById(R.id.lib_title_right_icon);
        leftText = findViewById(R.id.lib_title_left_text);
        rightText = findViewById(R.id.lib_title_right_text);
        titleText = findViewById(R.id.lib_title_middle_text);

        // The right button starts INVISIBLE, which keeps its space in the row. setupIconButton and
        // the subclass's right-button setters make it visible again.
        rightLayout.setVisibility(View.INVISIBLE);
        rightIcon.setVisibility(View.GONE);

        titleText.setText("\u3000\u3000");
        titleDivider = findViewById(R.id.title_divider);

        bindLeftClickListener();
    }

    protected void setupToolbar() {
        if(null != toolbar) {
            setSupportActionBar(toolbar);
        }
    }

    protected boolean isExpandableTemplate() {
        return expandableTemplate;
    }

    public boolean isAppbarExpandable() {
        return appbarExpandable;
    }

    public void makeLeftButtonToIconButton(int resourceId) {
        setupIconButton(leftLayout, leftText, leftIcon, resourceId);

        // Vertical padding is kept and horizontal padding is zeroed, so the icon sits flush in the
        // left container.
        int paddingTop = leftLayout.getPaddingTop();
        int paddingBottom = leftLayout.getPaddingBottom();
        int paddingLeft = 0;
        int paddingRight = 0;

        leftLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void makeRightButtonToIconButton(int resourceId) {
        setupIconButton(rightLayout, rightText, rightIcon, resourceId);

        int rightMarginDimen = 8388629;
        // A new 20dp by 20dp params object replaces the one setupIconButton just sized, and it
        // also carries the gravity value above.
        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_20), getResources().getDimensionPixelSize(R.dimen.dp_20));
        rightLayoutParams.gravity = rightMarginDimen;
        rightIcon.setLayoutParams(rightLayoutParams);
    }

    protected View makeRightButtonToView(int resId) {
        return ButtonStateUtils.inflateInto(rightLayout, resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The expandable layout is picked only when both the field and the overridable
        // isExpandableTemplate are true.
        rootView = (CoordinatorLayout) View.inflate(this, expandableTemplate && isExpandableTemplate() ? R.layout.lib_activity_title_expandable_template
                : R.layout.lib_activity_title_template, null);
        // super.setContentView is called instead of this class's override, because the override
        // puts views into mainContentLayout, which stays null until initTitleViews runs on the
        // next line.
        super.setContentView(rootView);
        initTitleViews();
        // Toolbar and app bar are looked up only after the shell is installed, so findViewById can
        // reach them; setupToolbar and the drag callback both depend on these fields.
        appBarLayout = findViewById(R.id.appbar);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        setupAppbarDragCallback();
    }

    public void setAppbarExpandable(boolean appbarExpandable) {
        this.appbarExpandable = appbarExpandable;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the root's own layout params are dropped and match-parent
        // frame params are used instead.
        View view = View.inflate(this, layoutResID, null);
        setContentView(view, null);
    }

    public void setLeftButtonEnabled(boolean enabled) {
        if (leftDefaultColor == 0) {
            leftDefaultColor = leftText.getTextColors().getDefaultColor();
        }

        // Enabled uses the gray text color and disabled uses the hint color; clickability and the
        // arrow drawable follow the same flag.
        int actualColor = ContextCompat.getColor(this, R.color.lib_text_gray);
        if (!enabled) {
            actualColor = ContextCompat.getColor(this, R.color.lib_text_hint);
        }
        leftText.setTextColor(actualColor);
        leftLayout.setClickable(enabled);
        leftIcon.setImageResource(enabled ? R.drawable.lib_arrow_left_blue : R.drawable.lib_arrow_left_gray);
    }

    public void setRightButtonEnabled(boolean enabled) {
        if (rightDefaultColor == 0) {
            rightDefaultColor = rightText.getTextColors().getDefaultColor();
        }
        // Enabling restores the color captured on the first call, and disabling uses the hint
        // color.
        int actualColor = rightDefaultColor;
        if (!enabled) {
            actualColor = ContextCompat.getColor(this, R.color.lib_text_hint);
        }
        rightText.setTextColor(actualColor);
        rightLayout.setClickable(enabled);
        rightIcon.setImageResource(enabled ? R.drawable.lib_arrow_right_blue : R.drawable.lib_arrow_right_gray);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Earlier content is removed first, so each call replaces the content instead of stacking
        // it; the params argument is ignored and the view always fills the frame.
        mainContentLayout.removeAllViews();
        mainContentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    private void setupIconButton(ViewGroup buttonContainer, TextView buttonText, ImageView buttonIcon, int resourceId) {
        // The icon's current params are resized in place to 20dp square, so the cast needs the
        // icon's parent to be a LinearLayout. The text is hidden and the container is forced
        // visible, so this also works on the right button, which starts INVISIBLE.
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) buttonIcon.getLayoutParams();
        leftLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_20);
        leftLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_20);

        buttonText.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.VISIBLE);
        buttonIcon.setVisibility(View.VISIBLE);
        buttonIcon.setImageResource(resourceId);
        buttonIcon.setLayoutParams(leftLayoutParams);
    }
}
