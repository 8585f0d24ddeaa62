/*
 * Builds the self-study home screen: a header naming the last-learned course, an advert banner, a
 * hot dubbing album, a recommended-works list and a row of entry tiles that each open another
 * screen. Pull-to-refresh runs refreshAll, which sets pendingLoads to three and fires three
 * DubbingLoader requests; their observers call onDataLoaded, which ends the refresh indicator once
 * the counter reaches zero. Each onStart re-reads the last-learned course id from Preferences and
 * may fetch the user to choose the header text. Between onStart and onStop the fragment listens on
 * EventBus for sticky WorkUpdateEvents that replace matching entries in the works list.
 */
package com.alvivel.android.student.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.app.AppSettings;
import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.route.RouteBuilder;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.Preferences;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.AlbumListActivity;
import com.alvivel.android.student.activity.SimpleWebViewActivity;
import com.alvivel.android.student.activity.listen.ListenActivity;
import com.alvivel.android.student.activity.listen.ListenModel;
import com.alvivel.android.student.activity.selfstudy.ChooseCategoryListActivity;
import com.alvivel.android.student.activity.selfstudy.UnitListActivity;
import com.alvivel.android.student.activity.selfstudy.VideoGridActivity;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.network.UserRequest;
import com.alvivel.android.student.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.student.dubbing.activity.DubbingEntryActivity;
import com.alvivel.android.student.dubbing.activity.DubbingShowListActivity;
import com.alvivel.android.student.dubbing.activity.DubbingVideoDetailActivity;
import com.alvivel.android.student.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.student.dubbing.event.WorkUpdateEvent;
import com.alvivel.android.student.dubbing.model.Advert;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.dubbing.model.Work;
import com.alvivel.android.student.dubbing.request.DubbingLoader;
import com.alvivel.android.student.dubbing.view.AlbumItemView;
import com.alvivel.android.student.dubbing.view.CheckMoreView;
import com.alvivel.android.student.dubbing.view.DubbingColumnTitleView;
import com.alvivel.android.student.dubbing.view.DubbingListItem;
import com.alvivel.android.student.repository.CourseRepository;
import com.alvivel.android.student.util.StatusBarUtils;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.view.GlideImageLoader;
import com.alvivel.android.student.view.PtrLayout;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfStudyFragment extends BaseSupportFragment implements PageLifecycleHost, PtrHandler {

  /**
   * Tinted only on API levels below M, where initViews cannot switch the real status bar to light
   * mode.
   */
  @BindView(R.id.dummy_status_bar)
  protected View dummyStatusBar;
  /**
   * Shown or hidden together with earSpace, depending on the "ear_exercises" app setting read once
   * in onCreateView.
   */
  @BindView(R.id.ear_exercise_layout)
  protected View earExercise;
  @BindView(R.id.ear_exercise_space)
  protected Space earSpace;
  @BindView(R.id.self_study_header_top_text)
  TextView topTextView;
  @BindView(R.id.self_study_header_bottom_text)
  TextView bottomTextView;
  @BindView(R.id.self_study_ptrlayout)
  PtrLayout mPtrFrameLayout;
  @BindView(R.id.dubbing_check_more)
  CheckMoreView dubbingCheckMore;
  @BindView(R.id.dubbing_show_list)
  LinearLayout dubbingShowList;
  @BindView(R.id.banner_view_pager)
  Banner bannerViewPager;
  @BindView(R.id.scroll_view)
  NestedScrollView scrollView;
  @BindView(R.id.hot_dubbing_grid_list)
  AlbumItemView hotDubbingGridListView;
  @BindView(R.id.dubbing_show_title)
  DubbingColumnTitleView dubbingColumnTitleView;

  /**
   * Backs the rows under the recommended column; onWorkUpdated replaces entries in place, so list
   * order matches row order.
   */
  protected List<Work> works = new ArrayList<Work>();
  /**
   * The banner reports a click position that indexes this list, so it must stay in step with the
   * images from buildBannerImages.
   */
  protected List<Advert> adverts = new ArrayList<Advert>();
  /**
   * Non-null only between beginPageTransaction and endPageTransaction, which keeps each from
   * running twice in a row.
   */
  protected String transactionId;
  /**
   * Counts outstanding refresh requests; refreshAll sets it and onDataLoaded counts it down.
   */
  protected volatile int pendingLoads;
  /**
   * Set by the course lookup in loadLastLearnCourse and read by showLearningState and
   * userObserver.
   */
  protected CourseBook course;
  /**
   * The last album that came back with works; a later album without works leaves it unchanged, and
   * the check-more click needs it.
   */
  private Album currentAlbum;

  /**
   * Cached so that onCreateView inflates and binds the layout only once.
   */
  private View rootView;

  /**
   * Passed as the second observer to every DubbingLoader; its onNext also counts against
   * pendingLoads.
   */
  Observer<ApiResponse> refreshObserver = new ApiObserver<ApiResponse>() {
    @Override
    public void onNext(ApiResponse apiResponse) {
      onDataLoaded();
    }
  };

  Observer<List<Album>> hotAlbumObserver = new ApiObserver<List<Album>>() {
    @Override
    public void onNext(List<Album> albumList) {
      onDataLoaded();
      // Album.getHotAlbum picks the album to show; a null result leaves whatever the view already
      // shows.
      Album hotAlbum = Album.getHotAlbum(albumList);
      if (hotAlbum != null) {
        hotDubbingGridListView.setCheckMoreText(App.getContext().getString(R.string.enter_apy));
        hotDubbingGridListView.bindAlbum(hotAlbum, false);
      }
    }
  };
  Observer<Album> columnAlbumObserver = new ApiObserver<Album>() {
    @Override
    public void onNext(final Album album) {
      onDataLoaded();
      // A missing album or name gives an empty string, so the title view never receives null.
      dubbingColumnTitleView.setColumnName(album != null && album.getName() != null ? album.getName() : "");
      dubbingColumnTitleView.setColumnDesc(album != null && album.getDescription() != null ? album.getDescription() : "");

      // Only a non-empty work list replaces works and currentAlbum; otherwise showWorks(null) just
      // removes the rendered rows.
      final List<Work> oldWorks = album != null && !CollectionUtils.isEmpty(album.getWorks())
          ? album.getWorks() : null;
      if (oldWorks != null) {
        currentAlbum = album;
        works.clear();
        works.addAll(oldWorks);
        showWorks(works);
      } else {
        showWorks(null);
      }
    }
  };
  Observer<List<Advert>> bannerObserver = new ApiObserver<List<Advert>>() {
    @Override
    public void onNext(List<Advert> advertList) {
      onDataLoaded();
      // Caps the banner at ten adverts, e.g. 14 returned gives the first 10; subList is a view
      // backed by the returned list.
      if (CollectionUtils.isNotEmpty(advertList) && advertList.size() > 10) {
        advertList = advertList.subList(0, 10);
      }
      // An empty or null result keeps the previous adverts and banner images.
      if (CollectionUtils.isNotEmpty(advertList)) {
        adverts = advertList;
        // refresh banner
        bannerViewPager.setImages(buildBannerImages());
        bannerViewPager.start();
      }
    }
  };
  Observer<User> userObserver = new ApiObserver<User>() {
    @Override
    public void onNext(final User user) {
      hideLoading();
      // The header depends on User.isUserHasVisa for the stored course rather than on the user
      // object passed in.
      if (User.isUserHasVisa(course)) {
        showLearningState();
      } else {
        setBottomText(App.getContext().getString(R.string.no_start_study));
        // Dropping the key makes the next onStart show the select-a-book prompt, and makes header
        // clicks open the category chooser.
        Preferences.remove("key_last_learn_course");
      }
    }
  };
  Observer<ApiResponse> emptyObserver = new ApiObserver<ApiResponse>() {
    @Override
    public void onNext(ApiResponse apiResponse) {
    }
  };

  /**
   * Maps an advert type to a screen and passes the advert parameter as an id or URL; a null type
   * becomes "" through defaultString and, like any unknown type, does nothing.
   */
  private void handleAdvertClick(Advert advert) {
    switch (StringUtils.defaultString(advert.getAdvertType())) {
      case "video":
        getFragmentDelegate().putString("key_video_id", advert.getParameter())
            .target(DubbingVideoDetailActivity.class).start();
        break;
      case "album_work":
        getFragmentDelegate().target(DubbingShowListActivity.class).putString("key_album_id", advert.getParameter()).start();
        break;
      case "album_video":
        getFragmentDelegate().putString("key_album_id", advert.getParameter())
            .target(AlbumVideoListActivity.class).start();
        break;
      case "page":
        getFragmentDelegate().putString("key_webview_url", advert.getParameter())
            .target(SimpleWebViewActivity.class).start();
        break;
      default:
        break;
    }
  }

  private void setTopText(String text) {
    topTextView.setText(text);
  }

  private void setBottomText(String text) {
    bottomTextView.setText(text);
  }

  public static SelfStudyFragment newInstance() {
    return new SelfStudyFragment();
  }

  @Override
  public void beginPageTransaction() {
    // Begins a log transaction only when none is open and the page has a name; the returned id is
    // needed to close it.
    if (transactionId == null && StringUtils.isNotEmpty(getPageName())) {
      transactionId = LogCollector.transaction("page.begin", getPageName(), getBeginLogData(), null);
    }
  }

  @Override
  public void endPageTransaction() {
    if (transactionId != null && StringUtils.isNotEmpty(getPageName())) {
      // The same id links the end record to its begin record, and clearing it allows the next
      // begin.
      LogCollector.transaction("page.end", getPageName(), getEndLogData(), transactionId);
      transactionId = null;
    }
  }

  private void loadHotDubbing() {
    // Each loader gets its own data observer plus the shared refreshObserver, so each load counts
    // toward pendingLoads.
    DubbingLoader client = new DubbingLoader(hotAlbumObserver, refreshObserver, this);
    client.loadAlbums(DubbingLoader.DEFAULT_ALBUM_COUNT, "manual");
  }

  private void loadRecommendWorks() {
    DubbingLoader client = new DubbingLoader(columnAlbumObserver, refreshObserver, this);
    client.loadAlbum("recommend_works", "manual", 0, 3);
  }

  private void openDubbingEntry() {
    LogCollector.event("click", getPageName() + ".enter_apy", null);
    getFragmentDelegate().target(DubbingEntryActivity.class).start();
  }

  private void showLearningState() {
    setTopText(App.getContext().getString(R.string.learning));
    setBottomText(course != null ? course.getName() : "");
  }

  @SuppressLint("CheckResult")
  private void loadLastLearnCourse() {
    // An empty id means no course was ever chosen, so the header asks the user to pick a book.
    final String lastLearnId = Preferences.getString("key_last_learn_course", "");
    if (StringUtils.isNotEmpty(lastLearnId)) {
      try {
        CourseRepository.getInstance().getCourse(lastLearnId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<CourseBook>() {
              @Override
              public void accept(CourseBook course) throws Exception {
                SelfStudyFragment.this.course = course;
                // The user is fetched only when the last course is also the stored main course;
                // any other course shows the learning state straight away.
                if (lastLearnId.equals(Preferences.getString("key_last_learn_main_course", ""))) {
                  UserRequest userRequest = new UserRequest(userObserver, emptyObserver, SelfStudyFragment.this);
                  userRequest.fetchUser();
                } else {
                  showLearningState();
                }
              }
            }, new Consumer<Throwable>() {
              // Errors from the course lookup are swallowed, as is any exception thrown while
              // building the subscription.
              @Override
              public void accept(Throwable throwable) throws Exception {
                // a failed lookup leaves the default texts in place
              }
            });
      } catch (Exception e) {
        // a failed lookup leaves the default texts in place
      }
    } else {
      setBottomText(App.getContext().getString(R.string.please_select_study_book));
    }
  }

  private void onDataLoaded() {
    // With pendingLoads at 3, three calls go 2, 1, 0 and the third ends the refresh; the <= test
    // also covers extra calls below zero.
    --pendingLoads;
    if (pendingLoads <= 0) {
      mPtrFrameLayout.refreshComplete();
    }
  }

  private List<String> buildBannerImages() {
    // Images follow the order of adverts, so banner position i maps to adverts.get(i) in the click
    // listener.
    List<String> images = new ArrayList<>();
    if (CollectionUtils.isNotEmpty(adverts)) {
      for (Advert advert : adverts) {
        images.add(advert.getImgUrl());
      }
    }
    return images;
  }

  @SuppressLint("CheckResult")
  private void startEarExercise() {
    // Paired with hideLoading in both the success and the error consumer, so the spinner always
    // closes.
    showLoading();
    // Reads and parses listen_model.json from internal storage on the io scheduler, then delivers
    // the model on the main thread; bindUntilEvent drops the result if the fragment is destroyed
    // first.
    Observable.fromCallable(new Callable<ListenModel>() {
      @Override
      public ListenModel call() throws Exception {
        try {
          File file = new File(App.getContext().getFilesDir(), "listen_model.json");
          FileReader reader = new FileReader(file);
          try {
            return App.getGson().fromJson(reader, new TypeToken<ListenModel>() {}.getType());
          } finally {
            reader.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
          // a null result fails the stream, which falls back to the album list
          return null;
        }
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<ListenModel>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new Consumer<ListenModel>() {
          @Override
          public void accept(ListenModel listenModel) throws Exception {
            hideLoading();
            // The parsed model travels to ListenActivity as the "listen_model" extra.
            getFragmentDelegate().target(ListenActivity.class)
                .putExtra("listen_model", listenModel).start();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            hideLoading();
            // Any failure, including a missing or unreadable file, falls back to the album list.
            getFragmentDelegate().target(AlbumListActivity.class).start();
          }
        });
  }

  public void showWorks(List<Work> works) {
    renderDubbingList(works);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    refreshAll();
  }

  public void renderDubbingList(List<Work> works){
    // Removing every row first lets repeated calls redraw without duplicates; null or empty input
    // leaves the list empty.
    dubbingShowList.removeAllViews();
    if(CollectionUtils.isEmpty(works)){
      return;
    }
    for(int i = 0; i<works.size(); i++){
      final Work work= works.get(i);
      DubbingListItem dubbingListItem=new DubbingListItem(App.getContext());
      dubbingListItem.bindWork(work,false);
      // Only the final row is marked, e.g. with three works the row at index 2.
      if(i == works.size()-1){
        dubbingListItem.markAsLastItem();
      }
      dubbingListItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Logs the work id and title under the hot_dub event before opening the work detail.
          LogDataMap logDataMap = new LogDataMap();
          logDataMap.put("content_id", work.getId());
          logDataMap.put("title", work.getTitle());
          LogCollector.event("click", getPageName() + ".hot_dub", logDataMap);
          getFragmentDelegate().putString("key_work_id", work.getId())
              .target(DubbingWorkDetailActivity.class).start();
        }
      });
      dubbingShowList.addView(dubbingListItem);
    }
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // Pull-to-refresh starts only when the content is scrolled to its top.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }

  @Override
  public String getPageName() {
    return "learn_at_home_overview";
  }

  protected void initViews() {
    // API 23 and up can use dark status bar icons; older levels tint the dummy bar instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      StatusBarUtils.setLightStatusBar(getActivity(), true);
    } else {
      dummyStatusBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_alpha_5));
    }
    mPtrFrameLayout.setPtrHandler(this);
    // Pushes the refresh header below the status bar, since the layout draws under it.
    mPtrFrameLayout.getHeaderView().setTopMargin(R.dimen.status_bar_height);
    bannerViewPager.setImageLoader(new GlideImageLoader());
    bannerViewPager.setIndicatorGravity(6);
    bannerViewPager.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        // Position comes from the banner and indexes adverts, which bannerObserver set together
        // with the images.
        Advert advert = adverts.get(position);
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("banner_id", advert.getId());
        logDataMap.put("banner_type", advert.getAdvertType());
        // The URL is logged only for "page" adverts, where the parameter is a web address.
        if ("page".equals(advert.getAdvertType())) {
          logDataMap.put("banner_url", advert.getParameter());
        }
        logDataMap.put("position", String.valueOf(position));
        LogCollector.event("click", getPageName() + ".banner", logDataMap);
        handleAdvertClick(advert);
      }
    });
  }

  protected void refreshAll() {
    // Must equal the number of loads started below; adding or removing a load means changing this
    // count, or the indicator never ends or ends early.
    pendingLoads = 3;
    loadBanner();
    loadHotDubbing();
    loadRecommendWorks();
  }

  @OnClick
  public void handleClickView(View v) {
    // Disables the view for 1000 ms so a double tap cannot start two screens.
    ClickUtils.disableClickFor(v, 1000);
    // Cases that open a plain screen set builder and start it after the switch; cases that
    // navigate by themselves or show a toast leave it null.
    RouteBuilder builder = null;
    switch (v.getId()) {
      case R.id.book_layout:
      case R.id.self_study_header:
        LogCollector.event("click", getPageName() + ".selfsty_course", null);
        // A stored course opens its unit list; without one the user first picks a category.
        String lastLearnId = Preferences.getString("key_last_learn_course", "");
        if(StringUtils.isNotEmpty(lastLearnId)){
          builder = getFragmentDelegate().target(UnitListActivity.class);
        }else{
          builder = getFragmentDelegate().target(ChooseCategoryListActivity.class);
        }
        break;
      case R.id.dubbing_check_more:
        // Without a current album or its id the tap does nothing.
        if (currentAlbum != null && StringUtils.isNotEmpty(currentAlbum.getId())) {
          LogCollector.event("click", getPageName() + ".more_pop_show", null);
          builder = getFragmentDelegate().target(DubbingShowListActivity.class).putString("key_album_id", currentAlbum.getId());
        }
        break;
      case R.id.dubbing_layout:
        LogCollector.event("click", getPageName() + ".dub_entrance", null);
        openDubbingEntry();
        break;
      case R.id.sing_layout:
        LogCollector.event("click", getPageName() + ".sing", null);
        builder = getFragmentDelegate().putString("self_study_type", "self_study_type_sing_song").putString("title", App.getContext().getString(R.string.sing_children_song)).target(VideoGridActivity.class);
        break;
      case R.id.ear_exercise_layout:
        LogCollector.event("click", getPageName() + ".ear_training", null);
        // The "listen_model" flag decides whether to read the cached listen model or go straight
        // to the album list.
        if (Preferences.getBoolean("listen_model", false)) {
          startEarExercise();
        } else {
          builder = getFragmentDelegate().target(AlbumListActivity.class);
        }
        break;
      case R.id.learn_pronounce_layout:
        LogCollector.event("click", getPageName() + ".pronounce", null);
        builder = getFragmentDelegate().putString("self_study_type", "self_study_type_pronunciation").putString("title", App.getContext().getString(R.string.learn_pronounce)).target(VideoGridActivity.class);
        break;
      case R.id.read_picturebook_layout:
        LogCollector.event("click", getPageName() + ".picture_book_entrance", null);
        // Picture books only show a coming-soon toast.
        ToastUtil.showToast(App.getContext().getString(R.string.stay_tuned));
        break;
      default:
        break;
    }
    if (builder != null) {
      builder.start();
    }
  }

  @Override
  public boolean isTrackingEnabled() {
    return false;
  }

  public void loadBanner() {
    DubbingLoader client = new DubbingLoader(bannerObserver, refreshObserver, this);
    client.loadAdverts();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Later calls return the cached view, so bindings, listeners and the first auto refresh happen
    // once per fragment instance.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.self_study_fragment, container, false);
      ButterKnife.bind(this, rootView);
      setTopText(App.getContext().getString(R.string.no_start_study));
      initViews();
      // Triggers the pull-to-refresh handler, which runs refreshAll for the first load.
      mPtrFrameLayout.autoRefresh();
      hotDubbingGridListView.getCheckMoreView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openDubbingEntry();
        }
      });
      hotDubbingGridListView.setItemClickListener(new AlbumItemView.OnItemClickListener() {
        @Override
        public void onVideoClick(Video video) {
          LogDataMap logDataMap = new LogDataMap();
          logDataMap.put("content_id", video.getId());
          logDataMap.put("title", video.getTitle());
          LogCollector.event("click", getPageName() + ".hot_dub", logDataMap);
          getFragmentDelegate().putString("key_video_id", video.getId())
              .target(DubbingVideoDetailActivity.class).start();
        }
      });
      // Only the exact value "off" hides the tile and its spacer; a missing or other value shows
      // both.
      String isOpen = AppSettings.getString("ear_exercises", null);
      int isVisible = "off".equals(isOpen) ? View.GONE : View.VISIBLE;
      earExercise.setVisibility(isVisible);
      earSpace.setVisibility(isVisible);
    }
    return rootView;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Autoplay stops in onPause and restarts in onResume, so the banner does not cycle while the
    // screen is hidden.
    bannerViewPager.stopAutoPlay();
  }

  @Override
  public void onResume() {
    super.onResume();
    bannerViewPager.startAutoPlay();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Re-reading the course on each start keeps the header current after a course is chosen in
    // another screen.
    loadLastLearnCourse();
    // Registration lasts from onStart to onStop; sticky events posted in between are delivered on
    // registering.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onWorkUpdated(WorkUpdateEvent event) {
    // Removing the sticky event stops it from being delivered again at the next registration.
    EventBus.getDefault().removeStickyEvent(event);
    // An event without a work is dropped.
    if (event.getWork() == null) {
      return;
    }
    Work updateWork = event.getWork();
    // Linear search by id; the first matching entry wins, and -1 means the work is not in the
    // list.
    int index = -1;
    for (int i = 0; i < works.size(); i++) {
      Work work = works.get(i);
      if (StringUtils.equals(updateWork.getId(), work.getId())) {
        index = i;
        break;
      }
    }
    // Replacing at the same index keeps row order; an unknown work is ignored and nothing is
    // redrawn.
    if (index != -1) {
      works.remove(index);
      works.add(index, updateWork);
      showWorks(works);
    }
  }

}
