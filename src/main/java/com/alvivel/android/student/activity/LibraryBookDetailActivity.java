/*
 * Shows a library book in the inherited web view. onCreate injects the extras, wires the buttons
 * and a JavaScript bridge handler, then either asks the API for the book's URL when entityId is
 * set or loads a library_book_url extra directly. If the URL request fails with the no-visa error
 * code, a recharge dialog opens VisaAddActivity with request code 111, and onActivityResult
 * retries the load on success or closes the screen otherwise. Exercise results reported by the
 * page are posted to the API, and any positive gold in the reply is broadcast as a GoldEvent on
 * EventBus.
 */
package com.alvivel.android.student.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import appbase.AppContext;
import org.greenrobot.eventbus.EventBus;
import event.GoldEvent;
import navigation.NavigationBuilder;
import app.base3.BaseNextObserver;
import com.alibaba.android.arouter.launcher.ARouter;
import org.apache.commons.lang3.StringUtils;
import app.util.LoadingTransformer;
import jsbridge.JsApiHandler;
import jsbridge.ResultCallback;

@Route(path = "/librarybook/learn")
public class LibraryBookDetailActivity extends UniversalWebViewActivity implements View.OnClickListener {

    /**
     * Book id used for the URL request; when it is null, onCreate falls back to the
     * library_book_url extra and exercise results are tagged as study-plan results.
     */
    @Autowired(name = "entityId")
    String entityId;

    /**
     * Sent as sourceId with exercise results, but only when entityId is null.
     */
    @Autowired(name = "study_plan_task_id")
    String studyPlanTaskId;

    /**
     * The layout_loading view; it is hidden once a URL is handed to the web view and made visible
     * again when the URL request fails.
     */
    private View loadingView;

    /**
     * Adds from=scan, which makes setupViews show the right-hand button that leads to
     * LibraryBookAlbumActivity.
     */
    public static void launch(Activity activity, String id) {
        NavigationBuilder.from(activity).setTargetClass(LibraryBookDetailActivity.class).putString(
                "entityId",
                id)
                         .putString("from", "scan")
                         .start();
    }


    /**
     * Requests the book URL for entityId with the loading indicator on (flag true), then hands the
     * meta "url" value to the web view.
     */
    private void loadLibraryBookUrl() {
        ApiServiceHolder.getApiService()
                        .getLibraryBooksUrl(entityId)
                        .compose(LoadingTransformer.withLoading(this, true))
                        .subscribe(new BaseNextObserver<BaseJsonResponse>(this) {

                            @Override
                            public void onFailure(ApiException e) {
                                // The loading layout is put back on screen before either failure
                                // branch runs.
                                loadingView.setVisibility(View.VISIBLE);
                                // Only the no-visa error code gets the recharge dialog; every
                                // other error goes to the observer's default failure handling.
                                if ("library_book.no_accessible_visa".equals(e.getErrorCode())) {
                                    showRechargeDialog(LibraryBookDetailActivity.this,
                                                       LibraryBookDetailActivity.this.getPageName());
                                } else {
                                    super.onFailure(e);
                                }
                            }

                            @Override
                            public void onNextValue(BaseJsonResponse baseJsonResponse) {
                                handleResponse(baseJsonResponse);
                            }

                            // Nothing changes when meta or its "url" entry is missing, so the
                            // loading layout stays up; exceptions here, such as a non-String url
                            // failing the cast, are swallowed.
                            public void handleResponse(BaseJsonResponse baseJsonResponse) {
                                Map meta = baseJsonResponse.getMeta();
                                if (meta != null && meta.get("url") != null) {
                                    try {
                                        loadingView.setVisibility(View.GONE);
                                        String url = (String) meta.get("url");
                                        loadUrlOrPlaceholder(webView, url);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        });
    }

    /**
     * Must run before loadLibraryBookUrl, because the request callbacks use loadingView, which is
     * assigned here.
     */
    private void setupViews() {
        ImageButton rightView = findViewById(R.id.exercise_report_right_view);
        findViewById(R.id.exercise_report_left_view).setOnClickListener(this);
        rightView.setOnClickListener(this);
        loadingView = findViewById(R.id.layout_loading);

        // The right button is kept INVISIBLE instead of GONE when the screen was not opened from a
        // scan, so it still takes up its space in the layout.
        if ("scan".equalsIgnoreCase(getIntent().getStringExtra("from"))) {
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.INVISIBLE);
        }
        // Expects a JSON object of string values. For example,
        // {"exerciseId":"5","unitId":"2","correct":"1"} is posted as it is when entityId is set;
        // when entityId is null, sourceType STUDY_PLAN and sourceId studyPlanTaskId are added
        // first. Parse errors are swallowed.
        webView.registerHandler("onExerciseFinish", new JsApiHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {

                if (StringUtils.isNotEmpty(data)) {
                    try {
                        Map map = AppContext.getGson().fromJson(
                                data,
                                new TypeToken<Map<String, String>>() {}.getType());

                        if (map != null) {
                            String exerciseId = (String) map.get("exerciseId");
                            String unitId = (String) map.get("unitId");
                            String correct = (String) map.get("correct");
                            // A report that lacks any of the three keys, or has one of them empty,
                            // is dropped without posting.
                            if (StringUtils.isEmpty(exerciseId) || StringUtils.isEmpty(unitId) ||
                                StringUtils.isEmpty(correct)) {
                                return;
                            }
                            // Results opened from a study plan carry no book id
                            if (entityId == null) {
                                map.put("sourceType", "STUDY_PLAN");
                                map.put("sourceId", studyPlanTaskId);
                            }
                            postExerciseResult(map);
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
        });
    }

    @Override
    public boolean shouldShowLoading() {
        // Returns false; this screen shows and hides loadingView itself.
        return false;
    }

    @Override
    public boolean isWebContentVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_book_detail;
    }

    // Appends the access token as a query parameter
    @Override
    protected String buildUrl(String url) {
        // For example, "book/1?p=2" becomes "book/1?p=2&token=<access token>", and "book/1"
        // becomes "book/1?token=<access token>"; a null or empty url yields "".
        if (StringUtils.isNotEmpty(url)) {
            return StringUtils.join(url,
                                    url.contains("?") ? "&" : "?", "token", "=",
                                    CurrentUserUtil.getAccessToken());
        } else {
            return "";
        }
    }

    /**
     * Posts the exercise map with the loading flag set to false; the observer is built with null
     * instead of this activity.
     */
    private void postExerciseResult(Map request) {
        ApiServiceHolder.getApiService()
                        .postLibraryBookExerciseResult(request)
                        .compose(LoadingTransformer.withLoading(this, false))
                        .subscribe(new BaseNextObserver<BaseJsonResponse>(null) {
                            @Override
                            public void onNextValue(BaseJsonResponse baseJsonResponse) {
                                handleResponse(baseJsonResponse);
                            }

                            public void handleResponse(BaseJsonResponse baseJsonResponse) {
                                // The meta "gold" value is cast to Double, so it must arrive as a
                                // Double or be absent.
                                Double gold = (Double) BaseJsonResponse.retrieveValueFromMeta(
                                        baseJsonResponse,
                                        "gold");
                                if (gold == null) {
                                    return;
                                }
                                // intValue truncates: a gold of 3.7 posts GoldEvent(2, 3), while
                                // 0.5 becomes 0 and posts nothing.
                                int goldIncrement = gold.intValue();
                                if (goldIncrement <= 0) {
                                    return;
                                }
                                EventBus.getDefault()
                                        .post(new GoldEvent(2, goldIncrement));
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 111 matches the VisaAddActivity launch in showRechargeDialog; any result
        // other than RESULT_OK closes this screen.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                loadLibraryBookUrl();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The left button returns RESULT_OK, which LibraryBookUnitListActivity (request code 100)
        // uses to reload its units.
        if (v.getId() == R.id.exercise_report_left_view) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            // Any other click, meaning the right button, logs the catalog click, opens
            // LibraryBookAlbumActivity and closes this screen.
            LogCollector.event(pageName + ".calatog_click", null);
            getStatusBarConfig().setTargetClass(LibraryBookAlbumActivity.class).start();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that entityId and studyPlanTaskId are set before setupViews or
        // the load below reads them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.applyBottomPadding(this, R.id.exercise_report_root_view);
        setupViews();
        String url = getIntent().getStringExtra("library_book_url");
        // entityId takes precedence over the library_book_url extra; when both are null, nothing
        // is loaded.
        if (entityId != null) {
            loadLibraryBookUrl();
        } else if (url != null) {
            loadingView.setVisibility(View.GONE);
            loadUrlOrPlaceholder(webView, url);
        }
    }

    /**
     * Static, so it acts only on the activity passed in. The left button logs the refusal and
     * finishes that activity; the right button opens VisaAddActivity with request code 111, whose
     * result comes back through onActivityResult.
     */
    private static void showRechargeDialog(final FragmentActivity activity, final String logPrefix) {
        Alo7Dialog dialog = new Alo7Dialog(activity);
        LogCollector.event(logPrefix + ".recharge_window_impression", null);
        dialog.setTopImage(R.drawable.alert_money)
              .setTitleText(activity.getString(R.string.dialog_insufficient_student_money))
              .setMessage(activity.getString(R.string.library_book_need_recharge))
              .setLeftButton(
                      activity.getString(R.string.dialog_insufficient_student_money_neglect),
                      new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                              LogCollector.event(logPrefix + ".recharge_no_click", null);
                              dialog.dismiss();
                              activity.finish();
                          }
                      })
              .setRightButton(
                      activity.getString(R.string.dialog_insufficient_student_money_recharge),
                      new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                              LogCollector.event(logPrefix + ".recharge_yes_click", null);
                              dialog.dismiss();
                              NavigationBuilder.from(activity)
                                               .setTargetClass(VisaAddActivity.class)
                                               .withRequestCode(111)
                                               .start();
                          }
                      }
              )
              .show();
    }
}
