/*
 * Vertical layout holding a stand-alone status-bar strip, a title and a back button, inflated into
 * itself and bound through ButterKnife. It starts GONE and nothing in this class makes it visible;
 * the attach methods pass it to ShareDialogUtils together with a scroll container. The strip
 * colour depends on the API level and can be overridden through setStatusBarColor, and back taps
 * go to an optional OnBackClickListener.
 */
package com.alvivel.android.student.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.view.OnBackClickListener;
import com.alvivel.android.student.view.util.ShareDialogUtils;

/**
 * dummyTitleLayout.setBackClickListener(new OnBackClickListener() ...)
 */
public class DummyTitleLayout extends LinearLayout {

    @BindView(R.id.dummy_title_bar)
    TextView titleBar;
    @BindView(R.id.back)
    ImageView backView;
    @BindView(R.id.dummy_status_bar)
    View dummyStatusBar;
    protected OnBackClickListener backClickListener;

    public DummyTitleLayout(Context context) {
        this(context, null);
    }

    public DummyTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DummyTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument View constructor exists only from API 21, matching the annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DummyTitleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init() {
        // Only a view without an id gets the fixed dummy_title_layout id, so an id set in XML is
        // kept; two id-less instances in one hierarchy would share it.
        if (this.getId() == View.NO_ID) {
            this.setId(R.id.dummy_title_layout);
        }
        this.setOrientation(LinearLayout.VERTICAL);
        // Forces the view hidden even if XML set it visible, since init runs after the superclass
        // constructor has applied the attributes.
        this.setVisibility(View.GONE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dummy_title_layout, this);
        ButterKnife.bind(view);
        // Must follow the bind call, because it writes to the bound dummyStatusBar.
        updateStatusBarBackground();
    }

    public void attachToScrollView(NestedScrollView ns) {
        ShareDialogUtils.attachToScrollView(ns, this);
    }

    public void attachToRecyclerView(RecyclerView rv) {
        ShareDialogUtils.attachToRecyclerView(rv, this);
    }

    public void updateStatusBarBackground() {
        // API 23 and above get the bar background colour, older versions get black.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            dummyStatusBar.setBackgroundResource(R.color.alo7_bar_background);
        } else {
            dummyStatusBar.setBackgroundResource(R.color.black);
        }
    }

    @OnClick(R.id.back)
    public void back(View view) {
        // Without a listener, a back tap does nothing.
        if (backClickListener != null) {
            backClickListener.onBackClick(view);
        }
    }

    public OnBackClickListener getBackClickListener() {
        return backClickListener;
    }

    public void setBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setStatusBarColor(int color) {
        dummyStatusBar.setBackgroundColor(color);
    }

    public void setTitleText(int resId) {
        titleBar.setText(resId);
    }

    public void setTitleText(CharSequence text) {
        titleBar.setText(text);
    }
}
