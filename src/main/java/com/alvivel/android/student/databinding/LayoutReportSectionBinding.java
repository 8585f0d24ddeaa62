/*
 * Holds typed references to the report section's recycler list, title text and view-more text,
 * found by ID beneath a container view. Construction goes through bind, which looks up each
 * required child in a fixed order and fails on the first one absent. inflate instead adds the
 * layout's content straight into a caller-supplied parent and binds that parent, so the parent
 * itself becomes the root.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class LayoutReportSectionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView reportTitle;

    @NonNull
    public final TextView reportViewMore;

    private LayoutReportSectionBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull TextView reportTitle, @NonNull TextView reportViewMore) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.reportTitle = reportTitle;
        this.reportViewMore = reportViewMore;
    }

    @NonNull
    public static LayoutReportSectionBinding bind(@NonNull View view) {
        // id always holds the ID being looked up, so when a lookup returns null the exception
        // names that view. For instance, if recycler_view is found but report_title is not, the
        // message names report_title.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            id = R.id.report_title;
            TextView reportTitle = (TextView) ViewBindings.findChildViewById(view, R.id.report_title);
            if (reportTitle != null) {
                id = R.id.report_view_more;
                TextView reportViewMore = (TextView) ViewBindings.findChildViewById(view, R.id.report_view_more);
                if (reportViewMore != null) {
                    return new LayoutReportSectionBinding(view, recyclerView, reportTitle, reportViewMore);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutReportSectionBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // This two-argument inflate attaches the inflated content to the non-null viewGroup,
            // which is why the parent, not a new view, is bound and returned as the root.
            layoutInflater.inflate(R.layout.layout_report_section, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
