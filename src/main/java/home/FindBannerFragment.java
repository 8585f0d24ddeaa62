/*
 * A guide card that holds an advert banner and a row of up to five channel shortcuts.
 * refreshContent starts two independent chains. The first reads stored organizations and takes the
 * first one's uuid, or an empty string when the list is empty or the read fails, then fetches
 * adverts for it and puts at most ten into the banner. The second fetches channels and builds one
 * equal-width item view per channel; rendering at least one sets channelsLoaded, which lets a
 * highlight guide over the channel row appear when the card becomes visible. Banner and channel
 * taps log an event and then navigate.
 */
package home;

import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvivel.android.dubbing.model.Advert;
import com.alvivel.android.library.guide.model.GuideBuilder;
import com.alvivel.android.library.guide.model.HighLightOptions;
import com.alvivel.android.library.manager.OrganizationDao;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.FindChannel;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.view.FindTabItemView;
import com.alvivel.android.utils.Utils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.zhpan.bannerview.BannerViewPager;

import app.base3.BaseNextObserver;
import app.ui.ViewUtils;
import org.apache.commons.lang3.StringUtils;

import api.DubbingApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import operation.OperationJumpHelper;
import io.reactivex.schedulers.Schedulers;
import app.util3.CollectionUtils;
import display.DensityUtils;
import navigation.ActivityBuilder;
import onboarding.GuideManager;
import guide.GuideItem;
import base.CardHostFragment;
import adapter.BannerStyle;
import overlay.GuideViewBuilder;
import analytics2.AnalyticsTracker;
import app.router.Router;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class FindBannerFragment extends GuideItem {

    private BannerViewPager bannerViewPager;
    private LinearLayout channelContainer;
    /**
     * True only while the last channel response rendered at least one channel; it gates showGuide.
     */
    private boolean channelsLoaded;

    public FindBannerFragment(CardHostFragment host) {
        super(host);
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_find_banner, parent, false);
        bannerViewPager = rootView.findViewById(R.id.banner);
        channelContainer = rootView.findViewById(R.id.container_channels);
        // The banner is configured before the loads below start.
        setupBanner();
        refreshContent();
        return rootView;
    }

    @Override
    public void destroy() {
        // Reruns both loads rather than releasing anything.
        refreshContent();
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        // The guide highlights the channel row, so it appears only after channels have rendered;
        // becoming visible before that shows nothing.
        if (visibility && channelsLoaded) {
            showGuide();
        }
    }

    public void refreshContent() {
        loadOrganizations();
        loadChannels();
    }

    private void loadOrganizations() {
        OrganizationDao.getInstance().queryAllAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(host.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onOrganizationsLoaded, this::onOrganizationsError);
    }

    private void onOrganizationsLoaded(List<Organization> organizations) {
        // A null or empty organization list still loads adverts, with an empty uuid.
        String uuid = CollectionUtils.isEmpty(organizations) ? "" : organizations.get(0).getUuid();
        loadAdverts(uuid);
    }

    private void onOrganizationsError(Throwable throwable) {
        // The error is not surfaced; adverts load as if no organization existed.
        loadAdverts("");
    }

    private void loadAdverts(String uuid) {
        // Like the other loads, this chain is bound to the view lifecycle.
        DubbingApi.getInstance().getAdverts(uuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(host.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseNextObserver<List<Advert>>(host, true) {
                    @Override
                    public void onNextValue(List<Advert> adverts) {
                        showBanners(adverts);
                    }

                    public void showBanners(List<Advert> adverts) {
                        // Example: 14 adverts are cut to the first 10, and subList gives a view
                        // over the response list rather than a new list.
                        if (CollectionUtils.isNotEmpty(adverts) && adverts.size() > 10) {
                            adverts = adverts.subList(0, 10);
                        }
                        // A null or empty response leaves the banner's current pages in place.
                        if (CollectionUtils.isNotEmpty(adverts)) {
                            bannerViewPager.refreshData(adverts);
                        }
                    }
                });
    }

    private void setupBanner() {
        // Pixel sizes come from dimension resources through getDimensionPixel. The banner is given
        // the activity's lifecycle rather than one tied to this card, and create must come last in
        // the chain.
        bannerViewPager.setAutoPlay(true).setRoundCorner(getDimensionPixel(2131165472)).
                setScrollDuration(1000).setIndicatorStyle(2).setIndicatorSliderGap(getDimensionPixel(2131165829)).
                setAdapter(new BannerStyle()).setLifecycleRegistry(host.getActivity().getLifecycle()).
                setIndicatorSliderRadius(getDimensionPixel(2131165974)).
                setIndicatorSliderColor(host.getActivity().getResources().getColor(2131100750),
                        host.getActivity().getResources().getColor(R.color.white)).
                setOnPageClickListener(this::onBannerItemClick).create();
    }

    private void onBannerItemClick(View content, int position) {
        onBannerClick(position);
    }

    private void onBannerClick(int position) {
        List<Advert> banners = bannerViewPager.getData();
        // Ignores taps made before any data is set and positions beyond the current data.
        if (banners == null || position >= banners.size()) {
            return;
        }
        Advert advert = banners.get(position);
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("banner_id", advert.getId());
        logDataMap.put("banner_type", advert.getAdvertType());

        // Only page adverts log their parameter as the banner url.
        if ("page".equals(advert.getAdvertType())) {
            logDataMap.put("banner_url", advert.getParameter());
        }
        LogCollector.event("click", host.getPageName() + ".banner", logDataMap);
        openAdvert(advert);
    }

    private void loadChannels() {
        ApiServiceHolder.getApiService().getAppConfigWithFindChannel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(host.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseNextObserver<List<FindChannel>>(host) {
                    @Override
                    public void onNextValue(List<FindChannel> channels) {
                        renderChannels(channels);
                    }

                    public void renderChannels(List<FindChannel> channels) {
                        if (channels != null) {
                            channelContainer.removeAllViews();
                            // Example: 7 channels render only the first 5; an empty list hides the
                            // row and clears the flag, so the guide stays off.
                            int channelSize = Math.min(channels.size(), 5);
                            if (channelSize <= 0) {
                                channelsLoaded = false;
                                channelContainer.setVisibility(View.GONE);
                                return;
                            }
                            channelContainer.setVisibility(View.VISIBLE);
                            // Set while at least one channel is shown, which is what allows the
                            // guide to appear.
                            channelsLoaded = true;
                            for (int i = 0; i < channelSize; i++) {
                                FindChannel findChannel = channels.get(i);
                                FindTabItemView channelView = new FindTabItemView(host.getContext());
                                channelView.setText(findChannel.getName());
                                channelView.setImage(findChannel.getIcon());
                                // The loop index is copied into a local because the lambda can
                                // only capture an effectively final value.
                                int pos = i;
                                channelView.setOnClickListener(v -> onChannelClick(findChannel, pos, v));
                                // Zero width with weight 1 splits the row evenly among the
                                // rendered channels.
                                channelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                                channelContainer.addView(channelView);
                            }
                        }
                    }

                    private void onChannelClick(FindChannel findChannel, int position, View target) {
                        // Throttles repeated taps on the item through ViewUtils before handling
                        // it.
                        ViewUtils.disableClickFor(target, 1000);
                        handleChannelClick(findChannel, position);
                    }
                });
    }

    private void handleChannelClick(FindChannel findChannel, int position) {
        // Only paths that Router accepts as app urls navigate, but the click is tracked either
        // way.
        if (Router.isAppUrl(findChannel.getPath())) {
            ARouter.getInstance().build(Uri.parse(findChannel.getPath())).navigation(host.getContext());
        }
        AnalyticsTracker.clickColumnButton(position, findChannel.getName());
    }

    private int getDimensionPixel(int resId) {
        // The float dimension is truncated toward zero when cast to int.
        return (int) Utils.getApp().getResources().getDimension(resId);
    }

    private void showGuide() {
        HighLightOptions tip = createGuideTip();
        GuideBuilder overlay = GuideBuilder.create().addRectViewWithOptions(channelContainer, tip);
        // The label is built from the current user id plus a fixed suffix, so each user gets a
        // different label.
        GuideManager.with(host.getActivity()).
                setLabel(CurrentUserUtil.getId() + "mine_fragment_mask").
                addGuidePage(overlay).
                show();
    }

    private HighLightOptions createGuideTip() {
        return new HighLightOptions.Builder().
                setTip(new GuideViewBuilder(2131493171, Gravity.BOTTOM, DensityUtils.dpToPx(15.0F))).
                build();
    }

    private void openAdvert(Advert advert) {
        String destination = advert.getDestination();

        // A missing destination, or one equal to page in any case, routes inside the app by advert
        // type. Any other destination goes to OperationJumpHelper together with the mini app id
        // and the parameter.
        if (StringUtils.isEmpty(destination) || "page".equalsIgnoreCase(destination)) {
            String advertType = StringUtils.defaultString(advert.getAdvertType());
            // A null advert type is treated as empty, so it falls to the default case.
            switch (advertType) {
                case "video":
                    // For the three dubbing types, the advert parameter is passed as the entity
                    // id.
                    ARouter.getInstance().build("/dubbing/item").withString("entityId", advert.getParameter()).navigation(host.getContext());
                    break;
                case "album_video":
                    ARouter.getInstance().build("/dubbing/album").withString("entityId", advert.getParameter()).navigation(host.getContext());
                    break;
                case "album_work":
                    ARouter.getInstance().build("/dubbing/worklist").withString("entityId", advert.getParameter()).navigation(host.getContext());
                    break;
                case "page":
                    ActivityBuilder webIntent = host.intentBuilder().setTargetClass(OperationWebViewActivity.class).
                            putString("source", "banner").putString("pageTitle", advert.getName()).putString("sourceUrl", advert.getParameter()).
                            putBoolean("shareable", advert.getShareSwitch());
                    // Share details are added only when sharing is on, and the shareable extra
                    // carries the same flag.
                    if (advert.getShareSwitch()) {
                        webIntent.putString("shareTitle", advert.getShareTitle()).putString("shareContent", advert.getShareContent()).
                                putString("shareIconUrl", advert.getShareIcon());
                    }
                    webIntent.start();
                    break;
                // Other types, including an empty one, do nothing on tap beyond the logged event.
                default:
                    break;
            }
        } else {
            OperationJumpHelper.jump("banner", destination, host.getActivity(), advert.getWxMiniAppId(), advert.getParameter());
        }


    }
}
