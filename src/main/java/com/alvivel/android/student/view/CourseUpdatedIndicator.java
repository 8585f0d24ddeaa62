/*
 * Frame layout that shows how many courses were updated and forwards taps on that text to an
 * optional listener. The constructor chain inflates the indicator layout into this view, binds the
 * text field and its click handler through ButterKnife, then calls the onInit hook.
 * setUpdatedCount stores the count and formats it into the text through a string resource.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;

/**
 * 课程更新的Indicator：{@code R.layout.course_updated_indicator_layout}, 有想统一修改内容的, 可以继承修改
 */

public class CourseUpdatedIndicator extends FrameLayout {
    @BindView(R.id.course_updated_text)
    TextView courseUpdatedText;

    protected OnIndicatorClickListener onIndicatorClickListener;
    protected int updatedCount;

    public CourseUpdatedIndicator(Context context) {
        this(context, null);
    }

    public CourseUpdatedIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseUpdatedIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.course_updated_indicator_layout, this);
        ButterKnife.bind(view);
        onInit();
    }

    /**
     * Empty hook run at the end of the constructor, after the text view is bound; a subclass
     * overriding it runs before its own field initializers, so those fields are still at their
     * defaults here.
     */
    protected void onInit() {

    }

    public void setUpdatedCount(int updatedCount) {
        this.updatedCount = updatedCount;
        courseUpdatedText.setText(getContext().getString(R.string.course_updated_indicator_text, updatedCount));
    }

    public OnIndicatorClickListener getOnIndicatorClickListener() {
        return onIndicatorClickListener;
    }

    @OnClick(R.id.course_updated_text)
    protected void onUpdatedIndicatorClick(View view) {
        // ClickUtils.disableClickFor is called with 1000 on every tap; with no listener set,
        // nothing else happens.
        ClickUtils.disableClickFor(view, 1000);
        if (onIndicatorClickListener != null) {
            onIndicatorClickListener.onIndicatorClick(view);
        }
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener onIndicatorClickListener) {
        this.onIndicatorClickListener = onIndicatorClickListener;
    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(View view);
    }
}
