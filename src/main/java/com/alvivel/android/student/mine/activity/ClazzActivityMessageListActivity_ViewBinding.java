/*
 * Assigns the class activity message list's load-more layout, its recycler view and its
 * empty-state container, image and text to a ClazzActivityMessageListActivity. No listeners are
 * attached.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.LoadMoreLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class ClazzActivityMessageListActivity_ViewBinding implements Unbinder {
    @UiThread
    public ClazzActivityMessageListActivity_ViewBinding(ClazzActivityMessageListActivity target, View source) {
        // ptr_layout must be a LoadMoreLayout and data_list an Alo7RecyclerView. The typed lookup
        // throws on a missing id or a different widget class, leaving later fields unset.
        target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mLoadMoreLayout'", LoadMoreLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mRecyclerView'", Alo7RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
