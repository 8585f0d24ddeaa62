/*
 * Shows the purchase result screen and lets the user either leave or apply the bought decoration.
 * The decoration id and image URL come from intent extras set by the caller. The use action sends
 * the id to updateAccessories behind a loading indicator. On success it shows a toast, updates the
 * current user's avatar box with the URL and closes the screen.
 */
package com.alvivel.android.student.mall.activity;

import app.base2.BaseBindingActivity;
import app.binding2.CardActionBinding;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import app.base3.BaseCompletableObserver;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.alvivel.logcollector.LogCollector;

public class BuySuccessActivity extends BaseBindingActivity<CardActionBinding> {

    /**
     * Reads the id from the intent at click time; on failure BaseCompletableObserver's own
     * handling applies and this screen stays open.
     */
    private void applyDecoration() {
        String decorationId = getIntent().getStringExtra("KEY_DECORATION_ID");
        ApiServiceHolder.getApiService()
                .updateAccessories(decorationId)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseCompletableObserver(this) {

                    @Override
                    public void onSucceeded() {
                        ToastUtils.showSuccess(getString(R.string.decoration_applied));
                        // The URL extra is read only after the server accepts the id, so the local
                        // avatar changes only on success.
                        CurrentUserUtil.updateAvatarBox(getIntent().getStringExtra("KEY_DECORATION_URL"));
                        finish();
                    }
                });
    }

    @Override
    protected CardActionBinding createViewBinding() {
        return CardActionBinding.inflate(getLayoutInflater());
    }

    /**
     * Each tappable view first logs an event prefixed with the page name and then acts. The action
     * button only goes back, and the action container applies the decoration.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.action_button) {
            LogCollector.event(getPageName() + ".to_cmplt_click",null);
            onBackPressed();
        } else if (v.getId() == R.id.action_container) {
            LogCollector.event(getPageName() + ".to_use_click",null);
            applyDecoration();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.applyEdgeToEdge(this);
        setAppBarVisibility(View.GONE);
        applyWhiteStatusBar();
        // goods_type 1 is the value GoodsDetailActivity passes for actual goods; for that type the
        // use button is hidden (an actual item can't be worn) and the second text is shown instead.
        if (getIntent().getIntExtra("goods_type", 0) == 1) {
            findViewById(R.id.action_container).setVisibility(View.GONE);
            binding.textTwo.setVisibility( View.VISIBLE);
        }
    }
}
