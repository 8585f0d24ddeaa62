/*
 * Assigns ClaimBadgeActivity's view fields from the given source view by id, and wires the receive
 * button, back view and share view to receiveBadge, back and share through debouncing click
 * listeners. It also resolves the blue colour and the count template string at bind time. unbind
 * nulls every field and removes the three listeners, and a second call throws.
 */
package com.alvivel.android.student.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ClaimBadgeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ClaimBadgeActivity target;

  /**
   * The clickable views are held separately so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewReceiveBtn;

  private View viewBack;

  private View viewShare;

  public ClaimBadgeActivity_ViewBinding(final ClaimBadgeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent, and the quoted string names the field in that
    // error.
    target.lightBg = Utils.findRequiredView(source, R.id.light_bg, "field 'lightBg'");
    target.receiveNum = Utils.findRequiredViewAsType(source, R.id.receive_num, "field 'receiveNum'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.badge_view_pager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredView(source, R.id.container_layout, "field 'container'");
    // Looked up once, then cast to Button for the field and reused for the click listener.
    view = Utils.findRequiredView(source, R.id.receive_btn, "field 'receiveBtn' and method 'receiveBadge'");
    target.receiveBtn = Utils.castView(view, R.id.receive_btn, "field 'receiveBtn'", Button.class);
    viewReceiveBtn = view;
    // Repeated clicks that arrive in quick succession are dropped, so receiveBadge runs once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.receiveBadge();
      }
    });
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatarView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_claim_badge_title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'back'");
    target.backView = Utils.castView(view, R.id.back_view, "field 'backView'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "field 'shareView' and method 'share'");
    // Stored as a plain View, so no cast is needed.
    target.shareView = view;
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Fills what @BindColor and @BindString declare on the activity.
    target.blue = ContextCompat.getColor(context, R.color.alo7_blue);
    target.acquireNum = res.getString(R.string.acquire_student_num);
  }

  @Override
  public void unbind() {
    ClaimBadgeActivity target = this.target;
    // A second unbind is rejected instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightBg = null;
    target.receiveNum = null;
    target.viewPager = null;
    target.container = null;
    target.receiveBtn = null;
    target.avatarView = null;
    target.titleView = null;
    target.backView = null;
    target.shareView = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    viewReceiveBtn.setOnClickListener(null);
    viewReceiveBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
