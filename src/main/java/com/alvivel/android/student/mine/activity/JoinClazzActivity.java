/*
 * Hosts JoinClazzFragment in content_layout under the join-class title, with the toolbar hidden
 * and a white status bar.
 */
package com.alvivel.android.student.mine.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base2.BasePageActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.student.R;
import com.alvivel.android.student.mine.fragment.JoinClazzFragment;

@Route(path = "/clazzs/join")
public class JoinClazzActivity extends BasePageActivity {

    /**
     * Returns false, turning off the check that BasePageActivity gates on this flag.
     */
    @Override
    public boolean isCheckingEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_clazz);
        // Added only on a fresh start; on recreation with saved state the fragment
        // manager already holds a restored copy.
        if (savedInstanceState == null) {
            Fragment cf = JoinClazzFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_layout, cf)
                    .commit();
        }
        setTitleText(getString(R.string.join_clazz_title));

        applyWhiteStatusBar();
        hideToolbar();
    }
}
