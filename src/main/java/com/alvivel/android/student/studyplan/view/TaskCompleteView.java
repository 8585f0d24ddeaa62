/*
 * Shows a task-completion card with a message, an optional close button and a knowledge-detail
 * button, and builds a matching TaskShareView for sharing. A click on the detail button notifies
 * an optional listener and then opens a web page with the stored source url. createShareView
 * copies the current message, so setMessage should run before a share starts.
 */
package com.alvivel.android.student.studyplan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.util.CommonUtil;

public class TaskCompleteView extends BaseStudyPlanCompleteView {

    private TextView messageView;
    private ImageView closeButton;
    private View divider;
    private TextView detailButton;
    private String sourceUrl;

    public TaskCompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnKnowledgeClickListener knowledgeClickListener;

    /**
     * Hides the button and stores the sourceUrl argument for the detail page.
     */
    public TaskCompleteView hideDetailButton(String sourceUrl) {
        // This is the only place sourceUrl is set; the detail click passes whatever was stored
        // last, or null if this was never called.
        this.sourceUrl = sourceUrl;
        detailButton.setVisibility(GONE);
        return this;
    }

    public interface OnKnowledgeClickListener {
        void onKnowledgeClicked();
    }

    @Override
    protected BaseStudyPlanShareView createShareView() {
        // Uses the activity as context and the message last passed to setMessage.
        return new TaskShareView(activity)
                .setMessage(message);
    }

    private String message;

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        messageView = view.findViewById(R.id.tv_message);
        detailButton = view.findViewById(R.id.tv_knowledge_detail);
        detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (knowledgeClickListener != null) {
                    // The listener runs before navigation, and navigation needs a non-null
                    // activity.
                    knowledgeClickListener.onKnowledgeClicked();
                }
                activity.navigator().setTargetClass(HomeworkWebViewActivity.class)
                        .putString("sourceUrl", sourceUrl).start();
            }
        });
        closeButton = view.findViewById(R.id.iv_close);
        divider = view.findViewById(R.id.v_divider);
        if (!CommonUtil.isChineseLocale()) {
            // GONE removes the divider's space in non-Chinese locales.
            divider.setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_task_complete;
    }

    public TaskCompleteView setMessage(String message) {
        this.message = message;
        messageView.setText(message);
        return this;
    }

    public void setOnCloseListener(OnClickListener listener) {
        // The close button is made visible only when a listener is supplied.
        closeButton.setVisibility(VISIBLE);
        closeButton.setOnClickListener(listener);
    }

    public void setOnKnowledgeClick(OnKnowledgeClickListener listener){
        this.knowledgeClickListener = listener;
    }
}
