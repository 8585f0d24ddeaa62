/*
 * Decides where the app goes after launch and, for signed-in users who are not guests, may first
 * show an organization's startup image. onCreate either shows the privacy dialog or runs
 * checkLoginState, which may refresh the access token before it calls navigateNext. navigateNext
 * sends invalid logins to GuideActivity and guests to MainActivity after three seconds, and
 * otherwise starts loading organizations. The organization load and window focus can finish in
 * either order, so the two volatile flags and the organizations field pass the result to whichever
 * finishes last, and that one calls scheduleStartupPage. showStartupPage then shows the image,
 * logs impressions and clicks, and leaves through GuideNavigator on a timer or a tap.
 */
package com.alvivel.android.student.activity;

import app.account.AccountTokenUtil;
import app.binding2.ConstraintGroupBinding;
import app.evnerex.GuideNavigator;
import app.flags.Enabled;
import appbase.ServerClock;
import jsonapi.core.JsonApiDocument;
import navigation.ActivityBuilder;
import navigation.Navigator;
import common.StringChecks;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7share.transform.WhiteBitmap;
import com.alvivel.android.library.manager.OrganizationDao;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.student.App;
import com.alvivel.android.student.UserSession;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.AppConfigInitializer;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.alvivel.android.student.util.SessionUtil;
import com.alvivel.android.student.view.PrivacyDialogs;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@Enabled
public class SplashActivity extends TrackedBaseActivity {

    /**
     * Holds the loaded list only when it arrives before window focus, and is null after a load
     * error; onWindowFocusChanged reads it.
     */
    private List<Organization> organizations;
    /**
     * Set only to true, by onWindowFocusChanged; losing focus never clears it.
     */
    private volatile boolean windowFocused = false;
    /**
     * Set only when the load result arrives before focus, telling onWindowFocusChanged that the
     * organizations field is ready to use.
     */
    private volatile boolean organizationsReady = false;
    /**
     * Assigned only when a startup image is shown; skipSplash disposes it so the three-second
     * auto-advance does not call handleGuideProgress after a tap has already done so.
     */
    private Disposable timerDisposable;
    /**
     * Obtained once in onCreate and retargeted with setTargetClass before every start.
     */
    private navigation.ActivityBuilder router;
    protected GuideNavigator splashHelper;
    private ConstraintGroupBinding binding;

    /**
     * Fetches off the main thread and delivers on the main thread, with the subscription dropped
     * on DESTROY, so the focus flags are read and written on one thread.
     */
    private void loadOrganizations() {
        OrganizationDao.getInstance().queryAllAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<List<Organization>>() {
                    @Override
                    public void onNext(List<Organization> organizations) {
                        // If focus came first, onWindowFocusChanged already returned because
                        // organizationsReady was false, so this branch must schedule the page
                        // itself.
                        if (SplashActivity.this.windowFocused) {
                            SplashActivity.this.scheduleStartupPage(organizations);
                        } else {
                            SplashActivity.this.organizations = organizations;
                            SplashActivity.this.organizationsReady = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load is handled like an empty list: null makes
                        // hasStartupPageImg false, so the user waits three seconds and goes
                        // straight to handleGuideProgress.
                        if (SplashActivity.this.windowFocused) {
                            SplashActivity.this.scheduleStartupPage(null);
                        } else {
                            SplashActivity.this.organizations = null;
                            SplashActivity.this.organizationsReady = true;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    private void navigateNext() {
        User user = CurrentUserUtil.getUser();
        // Valid login here means a user, a logged-in session and a non-empty id, all read again
        // after any refresh done in checkLoginState.
        if (isLoginValid(user)) {
            if (user.isGuest()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SplashActivity.this.router.setTargetClass(MainActivity.class).start();
                        SplashActivity.this.finish();
                    }
                }, 3000);
            } else {
                // Only signed-in users who are not guests reach the organization flow; the client
                // id upload starts right away and does not wait for the load.
                loadOrganizations();
                splashHelper.uploadClientId();
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashActivity.this.router.setTargetClass(GuideActivity.class).start();
                    SplashActivity.this.finish();
                }
            }, 3000);
        }
    }


    private boolean hasStartupPageImg(List<Organization> organizations) {
        // Only the first organization is checked; a null or empty list, or an image URL that is
        // null or empty, yields false.
        if (organizations == null || organizations.size() <= 0) {
            return false;
        }

        Organization organization = organizations.get(0);
        String startupPageImg = organization.getStartupPageImg();
        return !(startupPageImg == null || startupPageImg.isEmpty());
    }

    private boolean isLoginValid(User user) {
        // Makes the same test as the start of checkLoginState, but it reads the user from
        // CurrentUserUtil.getUser() rather than from session.getUser().
        return user != null && CurrentUserUtil.getSession().isLoggedIn() && StringChecks.isNotEmpty(user.getId());
    }

    private void onSplashClicked(View v) {
        skipSplash();
    }

    private Void retryCheckLoginState() {
        return checkLoginState();
    }

    private void logStartupEvent(String eventName, String url, String schoolId, String resultStatus) {
        // Nothing is logged until the terms are accepted; the "status" key is left out when
        // resultStatus is null, as it is for click events.
        if (!AppConfigInitializer.isTermsAccepted()) {
            return;
        }
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("url", url);
        logDataMap.put("school_id", schoolId);
        if (resultStatus != null) {
            logDataMap.put("status", resultStatus);
        }
        LogCollector.event(eventName, getPageName(), logDataMap);
    }

    private void showStartupPage(List<Organization> organizations) {
        // Login and guest state are checked again when the page is due, and both redirects then
        // happen at once with no further delay.
        User user = CurrentUserUtil.getUser();
        if (!isLoginValid(user)) {
            router.setTargetClass(GuideActivity.class).start();
            finish();
            return;
        }
        if (user.isGuest()) {
            router.setTargetClass(MainActivity.class).start();
            finish();
            return;
        }
        // Without an image the three-second wait in scheduleStartupPage was the whole splash, so
        // control passes on at once.
        if (!hasStartupPageImg(organizations)) {
            splashHelper.handleGuideProgress(CurrentUserUtil.getUser());
            return;
        }

        Organization organization = organizations.get(0);
        // Several organizations are tracked as "-1" instead of a single school id
        String trackedSchoolId = organizations.size() > 1 ? "-1" : organization.getUuid();
        String startupPageImg = organization.getStartupPageImg();
        // The image group stays hidden unless an image URL exists.
        binding.group.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(startupPageImg)
                .apply(new RequestOptions().dontAnimate().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new WhiteBitmap()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide go on and set the image on the target; status
                        // "1" marks a successful load and "0" a failed one.
                        logStartupEvent("impression", startupPageImg, trackedSchoolId, "1");
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        logStartupEvent("impression", startupPageImg, trackedSchoolId, "0");
                        return false;
                    }
                })
                .into(binding.firstIcon);

        binding.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = organization.getStartupPageLink();
                // A tap with no link does nothing and the auto-advance timer keeps running.
                if (link == null || link.isEmpty()) {
                    return;
                }
                logStartupEvent("click", startupPageImg, trackedSchoolId, null);
                SplashActivity.this.timerDisposable.dispose();
                SplashActivity.this.splashHelper.handleGuideProgress(CurrentUserUtil.getUser());
                ActivityBuilder activityBuilder = SplashActivity.this.router.setTargetClass(OperationWebViewActivity.class)
                        .putString("pageTitle", organization.getShareTitle())
                        .putString("sourceUrl", organization.getStartupPageLink())
                        .putBoolean("shareable", organization.isShareSwitch());
                // Share extras are added only when the organization's share switch is on;
                // "shareable" is always passed.
                if (organization.isShareSwitch()) {
                    activityBuilder.putString("shareTitle", organization.getShareTitle())
                            .putString("shareContent", organization.getShareContent())
                            .putString("shareIconUrl", organization.getShareIcon());
                }
                activityBuilder.start();
            }
        });

        // The image stays for three seconds after it is shown; with the two-second wait before it,
        // the splash lasts about five seconds after both focus and data are present.
        timerDisposable = Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        SplashActivity.this.splashHelper.handleGuideProgress(CurrentUserUtil.getUser());
                    }
                });
    }

    private void scheduleStartupPage(final List<Organization> organizations) {
        loadLogo(organizations);
        // Worked example: with an image the page appears after two seconds and then auto-advances
        // three seconds later; without one, the wait is three seconds and then handleGuideProgress
        // runs.
        int duration = hasStartupPageImg(organizations) ? 2 : 3;

        Observable.timer(duration, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) {
                        showStartupPage(organizations);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Proceeds even if the timer errors, so the splash is never left on screen
                        // with nothing scheduled.
                        showStartupPage(organizations);
                    }
                });
    }

    private void loadLogo(List<Organization> organizations) {
        String logoUrl;
        // The logo is shown only when the first organization has a non-empty logo URL; otherwise
        // secondIcon is left as it is.
        if (organizations == null || organizations.size() <= 0) {
            return;
        }

        Organization organization = organizations.get(0);
        logoUrl = organization.getLogo();
        if (StringChecks.isEmpty(logoUrl)) {
            return;
        }
        Glide.with(this)
                .load(logoUrl)
                .apply(new RequestOptions().dontAnimate().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.secondIcon);
    }

    private void showPrivacyDialog() {
        // After the dialog, retryCheckLoginState runs checkLoginState again, which returns null.
        PrivacyDialogs.showPrivacyPolicy(this, this::retryCheckLoginState);
    }

    // Refreshes the token when it expires within a day; waits for the refresh only when it expires within an hour.
    public Void checkLoginState() {
        UserSession session = CurrentUserUtil.getSession();
        User currentUser = session.getCurrentUser();
        // Without a usable login nothing is refreshed; navigateNext then takes its GuideActivity
        // branch.
        if (currentUser == null || !session.isLoggedIn() || StringChecks.isEmpty(currentUser.getId())) {
            navigateNext();
            return null;
        }

        // The JWT handler must be initialized before refreshAccessToken below is called.
        if (!JWTHandler.isInitialized()) {
            App.getInstance().initJwt();
        }

        String token = session.getAccessToken();
        String refreshToken = session.getRefreshToken();
        // A missing access token clears the session, so navigateNext sees an invalid login and
        // goes to GuideActivity.
        if (!StringChecks.isNotEmpty(token)) {
            SessionUtil.clearSession(App.getContext().getString(R.string.login_expire_tip));
            navigateNext();
            return null;
        }

        // Remaining lifetime in seconds is the token's expiry in epoch seconds minus server time
        // in seconds; for example, an expiry of 100000 and a time of 20000 leave 80000, which is
        // below 86400, so a refresh follows.
        long remainSeconds = AccountTokenUtil.getTokenExpiry(token) - ServerClock.now().getMillis() / 1000;
        if (remainSeconds >= 86400) {
            navigateNext();
            return null;
        }

        long refreshRemainSeconds = AccountTokenUtil.parseDateToEpochSeconds(session.getRefreshTokenExpireTime())
                - ServerClock.now().getMillis() / 1000;
        // An expired refresh token cannot renew the session, so the session is cleared instead of
        // attempting a refresh.
        if (refreshRemainSeconds <= 0) {
            SessionUtil.clearSession(App.getContext().getString(R.string.login_expire_tip));
            navigateNext();
            return null;
        }

        // Example: 5000 seconds left refreshes in the background and navigates at once; 1800
        // seconds left shows loading and waits for the result.
        boolean needsRefresh = remainSeconds <= 3600;
        if (needsRefresh) {
            showLoading("");
        }

        // Each attempt times out after 3000 ms, and retry(2) resubscribes up to twice, so there
        // are at most three attempts.
        JWTHandler.refreshAccessToken(refreshToken, token)
                .timeout(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(new Observer<JsonApiDocument>() {
                    @Override
                    public void onNext(JsonApiDocument document) {
                        // Navigation happens here only in the waiting case; in the background case
                        // it has already happened.
                        hideLoading();
                        if (needsRefresh) {
                            navigateNext();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A background refresh that fails changes nothing, because navigation
                        // already went ahead; a blocking refresh that fails sends the user to
                        // login.
                        if (needsRefresh) {
                            hideLoading();
                            SessionUtil.navigateToLogin(SplashActivity.this, App.getContext().getString(R.string.login_expire_tip));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });

        // For background refreshes, navigation does not wait for the network call.
        if (!needsRefresh) {
            navigateNext();
        }
        return null;
    }

    public void skipSplash() {
        // Hands off at once and cancels the pending three-second auto-advance.
        splashHelper.handleGuideProgress(CurrentUserUtil.getUser());
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 100 shows the privacy dialog again.
        if (requestCode != 100) {
            return;
        }
        showPrivacyDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app is already running and the launcher sends MAIN again, this extra splash
        // closes so the existing task comes forward instead.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equalsIgnoreCase(action)) {
                finish();
                return;
            }
        }
        // router and splashHelper must exist before checkLoginState, because navigateNext and its
        // callbacks use both.
        this.router = getRouter();
        splashHelper = new GuideNavigator(this, this, (Navigator) router, false);
        binding = ConstraintGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeUtil.applyEdgeToEdge(this);
        EdgeToEdgeUtil.applyBottomPadding(this, 2131296588);
        binding.label.setOnClickListener(this::onSplashClicked);
        // Login handling waits until the terms are accepted; otherwise the privacy dialog's
        // callback starts it later.
        if (AppConfigInitializer.isTermsAccepted()) {
            checkLoginState();
        } else {
            showPrivacyDialog();
        }
    }

    // Back is ignored while the splash screen is shown.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the base class never sees Back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Organizations may arrive before the window gains focus; the startup page waits for both.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus matters; losing focus is ignored.
        if (hasFocus) {
            windowFocused = true;
            if (!organizationsReady) {
                return;
            }
            organizationsReady = false;
            scheduleStartupPage(organizations);
        }
    }
}
