/*
 * Web view screen for a package's self-study page; all of its behaviour comes from
 * HomeworkWebViewActivity.
 */
package com.alvivel.android.student.activity.selfstudy;

import android.os.Bundle;

import app.flags.Enabled;

import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;

@Enabled
public class SelfStudyActivity extends HomeworkWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
