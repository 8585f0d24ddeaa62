/*
 * Runs the app's main tabbed screen: a pager of tab pages driven by a bottom tab bar, with the tab
 * chosen from the "tab" extra, saved state, sticky events or whether the user is a guest. onCreate
 * sends the user to the guide screen when no current user is loaded; otherwise it sets up the
 * tabs, starts a five-minute config sync and runs a one-time removal of a listen-model file. Each
 * resume re-reads the "tab" extra, follows any pending link from preferences or the clipboard, and
 * tells the current page it is shown, while pause tells it it is hidden. EventBus events reach
 * this screen only between onStart and onStop.
 */
package com.alvivel.android.student.activity;

import app.adapter.MainPagerAdapter;
import appbase.PrefsHelper;
import app.base2.BasePageActivity;
import app.clipboard.ClipboardHelper;
import deeplink.UriRouter;
import event.RedDotEvent;
import event.RefreshEvent;
import event.TabSelectEvent;
import app.flags.Enabled;
import page.PageVisibilityListener;
import app.router.Router;
import prefs.DefaultPrefs;
import app.util.LoadingTransformer;
import app.util.ResponseObserverFactory;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.student.App;
import com.alvivel.android.student.AppTabEnum;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ConfigHelper;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.SessionUtil;
import com.alvivel.android.student.view.BottomTabView;
import com.alvivel.android.student.view.TabViewPager;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@Enabled
@Route(path = "/global/home", extras = 100)
public class MainActivity extends BasePageActivity implements BottomTabView.OnBottomTabClickListener {

    /**
     * Holds the tab as a numeric string, such as "2". onResumeFragments parses it into a pager
     * index. handleInterruptedRouter re-reads it on every resume and then removes the extra, so
     * one "tab" extra picks the tab for one resume only.
     */
    @Autowired(name = "tab")
    String tabIndex;

    /**
     * Stays null when onCreate returns early for a missing user, which is why selectTab and the
     * red-dot handler check it before use.
     */
    private BottomTabView bottomTabView;
    private TabViewPager viewPager;
    private Disposable intervalDisposable;
    /**
     * Holds the pager page that was current before the latest tab switch.
     */
    protected int lastTabIndex = 0;

    /**
     * Runs only when "listen_model" is true and "listen_file_updated" is false. It deletes
     * listen_model.json on an io thread, then on the main thread clears "listen_model" and sets
     * "listen_file_updated", so later launches skip it. If the activity is destroyed before the
     * result arrives, the flags stay unchanged and the work runs again on the next create.
     */
    private void checkListenModelUpdate() {
        if (!PrefsHelper.getBoolean("listen_model", false)) {
            return;
        }
        boolean isUpdated = PrefsHelper.getBoolean("listen_file_updated", false);
        if (isUpdated) {
            return;
        }
        Observable.create(
                        new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter)
                                    throws Exception {
                                File file =
                                        new File(
                                                App.getContext().getFilesDir(),
                                                "listen_model.json");
                                // A file that is already gone counts as done and emits true.
                                if (file.exists()) {
                                    boolean deleted = file.delete();
                                    emitter.onNext(deleted);
                                } else {
                                    emitter.onNext(true);
                                }
                                emitter.onComplete();
                            }
                        })
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Both flags are written whatever the delete returned, so a failed
                                // delete is not retried.
                                PrefsHelper.putBoolean("listen_model", false);
                                PrefsHelper.putBoolean("listen_file_updated", true);
                            }
                        });
    }

    @Override
    public boolean isCheckingEnabled() {
        return false;
    }

    /**
     * Sets the content container's bottom margin to the tab bar height so the tab bar does not
     * cover the content, then adds a padding view to the coordinator layout. The cast requires the
     * container to sit directly in a CoordinatorLayout.
     */
    protected void addBottomTabPadding() {
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) getContainer().getLayoutParams();
        layoutParams.bottomMargin =
                getResources().getDimensionPixelSize(R.dimen.bottom_tab_height);
        View bottomPaddingView =
                getLayoutInflater().inflate(R.layout.view_bottom_tab_padding, this.getCoordinatorLayout(), false);
        this.getCoordinatorLayout().addView(bottomPaddingView);
    }


    /**
     * Requires viewPager to be set already. bottomTabView must be assigned before
     * selectDefaultTab, because selectTab does nothing while that field is null.
     */
    protected void initTabs() {
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mainPagerAdapter);

        bottomTabView = (BottomTabView) findViewById(R.id.bottom_tab);
        bottomTabView.setOnBottomTabClickListener(this);
        selectDefaultTab();
    }

    /**
     * Fetches remote configuration with the shared scheduler transformer. The periodic timer calls
     * this on each tick.
     */
    private void syncUserData() {
        ConfigHelper.getInstance()
                .fetchConfigurations()
                .compose(LoadingTransformer.observableSchedulers())
                .subscribe(ResponseObserverFactory.create());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request codes 2, 3 and 22 post a RefreshEvent; every other
        // result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                case 3:
                case 22:
                    postRefreshEvent();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Sends the task to the background instead of finishing this screen. With false, the
            // task moves only when this activity is the root of its task. Any exception is
            // swallowed so that pressing back cannot crash the app.
            moveTaskToBack(false);
        } catch (Exception exception) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate so that tabIndex already holds the intent's "tab" value
        // when the base class sets up.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.view_pager);
        clearWindowBackground();
        // Without a cached user, the method returns before the tabs, timer and bottom bar are
        // created. viewPager is still assigned above, so the later onPause and onResume calls do
        // not fail; with no adapter set, notifyFragmentVisibility does nothing.
        if (CurrentUserUtil.getUser() == null) {
            ToastUtils.show(App.getContext().getString(R.string.login_recover_data_failed));
            SessionUtil.navigateToGuide(this, null);
            return;
        }
        addBottomTabPadding();
        initTabs();
        startPeriodicTimer();
        setAppBarVisibility(View.GONE);
        checkListenModelUpdate();
    }

    @Override
    protected void onDestroy() {
        // The disposable is null when onCreate returned early, so it is checked before disposing.
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the re-injection in the next onResume reads the new
        // "tab" extra.
        setIntent(intent);

        // When Router.handleIntent reports no navigation (the uri may be absent), the default tab
        // is selected again: self-study for guests, course otherwise.
        Uri uri = intent.getParcelableExtra("key_launch_uri_data");
        boolean isNavigating = Router.handleIntent(uri);
        if (!isNavigating) {
            selectDefaultTab();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // State 0 tells the current page it is hidden.
        notifyFragmentVisibility(viewPager.getCurrentItem(), 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to -1 when no index was saved. The index is applied only when it is a valid
        // AppTabEnum position; for example, 2 selects values()[2] only if the enum has at least
        // three constants.
        int tabId = savedInstanceState.getInt("current_tab_index", -1);
        if (tabId != -1 && AppTabEnum.values().length > tabId) {
            selectTab(AppTabEnum.values()[tabId]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the current page as shown, follows any pending link, and then checks for updates
        // only while the course tab is in front.
        notifyFragmentVisibility(viewPager.getCurrentItem(), 1);

        handleInterruptedRouter();

        if (viewPager.getCurrentItem() == AppTabEnum.COURSE_FRAGMENT.ordinal()) {
            UpdateHelper.checkUpdate(this);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Uses the tabIndex just refreshed by handleInterruptedRouter in onResume. A null or empty
        // value becomes -1 and stops here. For example, "2" becomes index 2, which is used only if
        // the adapter has at least three pages.
        int index =
                TextUtils.isEmpty(tabIndex) ? -1 : Integer.parseInt(tabIndex);

        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) {
            return;
        }

        if (index < 0 || index >= pagerAdapter.getCount()) {
            return;
        }

        // Only the course, self-study and mine ordinals map to a tab; any other in-range index
        // leaves the selection unchanged.
        if (AppTabEnum.COURSE_FRAGMENT.ordinal() == index) {
            selectTab(AppTabEnum.COURSE_FRAGMENT);
        } else if (AppTabEnum.SELFSTUDY_FRAGMENT.ordinal() == index) {
            selectTab(AppTabEnum.SELFSTUDY_FRAGMENT);
        } else if (AppTabEnum.MINE_FRAGMENT.ordinal() == index) {
            selectTab(AppTabEnum.MINE_FRAGMENT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager position that onRestoreInstanceState reads back.
        outState.putInt("current_tab_index", viewPager.getCurrentItem());
    }

    /**
     * Clears tabIndex and re-injects it, so it reflects only the current intent, then removes the
     * extra. Pending links are checked in order: "interrupted_router_uri", then
     * "login_interrupted_router_uri", then the clipboard. Each stored key is removed as soon as it
     * is read, so a stored link is acted on at most once.
     */
    private void handleInterruptedRouter() {
        tabIndex = null;
        ARouter.getInstance().inject(this);
        getIntent().removeExtra("tab");

        String guestModeUrl = DefaultPrefs.getString("interrupted_router_uri", null);
        DefaultPrefs.remove("interrupted_router_uri");
        Uri data = guestModeUrl != null ? Uri.parse(guestModeUrl) : null;

        if (data == null) {
            // the login-interrupted link is only followed once the user is logged in
            String hasClickedWebsiteWithoutLoginUrl =
                    DefaultPrefs.getString("login_interrupted_router_uri", null);
            // The key is removed before the login check, so a link found while the user is logged
            // out is discarded rather than kept for later.
            DefaultPrefs.remove("login_interrupted_router_uri");
            if (hasClickedWebsiteWithoutLoginUrl != null && CurrentUserUtil.isLoggedIn()) {
                data =
                        Uri.parse(
                                hasClickedWebsiteWithoutLoginUrl);
            }
        }

        if (data == null) {
            // no stored link, fall back to the clipboard
            ClipboardHelper.readClipboardAsync(
                    this,
                    new ClipboardHelper.ClipboardCallback() {
                        @Override
                        public void onTextRead(String urlText) {
                            if (TextUtils.isEmpty(urlText)) {
                                return;
                            }
                            Uri uri = Uri.parse(urlText.trim());
                            // clipboard text is only followed when it is one of the app's own links
                            if (Router.canHandle(uri)) {
                                UriRouter.route(uri, MainActivity.this, false);
                            }
                        }
                    });
        } else {
            // A stored link goes through routeUri, which falls back to Router.navigate for links
            // the app router cannot handle; the clipboard path above ignores those links instead.
            routeUri(data);
        }
    }

    /**
     * Uses the app's own handler for links Router.canHandle accepts and passes every other link to
     * Router.navigate.
     */
    private void routeUri(Uri uri) {
        if (Router.canHandle(uri)) {
            UriRouter.route(uri, this, false);
        } else {
            Router.navigate(this, uri);
        }
    }

    // fragmentVisibleState: 0 = hidden, 1 = shown
    private void notifyFragmentVisibility(int fragmentIndex, int fragmentVisibleState) {
        // The try guards the cast, so an adapter that is not a FragmentPagerAdapter results in no
        // notification. An index at or beyond the page count, or a state other than 0 or 1, also
        // does nothing.
        FragmentPagerAdapter pagerAdapter;
        try {
            pagerAdapter = (FragmentPagerAdapter) viewPager.getAdapter();
        } catch (Exception e) {
            e.printStackTrace();
            pagerAdapter = null;
        }
        if (pagerAdapter != null && pagerAdapter.getCount() > fragmentIndex) {
            if (fragmentVisibleState == 0) {
                if (pagerAdapter.getItem(fragmentIndex) instanceof PageVisibilityListener) {
                    ((PageVisibilityListener) pagerAdapter.getItem(fragmentIndex)).onPageHidden();
                }
            } else if (fragmentVisibleState == 1) {
                if (pagerAdapter.getItem(fragmentIndex) instanceof PageVisibilityListener) {
                    ((PageVisibilityListener) pagerAdapter.getItem(fragmentIndex)).onPageShown();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop. Sticky events posted while the screen is
        // stopped are delivered when it registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The sticky event is removed after delivery so the same tab choice is not applied again at
     * the next onStart registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserUpdated(TabSelectEvent event) {
        // consume the sticky event
        EventBus.getDefault().removeStickyEvent(event);
        selectTab(event.getTab());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setBadgeViewVisibility(RedDotEvent event) {
        // Red-dot events are consumed the same way. The null check covers the case where onCreate
        // returned before the tab bar was set up.
        EventBus.getDefault().removeStickyEvent(event);
        if (bottomTabView != null) {
            bottomTabView.setRedDotVisible(event.isVisible());
        }
    }

    private void selectDefaultTab() {
        if (CurrentUserUtil.isGuest()) {
            selectTab(AppTabEnum.SELFSTUDY_FRAGMENT);
        } else {
            selectTab(AppTabEnum.COURSE_FRAGMENT);
        }
    }

    private void selectTab(AppTabEnum tab) {
        if (bottomTabView == null) {
            return;
        }
        // Maps each tab to its bottom bar item id; any other constant selects the home item.
        switch (tab) {
            case COURSE_FRAGMENT:
                bottomTabView.setSelectedItemId(R.id.bottom_action_home);
                break;
            case SELFSTUDY_FRAGMENT:
                bottomTabView.setSelectedItemId(R.id.bottom_action_message);
                break;
            case MINE_FRAGMENT:
                bottomTabView.setSelectedItemId(R.id.bottom_action_me);
                break;
            default:
                bottomTabView.setSelectedItemId(R.id.bottom_action_home);
        }
    }

    private void startPeriodicTimer() {
        // The interval has an initial delay of 0, so the first sync runs immediately and then
        // every five minutes until onDestroy disposes it, including while the app is in the
        // background.
        intervalDisposable =
                Observable.interval(0, 5, TimeUnit.MINUTES)
                        .compose(LoadingTransformer.observableSchedulers())
                        .subscribe(time -> onTimerTick((Long) time));
    }

    private void onTimerTick(Long time) {
        syncUserData();
    }

    private void postRefreshEvent() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onTabSelected(int id) {
        // Saves the previous page, then jumps to the page without animation. The message tab sets
        // a dark status bar and the me tab sets a light one, while the home tab leaves the status
        // bar as it is. Unknown ids change nothing.
        lastTabIndex = viewPager.getCurrentItem();
        if (id == R.id.bottom_action_home) {
            viewPager.setCurrentItem(0, false);
        } else if (id == R.id.bottom_action_message) {
            setStatusBarDark(true);
            viewPager.setCurrentItem(1, false);
        } else if (id == R.id.bottom_action_me) {
            setStatusBarDark(false);
            viewPager.setCurrentItem(2, false);
        }
    }

}
