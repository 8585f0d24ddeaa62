/*
 * Web view activity that shows a loading indicator when a URL load begins and hides it when the
 * page starts or finishes. It handles the page's "displayGold" request by opening the gold reward
 * view. Back navigation reports RESULT_OK, and an empty source URL closes the activity once the
 * layout is ready.
 */
package com.alvivel.android.student.activity.videolesson;

import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.util.CurrentUserUtil;

import gold.GoldRewardHelper;
import jsbridge.JsBridge;
import jsbridge.ResultCallback;
import org.apache.commons.lang3.StringUtils;
import common.StringChecks;

public class LessonPreviewActivity extends UniversalWebViewActivity {
    /**
     * Adds the access token as a query parameter, using "&" when the URL already has "?". Example:
     * "h/p?x=1" becomes "h/p?x=1&token=<token>", and "h/p" becomes "h/p?token=<token>". A null or
     * empty URL gives "".
     */
    public static String appendToken(String url) {
        if (StringUtils.isNotEmpty(url)) {
            return StringChecks.concat(new String[]{url, url.contains("?") ? "&" : "?", "token", "=",
                    CurrentUserUtil.getAccessToken()});
        }
        return "";
    }

    private void openGoldPage(String data, ResultCallback callback) {
        // The page's data is parsed into a gold value by VideoLessonGoldParser; the callback is
        // not used.
        GoldRewardHelper.showGoldReward(this, null, VideoLessonGoldParser.INSTANCE.parseGold(data), null, null);
    }

    @Override
    protected void loadUrlOrPlaceholder(JsBridge view, String url) {
        super.loadUrlOrPlaceholder(view, url);
        showLoading();
        // The handler is registered again on each load call, after showLoading.
        view.registerHandler("displayGold", (d, callback) -> {
            openGoldPage(d, callback);
        });
    }

    @Override
    public void onPageStartedHook(JsBridge view, String url) {
        super.onPageStartedHook(view, url);
        hideLoading();
    }

    @Override
    public void onPageFinished(Object view, String url) {
        // A finish event also runs the started hook, so the loading indicator is hidden whichever
        // event arrives.
        onPageStartedHook((JsBridge) view, url);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before the default back handling, so the caller sees OK when the user
        // leaves with back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onLayoutReady() {
        // No source URL means nothing to show, so the activity closes.
        if (StringUtils.isEmpty(sourceUrl)) {
            finish();
        }
    }
}
