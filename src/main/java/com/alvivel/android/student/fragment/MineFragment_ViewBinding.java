/*
 * Connects MineFragment to its inflated layout: the constructor finds each required view by id,
 * stores it in the fragment's fields and attaches click listeners that call the fragment's
 * handlers. Each clickable view is also kept here so unbind can remove its listener and drop the
 * reference. Seven fragment fields are filled and thirteen views get listeners; unbind may run
 * once, and a second call throws.
 */
package com.alvivel.android.student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.NormalCellWithIcon;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives views and clicks; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private MineFragment target;

  private View errorBankView;

  private View abilityView;

  private View coinTextView;

  private View rankTextView;

  private View medalView;

  private View settingView;

  private View visaView;

  private View dubbingView;

  private View messageView;

  private View scanLayoutView;

  private View studentInfoLayoutView;

  private View clazzView;

  private View feedbackView;

  /**
   * Utils.findRequiredView fails when an id is missing from source, so the layout has to contain
   * every id below; the quoted strings name the field or method in that failure message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.studentIcon = Utils.findRequiredViewAsType(source, R.id.student_icon, "field 'studentIcon'", CircleImageView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    // coin_text is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.coin_text, "field 'coinText' and method 'coin'");
    target.coinText = Utils.castView(view, R.id.coin_text, "field 'coinText'", TextView.class);
    coinTextView = view;
    // DebouncingOnClickListener drops taps that arrive too close together before doClick runs; the
    // fragment handlers add their own ClickUtils delay on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.coin(v);
      }
    });
    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_medal, "field 'mMedalCell' and method 'myMedal'");
    target.mMedalCell = Utils.castView(view, R.id.my_medal, "field 'mMedalCell'", NormalCellWithIcon.class);
    medalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myMedal(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ability, "field 'abilityCell' and method 'ability'");
    target.abilityCell = Utils.castView(view, R.id.ability, "field 'abilityCell'", NormalCellWithIcon.class);
    abilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ability(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_bank, "field 'errorBank' and method 'errorBank'");
    target.errorBank = Utils.castView(view, R.id.error_bank, "field 'errorBank'", NormalCellWithIcon.class);
    errorBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.errorBank(v);
      }
    });
    // rank_text has a click handler but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.rank_text, "method 'rankList'");
    rankTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rankList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clazz, "method 'clazz'");
    clazzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clazz(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visa, "method 'visa'");
    visaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.visa(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_layout, "method 'scan'");
    scanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'onMessageClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_info_layout, "method 'onStudentIconClick'");
    studentInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStudentIconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dubbing, "method 'enterDubbing'");
    dubbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // enterDubbing takes no argument, so the clicked view is not passed on.
        target.enterDubbing();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedback(v);
      }
    });
  }

  @Override
  public void unbind() {
    final MineFragment target = this.target;
    // Clearing target first marks this binding as used, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound view fields stay null until a new binding is made, so the
    // fragment must not use them in between.
    target.studentIcon = null;
    target.studentName = null;
    target.coinText = null;
    target.redDot = null;
    target.mMedalCell = null;
    target.abilityCell = null;
    target.errorBank = null;

    // Each listener is removed before its view reference is dropped, because every listener
    // captures the fragment through the constructor's target parameter.
    coinTextView.setOnClickListener(null);
    coinTextView = null;
    medalView.setOnClickListener(null);
    medalView = null;
    abilityView.setOnClickListener(null);
    abilityView = null;
    errorBankView.setOnClickListener(null);
    errorBankView = null;
    rankTextView.setOnClickListener(null);
    rankTextView = null;
    clazzView.setOnClickListener(null);
    clazzView = null;
    visaView.setOnClickListener(null);
    visaView = null;
    scanLayoutView.setOnClickListener(null);
    scanLayoutView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    studentInfoLayoutView.setOnClickListener(null);
    studentInfoLayoutView = null;
    dubbingView.setOnClickListener(null);
    dubbingView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
