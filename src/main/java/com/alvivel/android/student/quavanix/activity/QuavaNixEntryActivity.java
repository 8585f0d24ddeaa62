/*
 * Shows the home screen of the video show feature: a header view with the work that comes with the
 * rank data (or its author, in author mode) above a paged grid of works. onCreate injects the
 * "isNormal" extra, builds the views, then requests the rank data for the header and the first
 * page of works. Pull-to-refresh resets page to 1 and repeats both requests, while load-more
 * fetches the next page. The header's work (workUnit) and its downloaded video (workUri) are
 * shared state: loadRank replaces the work and clears workUri, so the next start click downloads
 * again. Likes go to the backend, and the header or the grid is then updated from the count in the
 * praise response.
 */
package com.alvivel.android.student.quavanix.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.library.TimeManager;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.NetworkUtils;
import com.alvivel.android.library.util.RxUtils;
import app.util.ToastUtils;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixBackendService;
import com.alvivel.android.student.quavanix.model.RankDTO;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.model.WorkUri;
import com.alvivel.android.student.quavanix.share.QuavaNixShare;
import com.alvivel.android.student.quavanix.share.QuavaNixShareData;
import com.alvivel.android.student.quavanix.view.QuavaNixEntryTopView;
import com.alvivel.android.student.quavanix.view.QuavaNixVideoPlayView;
import com.alvivel.android.student.show.adapter.QuavaNixWorkAdapter;
import com.alvivel.android.student.show.tracker.QuavaNixTracker;
import com.alvivel.android.student.util.ErrorBankUtil;
import com.alvivel.android.student.view.AudioGridItem;
import com.alvivel.android.student.web.activity.CommonWebViewActivity;
import com.alvivel.android.utils.date.DateUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/quavanix/home")
public class QuavaNixEntryActivity extends BaseVideoPlayActivity
    implements QuavaNixEntryTopView.OnTopViewActionListener, QuavaNixWorkAdapter.OnWorkItemListener,
    QuavaNixVideoPlayView.OnVideoStartClickListener, QuavaNixShare.ShareStateListener {
  /**
   * Same key as the extra that the ARouter injector copies into isNormalQuavaNix.
   */
  public static final String KEY_IS_NORMAL_CENTER_SHOW = "isNormal";
  /**
   * Assigned by QuavaNixEntryActivity_ViewBinding from rv_center_show_list, and must be set before
   * initViews configures it.
   */
  Alo7RecyclerView mRecyclerView;

  QuavaNixEntryTopView topView;
  /**
   * Raw extra text. initViews turns it into authorMode: "true" in any letter case selects author
   * mode, while null, empty or any other text selects normal mode.
   */
  @Autowired String isNormalQuavaNix;

  private QuavaNixWorkAdapter adapter;

  /**
   * One-based page index for the next getWorks request. appendWorks increments it after each
   * successful page, and refresh resets it to 1.
   */
  private int page = 1;
  private List<WorkUnit> workUnits = new ArrayList<>();

  /**
   * Fixed once in initViews. It decides whether the header shows the author or the work, and
   * whether the activity-ended state is shown.
   */
  private boolean authorMode;
  /**
   * Header work from the latest rank response, or null. It is read by the like, share and
   * video-start handlers.
   */
  private WorkUnit workUnit;
  /**
   * Local video for workUnit once a download finishes. It is null until then, and it is reset
   * whenever a new rank response arrives.
   */
  private WorkUri workUri;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so isNormalQuavaNix is already set from the
    // "isNormal" intent extra when any setup reads it.
    ARouter.getInstance().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_center_show_entry);
    initViews();
    loadRank();
    loadWorks(false, false);
  }

  private void initViews() {
    setAlo7Title(getString(R.string.center_show_entry_title));
    initTitleBar();
    bindPtrLayout(R.id.ptr_center_show_entry);
    // The same column count drives both the grid span and the spacing decoration, so the gaps line
    // up with the columns.
    int cardNumberOneRow = getResources().getInteger(R.integer.card_number_one_row);
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, cardNumberOneRow));
    mRecyclerView.setHasFixedSize(true);
    // The footer is shown or hidden by updateLoadState according to noMoreData.
    mRecyclerView.setLoadingEndView(R.layout.no_more_footer);
    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(cardNumberOneRow, getResources().getDimensionPixelSize(R.dimen.common_item_gap),
        true, 1));
    // Wrapping the adapter lets the top view be added as a header. Because of that, click
    // positions include header rows and must be shifted before indexing the data.
    mRecyclerView.setAdapter(createAdapter());
    mRecyclerView.getItemAnimator().setMoveDuration(0);

    topView = new QuavaNixEntryTopView(mRecyclerView.getContext());
    topView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    topView.setOnViewAllClickListener(this);
    topView.setOnVideoStartClickListener(this);
    // Example: an extra of "True" gives author mode, and a missing or "yes" extra gives normal
    // mode.
    authorMode = TextUtils.isEmpty(isNormalQuavaNix) ? false : Boolean.valueOf(isNormalQuavaNix);
    topView.initView();
    // Author mode shows the author area, and normal mode shows the works area.
    if (authorMode) {
      topView.showAuthorArea(false);
    } else {
      topView.showWorksArea(true);
    }
    topView.updateLayout();
    mRecyclerView.addHeaderView(topView);
  }

  @Override
  protected boolean canLoadMore() {
    // noMoreData is set by appendWorks when a page returns fewer than 24 works.
    return !noMoreData;
  }

  @Override
  protected PtrFrameLayout.Mode getPtrMode() {
    return PtrFrameLayout.Mode.BOTH;
  }

  @Override
  public void loadMore() {
    loadWorks(false, true);
  }

  @Override
  public void onPtrRefreshBegin(PtrFrameLayout frame) {
    // Page is reset before loading, so the refresh fetches the first page. appendWorks then clears
    // the old list because fromRefresh is true.
    page = 1;
    loadWorks(true, false);
    loadRank();
  }

  @Override
  public void onAllWorksClickListener(View view) {
    switch (view.getId()) {
      case R.id.tv_all_works:
        getActivityJumper().setTargetClass(QuavaNixWorkListActivity.class).start();
        QuavaNixTracker.trackAllWorksClick(getPageName());
        break;
      case R.id.iv_ranking:
        getActivityJumper().setTargetClass(QuavaNixRankActivity.class).start();
        QuavaNixTracker.trackRankingClick(getPageName());
        break;
      case R.id.iv_prize_directions:
        getActivityJumper().setTargetClass(CommonWebViewActivity.class)
            .putString("pageTitle", getString(R.string.award_illustrate))
            .putString("sourceUrl", getString(R.string.center_show_award_intro_host)).start();
        QuavaNixTracker.trackPrizeDirectionsClick(getPageName());
        break;
    }
  }

  @Override
  public void onWorksLikeClickListener() {
    // The like is sent only for an unliked header work, and the header is marked liked before the
    // request returns. Position -1 tells likeWork that the like came from the header.
    if (workUnit != null && !workUnit.isPraised()) {
      topView.setHasLikedWork(true);
      likeWork(workUnit, -1);
    }
    QuavaNixTracker.trackLikeClick(getPageName());
  }

  @Override
  public void onRecordButtonClickListener(String type) {
    openVideoList();
    // "record_me" sends no tracking event. Any other type, including null, is tracked as a plain
    // record click.
    if ("record_other".equals(type)) {
      QuavaNixTracker.trackRecordOtherClick(getPageName());
    } else if ("record_me".equals(type)) {

    } else {//default
      QuavaNixTracker.trackRecordClick(getPageName());
    }
  }

  @Override
  public QuavaNixShareData getShareData() {
    QuavaNixShareData shareData = new QuavaNixShareData();
    // Without a work or its video, the returned share data has no fields set.
    if (workUnit != null && workUnit.getVideo() != null) {
      shareData.setWorkId(workUnit.getId());
      shareData.setImageExtra(getResources().getString(R.string.center_show_share_img_extra_own));
      shareData.setTitle(workUnit.getVideo().getName());
      shareData.setAuthorName(ErrorBankUtil.getUserName());
      shareData.setAuthorAvatar(ErrorBankUtil.getUserAvatar());
      shareData.setUrl(workUnit.getUrl());
      shareData.setCover(workUnit.getCover());
    }
    return shareData;
  }

  @Override
  public void onShareButtonClickListener(View view) {
    QuavaNixShare.getInstance().share(this, shareListener);
  }

  ShareEngineListener.SimplePlatformActionListener shareListener = new ShareEngineListener.SimplePlatformActionListener() {
    @Override
    public void onAll(Platform platform) {
      // Only the Wechat, QQ and Wechat Moments platforms are tracked, and nothing is tracked while
      // there is no header work.
      if (workUnit != null) {
        if (platform.getName().equals(Wechat.NAME)) {
          QuavaNixTracker.trackShareWechat(getPageName(), workUnit.getId(), workUnit.getUserId());
        } else if (platform.getName().equals(QQ.NAME)) {
          QuavaNixTracker.trackShareQQ(getPageName(), workUnit.getId(), workUnit.getUserId());
        } else if (platform.getName().equals(WechatMoments.NAME)) {
          QuavaNixTracker.trackShareMoments(getPageName(), workUnit.getId(), workUnit.getUserId());
        }
      }
    }
  };

  @Override
  public void onVideoStartClick() {
    if (workUnit == null) {
      return;
    }
    // A null workUri means the current work has not been downloaded yet. On a mobile network, the
    // download starts only from the dialog's click listener; otherwise it starts at once. A cached
    // workUri plays immediately.
    if (workUri == null) {
      if (NetworkUtils.isMobileNetwork()) {
        NetworkUtils.showMobileNetworkDialog(this, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            checkStorageThenDownload(workUnit);
            topView.showLoading(true);
          }
        });
      } else {
        topView.showLoading(true);
        checkStorageThenDownload(workUnit);
      }
    } else {
      topView.setVideoUri(workUri);
      topView.startPlay();
    }
  }

  @Override
  protected void onWorkReady(final WorkUri uri) {
    workUri = uri;
    topView.setVideoUri(uri);
    topView.startPlay();
    topView.showLoading(false);
  }

  @Override
  protected void onDownloadFailed() {
    // Marks the header work as invalid and stops the loading indicator that onVideoStartClick
    // turned on.
    topView.setInvalidWork(true);
    topView.showLoading(false);
  }

  @Override
  protected void onPause() {
    // Pauses playback before the activity loses focus, so the video does not keep playing in the
    // background.
    if (topView.isPlaying()) {
      topView.pause();
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Releases the header's player before the base class tears the activity down.
    topView.release();
    super.onDestroy();
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
    List<WorkUnit> workUnits = adapter.getData();
    // The position counts header rows. With one header, position 1 maps to data index 0.
    WorkUnit workUnit = workUnits.get(position - mRecyclerView.getHeaderCount());
    getActivityJumper().setTargetClass(HotWorkShowActivity.class).putSerializable("WORK_SHOW_UNIT", workUnit).putString("WITCH_PAGE","HOT_WORK_SHOW").start();
  }

  @Override
  public void onLikeWorkClicked(AudioGridItem view, int position) {
    // The header offset is removed before the position is passed on. likeWork therefore receives a
    // direct index into adapter.getData().
    position -= mRecyclerView.getHeaderCount();
    List<WorkUnit> dataList = adapter.getData();
    WorkUnit workUnit = dataList.get(position);
    if (!workUnit.isPraised()) {
      likeWork(workUnit, position);
    }
    QuavaNixTracker.trackLikeClick(getPageName());
  }

  private RecyclerView.Adapter createAdapter() {
    adapter = new QuavaNixWorkAdapter(workUnits);
    adapter.setOnWorkItemListener(this);
    // The inner adapter is kept in the field so the list data can be reached, while the recycler
    // receives the header/footer wrapper.
    return new HeaderFooterAdapter<>(adapter);
  }

  private void loadRank() {
    QuavaNixBackendService.getInstance().getRank(false).compose(RxUtils.applySchedulers(this, false))
            .subscribe(new BaseObserver<BaseJsonResponse<RankDTO>>(this) {
              @Override
              public void onSuccess(BaseJsonResponse<RankDTO> response) {
                // A new rank response replaces the header work. Clearing workUri keeps the
                // previous work's video from being played for it.
                workUnit = response.getData().getWorkUnit();
                workUri = null;
                // The ended state is shown only in normal mode, and only when the end time in meta
                // has passed.
                if (isActivityEnded(response.getMeta()) && !authorMode) {
                  topView.showActivityEnded();
                }
                if (workUnit != null) {
                  topView.showWorkLayout();
                    if (authorMode) {
                      topView.setAuthor(workUnit);
                    } else {
                      topView.setHaveWorks(true);
                      topView.setWorkUnit(workUnit);
                    }
                  topView.setCover(workUnit.getCover());
                  topView.setHasLikedWork(workUnit.isPraised());
                  topView.setRecordButtonType("record_other"); //共三个状态      record_me，record_other，default
                }
              }
            });
  }

  private boolean isActivityEnded(Map<String, Object> meta) {
    // Compares TimeManager's current time with the parsed activityEndTime from meta. The result is
    // true only once that moment has passed.
    String activityEndTime = (String) meta.get("activityEndTime");
    return TimeManager.getInstance().currentTimeMillis() > DateUtils.parse(activityEndTime).getMillis();
  }

  private void loadWorks(final boolean fromRefresh, final boolean fromLoadMore) {
    // Pages hold 24 works. The second applySchedulers argument is true only for the first load
    // from onCreate, and false for refresh and load-more.
    QuavaNixBackendService.getInstance().getWorks(page, 24).compose(RxUtils.applySchedulers(this, !fromRefresh && !fromLoadMore))
            .subscribe(new BaseObserver<List<WorkUnit>>(this) {
              @Override
              public void onSuccess(List<WorkUnit> workUnits) {
                appendWorks(workUnits, fromRefresh);
              }

              @Override
              public void onFailure(ApiError error) {
                super.onFailure(error);
                // The pull-to-refresh indicator is stopped on failure too. On success, appendWorks
                // does this.
                ptrLayout.refreshComplete();
              }
            });
  }

  private void appendWorks(List<WorkUnit> newWorks, boolean fromRefresh) {
    ptrLayout.refreshComplete();
    if (fromRefresh) {
      // On refresh, the old works are cleared and the change is announced before the new page is
      // added, so the list never mixes both sets.
      adapter.clear();
      mRecyclerView.getAdapter().notifyDataSetChanged();
    }
    page++;
    // Example: 24 works leave load-more enabled, while 10 works end paging. A last page of exactly
    // 24 works takes one more request, which returns 0 works.
    noMoreData = newWorks.size() < 24;
    adapter.getData().addAll(newWorks);
    mRecyclerView.getAdapter().notifyDataSetChanged();
    updateLoadState();
  }

  private void updateLoadState() {
    if (noMoreData) {
      mRecyclerView.showLoadingEnd();
    } else {
      mRecyclerView.hideLoadingEnd();
    }
  }


  private void likeWork(final WorkUnit workUnit, final int position) {
    QuavaNixBackendService.getInstance().praiseWork(Long.valueOf(workUnit.getId())).compose(RxUtils.applySchedulers(this, true))
            .subscribe(new BaseObserver<BaseJsonResponse>(this) {
              @Override
              public void onSuccess(BaseJsonResponse response) {
                // The meta count is cast to Double. It is truncated to int for the header and to
                // long for the grid item.
                double count = (Double) response.getMeta().get("count");
                // A negative position is the header like from onWorksLikeClickListener. Any other
                // value is an index into the grid data.
                if (position < 0) {
                  topView.setLikeCount(((int) count));
                } else {
                  adapter.getData().get(position).setPraised(true);
                  adapter.getData().get(position).setPraiseCount((long) count);
                  mRecyclerView.getAdapter().notifyDataSetChanged();
                }
                // Marks the passed work as liked. For the header this is the workUnit field, so
                // onWorksLikeClickListener will not send the like again.
                workUnit.setPraised(true);
              }

              @Override
              public void onFailure(ApiError error) {
                // A repeat-praise error only shows a toast and skips the default error handling.
                // Any item already marked liked stays liked.
                if ("resource.repeat.praise".equals(error.getCode())) {
                  ToastUtils.show(getString(R.string.like_repeat));
                  return;
                }
                super.onFailure(error);
              }
            });
  }

  @Override
  public void shareState(QuavaNixShare.ShareState state) {
    // The progress dialog is shown while the share is preparing and hidden for every other state.
    if (state == QuavaNixShare.ShareState.PREPARE) showProgressDialog();
    else hideProgressDialog();
  }
}
