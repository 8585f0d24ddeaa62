/*
 * Builds the "mine" tab: a pull-to-refresh scroll page that holds five cards (profile, gold rank,
 * study report, badges, dubbing works) and a menu grid, and fills them from several repositories.
 * initView sets up the header views, creates the cards and then calls refreshData. refreshData
 * either paints the cached user and starts the report, badge and works requests, or puts every
 * card into its guest state. onResume, activity results and sticky EventBus events each re-run
 * only the request their change affects. Visibility signals from setUserVisibleHint and from
 * onPageShown/onPageHidden both feed one begin/end log transaction, tracked in transactionId.
 */
package com.alvivel.android.student.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.api2.WorkRepository;

import app.mine.card.BadgeCard;
import app.mine.card.Card;
import app.mine.card.DubbingWorkCard;
import app.mine.card.RankCard;
import app.mine.card.StudyReportCard;
import app.mine.card.UserProfileCard;

import com.alvivel.android.library.activity.BaseViewBindingFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.helper.BadgeHelper;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.mine.activity.ClazzActivityMessageListActivity;
import com.alvivel.android.student.mine.activity.ScanQrCodeActivity;
import com.alvivel.android.student.mine.activity.SettingActivity;
import com.alvivel.android.student.model.BadgeType;
import com.alvivel.android.student.model.StudyReport;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.util.LoadingTransformer;

import app.binding2.RefreshScrollBinding;

import event.DubbingChangeEvent;

import event.RedDotChangeEvent;
import event.RedDotEvent;
import event.UserInfoChangeEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.base3.BaseNextObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import page.PageVisibilityListener;

import reactive.IntegerObserver;

import app.scan.ScanResultHandler;

import statusbar.StatusBarUtil;

import org.apache.commons.lang3.StringUtils;

import analytics2.TrackingLogger;

import app.ui.ViewUtils;

/**
 * Acts as the click listener for the three header views, and as a PageVisibilityListener so a host
 * can report when this page is shown or hidden.
 */
public class MineFragment extends BaseViewBindingFragment<RefreshScrollBinding>
    implements PageVisibilityListener, View.OnClickListener {

  /**
   * All cards are created in initCards. The network callbacks check for null, so a response that
   * arrives while a card is still unset is dropped.
   */
  private Card userInfoCard;
  private Card badgeCard;
  private Card courseCard;
  /**
   * Typed as RankCard because setCount and getContentTop are called on it directly.
   */
  private RankCard goldCard;
  private StudyReportCard studyReportCard;
  /**
   * Holds the id returned by the "page.begin" transaction. It is non-null only between a logged
   * begin and its matching end, so repeated visible or hidden signals never log twice.
   */
  private String transactionId;

  private void initViews() {
    bindRefreshLayout(getBinding().refreshLayout);

    // Makes the spacer view exactly as tall as the status bar.
    ViewGroup.LayoutParams layoutParams = getBinding().emptyView.getLayoutParams();
    layoutParams.height = StatusBarUtil.getStatusBarHeight();
    getBinding().emptyView.setLayoutParams(layoutParams);

    getBinding().startIcon.setOnClickListener(this);
    getBinding().bottomImage.setOnClickListener(this);
    getBinding().endIcon.setOnClickListener(this);
    getBinding()
        .scrollView
        .setOnScrollChangeListener(
            new NestedScrollView.OnScrollChangeListener() {
              @Override
              public void onScrollChange(
                  NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // fade the header in while scrolling up to the gold card
                float min = goldCard.getContentTop() - getBinding().bodyLayout.getBottom();
                // The alpha grows linearly with the scroll offset. For example, if the gold card
                // content top is 400 and the body bottom is 100, then min is 300, and scrolling to
                // 150 gives an alpha of 0.5.
                getBinding().overlayView.setAlpha(scrollY / min);
                getBinding().emptyView.setAlpha(scrollY / min);
              }
            });
  }

  public static MineFragment newInstance() {
    return new MineFragment();
  }

  @Override
  public void initView() {
    initViews();
    initCards();
    refreshData();
  }

  /**
   * Runs on every resume and does nothing for guests. Unlike refreshData, it refetches the user
   * from the network and loads the unread count, but it does not reload the study report or the
   * works.
   */
  private void refreshIfLoggedIn() {
    if (!CurrentUserUtil.isRegisteredUser()) {
      return;
    }

    loadUserInfo();
    loadUnreadCount();
    loadBadges();
  }

  /**
   * getPageName returns a non-empty constant here, so in practice only transactionId decides
   * whether a begin or an end is logged.
   */
  private void recordPageTransaction(boolean visible) {
    if (visible) {
      if (transactionId == null && StringUtils.isNotEmpty(getPageName())) {
        transactionId =
            LogCollector.transaction("page.begin", getPageName(), getBeginLogData(), null);
      }
    } else {
      if (transactionId != null && StringUtils.isNotEmpty(getPageName())) {
        LogCollector.transaction("page.end", getPageName(), getEndLogData(), transactionId);
        transactionId = null;
      }
    }
  }

  /**
   * If BadgeType.getBadgeCount reports zero or fewer badges, the card shows its empty state.
   * Otherwise the whole list is passed to the card.
   */
  private void loadBadges() {
    BadgeHelper.getInstance()
        .getBadgeList()
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(
            new BaseNextObserver<List>(this) {
              @Override
              public void onNextValue(List list) {
                handleBadges(list);
              }

              private void handleBadges(List list) {
                if (badgeCard == null) {
                  return;
                }
                if (BadgeType.getBadgeCount(list) <= 0) {
                  badgeCard.showEmpty();
                } else {
                  badgeCard.setData(list);
                }
              }
            });
  }

  /**
   * A failed response or one with null data leaves the works card as it was. An empty list shows
   * the empty state. Otherwise the whole response, not just the list, goes to setData.
   */
  private void loadCourses() {
    WorkRepository.getInstance()
        .getUserWorks(CurrentUserUtil.getPassportId(), 0, 4)
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(
            new BaseNextObserver<BaseJsonResponse>(this, true) {
              @Override
              public void onNextValue(BaseJsonResponse response) {
                handleCourses(response);
              }

              private void handleCourses(BaseJsonResponse response) {
                if (courseCard == null) {
                  return;
                }

                if (!response.isSuccess() || response.getData() == null) {
                  return;
                }

                if (((List) response.getData()).isEmpty()) {
                  courseCard.showEmpty();
                } else {
                  courseCard.setData(response);
                }
              }
            });
  }

  /**
   * The checks run in order. A failure, or a report whose show flag is off, hides the whole card.
   * A report marked empty shows the empty state. Only the remaining case renders the report.
   */
  private void loadStudyReport() {
    UserInfoHelper.getInstance()
        .getStudyReport()
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(
            new BaseNextObserver<StudyReport>(this) {
              @Override
              public void onNextValue(StudyReport studyReport) {
                handleStudyReport(studyReport);
              }

              @Override
              public void onFailure(ApiException apiException) {
                if (studyReportCard != null) {
                  studyReportCard.hideContainer();
                }
              }

              private void handleStudyReport(StudyReport studyReport) {
                if (studyReport == null) {
                  return;
                }

                if (studyReportCard == null) {
                  return;
                }

                if (!studyReport.isShowFlag()) {
                  studyReportCard.hideContainer();
                  return;
                }

                if (studyReport.isEmpty()) {
                  studyReportCard.showEmpty();
                } else {
                  studyReportCard.showReport(studyReport);
                }
              }
            });
  }

  /**
   * Tied to the fragment's DESTROY event rather than the loading transformer. A count of 0 hides
   * the badge. Counts above 99 show one fixed string resource (150 shows that string). Any other
   * count shows the number itself (7 shows "7"). Each result also posts a RedDotChangeEvent saying
   * whether the count is non-zero.
   */
  private void loadUnreadCount() {
    UserInfoHelper.getInstance()
        .getUnreadCount()
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(
            new IntegerObserver() {
              public void onUnreadCount(Integer unreadCount) {
                if (unreadCount == 0) {
                  ViewUtils.setGone(getBinding().messageText);
                } else if (unreadCount > 99) {
                  ViewUtils.setVisible(getBinding().messageText);
                  getBinding().messageText.setText(2131887100);
                } else {
                  ViewUtils.setVisible(getBinding().messageText);
                  getBinding().messageText.setText(String.valueOf(unreadCount));
                }
                EventBus.getDefault().post(new RedDotChangeEvent(2, unreadCount != 0));
              }

              @Override
              public void onNext(Object o) {
                // The observer receives an untyped Object, which is cast to Integer and forwarded.
                onUnreadCount((Integer) o);
              }
            });
  }

  /**
   * Replaces the profile card and the gold count with the freshly fetched user.
   */
  private void loadUserInfo() {
    UserInfoHelper.getInstance()
        .fetchUserInfo()
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(
            new BaseNextObserver<User>(this, true) {
              @Override
              public void onNextValue(User user) {
                handleUserInfo(user);
              }

              private void handleUserInfo(User user) {
                // goldCard is created right after userInfoCard in initCards, so once initCards has
                // run this single null check covers both.
                if (userInfoCard == null) {
                  return;
                }
                userInfoCard.setData(user);
                goldCard.setCount(user.getGold());
              }
            });
  }

  /**
   * Every card, and the menu grid, is attached to the same infoContainer.
   */
  private void initCards() {
    userInfoCard = new UserProfileCard(this, getBinding().infoContainer);
    goldCard = new RankCard(this, getBinding().infoContainer);
    studyReportCard = new StudyReportCard(this, getBinding().infoContainer);
    badgeCard = new BadgeCard(this, getBinding().infoContainer);
    courseCard = new DubbingWorkCard(this, getBinding().infoContainer);
    MineMenuClickListener.create(this).bindMenu(getBinding().infoContainer);
  }

  @Override
  protected PtrFrameLayout.Mode getPtrMode() {
    return PtrFrameLayout.Mode.REFRESH;
  }

  @Override
  public void initData() {}

  /**
   * refreshComplete is called right after the requests start, so the pull indicator closes at once
   * instead of waiting for the responses.
   */
  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    refreshData();
    frame.refreshComplete();
  }

  /**
   * Registered users see the cached user immediately, while the other cards load from the network.
   * With no cached user, the gold count falls back to 0.
   */
  private void refreshData() {
    if (CurrentUserUtil.isRegisteredUser()) {
      userInfoCard.setData(CurrentUserUtil.getUser());
      goldCard.setCount(CurrentUserUtil.getUser() != null ? CurrentUserUtil.getUser().getGold() : 0);
      loadStudyReport();
      loadBadges();
      loadCourses();
    } else {
      userInfoCard.showGuest();
      goldCard.showGuest();
      studyReportCard.showGuest();
      badgeCard.showGuest();
      courseCard.showGuest();
    }
  }

  /**
   * Returns false. Page begin and end are logged by recordPageTransaction instead.
   */
  @Override
  public boolean isPageLogEnabled() {
    return false;
  }

  @Override
  public String getPageName() {
    return "mine_overview";
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == android.app.Activity.RESULT_OK) {
      switch (requestCode) {
        case 14:
          loadUserInfo();
          break;
        case 15:
          ScanResultHandler.create(this).handleScanResult(data);
          break;
        case 17:
          loadCourses();
          break;
      }
    }
  }

  @Override
  public void onClick(View view) {
    // Blocks further clicks on the same view for 1000 ms, so a double tap opens only one screen.
    ViewUtils.disableClickFor(view, 1000);
    switch (view.getId()) {
      case 2131297835:
        LogCollector.event("click", getPageName() + ".scan");
        getActivityJumper().setTargetClass(ScanQrCodeActivity.class).withRequestCode(15).start();
        break;
      case 2131297416:
        LogCollector.event("click", getPageName() + ".msg_center");
        getActivityJumper().setTargetClass(ClazzActivityMessageListActivity.class).start();
        break;
      case 2131297870:
        getActivityJumper().setTargetClass(SettingActivity.class).withRequestCode(14).start();
        TrackingLogger.logSettingClick();
        break;
    }
  }

  @Override
  public RefreshScrollBinding createBinding(ViewGroup container) {
    return RefreshScrollBinding.inflate(getLayoutInflater(), container, false);
  }

  /**
   * The sticky event is removed once handled, so the next register in onStart does not deliver it
   * again and reload the works a second time.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onDubbingChangeEvent(DubbingChangeEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    loadCourses();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onRedDotEvent(RedDotEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    loadUnreadCount();
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshIfLoggedIn();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only between onStart and onStop. A sticky event posted while the fragment is
    // stopped is delivered on the next onStart.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    loadUserInfo();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    recordPageTransaction(isVisibleToUser);
  }

  @Override
  public void onPageShown() {
    recordPageTransaction(true);
  }

  @Override
  public void onPageHidden() {
    recordPageTransaction(false);
  }
}
