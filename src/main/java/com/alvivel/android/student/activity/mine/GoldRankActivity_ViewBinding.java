/*
 * Connects GoldRankActivity's list, empty group, dropdown and gold text from a root view and wires
 * three debounced clicks. The help icon calls goldGuild with the clicked view, the record entry
 * calls showRecord, and back calls back. It also resolves the three @BindColor ints once from the
 * view's context. unbind clears the view fields and detaches the listeners.
 */
package com.alvivel.android.student.activity.mine;

import android.content.Context;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.DropDownButton;

public class GoldRankActivity_ViewBinding implements Unbinder {

  private GoldRankActivity target;

  private View goldGuildView;
  private View showRecordView;
  private View backView;

  public GoldRankActivity_ViewBinding(final GoldRankActivity target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.rank_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.empty_group, "field 'group'", Group.class);
    target.dropMenu =
        Utils.findRequiredViewAsType(source, R.id.drop_menu, "field 'dropMenu'", DropDownButton.class);
    target.goldNum = Utils.findRequiredViewAsType(source, R.id.gold_num, "field 'goldNum'", TextView.class);
    View view;
    // goldGuild receives the clicked view, which it needs to disable that view for a second.
    view = Utils.findRequiredView(source, R.id.question_view, "method 'goldGuild'");
    goldGuildView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.goldGuild(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.record_view, "method 'showRecord'");
    showRecordView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.showRecord();
          }
        });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'back'");
    backView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.back();
          }
        });

    // Colors are resolved once at bind time; unbind leaves these int fields as they are.
    Context context = source.getContext();
    target.blue = ContextCompat.getColor(context, R.color.alo7_blue);
    target.black75 = ContextCompat.getColor(context, R.color.black_alpha_75);
    target.black45 = ContextCompat.getColor(context, R.color.black_alpha_45);
  }

  @Override
  public void unbind() {
    GoldRankActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.group = null;
    target.dropMenu = null;
    target.goldNum = null;

    // Each stored view has its listener removed so it no longer references the activity.
    goldGuildView.setOnClickListener(null);
    goldGuildView = null;
    showRecordView.setOnClickListener(null);
    showRecordView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
