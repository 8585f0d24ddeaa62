/*
 * Shows a study ranking page inside a BridgeWebView. Creating the activity shows a loading dialog
 * and asks UserRequest for the rank URL. rankListObserver then hides the dialog and loads the URL
 * from the response meta into the web view.
 */
package com.alvivel.android.student.activity.mine;

import android.os.Bundle;

import jsonapi.core.JsonApiDocument;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseReportActivity;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.network.UserRequest;

import io.reactivex.Observer;

import org.apache.commons.lang3.StringUtils;

public class StudyRankListActivity extends BaseReportActivity {

    @BindView(R.id.rank_list)
    BridgeWebView webView;

    /**
     * Receives the rank URL response; onNext casts each item to JsonApiDocument and passes it to
     * onRankListLoaded.
     */
    Observer<JsonApiDocument> rankListObserver = new ApiObserver() {
        public void onRankListLoaded(JsonApiDocument apiResponse) {
            // Loading is hidden before the URL check, so an empty result still dismisses the
            // dialog.
            StudyRankListActivity.this.hideLoading();
            String url = null;
            if (null != apiResponse && apiResponse.getMeta() != null) {
                Object rankUrl = apiResponse.getMeta().get("study_rank_url");
                url = rankUrl != null ? rankUrl.toString() : null;
            }
            // A null response, missing meta, missing study_rank_url key or empty string all leave
            // the web view without a page.
            if (StringUtils.isEmpty(url)) {
                return;
            }
            StudyRankListActivity.this.loadUrl(webView, url);
        }

        @Override
        public void onNext(Object o) {
            onRankListLoaded((JsonApiDocument) o);
        }
    };


    public void loadStudyRank() {
        showLoadingDialog("");
        // No error observer is passed, only rankListObserver for the result.
        UserRequest userRequest = new UserRequest(rankListObserver, null, this);
        userRequest.getStudyRankUrl();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_rank_url);
        setupToolbar();
        titleText.setText(getString(R.string.rank_list));
        loadStudyRank();
    }

}
