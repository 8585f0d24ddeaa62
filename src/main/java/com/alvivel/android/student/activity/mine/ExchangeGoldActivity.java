/*
 * Lets the user spend gold coins at the vendor named by the "vendor_id" intent extra. onCreate
 * reads the user's gold into ownedGold, starts loading the vendor name, and watches the amount
 * field so the confirm button is enabled only for a positive whole number. spendGold checks the
 * amount against a 10000 cap and against ownedGold, then asks for confirmation. Only after
 * confirmation does exchangeGold send the request through GoldApi. On success a panel slides in
 * and the title bar's right item becomes a "complete" action that leads back to MainActivity. The
 * server's not-enough-gold and invalid-vendor codes are turned into specific toasts.
 */
package com.alvivel.android.student.activity.mine;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jsonapi.core.JsonApiDocument;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.frameworkbase.util.DialogUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.api.ApiFactory;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.api.GoldApi;
import com.alvivel.android.student.api.UserRequest;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.view.util.ShareDialogUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

public class ExchangeGoldActivity extends BaseActivity2 {

	@BindView(R.id.gold_edit_view)
	EditText editText;

	@BindView(R.id.left_gold)
	TextView leftGold;

	@BindView(R.id.spend_num_view)
	TextView spendView;

	@BindView(R.id.spend_layout)
	View spendLayout;

	@BindView(R.id.sure_btn)
	View sureBtn;

	@BindView(R.id.success_layout)
	View successLayout;

	@BindView(R.id.vendor_name)
	TextView vendorName;

	/**
	 * Container around the amount field; onWindowFocusChanged makes its whole area forward touches
	 * to editText.
	 */
	@BindView(R.id.edit_text_layout)
	View layout;

	/**
	 * Read from the intent in onCreate; it can be null, and loadVendorName then sends no request.
	 */
	private String vendorId;
	/**
	 * Snapshot taken once in onCreate. It stays 0 when there is no current user, so spendGold then
	 * rejects every positive amount as not enough gold.
	 */
	private int    ownedGold;

	/**
	 * Both observers call hideLoading, so the spinner shown after dispatch is cleared on either
	 * outcome.
	 */
	private void exchangeGold(int amount) {
		ApiObserver<Object> observer = new ApiObserver<Object>() {
			@Override
			public void onNext(Object object) {
				hideLoading();
				ClickUtils.hideKeyboard(editText);
				spendView.setText(String.valueOf(amount));
				spendLayout.setVisibility(View.INVISIBLE);
				// Moves the success panel right by its own width, so the animation below slides it
				// from there back to its laid-out position.
				successLayout.setTranslationX(successLayout.getWidth());
				successLayout.setVisibility(View.VISIBLE);
				ViewCompat.animate(successLayout)
						.translationX(0)
						.withLayer()
						.start();
				showSuccessState();
			}
		};

		// onNext casts whatever it receives to ApiResponse, so this observer only takes failure
		// responses and sends them to handleFailure.
		ApiObserver errorFlow = new ApiObserver() {

			public void handleFailure(ApiResponse apiResponse) {
				hideLoading();
				String errorCode = apiResponse.getErrorCode();
				// A response without an error code goes straight to the generic handler; checking
				// for null first keeps the equals calls below from throwing.
				if (errorCode == null) {
					ExchangeGoldActivity.this.handleApiError(apiResponse);
					return;
				}
				if (errorCode.equals("gold.not_enough_gold")) {
					ToastUtil.showError(getString(R.string.gold_not_enough));
				} else if (errorCode.equals("gold.invalid_vendor_id")) {
					ToastUtil.showError(getString(R.string.invalid_vendor));
					navigator()
							.setTargetClass(MainActivity.class)
							.clearTask(true);
				} else {
					ExchangeGoldActivity.this.handleApiError(apiResponse);
				}

			}

			@Override
			public void onNext(Object o) {
				handleFailure((ApiResponse) o);
			}
		};

		// The request is dispatched first and the loading indicator shown second; both callbacks
		// above hide it again.
		new GoldApi(observer, errorFlow, this).exchange(vendorId, amount);
		showLoading();
	}

	/**
	 * Turns the title bar into the finished state: back and title are hidden, and the right item
	 * shows the blue "complete" label. The binding connects lib_title_right_layout to complete().
	 */
	private void showSuccessState() {
		backView.setVisibility(View.INVISIBLE);
		titleText.setVisibility(View.INVISIBLE);
		rightTextView.setText(getString(R.string.complete));
		rightTextView.setTextColor(ContextCompat.getColor(this, R.color.alo7_blue));
		rightView.setVisibility(View.VISIBLE);
	}

	private void loadVendorName() {
		ApiObserver<JsonApiDocument> flow = new ApiObserver<JsonApiDocument>() {
			@Override
			public void onNext(JsonApiDocument o) {
				// With no document or no meta, the vendor name view keeps its layout text.
				if (o == null || o.getMeta() == null) {
					return;
				}

				String name = o.getMeta()
						.get("name")
						.toString();
				vendorName.setText(name);
			}
		};

		UserRequest request = new UserRequest(flow, ApiFactory.create(), this);
		if (vendorId != null) {
			request.loadVendor(vendorId);
		}
	}

	/**
	 * Tied to the title bar's right item; it leads back to MainActivity with the task cleared, the
	 * same target as the invalid-vendor case.
	 */
	@OnClick
	void complete() {
		navigator().setTargetClass(MainActivity.class)
				.clearTask(true);
	}

	@OnClick
	void hideSoftKeyboard() {
		// Tied to a tap on the screen's background; the null check covers clicks after unbind has
		// cleared editText.
		if (editText != null) {
			ClickUtils.hideKeyboard(editText);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_gold);
		initTitleBar();
		initViews();
		titleText.setText(getText(R.string.exchange));

		// Without a current user, leftGold keeps its layout text and ownedGold stays 0.
		User currentUser = App.getCurrentUser();
		if (currentUser != null) {
			ownedGold = currentUser.getGold();
			CharSequence leftGoldText = AssetReader.formatColored(getString(R.string.left_count), ContextCompat.getColor(this, R.color.alo7_blue), ownedGold + getString(R.string.coins));
			leftGold.setText(leftGoldText);
		}
		// This must run before loadVendorName further down, which reads vendorId.
		vendorId = getIntent().getStringExtra("vendor_id");
		ShareDialogUtils.applyFont(this, spendView);
		RxTextView.textChanges(editText)
				.subscribe(new Consumer<CharSequence>() {
					@Override
					public void accept(CharSequence charSequence) throws Exception {
						// Examples: "0" parses to 0 and leaves the button disabled; "15000"
						// enables it but shows the over-limit toast on every keystroke;
						// "99999999999" overflows int, throws NumberFormatException and disables
						// it.
						if (charSequence.length() > 0) {
							int count;
							try {
								count = Integer.valueOf(charSequence.toString());
							} catch (NumberFormatException e) {
								sureBtn.setEnabled(false);
								return;
							}
							sureBtn.setEnabled(count > 0);
							if (count > 10000) {
								ToastUtil.showError(getString(R.string.exceed_max_gold));
							}
						} else {
							// an emptied input must not leave the button enabled
							sureBtn.setEnabled(false);
						}
					}
				});
		// Starts disabled until the text watcher sees a positive amount.
		sureBtn.setEnabled(false);
		loadVendorName();
		ShareDialogUtils.applyFont(this, editText);
		// The cursor stays hidden until the field first gains focus; the listener never hides it
		// again.
		editText.setCursorVisible(false);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					editText.setCursorVisible(true);
				}
			}
		});
	}

	/**
	 * Runs once the window has focus, so layout has its final size. Its hit rect, in parent
	 * coordinates, is shifted to the layout's own origin. For example (20,100,300,160) becomes
	 * (0,0,280,60), so taps anywhere on the layout reach editText. Each time focus returns, the
	 * delegate is replaced.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			Rect hit = new Rect();
			layout.getHitRect(hit);
			hit.right -= hit.left;
			hit.bottom -= hit.top;
			hit.top = 0;
			hit.left = 0;
			layout.setTouchDelegate(new TouchDelegate(hit, editText));
		}
	}

	/**
	 * Bound to sure_btn. It relies on the button being enabled only when the text parsed as a
	 * positive int.
	 */
	@OnClick
	void spendGold() {
		String input = editText.getText()
				.toString()
				.trim();
		int amount = Integer.valueOf(input);

		// The text watcher only warns above 10000 and still enables the button, so the cap is
		// enforced here.
		if (amount > 10000) {
			ToastUtil.showError(getString(R.string.exceed_max_gold));
			return;
		}

		// An amount equal to the balance is allowed: with ownedGold 500, 500 asks for confirmation
		// and 501 shows the not-enough toast.
		if (amount <= ownedGold) {
			DialogUtils.showConfirmDialog(this, getString(R.string.network_dialog_tip_title),
					String.format(getString(R.string.spend_gold), amount),
					getString(R.string.exit_homework_ok),
					getString(R.string.exit_homework_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The dialog is dismissed before the request starts; the cancel button
							// below only dismisses.
							exchangeGold(amount);
						}
					},
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		} else {
			ToastUtil.showError(getString(R.string.gold_not_enough));
		}

	}

}
