/*
 * Builds a shareable card for the user's agency and reports whether its images loaded, as an
 * Observable<Boolean>. shareWithCallbacks fetches the organization list and, on the main thread,
 * picks one of two layouts. If there are organizations, it fills the detail group from the first
 * one and loads that organization's logo and QR code together. If there are none, it shows the
 * brief group with a cached or fetched logo, or a download QR code when there is no logo. Each
 * load method wraps one Glide request run on the main thread and turns a failure or 3 seconds of
 * silence into false, so image problems reach the caller as false rather than as errors.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.alvivel.android.library.model.Organization;
import com.alvivel.android.library.repository.OrganizationRepository;
import com.alvivel.android.student.PreferenceUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.repository.UserRepository;
import com.alvivel.android.student.util.AppUserAgent;
import com.alvivel.android.student.util.ErrorBankUtil;
import app.util3.CollectionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class ShareAgencyInfoLayout extends ViewAnimator {

    /**
     * These fields are package-private so ShareAgencyInfoLayout_ViewBinding can assign them
     * directly; they stay null until ButterKnife.bind runs in the constructor.
     */
    ImageView agencyLogo;
    TextView agencyDetailName1;
    /**
     * Detail layout group, shown when the organization list has entries; loadDetailLogo also hides
     * it when the logo URL is empty or the load fails.
     */
    Group agencyGroupDetail;
    TextView agencyDetailName2;
    TextView tvAgencyDesc;
    TextView tvAgencyTel;
    /**
     * Receives the organization QR code from loadQrCode; setQrCodeGroupVisibility switches it
     * together with qrCodeHint.
     */
    ImageView imgAgencyQRCode;
    Space descSpace;
    TextView qrCodeHint;
    ImageView agencyBriefLogo;
    TextView agencyBriefName;
    /**
     * Brief layout group, shown only when the organization list is empty.
     */
    Group agencyGroupBrief;
    /**
     * Receives the download QR code that loadDownloadQrCode loads in the brief layout.
     */
    ImageView downloadQRImage;

    public ShareAgencyInfoLayout(Context context) {
        this(context, null);
    }

    public ShareAgencyInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With measureAllChildren false, GONE children are left out of measurement, so children
        // that ViewAnimator is not displaying do not size this view.
        setMeasureAllChildren(false);
        // Attaches share_agency_info as children of this view; binding has to come after this
        // because it looks the views up among those children.
        LayoutInflater.from(context).inflate(R.layout.share_agency_info, this, true);
        ButterKnife.bind(this);
    }

    public Observable<Boolean> share() {
        // Runs the same flow with no per-image callbacks.
        return shareWithCallbacks(null, null, null);
    }

    /**
     * Each listener may be null and is attached with doOnNext after its load's fallbacks, so it
     * sees the single true or false that its load emits, including the false from a failure or
     * timeout.
     */
    public Observable<Boolean> shareWithCallbacks(final Consumer<Boolean> qrRequestListener,
                                                  final Consumer<Boolean> briefRequestListener,
                                                  final Consumer<Boolean> detailRequestListener) {
        // This is the only case that reaches the caller as onError; every image problem below is
        // turned into false instead.
        if (!ErrorBankUtil.hasShareContent()) {
            return Observable.error(new RuntimeException("Nothing to share"));
        }
        // A non-blank cached logo is used as is; otherwise the logo is fetched remotely on the io
        // scheduler and delivered back on the main thread, so the brief view can be updated from
        // it.
        final String logo = PreferenceUtils.getString("logo", "");
        // 这里首先检查缓存的 logo，如果没有，再去远端拿。
        final Observable<String> logoSource = StringUtils.isNotBlank(logo) ?
                Observable.just(logo) :
                UserRepository.getInstance().fetchLogo().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        // observeOn(mainThread) comes before flatMap because the flatMap body changes view
        // visibility and text at once; the final delay holds each result for 200 ms before it is
        // delivered.
        return OrganizationRepository.getInstance().getOrganizations()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<Organization>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<Organization> organizations) throws Exception {
                        // Exactly one of the two groups ends up visible: an empty list shows
                        // brief, and a list with entries shows detail.
                        setAgencyDetailGroupVisibility(!CollectionUtils.isEmpty(organizations));
                        setAgencyBriefGroupVisibility(CollectionUtils.isEmpty(organizations));
                        if (CollectionUtils.isEmpty(organizations)) {
                            // 没有机构信息时从这里走，失败也不影响显示。
                            return logoSource.flatMap(new Function<String, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(String logoUrl) throws Exception {
                                    Observable<Boolean> request;
                                    // A blank logo URL falls back to the download QR code;
                                    // TextUtils.isEmpty treats null the same as empty.
                                    if (TextUtils.isEmpty(logoUrl)) {
                                        // 如果没有机构简介图片，显示下载二维码。
                                        request = loadDownloadQrCode(getContext().getString(R.string.h5_dispatcher_page_qr_url));
                                        if (qrRequestListener != null) {
                                            request = request.doOnNext(qrRequestListener);
                                        }
                                    } else {
                                        // 如果有机构简介图片，显示机构简介。
                                        setAgencyBriefName(ErrorBankUtil.getAgencyName());
                                        request = loadBriefLogo(logoUrl);
                                        if (briefRequestListener != null) {
                                            request = request.doOnNext(briefRequestListener);
                                        }
                                    }
                                    // Moves downstream delivery off the main thread once the view
                                    // work for this branch is done.
                                    return request.observeOn(Schedulers.io());
                                }
                            })
                                    // 任何错误都跳过
                                    .onErrorReturnItem(false);
                        } else {
                            // 拿对应机构的二维码，失败不影响显示。
                            setAgencyDetailInfo(organizations.get(0));
                            // Only the first organization is used; any later entries are ignored.
                            Observable<Boolean> agencyRequest = loadDetailLogo(organizations.get(0).getLogo());
                            if (detailRequestListener != null) {
                                agencyRequest = agencyRequest.doOnNext(detailRequestListener);
                            }
                            // zip waits for one value from each load and combines them with AND;
                            // for example, logo true and QR false give false, while a null QR URL
                            // yields true, so the result then follows the logo alone.
                            return Observable
                                    .zip(agencyRequest, loadQrCode(organizations.get(0).getQrcodeImageUrl()), new BiFunction<Boolean, Boolean, Boolean>() {
                                        @Override
                                        public Boolean apply(Boolean logoLoaded, Boolean qrCodeLoaded) throws Exception {
                                            return logoLoaded && qrCodeLoaded;
                                        }
                                    })
                                    // 任何错误都跳过
                                    .onErrorReturnItem(false);
                        }
                    }
                })
                .delay(200L, TimeUnit.MILLISECONDS);
    }

    /**
     * Loads url into agencyBriefLogo and emits a single true on success; an empty URL returns
     * false without starting Glide.
     */
    protected Observable<Boolean> loadBriefLogo(final String url) {
        if (StringUtils.isEmpty(url)) {
            return Observable.just(false);
        }
        // Glide callbacks feed the emitter; the isDisposed checks drop results that arrive after
        // the subscriber has left or the timeout has fired.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                    // The subscribeOn(mainThread) below runs this on the main thread, where
                    // Glide's into() must be called; the timeout replaces a result not seen within
                    // 3000 ms with false, so a 4 s load yields false and its late callback is
                    // dropped.
                    Glide.with(getContext())
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                            // Returning false lets Glide go on with its own handling of the target
                            // after the callback.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(true);
                                emitter.onComplete();
                            }
                            return false;
                        }
                    }).into(agencyBriefLogo);
                }
            }).onErrorReturnItem(false)
            .subscribeOn(AndroidSchedulers.mainThread())
            .timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));
    }

    // 如果图片加载失败，自动隐藏图片及其关联的区域。
    protected Observable<Boolean> loadDetailLogo(final String url) {
        // Hides the whole detail group before returning false, so an organization without a logo
        // URL shows none of that group.
        if (StringUtils.isEmpty(url)) {
            setAgencyDetailGroupVisibility(false);
            return Observable.just(false);
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                    // MultiTransformation applies FitCenter first and then RoundedCorners, with
                    // the common_corner_radius dimension converted to pixels.
                    RequestOptions options = new RequestOptions();
                    options.transform(new MultiTransformation<>(new FitCenter(),
                            new RoundedCorners(getContext().getResources().getDimensionPixelSize(R.dimen.common_corner_radius))));
                    Glide.with(getContext()).load(url).apply(options).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(true);
                                emitter.onComplete();
                            }
                            return false;
                        }
                    }).into(agencyLogo);
                }
            }).doOnNext(new Consumer<Boolean>() {
                @Override
                public void accept(final Boolean success) throws Exception {
                    // Runs only for the true from onResourceReady; the false from
                    // onErrorReturnItem or the timeout arrives below these hooks and leaves
                    // visibility as shareWithCallbacks set it.
                    setAgencyDetailGroupVisibility(success);
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Hides the group on a Glide failure, before the error is turned into false.
                    setAgencyDetailGroupVisibility(false);
                }
            }).onErrorReturnItem(false)
            .subscribeOn(AndroidSchedulers.mainThread())
            .timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));
    }

    /**
     * Only null is checked here; any other string, including an empty one, is passed to Glide.
     */
    protected Observable<Boolean> loadQrCode(final String url) {
        // 拿不到 QR 也允许下发邀请。
        if (url == null) {
            setQrCodeGroupVisibility(false);
            return Observable.just(true);
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                    Glide.with(getContext()).load(url).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            // Hides the QR image and its hint before reporting, so a code that
                            // failed is not shown.
                            setQrCodeGroupVisibility(false);
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Shows the QR group on success, which also undoes any earlier hide.
                            setQrCodeGroupVisibility(true);
                            if (!emitter.isDisposed()) {
                                emitter.onNext(true);
                                emitter.onComplete();
                            }
                            return false;
                        }
                    }).into(imgAgencyQRCode);
                }
            }).onErrorReturnItem(false)
            .subscribeOn(AndroidSchedulers.mainThread())
            .timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));
    }

    /**
     * Unlike loadQrCode, a null URL returns true without touching visibility, and a failed load
     * leaves visibility unchanged.
     */
    protected Observable<Boolean> loadDownloadQrCode(final String url) {
        if (url == null) {
            return Observable.just(true);
        }
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                        Glide
                                .with(getContext())
                                .load(url)
                                .listener(
                                        new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e,
                                                                        Object model, Target<Drawable> target, boolean isFirstResource) {
                                                if (!emitter.isDisposed()) {
                                                    emitter.onError(e);
                                                }
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model,
                                                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                // Success shows qrCodeHint and imgAgencyQRCode
                                                // through setQrCodeGroupVisibility; the visibility
                                                // of downloadQRImage itself is not changed here.
                                                setQrCodeGroupVisibility(true);
                                                if (!emitter.isDisposed()) {
                                                    emitter.onNext(true);
                                                    emitter.onComplete();
                                                }
                                                return false;
                                            }
                                        })
                                .into(downloadQRImage);
                    }
                })
                .onErrorReturnItem(false)
                .subscribeOn(AndroidSchedulers.mainThread())
                .timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));
    }

    protected void setAgencyBriefGroupVisibility(boolean visible) {
        agencyGroupBrief.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * An empty or null name hides the label instead of showing blank text.
     */
    protected void setAgencyBriefName(String name) {
        if (StringUtils.isEmpty(name)) {
            agencyBriefName.setVisibility(GONE);
        } else {
            // The name is set and the view is shown.
            agencyBriefName.setVisibility(VISIBLE);
            agencyBriefName.setText(name);
        }
    }

    protected void setAgencyDetailGroupVisibility(boolean visible) {
        agencyGroupDetail.setVisibility(visible ? VISIBLE : GONE);
    }

    protected void setAgencyDetailInfo(Organization organization) {
        // A null organization hides the text views, and descSpace keeps whatever visibility it
        // already had.
        if (organization == null) {
            agencyDetailName1.setVisibility(GONE);
            agencyDetailName2.setVisibility(GONE);
            tvAgencyDesc.setVisibility(GONE);
            tvAgencyTel.setVisibility(GONE);
            return;
        }
        final String name = organization.getName();
        agencyDetailName1.setVisibility(VISIBLE);
        agencyDetailName2.setVisibility(VISIBLE);
        // Both name views show the same organization name.
        agencyDetailName1.setText(name);
        agencyDetailName2.setText(name);

        tvAgencyDesc.setVisibility(VISIBLE);
        tvAgencyDesc.setText(organization.getDescription());
        // The spacer below the description is removed on tablets and shown otherwise.
        descSpace.setVisibility(AppUserAgent.isTablet() ? GONE : VISIBLE);

        tvAgencyTel.setVisibility(VISIBLE);
        tvAgencyTel.setText(organization.getContactPhone());
    }

    protected void setQrCodeGroupVisibility(boolean visible) {
        // INVISIBLE keeps the hint's space in the layout while GONE removes the image's space, so
        // hiding both still reserves the hint's height.
        qrCodeHint.setVisibility(visible ? VISIBLE : INVISIBLE);
        imgAgencyQRCode.setVisibility(visible ? VISIBLE : GONE);
    }
}
