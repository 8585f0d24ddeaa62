package com.alvivel.android.student;

import android.os.Bundle;

import app.base2.BasePageActivity;

/**
 * The list of third parties that receive the user's information, opened from the settings
 * screen. Like PersonalInfoListActivity, it only sets the layout and title; the layout itself
 * holds the content.
 */
public class ThirdPartyInfoListActivity extends BasePageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_info_list);
        setTitleText(getString(R.string.third_party_info_list));
    }
}
