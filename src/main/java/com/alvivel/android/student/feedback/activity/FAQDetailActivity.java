/*
 * Shows one question's answer as a web page, with a bottom bar that holds one feedback action plus
 * like and dislike buttons. The web callbacks share two flags. loadFailed, set by any load error,
 * keeps the page and the bar hidden afterwards. errorPending makes the unknown-host handling for
 * error code -2 run at most once. Page-finished events go through the page-started hook, so either
 * event hides the loading indicator and reveals the content if no error has occurred. A like or
 * dislike tap highlights that button and posts the vote for the issue id in the intent.
 */
package com.alvivel.android.student.feedback.activity;

import app.base3.ErrorHandler;

import jsbridge.JsBridge;

import app.util.LoadingTransformer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.feedback.view.FeedbackBottomView;
import com.alvivel.android.student.helper.ApiServiceHolder;

import app.util.ResponseObserverFactory;

import java.net.UnknownHostException;

public class FAQDetailActivity extends UniversalWebViewActivity
        implements FeedbackBottomView.FeedbackPositionListener, View.OnClickListener {
    /**
     * Bottom bar found in onCreate; the page callbacks show or hide it together with the web view.
     */
    FeedbackBottomView feedbackBottomView;
    private TextView likeButton;
    private TextView dislikeButton;
    /**
     * Set by showLoadFailed and not cleared in this class, so after one failure later page events
     * leave the content hidden.
     */
    private boolean loadFailed;
    /**
     * True until the first -2 error has been handled, so repeated errors call the error handler
     * only once.
     */
    private boolean errorPending = true;

    /**
     * Resets both buttons to their unselected icon and color first, then gives one button the
     * selected icon and color, so after any call exactly one button looks selected.
     */
    private void updateEmojiSelection(boolean isSelectLike) {
        likeButton.setCompoundDrawablesWithIntrinsicBounds(2131231627, 0, 0, 0);
        likeButton.setTextColor(
                ContextCompat.getColor(this, 2131099787));
        dislikeButton.setCompoundDrawablesWithIntrinsicBounds(2131231636, 0, 0, 0);
        dislikeButton.setTextColor(
                ContextCompat.getColor(this, 2131099787));

        if (isSelectLike) {
            likeButton.setCompoundDrawablesWithIntrinsicBounds(2131231626, 0, 0, 0);
            likeButton.setTextColor(
                    ContextCompat.getColor(this, 2131099681));
        } else {
            dislikeButton.setCompoundDrawablesWithIntrinsicBounds(2131231635, 0, 0, 0);
            dislikeButton.setTextColor(
                    ContextCompat.getColor(this, 2131099681));
        }
    }

    /**
     * The highlight changes before the request is sent. The vote goes out as a boolean together
     * with the issue id from the intent, and the observer from ResponseObserverFactory handles the
     * response.
     */
    private void submitEmoji(boolean emoji) {
        updateEmojiSelection(emoji);
        String entityId = getIntent().getStringExtra("issueId");
        ApiServiceHolder.getApiService()
                .postAwardEMOJI(entityId, emoji)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(ResponseObserverFactory.createObserver());
    }

    @Override
    public void onPositionSelected(FeedbackBottomView.Pos pos) {
        if (pos == FeedbackBottomView.Pos.SECOND) {
            navigator()
                    .setTargetClass(ProblemCategoryActivity.class)
                    .putParcelableArrayList("categories", getIntent().getParcelableArrayListExtra("categories"))
                    .start();
        }
    }

    @Override
    public void createJsApi(JsBridge bridge) {
        BridgeWebView bridgeWebView = (BridgeWebView) bridge.getActualView();
        bridgeWebView.getSettings().setDomStorageEnabled(false);
    }

    @Override
    public void showLoadFailed(JsBridge bridge, int errorCode, String description, String url) {
        super.showLoadFailed(bridge, errorCode, description, url);
        loadFailed = true;
        // Code -2 hides the web view and the bottom bar and reports an UnknownHostException
        // through ErrorHandler; other codes only get the superclass handling.
        if (errorPending && errorCode == -2) {
            webView.getActualView().setVisibility(View.INVISIBLE);
            feedbackBottomView.setVisibility(View.GONE);
            ErrorHandler.handleError(
                    FAQDetailActivity.this, new ApiException(new UnknownHostException()));
            errorPending = false;
        }
    }

    @Override
    public void onPageStartedHook(JsBridge bridge, String url) {
        super.onPageStartedHook(bridge, url);
        // Hides the loading indicator on every call, including after a failure, while the content
        // is revealed only if no error has been seen.
        hideLoading();
        if (!loadFailed) {
            webView.getActualView().setVisibility(View.VISIBLE);
            feedbackBottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(Object bridge, int errorCode, String description, String failingUrl) {
        showLoadFailed((JsBridge) bridge, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(Object bridge, String url) {
        onPageStartedHook((JsBridge) bridge, url);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view.getId() == R.id.like_button) {
            submitEmoji(true);
        } else if (view.getId() == R.id.dislike_button) {
            submitEmoji(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492956;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(2131886756));
        feedbackBottomView = findViewById(R.id.feedback_bottom);
        // Only the problem-feedback action is kept here, which is why onPositionSelected handles just
        // SECOND.
        feedbackBottomView.setJustOne(FeedbackBottomView.Pos.SECOND);
        feedbackBottomView.setOnFeedbackClickListener(this);

        /* add emoji button */
        View stub = feedbackBottomView.inflateStub(2131493419);
        likeButton = stub.findViewById(R.id.like_button);
        dislikeButton = stub.findViewById(R.id.dislike_button);
        likeButton.setOnClickListener(this);
        dislikeButton.setOnClickListener(this);

        // super.onCreate has started the page load; its callbacks, which touch feedbackBottomView
        // and the emoji buttons, arrive only after onCreate has bound them.
    }
}
