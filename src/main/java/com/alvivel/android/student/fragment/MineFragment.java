/*
 * Drives the student's profile page: it shows avatar, name, gold, error-bank count, badge count
 * and an ability level, and sends each tapped cell to another activity. User data is read from
 * App.getCurrentUser() whenever the view is created, an update event arrives or a request-code-14
 * result returns. Each onResume clears the evaluation status and requests it again; a success, or
 * the "evaluation.not_ready" error, then fetches the ability on the io scheduler, and both values
 * meet in refreshAbilityCell and openAbilityPage. Scan results come back through onActivityResult
 * and branch to joining a class, opening a course or playing unit audio. EventBus subscriptions
 * are live only between onStart and onStop.
 */
package com.alvivel.android.student.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jsonapi.core.JsonApiDocument;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.frameworkbase.util.DialogUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.AppPreferences;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.GuestLoginActivity;
import com.alvivel.android.student.activity.listen.ListenActivity;
import com.alvivel.android.student.activity.listen.ListenModel;
import com.alvivel.android.student.activity.mine.AbilityEvaluationEntryActivity;
import com.alvivel.android.student.activity.mine.AbilityEvaluationReportActivity;
import com.alvivel.android.student.activity.mine.AddVisaActivity;
import com.alvivel.android.student.activity.mine.BadgeListActivity;
import com.alvivel.android.student.activity.mine.ClazzActivityMessageListActivity;
import com.alvivel.android.student.activity.mine.ClazzListActivity;
import com.alvivel.android.student.activity.mine.ErrorBankActivity;
import com.alvivel.android.student.activity.mine.FeedbackActivity;
import com.alvivel.android.student.activity.mine.GoldRankActivity;
import com.alvivel.android.student.activity.mine.MyVisaListActivity;
import com.alvivel.android.student.activity.mine.ScanQrCodeActivity;
import com.alvivel.android.student.activity.mine.SettingActivity;
import com.alvivel.android.student.activity.mine.StudyRankListActivity;
import com.alvivel.android.student.activity.mine.UserInfoActivity;
import com.alvivel.android.student.activity.selfstudy.UnitListActivity;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.api.ClazzJoinRequest;
import com.alvivel.android.student.api.EvaluationStatusRequest;
import com.alvivel.android.student.api.ListenAudioRequest;
import com.alvivel.android.student.api.CategoryLoader;
import com.alvivel.android.student.data.ClazzDao;
import com.alvivel.android.student.data.EvaluationRepository;
import com.alvivel.android.student.dubbing.activity.DubbingWorkListActivity;
import com.alvivel.android.student.event.AbilityChangedEvent;
import com.alvivel.android.student.event.BadgeChangedEvent;
import com.alvivel.android.student.event.RedDotEvent;
import com.alvivel.android.student.event.UserUpdatedEvent;
import com.alvivel.android.student.util.ActivityHelper;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.EvaluationAbility;
import com.alvivel.android.student.model.UnitAudioResource;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.view.MaskShownListener;
import com.alvivel.android.student.view.NormalCellWithIcon;
import com.alvivel.logcollector.LogCollector;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The page-lifecycle host methods onPageBegin and onPageEnd are meant to be called in pairs, and
 * pageTransactionId ties each begin to its end.
 */
public class MineFragment extends BaseJoinClazzFragment
    implements com.alvivel.android.student.fragment.PageLifecycleHost {
  @BindView(R.id.student_icon) CircleImageView studentIcon;
  @BindView(R.id.student_name) TextView studentName;
  @BindView(R.id.coin_text) TextView coinText;
  @BindView(R.id.red_dot) ImageView redDot;
  @BindView(R.id.my_medal) NormalCellWithIcon mMedalCell;
  @BindView(R.id.ability) NormalCellWithIcon abilityCell;
  @BindView(R.id.error_bank) NormalCellWithIcon errorBank;

  protected View rootView;
  /**
   * Cached copy of App.getCurrentUser(), overwritten by refreshUserInfo and
   * refreshErrorBankAmount; rankList reads this cached value without refreshing it.
   */
  protected com.alvivel.android.student.model.User currentUser;
  /**
   * Meta map from the last evaluation-status response. It is null before a response, after each
   * onResume reset and for guests; the keys read here are "evaluation_url" and "status".
   */
  protected Map<String, String> evaluationStatus;
  /**
   * Last ability received from the repository or from an AbilityChangedEvent; unlike
   * evaluationStatus it is not cleared on resume.
   */
  protected EvaluationAbility evaluationAbility;

  /**
   * Unit id taken from a scan result, used by buildListenModel to choose the starting track.
   */
  private String currentUnitId;

  /**
   * Id returned by the page.begin transaction; non-null means a matching page.end has not been
   * logged yet.
   */
  protected String pageTransactionId;

  public static MineFragment newInstance() {
    return new MineFragment();
  }

  /**
   * Runs on the main thread because it updates views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserUpdated(UserUpdatedEvent event) {
    refreshUserInfo();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering here also delivers any pending sticky RedDot, AbilityChanged and BadgeChanged
    // events to their handlers at once.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Guests and a missing user both get the login prompt and 0 gold. The badge count comes from
   * preferences, so it can differ from a newer BadgeChangedEvent value until the next refresh.
   */
  private void refreshUserInfo() {
    currentUser = App.getCurrentUser();
    com.alvivel.android.student.util.ImageLoader2.loadAvatar(currentUser, studentIcon);
    if (currentUser != null && !currentUser.isGuest()) {
      studentName.setText(currentUser.getDisplayName());
      coinText.setText(String.valueOf(currentUser.getGold()));
    } else {
      studentName.setText(R.string.please_login);
      coinText.setText(String.valueOf(0));
    }
    refreshErrorBankAmount();
    int badgeCount = AppPreferences.getInt("key_badge_count", 0);
    mMedalCell.setSubText("" + badgeCount);
  }

  /**
   * A zero or negative amount leaves the cell blank instead of showing "0"; an amount of 3 is
   * formatted into error_bank_amount as 3.
   */
  private void refreshErrorBankAmount() {
    currentUser = App.getCurrentUser();
    if (currentUser == null || currentUser.isGuest()) {
      errorBank.setSubText("");
    } else {
      int amount = currentUser.getErrorBankAmount();
      errorBank.setSubText(
          amount > 0
              ? App.getContext().getString(R.string.error_bank_amount, currentUser.getErrorBankAmount())
              : "");
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_mine, container, false);
      androidx.core.view.ViewCompat.setNestedScrollingEnabled(rootView, false);
      ButterKnife.bind(this, rootView);
    }

    // Runs on every view creation, so the text follows the current user even when rootView is
    // reused.
    refreshUserInfo();

    return rootView;
  }

  /**
   * Clearing first makes a guest, or a request still in flight, look like "no status" to
   * refreshAbilityCell and openAbilityPage.
   */
  private void loadEvaluationStatus() {
    evaluationStatus = null;
    User currentUser = App.getCurrentUser();
    if (currentUser == null || currentUser.isGuest()) {
      return;
    }
    // The result arrives in evaluationStatusCallback on success or in evaluationErrorCallback on
    // failure.
    new EvaluationStatusRequest(evaluationStatusCallback, evaluationErrorCallback, this).request();
  }

  ApiObserver<JsonApiDocument> evaluationStatusCallback =
      new ApiObserver<JsonApiDocument>() {
        @Override
        public void onNext(JsonApiDocument result) {
          try {
            if (result != null) {
              // The meta object is cast unchecked to a string map; any exception here or in
              // loadEvaluationAbility is caught and only printed, leaving the ability cell as it
              // was.
              evaluationStatus = (Map<String, String>) (Map) result.getMeta();
              loadEvaluationAbility();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

  ApiObserver<ApiResponse> evaluationErrorCallback =
      new ApiObserver<ApiResponse>() {
        @Override
        public void onNext(ApiResponse response) {
          // "evaluation.not_ready" is not shown as an error: the ability is still fetched so the
          // cell can show the last level, while evaluationStatus stays null.
          if ("evaluation.not_ready".equalsIgnoreCase(response.getErrorCode())) {
            loadEvaluationAbility();
          } else {
            ActivityHelper.handleError(getActivity(), response);
          }
        }
      };

  /**
   * Only the subscribe callbacks touch views, and observeOn moves them to the main thread; the
   * fetch itself runs on the io scheduler.
   */
  private void loadEvaluationAbility() {
    EvaluationRepository.getInstance()
        .fetchEvaluationAbility()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<EvaluationAbility>() {
              @Override
              public void onSubscribe(Disposable d) {}

              @Override
              public void onNext(EvaluationAbility evaluationAbility) {
                MineFragment.this.evaluationAbility = evaluationAbility;
                refreshAbilityCell();
              }

              @Override
              public void onError(Throwable e) {
                // The cell is refreshed even on error, so a status that did arrive in this round
                // can still show its prompt.
                refreshAbilityCell();
              }

              @Override
              public void onComplete() {}
            });
  }

  /**
   * A non-empty status map wins over the ability: a status of {status=new_evaluation} shows
   * goto_evaluation even when a level is known. An empty map falls through to the level, and if
   * both are null the sub text is left unchanged.
   */
  private void refreshAbilityCell() {
    if (evaluationStatus != null && evaluationStatus.size() > 0) {
      abilityCell.setSubText(App.getContext().getString(R.string.goto_evaluation));
    } else if (evaluationAbility != null) {
      abilityCell.setSubText(evaluationAbility.getGeneralLevel());
    }
  }

  @OnClick(R.id.rank_text)
  public void rankList(View v) {
    ClickUtils.disableClickFor(v, 1000);
    // Guests and a missing user go straight to the rank list even with no stored classes; only a
    // signed-in user with no class gets the toast.
    boolean isClazzNotExisted = !CollectionUtils.isNotEmpty(ClazzDao.getInstance().queryForAll());
    if (isClazzNotExisted && currentUser != null && !currentUser.isGuest()) {
      ToastUtil.show(App.getContext().getString(R.string.please_add_clazz));
    } else {
      getActivityJumper().setTargetClass(StudyRankListActivity.class).start();
    }
  }

  @OnClick(R.id.dubbing)
  public void enterDubbing() {
    getActivityJumper().setTargetClass(DubbingWorkListActivity.class).start();
  }

  @OnClick(R.id.message)
  public void onMessageClick(View v) {
    ClickUtils.disableClickFor(v, 1000);
    getActivityJumper().setTargetClass(ClazzActivityMessageListActivity.class).start();
    // Hides the dot once the message list is opened; a later RedDotEvent shows it again.
    ClickUtils.setGone(redDot);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onRedDotEvent(RedDotEvent event) {
    // Removing the sticky event means it is handled once instead of being delivered again on every
    // onStart.
    EventBus.getDefault().removeStickyEvent(event);
    ClickUtils.setVisible(redDot);
  }

  @Override
  public String getPageName() {
    return "mine_overview";
  }

  @Override
  public boolean shouldReportPageView() {
    return false;
  }

  @Override
  protected void onJoinFailed(ApiResponse response) {

    // StringUtils.join with no separator concatenates, giving the event "click.fail" with the
    // label "mine_overview.click_button_join_class".
    LogCollector.event(
        StringUtils.join("click", ".fail"),
        StringUtils.join(getPageName(), ".", "click_button_join_class"));
    if (StringUtils.equals("clazzs.not_find_clazzs", response.getErrorCode())) {
      // The alert needs a live activity; when the fragment is detached this error is dropped
      // without a message.
      if (getActivity() != null) {
        DialogUtils.showAlert(getActivity(), null, App.getContext().getString(R.string.clazz_not_found));
      }
    } else {
      ActivityHelper.handleError(getActivity(), response);
    }
  }

  @OnClick(R.id.coin_text)
  public void coin(View v) {
    ClickUtils.disableClickFor(v, 1000);
    getActivityJumper().setTargetClass(GoldRankActivity.class).start();
  }

  @OnClick(R.id.clazz)
  public void clazz(View v) {
    ClickUtils.disableClickFor(v, 1000);
    getActivityJumper().setTargetClass(ClazzListActivity.class).start();
  }

  @Override
  public void openClazzList() {
    getActivityJumper().setTargetClass(ClazzListActivity.class).start();
  }

  /**
   * Guests and missing users are sent to guest login instead of the ability page.
   */
  @OnClick(R.id.ability)
  public void ability(View v) {
    ClickUtils.disableClickFor(v, 1000);
    com.alvivel.android.student.model.User user = App.getCurrentUser();
    if (user == null || user.isGuest()) {
      getActivityJumper().setTargetClass(GuestLoginActivity.class).start();
    } else {
      openAbilityPage();
    }
  }

  /**
   * Picks the target from which of evaluationStatus and evaluationAbility have arrived. Both: the
   * entry page with evaluation and report URLs. Ability only: the report page when its report URL
   * is non-empty, else a toast. Status only: the entry page with just the evaluation URL. Neither:
   * a toast.
   */
  private void openAbilityPage() {
    hideLoading();
    if (evaluationStatus != null || evaluationAbility != null) {
      com.alvivel.android.frameworkbase.navigation.ActivityJumper builder = null;
      if (evaluationStatus != null && evaluationAbility != null) {
        builder =
            getActivityJumper()
                .setTargetClass(AbilityEvaluationEntryActivity.class)
                .putString("key_evaluation_url", evaluationStatus.get("evaluation_url"))
                .putString("key_evaluation_report_url", evaluationAbility.getReportUrl());
        // The start flag is true only when status equals "new_evaluation" ignoring case;
        // "NEW_EVALUATION" gives true and "done" gives false.
        builder.putExtra("key_evaluation_start", "new_evaluation".equalsIgnoreCase(evaluationStatus.get("status")));
      } else if (evaluationStatus == null) {
        if (StringUtils.isNotEmpty(evaluationAbility.getReportUrl())) {
          LogCollector.event("click", getPageName() + ".view_report_evaluation");
          builder =
              getActivityJumper().setTargetClass(AbilityEvaluationReportActivity.class)
                  .putString("key_webview_url", evaluationAbility.getReportUrl());
        } else {
          ToastUtil.show(App.getContext().getString(R.string.report_not_ready));
        }
      } else {
        builder =
            getActivityJumper()
                .setTargetClass(AbilityEvaluationEntryActivity.class)
                .putString("key_evaluation_url", evaluationStatus.get("evaluation_url"));
        builder.putExtra("key_evaluation_start", "new_evaluation".equalsIgnoreCase(evaluationStatus.get("status")));
      }
      // builder stays null only on the report-not-ready path, which has already shown its toast.
      if (builder != null) {
        builder.jump();
      }

    } else {
      ToastUtil.show(App.getContext().getString(R.string.evaluation_and_report_not_ready));
    }
  }

  @OnClick(R.id.visa)
  public void visa(View v) {
    ClickUtils.disableClickFor(v, 1000);
    getActivityJumper().setTargetClass(MyVisaListActivity.class).start();
  }

  @OnClick(R.id.student_info_layout)
  public void onStudentIconClick(View v) {
    ClickUtils.disableClickFor(v, 1000);
    // Request code 14 is shared with setting, and an OK result for it reloads the user info.
    getActivityJumper().setTargetClass(com.alvivel.android.student.activity.mine.UserInfoActivity.class).withRequestCode(14).start();
  }

  @OnClick(R.id.error_bank)
  public void errorBank(View v) {
    ClickUtils.disableClickFor(v, 1000);
    getActivityJumper().setTargetClass(ErrorBankActivity.class).start();
  }

  @OnClick(R.id.my_medal)
  public void myMedal(View v) {
    ClickUtils.disableClickFor(v, 1000);
    getActivityJumper().setTargetClass(BadgeListActivity.class).start();
  }

  @OnClick(R.id.scan_layout)
  public void scan(View v) {
    ClickUtils.disableClickFor(v, 1000);
    LogCollector.event("click", getPageName() + ".scan");
    // Request code 15 routes the scan result to its branch in onActivityResult.
    getActivityJumper().setTargetClass(ScanQrCodeActivity.class).withRequestCode(15).start();
  }

  @OnClick(R.id.setting)
  public void setting(View v) {
    ClickUtils.disableClickFor(v, 1000);
    getActivityJumper().setTargetClass(SettingActivity.class).withRequestCode(14).start();
  }

  @OnClick(R.id.feedback)
  public void feedback(View v) {
    ClickUtils.disableClickFor(v, 1000);
    getActivityJumper().setTargetClass(FeedbackActivity.class).start();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the ability cell follows evaluations finished on other pages.
    loadEvaluationStatus();
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onAbilityChanged(AbilityChangedEvent abilityChangedEvent) {
    // Consumes the sticky event and shows its ability without waiting for a new request.
    EventBus.getDefault().removeStickyEvent(abilityChangedEvent);
    evaluationAbility = abilityChangedEvent.getAbility();
    refreshAbilityCell();
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onBadgeChangeEvent(BadgeChangedEvent badgeChangedEvent) {
    EventBus.getDefault().removeStickyEvent(badgeChangedEvent);
    // Uses the count carried by the event, not the preference value read in refreshUserInfo.
    mMedalCell.setSubText("" + badgeChangedEvent.badgeCount);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored for both request codes.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 14) {
        refreshUserInfo();
      } else if (requestCode == 15) {

        // A result marked "scan_error" only shows the not-supported alert and stops there.
        if (data.getBooleanExtra("scan_error", false)) {
          DialogUtils.showAlert(getActivity(), null, getString(R.string.not_support));
          return;
        }

        // entity_type selects the action; any other type is ignored without a message.
        String entityType = data.getStringExtra("entity_type");
        if ("clazz".equals(entityType)) {
          String clazzId = data.getStringExtra("entity_id");
          joinClazz(clazzId);
        } else if ("course".equals(entityType)) {
          String courseId = data.getStringExtra("entity_id");
          joinCourse(courseId);
        } else if ("unit.listeningAudio".equals(entityType)) {
          // The unit id is stored before the request so buildListenModel can find it when
          // listenAudioCallback runs.
          currentUnitId = data.getStringExtra("key_unit_id");
          new ListenAudioRequest(listenAudioCallback, null, this)
              .requestAudios(data.getStringExtra("entity_id"));
        }
      }
    }
  }

  /**
   * An empty or null id is ignored; otherwise the join request is sent and the loading indicator
   * is shown.
   */
  private void joinClazz(String clazzId) {
    if (StringUtils.isEmpty(clazzId)) {
      return;
    }

    new ClazzJoinRequest(joinClazzObserver, joinClazzErrorObserver, this).request(clazzId);
    showLoading();
  }

  ApiObserver<List<UnitAudioResource>> listenAudioCallback =
      new ApiObserver<List<UnitAudioResource>>() {
        @Override
        public void onNext(List<UnitAudioResource> listenAudios) {
          // The whole list goes to ListenActivity as one serialized model.
          getActivityJumper().setTargetClass(ListenActivity.class)
              .putSerializable("listen_model", buildListenModel(listenAudios))
              .putSerializable("is_from_album_list", false)
              .start();
        }
      };

  /**
   * Copies each resource into a Listen entry in list order and sets playPosition to the index
   * whose id equals currentUnitId; ids [a, b, c] with currentUnitId b give playPosition 1. With no
   * match playPosition keeps the ListenModel default, and with duplicate ids the last match wins.
   */
  private ListenModel buildListenModel(List<UnitAudioResource> resources) {
    ListenModel listenModel = new ListenModel();
    listenModel.listenList = new ArrayList<>(resources.size());
    int resourceSize = resources.size();
    UnitAudioResource audioResource;
    for (int i = 0; i < resourceSize; i++) {
      audioResource = resources.get(i);
      listenModel.listenList.add(
          new ListenModel.Listen(
              audioResource.getId(),
              audioResource.getTitle(),
              audioResource.getSubTitle(),
              audioResource.getContent(),
              audioResource.getAudioUrl(),
              audioResource.getCoverUrl(),
              audioResource.getPosition()));
      // equals is called on the resource id, so each resource needs a non-null id; a null
      // currentUnitId simply never matches.
      if (audioResource.getId().equals(currentUnitId)) {
        listenModel.playPosition = i;
      }
    }
    return listenModel;
  }

  /**
   * The parameter is a course id from the scan; empty input is ignored before any loading is
   * shown.
   */
  private void joinCourse(String data) {
    if (StringUtils.isEmpty(data)) {
      return;
    }

    new CategoryLoader(courseCallback, courseErrorCallback, this).request(data);
    showLoading("");
  }

  ApiObserver<JsonApiDocument> courseCallback =
      new ApiObserver<JsonApiDocument>() {
        @Override
        public void onNext(JsonApiDocument result) {
          hideLoading();
          // If the corresponding course is found
          if (result != null
              && CollectionUtils.isNotEmpty(result.getResources())
              && result.getResources().get(0) != null) {
            final CourseBook course = (CourseBook) result.getResources().get(0);
            // With access the course is saved as the last learned one and the unit list opens;
            // without it, a lock dialog offers to add a visa.
            if (User.isUserHasVisa(course)) {
              // This write happens before the jump, and the jump itself carries no course id.
              AppPreferences.put("key_last_learn_course", course.getId());
              getActivityJumper().setTargetClass(UnitListActivity.class).start();
            } else {
              final com.alvivel.android.alo7dialog.Alo7Dialog dialog =
                  new com.alvivel.android.alo7dialog.Alo7Dialog(getContext());
              com.alvivel.android.alo7dialog.Alo7Dialog builtDialog =
                  dialog
                      .setImage(R.drawable.pic_popup_lock)
                      .setTitleText(getString(R.string.open_packages_lib_title_middle_text))
                      .setContentText(getString(R.string.you_need_to_open_x, course.getVisaNameByType()))
                      .setNegativeText(getString(R.string.not_open))
                      .setPositiveButton(
                          getString(R.string.open_now),
                          new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                              VdsAgent.onClick(this, v);
                              getActivityJumper().setTargetClass(AddVisaActivity.class).start();
                              // The dialog is dismissed after the visa page has been started.
                              dialog.dismiss();
                            }
                          });
              // When the dialog is an Android Dialog it is shown through VdsAgent.showDialog;
              // otherwise show() is called directly.
              if (!(builtDialog instanceof Dialog)) {
                builtDialog.show();
              } else {
                VdsAgent.showDialog((Dialog) builtDialog);
              }
            }
          }
        }
      };

  ApiObserver<ApiResponse> courseErrorCallback =
      new ApiObserver<ApiResponse>() {
        @Override
        public void onNext(ApiResponse apiResponse) {
          hideLoading();
          String errorMessage;
          // Only "study.not_access_to_the_course" gets its own message; every other error code
          // shows course_not_found.
          if ("study.not_access_to_the_course".equals(apiResponse.getErrorCode())) {
            errorMessage = App.getContext().getString(R.string.not_in_course_list);
          } else {
            errorMessage = App.getContext().getString(R.string.course_not_found);
          }
          if (MineFragment.this.getActivity() != null) {
            DialogUtils.showAlert(MineFragment.this.getActivity(), null, errorMessage);
          }
        }
      };

  /**
   * Shows the first mask, and only when it is closed does the coin mask follow, so the two never
   * appear together; each mask is shown under its own key.
   */
  @Override
  public void onPageBegin() {
    ToastUtil.showMask(
        getActivity(),
        R.layout.mine_fragment_mask,
        "mine_fragment_mask",
        new MaskShownListener() {
          @Override
          public void onMaskClosed() {
            ToastUtil.showMask(getActivity(), R.layout.mine_coin_mask, "mine_fragment_coin_mask", null);
          }
        });
    // The null check means repeated begins without an end open only one transaction.
    if (pageTransactionId == null && StringUtils.isNotEmpty(getPageName())) {
      pageTransactionId = LogCollector.transaction("page.begin", getPageName(), getPageBeginParams(), null);
    }
  }

  @Override
  public void onPageEnd() {
    if (pageTransactionId != null && StringUtils.isNotEmpty(getPageName())) {
      // Passing the saved id closes that same transaction, and clearing it allows the next begin.
      LogCollector.transaction("page.end", getPageName(), getPageEndParams(), pageTransactionId);
      pageTransactionId = null;
    }
  }
}
