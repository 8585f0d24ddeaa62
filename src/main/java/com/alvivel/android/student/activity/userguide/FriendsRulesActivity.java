/*
 * Shows a user-agreement screen: the layout is inflated, the title set, and the text of the
 * bundled EULA.txt asset is placed in rulesText. The back control, wired by
 * FriendsRulesActivity_ViewBinding, calls onBackClick, which locks that view against clicks for
 * 1000 ms and closes the screen.
 */
package com.alvivel.android.student.activity.userguide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.annotation.ActivityMarker;
import com.alvivel.android.student.R;
import com.alvivel.android.utils.io.AssetUtils;
import app.ui.ViewUtils;

@ActivityMarker
public class FriendsRulesActivity extends BaseCompatActivity {
	/**
	 * Assigned by FriendsRulesActivity_ViewBinding from R.id.rules_text; onCreate reads it right
	 * after setContentView, so it must be bound by then.
	 */
	TextView rulesText;

	@Override
	protected void initSystemUi() {
		super.initSystemUi();
		hideNavigationBar();
	}

	void onBackClick(View view) {
		ViewUtils.disableClickFor(view, 1000);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_rules);
		setAlo7Title(R.string.user_agreement);
		rulesText.setText(AssetUtils.readText("EULA.txt"));
	}

}
