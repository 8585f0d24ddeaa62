/*
 * Builds the Find page header: a looping advert banner and a row of at most five channel tabs,
 * both filled by network requests bound to the host's view lifecycle. createView inflates and
 * binds the views, configures the banner, then loads data, and refresh repeats the loads. The
 * banner adverts depend on the first organization's uuid and fall back to an empty uuid. Banner
 * clicks are logged and routed by action and type to a screen, and tab clicks open the channel
 * path and are tracked. When the controller gains focus and tabs exist, a guide overlay highlights
 * the tab row.
 */
package com.alvivel.android.student.fragment.find.controller;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DimenRes;

import butterknife.ButterKnife;

import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingShowListActivity;
import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;
import com.alvivel.android.dubbing.api.DubbingApi;
import com.alvivel.android.dubbing.model.Advert;
import com.alvivel.android.library.account.OrganizationManager;
import com.alvivel.android.library.guide.core.GuideCore;
import com.alvivel.android.library.guide.model.GuideConfig;
import com.alvivel.android.library.guide.model.GuideItem;
import com.alvivel.android.library.guide.model.GuideModel;
import com.alvivel.android.library.helper.GuideHelper;
import navigation.ActivityBuilder;
import com.alvivel.android.library.jump.BaseJumper;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.UriUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.api.ApiManager;
import com.alvivel.android.student.fragment.find.BaseFindController;
import com.alvivel.android.student.fragment.find.FindControllerHost;
import com.alvivel.android.student.model.FindChannel;
import com.alvivel.android.student.operation.OperationDispatcher;
import com.alvivel.android.student.track.event.ChannelTracker;
import com.alvivel.android.student.util.ImageLoader;
import com.alvivel.android.student.util.UserUtils;
import com.alvivel.android.student.view.FindTabItemView;
import com.alvivel.android.utils.Utils;
import app.util3.CollectionUtils;
import display.DensityUtils;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BannerAndTabController extends BaseFindController {
    /**
     * The binding assigns both views in createView. onPause, onResume and the load callbacks
     * assume createView has already run.
     */
    BannerViewPager<Advert, BannerItemHolder> bannerViewPager;
    LinearLayout tabContainer;

    /**
     * Set by each channel load, and tells onFocusChanged whether there is a tab row to highlight.
     */
    private boolean hasTabs;

    public BannerAndTabController(FindControllerHost host) {
        super(host);
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_fragment_item_banner_and_tab, parent, false);
        // Binding has to come before setupBannerView and loadData, which use the bound views.
        ButterKnife.bind(this, rootView);


        setupBannerView();
        loadData();

        return rootView;
    }

    @Override
    public void onFocusChanged(boolean focus) {
        super.onFocusChanged(focus);

        // The tab guide shows only once the channels have produced tabs. hasTabs is reset to false
        // when a load yields no tabs.
        if (focus && hasTabs) {
            showTabGuide();
        }
    }

    @Override
    public void onPause() {
        // Looping pauses while the host is paused and restarts in onResume.
        bannerViewPager.stopLoop();
    }

    @Override
    public void onResume() {
        bannerViewPager.startLoop();
    }

    @Override
    public void refresh() {
        loadData();
    }

    public void loadData() {
        // The two requests run independently. Their results can arrive in either order and fill
        // separate views.
        loadOrganizationBanners();
        loadFindChannels();
    }

    @SuppressLint("CheckResult")
    private void loadOrganizationBanners() {
        // Only the first organization's uuid is used. An empty list or an error both load adverts
        // with an empty uuid, so the banner request still runs.
        OrganizationManager.getInstance().getOrganizations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(host.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(organizations -> loadAdverts(CollectionUtils.isEmpty(organizations) ? "" : organizations.get(0).getUuid()), e -> loadAdverts(""));
    }

    private void loadFindChannels() {
        ApiManager.getService().getAppConfigWithFindChannel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(host.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseJsonResponse<List<FindChannel>>>(host) {
                    @Override
                    public void onSuccess(BaseJsonResponse<List<FindChannel>> response) {
                        List<FindChannel> channels = response.getData();

                        // A null list leaves the current tabs untouched, while an empty list hides
                        // the row below.
                        if (channels == null) {
                            return;
                        }

                        // Old tabs are removed before the rebuild so that a refresh does not
                        // append duplicates.
                        tabContainer.removeAllViews();

                        // Caps the tabs at five: 7 channels give 5 tabs, 3 channels give 3.
                        int channelCount = channels.size() > 5 ? 5 : channels.size();

                        if (channelCount <= 0) {
                            hasTabs = false;
                            tabContainer.setVisibility(View.GONE);
                            return;
                        }

                        tabContainer.setVisibility(View.VISIBLE);
                        hasTabs = true;

                        for (int i = 0; i < channelCount; i++) {
                            FindChannel channel = channels.get(i);
                            FindTabItemView itemView = new FindTabItemView(BannerAndTabController.this.host.getContext());
                            itemView.setText(channel.getName());
                            itemView.setImage(channel.getIcon());
                            // The lambda needs a final copy of i. The tracker receives this
                            // zero-based position.
                            int index = i;
                            itemView.setOnClickListener(v -> {
                                // Disables the tab for 1000 ms so that a quick second tap does not
                                // open the target twice.
                                ClickUtils.disableClickFor(v, 1000);
                                onChannelClick(channel, index);
                            });
                            // Width 0 with weight 1 splits the row equally among the tabs.
                            itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                            tabContainer.addView(itemView);

                        }
                    }
                });
    }

    private void loadAdverts(String uuid) {
        // Like the channel request, this subscription is tied to the view lifecycle.
        DubbingApi.getInstance().getAdverts(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(host.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<List<Advert>>() {
                    @Override
                    public void onSuccess(List<Advert> adverts) {
                        // Keeps at most ten adverts, so 12 become the first 10. An empty or null
                        // list leaves the current banner as it is.
                        if (CollectionUtils.isNotEmpty(adverts) && adverts.size() > 10) {
                            adverts = adverts.subList(0, 10);
                        }
                        if (CollectionUtils.isNotEmpty(adverts)) {
                            bannerViewPager.create(adverts);
                        }
                    }
                });
    }


    private void setupBannerView() {
        // The holder creation and click handling are set here. The data arrives later through
        // create in loadAdverts.
        bannerViewPager.setAutoPlay(true)
                .setRoundCorner(getDimensionPx(R.dimen.common_corner_radius))
                .setScrollDuration(1000)
                .setIndicatorStyle(2)
                .setIndicatorGap(getDimensionPx(R.dimen.dp_2_5))
                .setHolderCreator(BannerItemHolder::new)
                .setIndicatorRadius(getDimensionPx(R.dimen.dp_8))
                .setOnPageClickListener(this::onBannerClick)
                .setIndicatorColor(host.getActivity().getResources().getColor(R.color.white_alpha_60),
                        host.getActivity().getResources().getColor(R.color.white));
    }

    private int getDimensionPx(@DimenRes int resId) {
        // The int cast truncates the dimension to whole pixels.
        return (int) Utils.getApp().getResources().getDimension(resId);
    }

    public static class BannerItemHolder implements com.zhpan.bannerview.holder.ViewHolder<Advert> {
        @Override
        public void onBind(View itemView, Advert data, int position, int size) {
            ImageView imageView = itemView.findViewById(R.id.iv_banner);
            // Devices below Lollipop use the compat loading path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImageLoader.loadImage(data.getImageUrl(), imageView);
            } else {
                ImageLoader.loadImageCompat(data.getImageUrl(), imageView, 0);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_banner;
        }
    }

    private void showTabGuide() {
        GuideCore guideCore = GuideHelper.with(host.getActivity());
        // The label contains the user id, so each user has a separate guide key.
        guideCore.setLabel(UserUtils.getUserId() + "mine_fragment_mask");
        GuideModel guideModel = GuideModel.newInstance();
        guideModel.addHighlight(tabContainer, createTabMask());
        guideCore.addPage(guideModel);
        guideCore.show();
    }

    private GuideConfig createTabMask() {
        GuideConfig.Builder builder = new GuideConfig.Builder();
        // Places the mask layout below the highlighted tab row, offset by 15 dp converted to
        // pixels.
        builder.setGuideItem(new GuideItem(R.layout.find_fragment_tab_mask, Gravity.BOTTOM, DensityUtils.dp2px(15.0F)));
        return builder.build();
    }

    private void onBannerClick(int index) {
        List<Advert> adverts = bannerViewPager.getList();

        // Ignores a click index beyond the current list, for example after the list has been
        // replaced.
        if (adverts == null || index >= adverts.size()) {
            return;
        }

        Advert advert = adverts.get(index);

        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("banner_id", advert.getId());
        logDataMap.put("banner_type", advert.getType());
        // The target URL is logged only for page-type adverts.
        if ("page".equals(advert.getType())) {
            logDataMap.put("banner_url", advert.getTarget());
        }

        // The event path is the host page name followed by .banner.
        LogCollector.event("click", host.getPageName() + ".banner", logDataMap);

        handleBannerAction(advert);
    }

    //region banner 逻辑分发
    private void handleBannerAction(Advert advert) {
        String action = advert.getAction();

        // An empty action or "page" in any case dispatches on the advert type. Any other action
        // goes to the operation dispatcher with the extra and the target. defaultString turns a
        // null type into an empty string, so the switch does not throw, and unknown types do
        // nothing.
        if (StringUtils.isEmpty(action) || "page".equalsIgnoreCase(action)) {
            switch (StringUtils.defaultString(advert.getType())) {
                case "video":
                    handleVideo(advert);
                    break;

                case "album_work":
                    handleAlbumWork(advert);
                    break;

                case "album_video":
                    handleAlbumVideo(advert);
                    break;

                case "page":
                    handlePage(advert);
                    break;

                default:
                    break;
            }
        } else {
            OperationDispatcher.handleOperationAction("banner", action, host.getActivity(), advert.getExtra(), advert.getTarget());
        }
    }

    private void handleVideo(Advert advert) {
        ActivityBuilder builder = host.getJumper();
        // For video, album_work and album_video the advert target is passed as entityId to the
        // matching screen.
        builder.putExtra("entityId",  advert.getTarget());
        builder.setTargetClass(DubbingVideoDetailActivity.class);
        builder.start();
    }

    private void handleAlbumWork(Advert advert) {
        ActivityBuilder builder = host.getJumper();
        builder.setTargetClass(DubbingShowListActivity.class);
        builder.putExtra("entityId", advert.getTarget());
        builder.start();
    }

    private void handleAlbumVideo(Advert advert) {
        ActivityBuilder builder = host.getJumper();
        builder.putExtra("entityId", advert.getTarget());
        builder.setTargetClass(AlbumVideoListActivity.class);
        builder.start();
    }

    private void handlePage(Advert advert) {
        BaseJumper builder = host.getJumper();
        builder.to(OperationWebViewActivity.class);
        builder.putExtra("source", "banner");
        builder.putExtra("pageTitle", advert.getName());
        builder.putExtra("sourceUrl", advert.getTarget());
        // The share fields are added only when the advert is shareable.
        builder.putBoolean("shareable", advert.isShareable());
        if (advert.isShareable()) {
            builder.putString("shareTitle", advert.getShareTitle());
            builder.putString("shareContent", advert.getShareContent());
            builder.putString("shareIconUrl", advert.getShareIconUrl());
        }
        builder.jump();
    }

    private void onChannelClick(FindChannel channel, int index) {
        // Invalid paths skip navigation, but the click is still tracked.
        if (UriUtils.isValid(channel.getPath())) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build(Uri.parse(channel.getPath())).navigation();
        }
        ChannelTracker.trackChannelClick(index, channel.getName());
    }


    //endregion
}
