/*
 * Fills StudyRankListActivity's view fields from the given root view: the tab layout, drop-down
 * menu, ranking RecyclerView, empty-state Group and hint text. It also resolves three color
 * resources into int fields at bind time. No click listeners are set. unbind nulls the five view
 * fields but leaves the color ints, which hold no view references.
 */
package com.alvivel.android.student.mine.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.student.R;
import com.google.android.material.tabs.TabLayout;

public class StudyRankListActivity_ViewBinding implements Unbinder {
  private StudyRankListActivity target;

  @UiThread
  public StudyRankListActivity_ViewBinding(final StudyRankListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.dropMenu = Utils.findRequiredViewAsType(source, R.id.drop_menu, "field 'dropMenu'", DropDownButton.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.rank_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The ID must resolve to a ConstraintLayout Group; otherwise the cast inside
    // findRequiredViewAsType throws.
    target.group = Utils.findRequiredViewAsType(source, R.id.empty_group, "field 'group'", Group.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.no_class_hint, "field 'hintView'", TextView.class);
    // Colors are read through the root view's context, so they follow that context's resources.
    // They are read only once here, so later configuration changes do not update the stored ints.
    Context context = source.getContext();
    target.blue = ContextCompat.getColor(context, R.color.alo7_blue);
    target.black75 = ContextCompat.getColor(context, R.color.black_alpha_75);
    target.black45 = ContextCompat.getColor(context, R.color.black_alpha_45);
  }

  @Override
  public void unbind() {
    StudyRankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.dropMenu = null;
    target.recyclerView = null;
    target.group = null;
    target.hintView = null;
  }
}
