/*
 * Shows the campaign introduction page with a white status bar, a title and the date range
 * DubbingSignActivity passed as the "dubbing_sign_date" extra.
 */
package com.alvivel.android.dubbing.sign;

import app.base2.BaseBindingActivity;

import android.os.Bundle;

import com.alvivel.android.dubbing.R;

import dubbing.binding.SingIntroduceBinding;

public class SignIntroduceActivity extends BaseBindingActivity<SingIntroduceBinding> {

    @Override
    protected SingIntroduceBinding createViewBinding() {
        return SingIntroduceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        setTitleText(getString(R.string.activity_description));
        // Shown exactly as received: start and end dates joined by a double dash.
        String signDate = getIntent().getStringExtra("dubbing_sign_date");
        binding.signDate.setText(signDate);

    }
}
