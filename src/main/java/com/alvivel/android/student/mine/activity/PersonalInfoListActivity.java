/*
 * Inflates the personal-information layout under the personal_information title; onCreate does
 * nothing else.
 */
package com.alvivel.android.student.mine.activity;

import android.os.Bundle;

import app.base2.BasePageActivity;

import com.alvivel.android.student.R;

public class PersonalInfoListActivity extends BasePageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_list);
        setTitleText(getString(R.string.personal_information));

    }
}
