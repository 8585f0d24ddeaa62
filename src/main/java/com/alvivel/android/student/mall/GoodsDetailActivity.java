/*
 * Shows one mall item fetched by id and lets the user exchange coins for one of its
 * specifications. onCreate injects goodsId through ARouter, sets up the views, then loadGoodsInfo
 * fetches the item and fills the banner, title, price, provider, specification list and buy
 * button. The selected specification is held only as the checked flag on the adapter's data items:
 * loading checks the first one, onItemClick moves it, and showBuyConfirmDialog reads it back.
 * Confirming the dialog calls buyGoods, which on success lowers the session coin count, posts a
 * GoldChangeEvent and moves on to BuySuccessActivity.
 */
package com.alvivel.android.student.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.RxUtils;
import app.util.ToastUtils;
import com.alvivel.android.library.view.DummyTitleLayout;
import com.alvivel.android.library.view.OnBackClickListener;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.library.view.recyclerview.WrapperAdapter;
import com.alvivel.android.library.view.viewpager.BannerViewPager;
import com.alvivel.android.library.view.viewpager.enums.IndicatorSlideMode;
import com.alvivel.android.student.R;
import com.alvivel.android.student.api.ApiClient;
import com.alvivel.android.student.event.GoldChangeEvent;
import com.alvivel.android.student.mall.adapter.GoodsSpecificationAdapter;
import com.alvivel.android.student.mall.model.Accessory;
import com.alvivel.android.student.mall.model.Goods;
import com.alvivel.android.student.mall.viewholder.GoodsImageViewHolder;
import com.alvivel.android.student.session.UserSession;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.logcollector.LogCollector;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall/item")
public class GoodsDetailActivity extends BaseCompatActivity
        implements OnItemClickListener, OnBackClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    // 商品ID
    public static final String GOODS_ID = "entityId";
    /**
     * Filled from the "entityId" intent extra by the ARouter inject call in onCreate, and passed
     * unchanged to getGoodsInfo.
     */
    @Autowired(name = GOODS_ID)
    String goodsId;
    BannerViewPager<Goods.ImagesBean, GoodsImageViewHolder> mBannerViewPager;
    TextView mTvGoodsTitle;
    TextView mTvGoodsPrice;
    TextView mTvGoodsProvider;
    LinearLayout LlGoodsDetail;
    TextView mTvGoodsDescription;
    Alo7RecyclerView mRecyclerView;
    Button mBtnBuyNow;
    DummyTitleLayout mTitleLayout;
    NestedScrollView mNestedScrollView;

    /**
     * Null until loadGoodsInfo succeeds; while null, showBuyConfirmDialog does nothing and
     * onItemClick leaves the buy button alone.
     */
    private Goods goods;

    /**
     * Created in initViews with an empty list; its data list is both what the chips show and where
     * the checked selection lives.
     */
    private GoodsSpecificationAdapter specificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // goodsId must be set before loadGoodsInfo reads it at the end of onCreate.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // initViews must come first, because the load callback writes into specificationAdapter
        // and the configured banner.
        initViews();
        loadGoodsInfo();
    }

    @Override
    protected void onDestroy() {
        // Stops the banner's timed auto-play, which initViews turns on with looping.
        mBannerViewPager.stopLoop();
        super.onDestroy();
    }

    private void loadGoodsInfo() {
        // The true flag is the same one MallActivity passes as isShowSpinner.
        ApiClient.getInstance()
                .getGoodsInfo(goodsId)
                .compose(RxUtils.applySchedulers(GoodsDetailActivity.this, true))
                .subscribe(
                        new BaseObserver<Goods>(GoodsDetailActivity.this) {
                            @Override
                            public void onSuccess(Goods goodsInfo) {
                                // Kept for the confirm dialog, which needs the item name and id,
                                // and for onItemClick's ownership check.
                                goods = goodsInfo;
                                // 已经购买
                                if (goods.isOwn()) {
                                    mBtnBuyNow.setEnabled(false);
                                    mBtnBuyNow.setText(getString(R.string.own));
                                } else {
                                    // This uses the item-level price, while onItemClick uses the
                                    // specification price; for example 120 coins against a price
                                    // of 100 enables "exchange now", and 80 coins disables the
                                    // button with the lack-of-coin text.
                                    boolean affordable =
                                            UserSession.getCoinCount() >= goodsInfo.getPrice();
                                    mBtnBuyNow.setEnabled(affordable);
                                    mBtnBuyNow.setText(
                                            affordable
                                                    ? getString(R.string.exchange_now)
                                                    : getString(R.string.lack_of_coin));
                                }

                                List<Goods.GoodsInfosBean> goodsInfos = goodsInfo.getGoodsInfos();
                                if (goodsInfos != null && goodsInfos.size() > 0) {
                                    // Appends to the adapter's list and checks the first
                                    // specification, so a buy tap without choosing still has a
                                    // selection, and its price is shown.
                                    specificationAdapter.getData().addAll(goodsInfos);
                                    Goods.GoodsInfosBean first = goodsInfos.get(0);
                                    first.setChecked(true);
                                    mTvGoodsPrice.setText(
                                            getString(
                                                    R.string.avatar_adornment_price,
                                                    first.getPrice()));
                                }
                                // The RecyclerView's adapter is the WrapperAdapter around
                                // specificationAdapter, so notifying it redraws the added and
                                // checked chips.
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                                // Each image bean gets the item's url as its avatar decoration
                                // before the list is handed to the banner.
                                for (Goods.ImagesBean bean : goodsInfo.getImages()) {
                                    bean.setAvatarDecoration(goodsInfo.getUrl());
                                }
                                mBannerViewPager.create(goodsInfo.getImages());

                                mTvGoodsTitle.setText(goodsInfo.getName());
                                // The item-level price is only shown when no specification price
                                // was set above.
                                if (goodsInfos == null || goodsInfos.isEmpty()) {
                                    mTvGoodsPrice.setText(
                                            getString(
                                                    R.string.avatar_adornment_price,
                                                    goodsInfo.getPrice()));
                                }
                                mTvGoodsDescription.setText(goodsInfo.getDescription());
                                // When the provider is empty, the view keeps whatever visibility
                                // the layout gives it.
                                if (!TextUtils.isEmpty(goodsInfo.getProvider())) {
                                    mTvGoodsProvider.setVisibility(View.VISIBLE);
                                    mTvGoodsProvider.setText(goodsInfo.getProvider());
                                }
                            }
                        });
    }

    /**
     * Returns the first checked specification, or null if none is checked; onItemClick keeps at
     * most one checked.
     */
    private Goods.GoodsInfosBean getCheckedSpecification() {
        final List<Goods.GoodsInfosBean> goodsInfos = specificationAdapter.getData();
        if (goodsInfos != null) {
            for (Goods.GoodsInfosBean bean : goodsInfos) {
                if (bean.isChecked()) {
                    return bean;
                }
            }
        }
        return null;
    }

    private void initViews() {
        // The custom title layout replaces the app bar; its alpha starts from initTitleAlpha and
        // is later driven by scrolling.
        setAppbarVisibility(View.GONE);
        setTransparentStatusBar();
        mTitleLayout.setBackClickListener(this);
        mTitleLayout.setVisibility(View.VISIBLE);
        mTitleLayout.setTitleText(getString(R.string.goods_detail));
        mTitleLayout.initTitleAlpha();

        //Banner 配置
        mBannerViewPager.setInterval(5000)
                .setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorColor(
                        getResources().getColor(R.color.white_alpha_60),
                        getResources().getColor(R.color.white))
                .setIndicatorSlideMode(IndicatorSlideMode.SMOOTH)
                .setHolderCreator(GoodsImageViewHolder::new);
        // The banner's height is known only after layout, so the title alpha setup waits for
        // onGlobalLayout.
        mBannerViewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
        //商品规格
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // Row direction with wrapping lets specification chips flow onto further lines instead of
        // scrolling sideways.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        mRecyclerView.setLayoutManager(layoutManager);
        specificationAdapter = new GoodsSpecificationAdapter(new ArrayList<>());
        specificationAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(new WrapperAdapter<>(specificationAdapter));
        // With nested scrolling off, the chip list moves with the outer NestedScrollView rather
        // than scrolling by itself.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Bound to btn_buy_goods by the view binding; the 1000 ms disable keeps a quick double tap
     * from opening two dialogs.
     */
    public void onClick(View v) {
        ClickUtils.disableClickFor(v, 1000);
        if (v.getId() == R.id.btn_buy_goods) {
            showBuyConfirmDialog();
        }
    }

    /**
     * Returns silently until the item has loaded.
     */
    private void showBuyConfirmDialog() {
        if (goods == null) {
            return;
        }
        final Goods.GoodsInfosBean checkedSpecification = getCheckedSpecification();
        // Only reachable if the item has no specifications, since loading checks the first one.
        if (checkedSpecification == null) {
            ToastUtils.showToast(getString(R.string.select_goods_specification));
        } else {
            final int specificationId = checkedSpecification.getId();
            // Worked out now and stored unchanged on success: 150 coins minus a price of 100 gives
            // 50.
            final int remainingCoin = UserSession.getCoinCount() - checkedSpecification.getPrice();

            final Alo7Dialog dialog = new Alo7Dialog(this);
            dialog.setTitleText(getString(R.string.confirm_buy));
            dialog.setMessage(getString(R.string.buy_goods_tips, goods.getName()));
            dialog.setNegativeButton(
                    getString(R.string.cancel),
                    v -> {
                        dialog.dismiss();
                        LogCollector.event(getPageName() + ".exchange_click", "0");
                    });
            dialog.setPositiveButton(
                    getString(R.string.confirm),
                    v -> {
                        dialog.dismiss();
                        buyGoods(specificationId, remainingCoin);
                        LogCollector.event(getPageName() + ".exchange_click", "1");
                    });
            dialog.setIcon(R.drawable.icon_dialog_buy_goods);
            dialog.show();

            // Logged when the dialog opens, before any choice, with the item id and specification
            // sub-name joined by "_".
            LogCollector.event(
                    getPageName() + ".exchange_button_click",
                    goods.getId() + "_" + checkedSpecification.getSubName());
        }
    }

    /**
     * Buys the given specification; on success remainingCoin becomes the session count without
     * asking the server again.
     */
    private void buyGoods(int specificationId, int remainingCoin) {
        ApiClient.getInstance()
                .buyGoods(specificationId)
                .compose(RxUtils.applySchedulers(GoodsDetailActivity.this, true))
                .subscribe(
                        new BaseObserver<Accessory>(GoodsDetailActivity.this) {

                            @Override
                            public void onSuccess(Accessory accessory) {
                                UserSession.setCoinCount(remainingCoin);
                                // MallActivity listens for this sticky event and redraws its coin
                                // count from UserSession.
                                EventBus.getDefault().post(new GoldChangeEvent());
                                // With a null accessory the page stays open, and only the coin
                                // count and event change.
                                if (accessory != null) {
                                    com.alvivel.android.library.navigator.ActivityJumper activityJumper =
                                        getActivityJumper();
                                    activityJumper.setTarget(BuySuccessActivity.class);
                                    activityJumper.putExtra("KEY_DECORATION_ID", accessory.getAccessoryId());
                                    activityJumper.putExtra("KEY_DECORATION_URL", accessory.getUrl());
                                    activityJumper.jump();
                                    // Finishing means leaving the success screen does not return
                                    // to an item that is already bought.
                                    GoodsDetailActivity.this.finish();
                                }
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                            }
                        });
    }

    @Override
    public void onGlobalLayout() {
        //设置title alpha 过度动画
        mTitleLayout.setupScrollAlpha(
                this,
                mNestedScrollView,
                mBannerViewPager.getHeight() - mTitleLayout.getHeight());
        // Removed after the first call so the scroll alpha is set up only once.
        mBannerViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        final List<Goods.GoodsInfosBean> goodsInfos = specificationAdapter.getData();
        Goods.GoodsInfosBean goodsInfosBean = goodsInfos.get(position);
        boolean affordable = false;
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (i != position) {
                goodsInfos.get(i).setChecked(false);
            }
        }
        mTvGoodsPrice.setText(getString(R.string.avatar_adornment_price, goodsInfosBean.getPrice()));
        goodsInfosBean.setChecked(true);
        mRecyclerView.getAdapter().notifyDataSetChanged();

        // Compares against the chosen specification's price, so switching chips can enable or
        // disable the button.
        affordable = UserSession.getCoinCount() >= goodsInfosBean.getPrice();
        // An owned item keeps the disabled "own" state set at load time.
        if (goods != null && !goods.isOwn()) {
            mBtnBuyNow.setEnabled(affordable);
            mBtnBuyNow.setText(affordable ? getString(R.string.exchange_now) : getString(R.string.lack_of_coin));
        }
    }

}
