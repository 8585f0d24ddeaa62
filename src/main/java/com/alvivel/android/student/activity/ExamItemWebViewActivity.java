/*
 * Loads a routed page in the HomeworkWebViewActivity screen. onCreate copies the "sourceUrl"
 * intent extra into the field before super.onCreate runs, and getUrl returns that field.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;

@Route(path = "/exam/item")
public class ExamItemWebViewActivity extends HomeworkWebViewActivity {
    String sourceUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sourceUrl = getIntent().getStringExtra("sourceUrl");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getUrl() {
        return sourceUrl;
    }
}
