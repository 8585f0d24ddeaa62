/*
 * Vertical section with a clickable header and a compact list of reports that does not scroll on
 * its own. Header clicks go to an optional listener, item clicks go straight to the adapter's
 * listener, and setData hides the whole section when there is nothing to show.
 */
package com.alvivel.android.student.view;

import ui.RecyclerViewStyler;

import adapter.ReportAdapter;

import app.util3.CollectionUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.SpaceItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Report;

import java.util.List;

public class ReportSection extends LinearLayout implements View.OnClickListener {
    private TextView headerView;
    private RecyclerView recyclerView;
    private ReportAdapter adapter;
    private OnReportRightButtonClickListener rightButtonListener;

    public ReportSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        // Only the top padding is replaced. The same dimension also sets the spacing between list
        // items below.
        int padding = getResources().getDimensionPixelSize(2131166933);
        setPadding(getPaddingLeft(), padding, getPaddingRight(), getPaddingBottom());

        inflate(context, 2131493278, this);

        headerView = findViewById(R.id.header_view);
        headerView.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ReportAdapter();
        adapter.setCompact(true);
        recyclerView.setAdapter(adapter);
        // RecyclerViewStyler applies the insets, and clipToPadding false lets items draw into that
        // padding.
        RecyclerViewStyler.INSTANCE.applyInsetPadding(recyclerView);
        recyclerView.setClipToPadding(false);
        SpaceItemDecoration decoration = new SpaceItemDecoration(context, LinearLayoutManager.VERTICAL, false);
        decoration.setSpacing(padding);
        recyclerView.addItemDecoration(decoration);
        // The list does not take part in nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        // Children are clipped to this view's outline.
        setClipToOutline(true);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the header is registered with this listener, and without a right-button listener
        // the click is dropped.
        if (viewId == R.id.header_view) {
            if (rightButtonListener != null) {
                rightButtonListener.onRightButtonClick();
            }
        }
    }

    /**
     * An empty list, as CollectionUtils.isEmpty judges it, hides the section and leaves the old
     * items in the adapter. Otherwise the adapter's own list is cleared and refilled in place,
     * with a notify after each step.
     */
    public void setData(List<Report> data) {
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.getData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Passed straight to the adapter, so it can be set before or after setData.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnRightButtonClickListener(OnReportRightButtonClickListener listener) {
        rightButtonListener = listener;
    }

    public interface OnReportRightButtonClickListener {
        void onRightButtonClick();
    }
}
