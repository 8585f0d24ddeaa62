/*
 * Wires a QuavaNixEntryTopView to its inflated layout. The constructor looks up each child by id,
 * checks it against the field's widget type and stores it straight into the view's package-visible
 * fields, so those fields are usable only after this constructor has run. Six children also get
 * debounced click listeners. A missing id or a widget of the wrong type throws during lookup, and
 * the description string passed with each lookup names the field in that error.
 */
package com.alvivel.android.student.quavanix.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

/**
 * Binds the views of a QuavaNixEntryTopView to its fields and routes every clickable child to
 * its single onClick, which must tell the sources apart by view id.
 */
public class QuavaNixEntryTopView_ViewBinding implements Unbinder {
    @UiThread
    public QuavaNixEntryTopView_ViewBinding(QuavaNixEntryTopView quavaNixEntryTopView, View view) {
        // The switcher must be a ViewSwitcher in the layout, or findRequiredViewAsType throws.
        quavaNixEntryTopView.mViewSwitcher = Utils.findRequiredViewAsType(view, R.id.vs_top_view, "field 'mViewSwitcher'", ViewSwitcher.class);
        // Looked up as a plain View first so one reference can both be cast into the field and
        // receive the click listener; the description names both uses, so a missing id reports the
        // field and the method that needed it.
        View recordNow = Utils.findRequiredView(view, R.id.btn_record_now, "field 'mBtnRecordNow' and method 'onClick'");
        quavaNixEntryTopView.mBtnRecordNow = Utils.castView(recordNow, R.id.btn_record_now, "field 'mBtnRecordNow'", Button.class);
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
        // after the previous click, and that gate is shared by all debounced listeners, so rapid
        // taps across these buttons reach onClick once.
        recordNow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through, so onClick sees the btn_record_now id here.
                quavaNixEntryTopView.onClick(v);
            }
        });
        quavaNixEntryTopView.tvGuide = Utils.findRequiredViewAsType(view, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        View recordAgain = Utils.findRequiredView(view, R.id.btn_record_again, "field 'btnRecordAgain' and method 'onClick'");
        quavaNixEntryTopView.btnRecordAgain = Utils.castView(recordAgain, R.id.btn_record_again, "field 'btnRecordAgain'", Button.class);
        recordAgain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                quavaNixEntryTopView.onClick(v);
            }
        });
        View share = Utils.findRequiredView(view, R.id.btn_share, "field 'btnShare' and method 'onClick'");
        quavaNixEntryTopView.btnShare = Utils.castView(share, R.id.btn_share, "field 'btnShare'", Button.class);
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                quavaNixEntryTopView.onClick(v);
            }
        });
        View allWorks = Utils.findRequiredView(view, R.id.tv_all_works, "field 'mTvAllWorks' and method 'onClick'");
        quavaNixEntryTopView.mTvAllWorks = Utils.castView(allWorks, R.id.tv_all_works, "field 'mTvAllWorks'", TextView.class);
        allWorks.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                quavaNixEntryTopView.onClick(v);
            }
        });
        // The layout must declare this id with QuavaNixPlayView or a subclass, because the type
        // check casts to that class.
        quavaNixEntryTopView.mQuavaNixPlayView = Utils.findRequiredViewAsType(view, R.id.center_show_play_view, "field 'mQuavaNixPlayView'", QuavaNixPlayView.class);
        quavaNixEntryTopView.mIvLightLeft = Utils.findRequiredViewAsType(view, R.id.iv_light_left, "field 'mIvLightLeft'", ImageView.class);
        quavaNixEntryTopView.mIvLightRight = Utils.findRequiredViewAsType(view, R.id.iv_light_right, "field 'mIvLightRight'", ImageView.class);
        // Image views can be click sources too; this one and iv_ranking feed the same onClick as
        // the buttons.
        View prizeDirections = Utils.findRequiredView(view, R.id.iv_prize_directions, "field 'ivPrizeDirections' and method 'onClick'");
        quavaNixEntryTopView.ivPrizeDirections = Utils.castView(prizeDirections, R.id.iv_prize_directions, "field 'ivPrizeDirections'", ImageView.class);
        prizeDirections.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                quavaNixEntryTopView.onClick(v);
            }
        });
        View ranking = Utils.findRequiredView(view, R.id.iv_ranking, "field 'ivRanking' and method 'onClick'");
        quavaNixEntryTopView.ivRanking = Utils.castView(ranking, R.id.iv_ranking, "field 'ivRanking'", ImageView.class);
        ranking.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                quavaNixEntryTopView.onClick(v);
            }
        });
        // The remaining lookups bind display-only children that get no listener.
        quavaNixEntryTopView.mTvActivityEnd = Utils.findRequiredViewAsType(view, R.id.tv_activity_end, "field 'mTvActivityEnd'", TextView.class);
        quavaNixEntryTopView.mFlBottom = Utils.findRequiredViewAsType(view, R.id.fl_bottom_show, "field 'mFlBottom'", FrameLayout.class);
        quavaNixEntryTopView.mIvWorkBg = Utils.findRequiredViewAsType(view, R.id.iv_work_bg, "field 'mIvWorkBg'", ImageView.class);
        quavaNixEntryTopView.mIvNoWorkBg = Utils.findRequiredViewAsType(view, R.id.iv_no_work_bg, "field 'mIvNoWorkBg'", ImageView.class);
        quavaNixEntryTopView.mImageViewText = Utils.findRequiredViewAsType(view, R.id.iv_home_text, "field 'mImageViewText'", ImageView.class);
        quavaNixEntryTopView.mRlTopTitle = Utils.findRequiredViewAsType(view, R.id.rl_top_title, "field 'mRlTopTitle'", RelativeLayout.class);
    }

    /**
     * Nothing is released or nulled here, so the bound fields keep their view references after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
