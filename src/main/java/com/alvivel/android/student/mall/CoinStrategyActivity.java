/*
 * Flutter-hosted explanation page: it opens a fixed studentapp route with no URL parameters,
 * titles itself with the illustrate string, and hides the navigation bar once attached to a
 * window.
 */
package com.alvivel.android.student.mall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alvivel.android.student.R;
import com.alvivel.android.student.flutter.activity.BaseFlutterCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class CoinStrategyActivity extends BaseFlutterCompatActivity {

	@Override
	public Map getContainerUrlParams() {
		// An empty map, so no parameters are supplied for the container URL.
		return new HashMap();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Posting to the main looper runs hideNavigationBar only after the current attach callback
		// has returned.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				hideNavigationBar();
			}
		});
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setAlo7Title(getString(R.string.illustrate));
    }

	@Override
	public String getContainerUrl() {
		return "studentapp://www.school.example/mall/goldinfo";
	}
}
