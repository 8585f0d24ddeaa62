/*
 * Shows an introduction page with the activity-introduction string as its title. The two labels of
 * the binding are filled from the intent extras "dubbing_sign_date" and "check_in_introduce".
 */
package com.alvivel.android.student.activity.CheckIn;

import app.base2.BaseBindingActivity;

import app.binding2.TwoLabelBinding;

import android.os.Bundle;

import com.alvivel.android.student.R;

public class CheckInIntroduceActivity extends BaseBindingActivity<TwoLabelBinding> {
    @Override
    protected TwoLabelBinding createViewBinding() {
        return TwoLabelBinding.inflate(this.getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.applyWhiteStatusBar();
        this.setTitleText(this.getString(R.string.practice_activity_introduce_title));
        // An extra that is absent comes back as null, and that null is passed to setText.
        String dubbingSignDate = this.getIntent().getStringExtra("dubbing_sign_date");
        String introduce = this.getIntent().getStringExtra("check_in_introduce");
        this.binding.titleText.setText(dubbingSignDate);
        this.binding.subtitleText.setText(introduce);
    }
}
