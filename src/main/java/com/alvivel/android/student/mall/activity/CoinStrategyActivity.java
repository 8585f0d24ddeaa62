/*
 * Hosts a Flutter page, titled with the coin strategy string, inside the fragment container. It
 * builds a FlutterFragment on a new engine for the goldinfo route. The key_show_entity intent
 * flag, false when absent, is passed to it as the isShowEntity parameter.
 */
package com.alvivel.android.student.mall.activity;

import android.os.Bundle;

import app.base2.BasePageActivity;

import com.alvivel.android.student.R;
import com.idlefish.flutterboost.containers.FlutterFragment;

import java.util.HashMap;

public class CoinStrategyActivity extends BasePageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.coin_strategy));
        applyWhiteStatusBar();
        setContentView(R.layout.activity_fragment_container);

        HashMap<String, Boolean> params = new HashMap<>();
        params.put("isShowEntity", getIntent().getBooleanExtra("key_show_entity", false));

        // Each onCreate builds a fresh engine fragment, and replace swaps out whatever fragment
        // the container already holds.
        FlutterFragment flutterFragment = new FlutterFragment.NewEngineFragmentBuilder()
                .url("alo7student://www.alvivel.com/mall/goldinfo")
                .params(params)
                .build();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, flutterFragment)
                .commit();
    }
}
