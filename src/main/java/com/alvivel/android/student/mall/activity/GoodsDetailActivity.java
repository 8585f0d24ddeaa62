/*
 * Shows one mall item with an image banner, a grid of purchasable options and an exchange button,
 * and runs the gold exchange. Injection fills entityId and entityType before super.onCreate;
 * initViews builds the banner and an options adapter that uses entityType; loadGoodsDetail fetches
 * the goods, stores it in the goods field and binds it. Until that returns, goods is null and both
 * the exchange dialog and option clicks do nothing. Confirming the dialog calls the actual or
 * virtual purchase API with the gold left after the option's price. Success updates the stored
 * gold, posts ExchangeSuccessEvent and opens BuySuccessActivity.
 */
package com.alvivel.android.student.mall.activity;

import app.base2.BaseBindingActivity;
import app.binding2.BannerDetailBinding;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import events.ExchangeSuccessEvent;
import app.base3.BaseNextObserver;
import com.alibaba.android.arouter.launcher.ARouter;
import app.ui.ViewUtils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.mall.model.Accessory;
import com.alvivel.android.student.mall.model.Goods;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mall.GoodsImageBanner;
import mall.GoodsInfoAdapter;

@Route(path = "/mall/item")
public class GoodsDetailActivity extends BaseBindingActivity<BannerDetailBinding> implements OnChildClickListener, View.OnClickListener {
    /**
     * Route parameters, package-private so the injector class in this package can assign them.
     * entityType 1 selects the "actual" key for the detail request and any other value "virtual";
     * it is also passed to GoodsInfoAdapter.
     */
    String entityId;
    int entityType;

    BannerViewPager bannerView;
    /**
     * Null until the detail request succeeds; showExchangeDialog and onChildClick check it before
     * use.
     */
    private Goods goods;
    private GoodsInfoAdapter goodsAdapter;

    /**
     * Sends an amount of 1 and the option id. newGold is the balance computed when the user
     * confirmed, and it is stored only after a successful response.
     */
    private void exchangeActualGoods(int goodsInfoId, final int newGold) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsAmount", 1);
        params.put("goodsInfoId", goodsInfoId);
        ApiServiceHolder.getApiService()
                .buyActualGoods(params)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver(this) {

                    @Override
                    public void onNextValue(Object value) {
                        onExchanged((Accessory) value);
                    }

                    public void onExchanged(Accessory accessory) {
                        navigateToBuySuccess(accessory, newGold);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Only two 403 error codes get specific handling; every other error goes
                        // to the default handler.
                        if (e.getStatusCode() == 403) {
                            if ("store.number_beyond_limit".equals(e.getErrorCode())) {
                                showErrorDialog(getString(R.string.exchange_dialog_title), getString(R.string.retry_later));
                            } else if ("store.lack_of_goods".equals(e.getErrorCode())) {
                                // For actual goods an out-of-stock reply also disables the button;
                                // the virtual path below only shows the warning.
                                ToastUtils.showWarning(getString(R.string.out_of_stock));
                                disableBuyButton();
                            } else {
                                super.onFailure(e);
                            }
                        } else {
                            super.onFailure(e);
                        }
                    }
                });
    }

    /**
     * Same flow as the actual path, but it passes only the option id.
     */
    private void exchangeVirtualGoods(int buyGoodsInfoId, final int newGold) {
        ApiServiceHolder.getApiService()
                .buyVirtualGoods(buyGoodsInfoId)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver(this) {

                    @Override
                    public void onNextValue(Object value) {
                        onExchanged((Accessory) value);
                    }

                    public void onExchanged(Accessory accessory) {
                        navigateToBuySuccess(accessory, newGold);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (e.getStatusCode() == 403) {
                            if ("store.number_beyond_limit".equals(e.getErrorCode())) {
                                showErrorDialog(getString(R.string.exchange_dialog_title), getString(R.string.retry_later));
                            } else if ("store.lack_of_goods".equals(e.getErrorCode())) {
                                ToastUtils.showWarning(getString(R.string.out_of_stock));
                            } else {
                                super.onFailure(e);
                            }
                        } else {
                            super.onFailure(e);
                        }
                    }
                });
    }

    /**
     * Branches on the loaded goods type; any type other than actual goes to the virtual purchase.
     */
    private void exchangeGoods(int buyGoodsInfoId, final int newGold) {
        if (goods.getType() == Goods.TYPE_ACTUAL_GOODS) {
            exchangeActualGoods(buyGoodsInfoId, newGold);
        } else {
            exchangeVirtualGoods(buyGoodsInfoId, newGold);
        }
    }

    /**
     * Requests details with the type key derived from entityType and the injected id. The result
     * is stored in goods before binding, because later handlers read the field.
     */
    private void loadGoodsDetail() {
        ApiServiceHolder.getApiService()
                .getGoodsInfo(getEntityTypeKey(), entityId)
                .compose(LoadingTransformer.withLoading(GoodsDetailActivity.this, true))
                .subscribe(new BaseNextObserver(this) {
                    @Override
                    public void onNextValue(Object value) {
                        onGoodsLoaded((Goods) value);
                    }

                    public void onGoodsLoaded(Goods value) {
                        goods = value;
                        bindGoods(goods);
                    }


                    @Override
                    public void onFailure(ApiException e) {
                        // A 404 with store.invalid_goods only shows a warning and skips the
                        // default handling, so the screen stays up with nothing bound.
                        if (e.getStatusCode() == 404) {
                            if ("store.invalid_goods".equals(e.getErrorCode())) {
                                ToastUtils.showWarning(getString(R.string.invalid_goods));
                                return;
                            }
                        }
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Sets the button from the goods type. Owned virtual goods get a disabled "purchased" label.
     * Unowned virtual goods, and actual goods with enough stock, are enabled when current gold is
     * at least the goods price; for example, 120 gold against a price of 100 enables it and 80
     * does not. Actual goods short of stock get the out-of-stock state. Other types leave the
     * button untouched.
     */
    private void bindGoods(Goods goods) {
        if (goods.getType() == Goods.TYPE_VIRTUAL_GOODS) {
            // 已经拥有时候, 对特效的处理
            if (goods.isOwn()) {
                binding.actionButton.setEnabled(false);
                binding.actionButton.setText(getString(R.string.have_purchased));
            } else {
                setBuyEnabled(CurrentUserUtil.getGold() >= goods.getPrice());
            }
        } else if (goods.getType() == Goods.TYPE_ACTUAL_GOODS) {
            if (goods.isGoodsEnough()) {
                setBuyEnabled(CurrentUserUtil.getGold() >= goods.getPrice());
            } else {
                disableBuyButton();
            }
        }

        if (goods.getGoodsInfos() != null) {
            // Appends to the adapter's list, which initViews created empty. The outer
            // HeaderFooterAdapter is the one notified, because it is the one attached to the view.
            goodsAdapter.getData().addAll(goods.getGoodsInfos());
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (goods.getImages() != null) {
            // Each banner image gets the goods URL as its avatar decoration before the banner
            // refresh.
            for (Goods.ImagesBean bean : goods.getImages()) {
                bean.setAvatarDecoration(goods.getUrl());
            }
            bannerView.refreshData(goods.getImages());
        }
        // Must run after the options are added. Its default selection is read back through
        // getCheckedGoodsInfo from the adapter's list; without them the option price would be
        // replaced by the goods price.
        bindGoodsInfo(goods);
    }

    /**
     * Returns the first checked option in adapter order, or null when none is checked or the list
     * is null.
     */
    private Goods.GoodsInfosBean getCheckedGoodsInfo() {
        List<Goods.GoodsInfosBean> data = goodsAdapter.getData();
        if (data != null) {
            for (Goods.GoodsInfosBean bean : data) {
                if (bean.isChecked()) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Actual goods use the HTML-formatted string and virtual goods a plain string; both are filled
     * with the goods name.
     */
    private CharSequence buildExchangeMessage() {
        CharSequence message;
        if (goods.getType() == Goods.TYPE_ACTUAL_GOODS) {
            message = Html.fromHtml(getString(R.string.exchange_goods_message, goods.getName()));
        } else {
            message = getString(R.string.exchange_virtual_goods_message, goods.getName());
        }
        return message;
    }

    private String getEntityTypeKey() {
        // Any value other than 1, including the default 0 when no extra was passed, maps to
        // "virtual".
        return entityType == 1 ? "actual" : "virtual";
    }

    /**
     * Gold and the event are updated even when the accessory is null. Only the navigation and
     * finish depend on it, so a null accessory leaves the user on this screen.
     */
    private void navigateToBuySuccess(final Accessory accessory, int newGold) {
        CurrentUserUtil.updateGold(newGold);
        EventBus.getDefault().post(new ExchangeSuccessEvent());

        if (null != accessory) {
            navigator().setTargetClass(BuySuccessActivity.class)
                    .putInt("goods_type", goods.getType())
                    .putString("KEY_DECORATION_ID", accessory.getAccessoryId())
                    .putString("KEY_DECORATION_URL", accessory.getUrl())
                    .start();
            finish();
        }
    }

    private void initViews() {
        setAppBarVisibility(View.GONE);
        restoreStatusBar();
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.toolbar.setTitle(getString(R.string.exchange_details));
        binding.toolbar.setupWithHeader(bannerView);
        binding.actionButton.setOnClickListener(this);
        // The banner rotates every 5000 ms in a loop and is tied to the activity lifecycle;
        // onDestroy also stops the loop explicitly.
        bannerView.setInterval(5000)
                .setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorSliderColor(getResources().getColor(R.color.indicator_normal), getResources().getColor(R.color.indicator_checked))
                .setLifecycleRegistry(getLifecycle())
                .setPageMargin(2)
                .setAdapter(new GoodsImageBanner())
                .create();
        // recycler view
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(GoodsDetailActivity.this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        binding.recyclerView.setLayoutManager(flexboxLayoutManager);
        // Reads entityType, so injection in onCreate must happen before initViews runs.
        goodsAdapter = new GoodsInfoAdapter(new ArrayList<>(), entityType);
        goodsAdapter.setOnChildClickListener(this);
        binding.recyclerView.setAdapter(new HeaderFooterAdapter(goodsAdapter));
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Dismisses the dialog and logs exchange_click with "0" for a cancel.
     */
    private void onCancelExchange(Alo7Dialog dialog, LogDataMap data, DialogInterface dialogInterface, int i) {
        dialog.dismiss();
        LogCollector.event(getPageName() + ".exchange_click", "0", data);
    }

    /**
     * Computes the new balance at confirm time as current gold minus the option's price (for
     * example, 500 - 120 = 380), starts the purchase, then logs exchange_click with "1".
     */
    private void onConfirmExchange(Alo7Dialog dialog, Goods.GoodsInfosBean goodsInfosBean, LogDataMap data, DialogInterface dialogInterface, int i) {
        dialog.dismiss();
        exchangeGoods(goodsInfosBean.getId(), CurrentUserUtil.getGold() - goodsInfosBean.getPrice());
        LogCollector.event(getPageName() + ".exchange_click", "1", data);
    }

    private static void onDialogDismiss(Alo7Dialog dialog, DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }

    /**
     * Enabled shows the exchange label and disabled the not-enough-gold label.
     */
    private void setBuyEnabled(boolean enabled) {
        binding.actionButton.setEnabled(enabled);
        binding.actionButton.setText(getString(enabled ? R.string.mall_exchange : R.string.not_enough_gold));
    }

    /**
     * Checks one default option and shows its price. For virtual goods that is the first option.
     * For other types it is the first option with an amount above 0; for example, amounts 0, 3 and
     * 5 check the second. The provider line is shown only when the provider text is non-empty.
     */
    private void bindGoodsInfo(Goods goods) {
        List<Goods.GoodsInfosBean> arrayList = goods.getGoodsInfos();
        if (arrayList != null) {
            for (Goods.GoodsInfosBean bean : arrayList) {
                if (this.goods.getType() != Goods.TYPE_VIRTUAL_GOODS && bean.getAmount() <= 0) {
                    continue;
                }
                bean.setChecked(true);
                binding.subtitleText.setText(getString(R.string.gold_amount, Integer.valueOf(bean.getPrice())));
                break;
            }
        }
        binding.priceText.setText(goods.getName());
        // The goods price is shown only when no option was checked in the loop above.
        if (getCheckedGoodsInfo() == null) {
            binding.subtitleText.setText(getString(R.string.gold_amount, goods.getPrice()));
        }
        binding.descriptionText.setText(goods.getDescription());
        if (!TextUtils.isEmpty(goods.getProvider())) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(goods.getProvider());
        }
    }

    /**
     * Used both for a stock shortage and when the selected option has no amount left.
     */
    private void disableBuyButton() {
        binding.actionButton.setEnabled(false);
        binding.actionButton.setText(getString(R.string.out_of_stock));
    }

    /**
     * Guards run in order. Unloaded goods return silently, and a missing checked option shows a
     * warning. Goods that cannot be bought, or actual goods whose holdings have reached the
     * option's limit (for example, holdings 2 and limit 2), get the retry-later dialog. Only then
     * does the confirmation dialog open, its lambdas capturing the checked option and the log map.
     */
    private void showExchangeDialog() {
        if (goods == null) {
            return;
        }
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("product", goods.isActualGoods() ? "entity" : "virtual");
        Goods.GoodsInfosBean goodsInfosBean = getCheckedGoodsInfo();
        if (goodsInfosBean == null) {
            ToastUtils.showWarning(getString(R.string.check_goods_first));
            return;
        }

        // && binds tighter than ||, so the holdings check applies only to actual goods, while
        // isCanBuyGoods applies to every type.
        if (!goods.isCanBuyGoods()
                || goods.getType() == Goods.TYPE_ACTUAL_GOODS
                && goodsInfosBean.getHoldings() >= goodsInfosBean.getLimit()) {
            showErrorDialog(getString(R.string.exchange_dialog_title), getString(R.string.retry_later));
            return;
        }
        Alo7Dialog exchangeDialog = new Alo7Dialog(this);
        exchangeDialog.setTitleText(getString(R.string.confirm_buy)).setMessage(buildExchangeMessage())
                .setLeftButton(getString(R.string.cancel), (dialogInterface, i) -> onCancelExchange(exchangeDialog, logDataMap, dialogInterface, i))
                .setRightButton(getString(R.string.confirm), (dialogInterface, i) -> onConfirmExchange(exchangeDialog, goodsInfosBean, logDataMap, dialogInterface, i))
                .setTopImage(R.drawable.flower20).show();
        // The log value joins the goods id and the option's sub name with an underscore.
        LogCollector.event(getPageName() + ".exchange_button_click", goods.getId() + "_" + goodsInfosBean.getSubName(), logDataMap);
    }

    /**
     * A one-button dialog whose confirm button only dismisses it.
     */
    private void showErrorDialog(String title, String message) {
        Alo7Dialog errorDialog = new Alo7Dialog(this);
        errorDialog.setTitleText(title)
                .setMessage(message)
                .setMiddleButton(getString(R.string.confirm), (dialogInterface, i) -> onDialogDismiss(errorDialog, dialogInterface, i))
                .setTopImage(R.drawable.sorry20).show();
    }

    @Override
    protected BannerDetailBinding createViewBinding() {
        return BannerDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Blocks the tapped view for 1000 ms against repeat taps; only a view with the exchange_button
     * id opens the dialog.
     */
    @Override
    public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        if (v.getId() == R.id.exchange_button) {
            showExchangeDialog();
        }
    }

    /**
     * Injection runs before super.onCreate so the route fields are set first. bannerView must be
     * assigned before initViews, which configures it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        bannerView = findViewById(R.id.banner_view);
        initViews();
        loadGoodsDetail();
    }

    @Override
    protected void onDestroy() {
        bannerView.stopLoop();
        super.onDestroy();
    }

    /**
     * Ignores the click until goods is loaded or when the goods cannot be bought. Otherwise it
     * unchecks every other option, checks this one, shows its price and refreshes the list, then
     * sets the button from that option. Goods not enough, or an option amount of 0 or less,
     * disables it. Unowned virtual goods and actual goods are enabled when gold covers the option
     * price. Owned virtual goods keep their current button.
     */
    @Override
    public void onChildClick(View v, RecyclerView.ViewHolder holder, int position) {
        List<Goods.GoodsInfosBean> data = goodsAdapter.getData();
        Goods.GoodsInfosBean goodsInfosBean = data.get(position);
        if (goods == null || !goods.isCanBuyGoods()) {
            return;
        }
        // 实物不能超过最大兑换量, 服饰不用管
        if (goods.getType() == Goods.TYPE_ACTUAL_GOODS && goodsInfosBean.getLimit() <= goodsInfosBean.getHoldings()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                data.get(i).setChecked(false);
            }
        }
        binding.subtitleText.setText(getString(R.string.gold_amount, goodsInfosBean.getPrice()));
        goodsInfosBean.setChecked(true);
        binding.recyclerView.getAdapter().notifyDataSetChanged();

        if (goods.isGoodsEnough()) {
            if (goodsInfosBean.getAmount() <= 0) {
                disableBuyButton();
            } else if (goods.getType() == Goods.TYPE_VIRTUAL_GOODS && (!goods.isOwn()) || goods.getType() == Goods.TYPE_ACTUAL_GOODS) {
                setBuyEnabled(CurrentUserUtil.getGold() >= goodsInfosBean.getPrice());
            }
        } else {
            disableBuyButton();
        }
    }
}
