/*
 * Shows the signed-in account and, when another saved account has a stored session, a second
 * account to switch to with one tap. On open, the current id is saved to the switcher list through
 * AccountConfigUtil. The first other id is then taken from that list, and its session is loaded
 * from a per-account preferences file. Tapping that account restores its saved tokens into
 * CurrentUserUtil and AccountTokenUtil on an IO thread, reloads app data and moves the id to the
 * front of the list, then restarts MainActivity in a fresh task. Tapping the primary avatar starts
 * LoginActivity to add an account after beginAccountSwitch, and onDestroy always calls
 * endAccountSwitch.
 */
package com.alvivel.android.student.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.base2.BaseBindingActivity;
import app.binding2.CircleAvatarBinding;
import onboarding.GuideManager;
import imageloading.ImageLoader;
import util.JsonUtils;
import app.account.AccountTokenUtil;
import jsonapi.core.JsonApiDocument;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import overlay.GuideViewBuilder;
import appbase.PrefsHelper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import display.DensityUtils;
import prefs.DefaultPrefs;
import org.apache.commons.lang3.StringUtils;
import app.ui.Dialogs;
import app.ui.ViewUtils;

import com.alvivel.android.library.guide.model.HighLightOptions;
import com.alvivel.android.library.guide.model.GuideBuilder;
import com.alvivel.android.library.guide.model.HighLight;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.UserSession;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.helper.UserHelper;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.AccountConfigUtil;
import com.alvivel.android.student.util.AccountSwitchUtil;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the views registered in bindClickListeners; onClick dispatches on
 * the view id.
 */
public class AccountSwitchActivity extends BaseBindingActivity<CircleAvatarBinding> implements View.OnClickListener {

    @Override
    protected CircleAvatarBinding createViewBinding() {
        return CircleAvatarBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remove_account:
                logClickEvent(".remove_account", CurrentUserUtil.getMobilePhone());
                // The first listener leaves the stored list untouched and flips the history mode
                // back. The second logs the confirmation and drops the entry at index 1 of the
                // switcher list. It then shows the previous child of avatarSwitcher, undoing the
                // showNext done in refreshAccountInfo.
                Dialogs.showTwoButtons(this, getString(R.string.remove_account_title),
                        getString(R.string.remove_account_message),
                        getString(R.string.button_cancel), getString(R.string.ensure), (dialog, which) -> {
                            toggleHistoryVisibility();
                            dialog.dismiss();
                        },
                        (dialog, which) -> {
                            logClickEvent(".remove_account_confirm", CurrentUserUtil.getMobilePhone());
                            AccountConfigUtil.removeSwitcherAccountAt(1);
                            dialog.dismiss();
                            getBinding().avatarSwitcher.showPrevious();
                        });
                break;
            case R.id.label_three:
                logClickEvent(".remove_history", null);
                toggleHistoryVisibility();
                break;
            case R.id.avatar_primary:
                ViewUtils.disableClickFor(v, 1000);
                logChangeAccount("new");
                // LoginActivity is started with the key_input_account extra set to its default
                // value.
                AccountSwitchUtil.beginAccountSwitch();
                navigator().putString("key_input_account", "key_input_account_default")
                        .setTargetClass(LoginActivity.class)
                        .start();
                break;
            case R.id.avatar_secondary:
                ViewUtils.disableClickFor(v, 1000);
                logChangeAccount("exist");
                // Without a current user, or with fewer than two stored ids, there is no target,
                // so the tap does nothing.
                User user = CurrentUserUtil.getUser();
                if (user == null) {
                    return;
                }
                List<String> switcherAccounts = AccountConfigUtil.getSwitcherAccounts();
                if (switcherAccounts.isEmpty() || switcherAccounts.size() <= 1) {
                    return;
                }
                // the first remaining account after the current one is the switch target
                String userId = removeAccountFromList(switcherAccounts, user.getId()).get(0);
                // The target needs a saved session; an id with no key_last_session entry aborts
                // the switch silently.
                UserSession userSession = loadSession(userId);
                if (userSession == null) {
                    return;
                }
                // Because of subscribeOn, doOnNext runs on the IO scheduler, so the preference
                // writes, session setup, data reload, push-token call and log events all happen
                // off the main thread.
                Observable.just(userSession.getCurrentUser())
                        .doOnNext(switchUser -> {
                            DefaultPrefs.putString("key_login_account", switchUser.getMobilePhone());
                            UserSession session = new UserSession(switchUser);
                            // The session is read again by the switched user's own id. Its access
                            // token, refresh token and session key are then copied onto a fresh
                            // UserSession built from that user.
                            UserSession lastSession = loadSession(switchUser.getId());
                            if (lastSession != null) {
                                session.setSession(lastSession.getAccessToken(), lastSession.getRefreshToken(),
                                        lastSession.getSessionKey());
                                // Requests carry the account service's stored tokens: they become
                                // the switched account's too.
                                Map<String, String> tokens = new HashMap<>();
                                tokens.put("accessToken", lastSession.getAccessToken());
                                tokens.put("refreshToken", lastSession.getRefreshToken());
                                JsonApiDocument document = new JsonApiDocument();
                                document.setMeta(tokens);
                                AccountTokenUtil.saveTokens(document);
                            }
                            // The new session is installed before the reload, resubscribe and list
                            // reordering that follow.
                            CurrentUserUtil.setSession(session);
                            App.getInstance().reloadUserData();
                            App.subscribeWithRetry();
                            AccountConfigUtil.moveSwitcherAccountToFront(switchUser.getId());
                            // The push token is sent only when a client_id is stored; the empty
                            // onSucceeded leaves the result to the base observer.
                            String clientId = PrefsHelper.getString("client_id", null);
                            if (StringUtils.isNotEmpty(clientId)) {
                                UserInfoHelper.getInstance()
                                        .updatePushToken(clientId)
                                        .subscribe(new BaseCompletableObserver() {
                                            @Override
                                            public void onSucceeded() {

                                            }
                                        });
                            }
                            // Mobile is attached only when the switched user has a phone number;
                            // otherwise the event is sent with null data.
                            LogDataMap eventData = null;
                            if (!TextUtils.isEmpty(switchUser.getMobilePhone())) {
                                eventData = new LogDataMap();
                                eventData.put("mobile", switchUser.getMobilePhone());
                            }
                            LogCollector.event("login.changeacount", switchUser.getPassportId(), eventData);
                            LogCollector.login(switchUser.getId(), switchUser.getUuid(), switchUser.getPassportId(),
                                    App.getContext().getString(R.string.app_name));
                        })
                        .mergeWith(UserHelper.getInstance().tryLoginAgain())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseNextObserver<User>(this) {
                            @Override
                            public void onNextValue(final User currentUser) {
                                navigateToMain();
                            }

                            @Override
                            public void onFailure(ApiException e) {
                                super.onFailure(e);
                                navigateToMain();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClickListeners();
        applyWhiteStatusBar();
        hideToolbar();
        refreshAccountInfo();
        showSwitchGuide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not the add-account path called beginAccountSwitch.
        AccountSwitchUtil.endAccountSwitch();
    }

    private void bindClickListeners() {
        getBinding().avatarPrimary.setOnClickListener(this);
        getBinding().avatarSecondary.setOnClickListener(this);
        getBinding().avatarFour.setOnClickListener(this);
        getBinding().labelThree.setOnClickListener(this);
    }

    /**
     * NEW_TASK combined with CLEAR_TASK discards the existing task, so back does not return to
     * screens from the previous account.
     */
    private void navigateToMain() {
        navigator().setTargetClass(MainActivity.class).startActivity(false, false,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Each account's last session is stored as JSON under key_last_session in its own preferences
     * file named student_ plus the id, so id 42 reads student_42. Returns null when that key is
     * absent.
     */
    private UserSession loadSession(String sessionKey) {
        SharedPreferences prefs = PrefsHelper.getPrefs("student_" + sessionKey);
        if (prefs.contains("key_last_session")) {
            return JsonUtils.fromJson(prefs.getString("key_last_session", "{}"), UserSession.class);
        }
        return null;
    }

    /**
     * INVISIBLE keeps avatarFour's space in the layout. Visibility is flipped first so the label
     * reads the new state: cancel while shown, remove_history while hidden.
     */
    private void toggleHistoryVisibility() {
        getBinding().avatarFour.setVisibility(
                getBinding().avatarFour.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE
        );
        getBinding().labelThree.setText(
                getBinding().avatarFour.getVisibility() == View.VISIBLE ?
                        getText(R.string.button_cancel) : getText(R.string.remove_history)
        );
    }

    /**
     * The highlight draws a dashed ring through drawHighlightCircle and places the
     * guide_switch_account tip below the target with a 15 dp offset.
     */
    private HighLightOptions buildSwitchGuideHighLight() {
        return new HighLightOptions.Builder()
                .setStyleConfig(this::drawHighlightCircle)
                .setTip(new GuideViewBuilder(R.layout.guide_switch_account, Gravity.BOTTOM, DensityUtils.dpToPx(15.0F)))
                .build();
    }

    /**
     * Does nothing without a user. The current id is saved before the list is read, so it is
     * present to remove: with stored ids [A, B] and current A, B becomes the switch target.
     */
    private void refreshAccountInfo() {
        if (CurrentUserUtil.getUser() != null) {
            ImageLoader.with(this).load(CurrentUserUtil.getAvatarUrl()).genderPlaceholder(CurrentUserUtil.getGender()).into(getBinding().avatarFive);
            getBinding().labelFour.setText(CurrentUserUtil.getChineseName());
            getBinding().labelFive.setText(TextUtils.isEmpty(CurrentUserUtil.getMobilePhone()) ?
                    "" : CommonUtil.maskPhoneNumber(CurrentUserUtil.getMobilePhone()));
            AccountConfigUtil.saveSwitcherAccount(CurrentUserUtil.getId());
            LogDataMap switchAccountBeginEventData = new LogDataMap();
            switchAccountBeginEventData.put("source_account", CurrentUserUtil.getMobilePhone());
            List<String> switcherAccounts = AccountConfigUtil.getSwitcherAccounts();
            // target_account is -1 when only one id is stored. When the other id has no saved
            // session, the key is left out and avatarSwitcher stays on its first child.
            if (!switcherAccounts.isEmpty() && switcherAccounts.size() > 1) {
                List<String> withoutCurrentUser = removeAccountFromList(switcherAccounts, CurrentUserUtil.getId());
                String userId = withoutCurrentUser.get(0);
                UserSession nextUserSession = loadSession(userId);
                if (nextUserSession != null) {
                    // showNext reveals the second-account view that the secondary avatar and
                    // labels then fill.
                    getBinding().avatarSwitcher.showNext();
                    User otherUser = nextUserSession.getCurrentUser();
                    ImageLoader.with(this).load(otherUser.getAvatarUrl()).genderPlaceholder(otherUser.getGender()).into(getBinding().avatarSecondary);
                    getBinding().labelOne.setText(otherUser.getChineseName());
                    getBinding().labelTwo.setText(TextUtils.isEmpty(otherUser.getMobilePhone()) ?
                            "" : CommonUtil.maskPhoneNumber(otherUser.getMobilePhone()));
                    switchAccountBeginEventData.put("target_account", otherUser.getMobilePhone());
                }
            } else {
                switchAccountBeginEventData.put("target_account", -1);
            }
            LogCollector.event("page.begin", getPageName(), switchAccountBeginEventData);
        }
    }

    /**
     * The radius is half the target's width plus switch_highlight_circle_size_diff; for example,
     * 80 px wide plus 6 px gives 46 px. The dash pattern alternates the on and off lengths from
     * dimens, starting at phase 0.
     */
    private void drawHighlightCircle(Canvas canvas, RectF rectF) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.sub3_accent));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.switch_highlight_circle_stroke_width));
        float[] intervals = new float[]{
                getResources().getDimension(R.dimen.switch_highlight_circle_length_in_circle),
                getResources().getDimension(R.dimen.switch_highlight_circle_empty_length_in_circle)
        };
        DashPathEffect effect = new DashPathEffect(intervals, 0);
        paint.setPathEffect(effect);
        float radius = rectF.width() / 2 + getResources().getDimension(R.dimen.switch_highlight_circle_size_diff);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius, paint);
    }

    /**
     * Removes the first occurrence of userId from the given list itself and returns that same
     * list, not a copy; a missing id leaves it unchanged.
     */
    private List<String> removeAccountFromList(List<String> accountIds, String userId) {
        accountIds.remove(userId);
        return accountIds;
    }

    /**
     * The guide is labeled key_switch_account_guide and circles avatarPrimary, the add-account
     * entry.
     */
    private void showSwitchGuide() {
        GuideManager.with(this)
                .setLabel("key_switch_account_guide")
                .addGuidePage(GuideBuilder
                        .create()
                        .addViewWithShapeAndOptions(getBinding().avatarPrimary, HighLight.Shape.CIRCLE, buildSwitchGuideHighLight())
                )
                .show();
    }

    /**
     * Status is new for adding an account and exist for switching to a saved one.
     */
    private void logChangeAccount(String status) {
        LogDataMap change_account_map = new LogDataMap();
        change_account_map.put("status", status);
        LogCollector.event("click", getPageName() + ".change_account", change_account_map);
    }

    /**
     * Sends null data when the number is empty or null; the action is appended to the page name.
     */
    private void logClickEvent(final String action, final String mobileNumber) {
        LogDataMap map = null;
        if (!TextUtils.isEmpty(mobileNumber)) {
            map = new LogDataMap();
            map.put("mobile", mobileNumber);
        }
        LogCollector.event("click", getPageName() + action, map);
    }
}
