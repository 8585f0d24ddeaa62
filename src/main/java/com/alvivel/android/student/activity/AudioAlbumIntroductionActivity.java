/*
 * Shows an audio album's introduction page in the universal web view, with the album's paid state
 * deciding what the page shows. When an album id is given and showAll is not already set, the
 * album is fetched first: showAll becomes true for unpaid albums, the title is filled if empty,
 * and only then is the page loaded. Each loaded URL gets showAll and the user's uuid appended as
 * query parameters. Leaving the page reports RESULT_OK when showAll is true.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import app.base3.BaseNextObserver;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.helper.AudioHelper;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.util.CurrentUserUtil;
import app.util.LoadingTransformer;
import jsbridge.JsBridge;
import com.alibaba.android.arouter.launcher.ARouter;
import org.apache.commons.lang3.StringUtils;

@Route(path = "/global/audio/album/introduction")
public class AudioAlbumIntroductionActivity extends UniversalWebViewActivity {
    /**
     * Starts from the "key_should_show_purchase_bar" extra in onCreate, may be changed by the
     * album fetch, and feeds both buildUrl and the result sent on back.
     */
    private boolean showAll = false;

    @Autowired
    String albumId;
    @Autowired
    String sourceUrl;

    @Override
    protected String getUrl() {
        // A non-empty sourceUrl overrides the URL the base class would otherwise supply.
        return !TextUtils.isEmpty(sourceUrl) ? sourceUrl : super.getUrl();
    }

    @Override
    protected void loadUrlOrPlaceholder(final JsBridge jsBridge, final String url) {
        showLoading();
        // No fetch is needed when showAll is already true or there is no album id to look up.
        if (showAll || TextUtils.isEmpty(albumId)) {
            super.loadUrlOrPlaceholder(jsBridge, url);
        } else {
            AudioHelper.getInstance()
                    .fetchSingleAudioAlbum(albumId, null, 1, 1)
                    .compose(LoadingTransformer.withLoading(this, true))
                    .subscribe(new BaseNextObserver<MediaAlbum>(this) {

                        @Override
                        public void onFailure(ApiException e) {
                            super.onFailure(e);
                            // The page still loads on failure, with showAll left at its value from
                            // the intent.
                            AudioAlbumIntroductionActivity.super.loadUrlOrPlaceholder(jsBridge, url);
                        }

                        @Override
                        public void onNextValue(MediaAlbum album) {
                            onAlbumLoaded(album);
                        }

                        public void onAlbumLoaded(MediaAlbum album) {
                            if (album == null) {
                                AudioAlbumIntroductionActivity.super.loadUrlOrPlaceholder(jsBridge, url);
                            } else {
                                // Paid albums set showAll to false even if the intent had set it
                                // to true.
                                showAll = !album.isPaid();
                                // A title already set is kept; the album name only fills an empty
                                // title.
                                if (StringUtils.isEmpty(titleText.getText())) {
                                    setTitleText(album.getName());
                                }
                                AudioAlbumIntroductionActivity.super.loadUrlOrPlaceholder(jsBridge, url);
                            }
                        }
                    });
        }
    }

    @Override
    public void onPageStartedHook(JsBridge jsBridge, String url) {
        super.onPageStartedHook(jsBridge, url);
        hideLoading();
    }

    @Override
    public void onPageFinished(Object view, String url) {
        // Finishing a page reuses the start hook so the loading indicator is hidden; the view must
        // be a JsBridge or this cast throws.
        onPageStartedHook((JsBridge) view, url);
    }

    @Override
    protected String buildUrl(String url) {
        if (StringUtils.isEmpty(url)){
            return url;
        }
        return StringUtils.join(url,
                url.contains("?") ? "&" : "?",
                "showAll", "=", showAll, "&",
                "uuid", "=", CurrentUserUtil.getUuid());
    }

    @Override
    public void onBackPressed() {
        if (showAll) {
            this.setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so albumId and sourceUrl are filled before showAll is read and
        // before super.onCreate.
        ARouter.getInstance().inject(this);
        showAll = getIntent().getBooleanExtra("key_should_show_purchase_bar", false);
        super.onCreate(savedInstanceState);
    }
}
