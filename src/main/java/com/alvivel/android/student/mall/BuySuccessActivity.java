/*
 * Confirmation screen with two actions. "Use now" sends the decoration id from the intent to the
 * accessories endpoint. When that completes, it shows a toast, stores the decoration URL from the
 * intent as the session's head-wear URL and closes. "Complete" goes back without contacting the
 * server. Both clicks are logged under the page name first.
 */
package com.alvivel.android.student.mall;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.rx.CompletableCallback;
import com.alvivel.android.library.util.RxUtil;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.R;
import com.alvivel.android.student.api.ApiClient;
import com.alvivel.android.student.util.UserSession;
import com.alvivel.logcollector.LogCollector;

public class BuySuccessActivity extends BaseCompatActivity {

	/**
	 * Intent extra keys the caller must set: the id is sent to the server, and the URL is written
	 * to UserSession only after that call completes.
	 */
	public static final String KEY_DECORATION_ID = "KEY_DECORATION_ID";
	public static final String KEY_DECORATION_URL = "KEY_DECORATION_URL";

	/**
	 * The toast, the session update and finish all sit in onComplete, so a failed call leaves the
	 * session and this screen untouched here.
	 */
	private void updateDecoration() {
		String accessoryId = getIntent().getStringExtra(KEY_DECORATION_ID);

		ApiClient.getService().updateAccessories(accessoryId)
			.compose(RxUtil.completableTransformer(this, true))
			.subscribe(new CompletableCallback(this) {
				@Override
				public void onComplete() {
					ToastUtil.getInstance().show(getString(R.string.head_wear_put_on));
					UserSession.setHeadWearUrl(getIntent().getStringExtra(KEY_DECORATION_URL));
					finish();
				}
			});
	}

	public void onClick(final View v) {
		// The ids match the two views wired in BuySuccessActivity_ViewBinding; a click from any
		// other view does nothing.
		switch (v.getId()) {
//			立即使用
			case R.id.btn_use_now:
				LogCollector.event(getPageName() + ".to_use_click", null);
				updateDecoration();
				break;
//			完成
			case R.id.tv_complete:
				LogCollector.event(getPageName() + ".to_cmplt_click", null);
				onBackPressed();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_success);
		setAppbarVisibility(View.GONE);
		hideNavigationBar();
    }

}
