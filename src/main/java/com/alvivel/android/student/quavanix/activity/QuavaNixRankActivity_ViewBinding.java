/*
 * Looks up the rank screen's views in the inflated layout, stores them in QuavaNixRankActivity's
 * fields, and wires two buttons to its onClick handler. Every lookup goes through ButterKnife's
 * required-view helpers. These throw an IllegalStateException naming the field or method if an id
 * is missing or a view has the wrong type, so the layout and the activity's fields must stay in
 * step.
 */
package com.alvivel.android.student.quavanix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class QuavaNixRankActivity_ViewBinding implements Unbinder {
    @UiThread
    public QuavaNixRankActivity_ViewBinding(final QuavaNixRankActivity target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Kept as a plain View with no cast, so any widget type with this id is accepted.
        target.shareWorkLayout = Utils.findRequiredView(source, R.id.share_work_layout, "field 'shareWorkLayout'");
        target.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", TextView.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", ImageView.class);
        target.authorView = Utils.findRequiredViewAsType(source, R.id.author_view, "field 'authorView'", TextView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
        target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
        target.noWorkLayout = Utils.findRequiredView(source, R.id.no_work_layout, "field 'noWorkLayout'");
        target.noWorkAuthorView = Utils.findRequiredViewAsType(source, R.id.no_work_author_view, "field 'noWorkAuthorView'", TextView.class);
        target.noWorkIconView = Utils.findRequiredViewAsType(source, R.id.no_work_icon_view, "field 'noWorkIconView'", ImageView.class);
        // record_view and share_view both send taps to the same onClick, so the activity has to
        // tell them apart by the view it receives. The debouncing listener drops a rapid repeat
        // tap instead of calling onClick twice.
        Utils.findRequiredView(source, R.id.record_view, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        Utils.findRequiredView(source, R.id.share_view, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    @Override
    public void unbind() {
    }
}
