/*
 * Fills an organization share card, or shows a placeholder image when no organization is stored,
 * and reports through an Observable whether its images loaded. Each loader wraps one Glide request
 * in Observable.create. It yields true when the image is ready, and false when Glide fails or
 * nothing arrives within 3 seconds. bindOrganization sets the text views at once, but its image
 * requests start only when the returned Observable is subscribed. It emits true only when both the
 * logo and the QR code succeed, 500 ms later. refresh chooses between the two paths from the
 * stored organizations.
 */
package com.alvivel.android.student.view;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util3.CollectionUtils;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.library.manager.OrganizationDao;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.BiFunction;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import io.reactivex.Observable;

public class ShareOrganizationLayout extends ConstraintLayout {
    private ConstraintLayout contentLayout;
    private ImageView logoView;
    private ImageView qrcodeView;
    private TextView nameView;
    private TextView phoneView;
    private LinearLayout phoneLayout;
    private TextView qrcodeTextView;
    private TextView descriptionView;

    private ConstraintLayout infoLayout;
    private ImageView placeholderView;

    public ShareOrganizationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareOrganizationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(2131493376, this, true);

        contentLayout = findViewById(R.id.organization_layout);
        logoView = findViewById(R.id.organization_logo);
        qrcodeView = findViewById(R.id.organization_qrcode);
        nameView = findViewById(R.id.organization_name);
        phoneView = findViewById(R.id.organization_contact_phone);
        phoneLayout = findViewById(R.id.organization_contact_phone_layout);
        qrcodeTextView = findViewById(R.id.organization_qrcode_text);
        descriptionView = findViewById(R.id.organization_description);

        infoLayout = findViewById(R.id.info_layout);
        placeholderView = findViewById(R.id.placeholderView);
    }

    /**
     * Success shows infoLayout and failure hides it; the failure then becomes false through
     * onErrorReturnItem. Both callbacks return false, so Glide still delivers the image or error
     * to the target.
     */
    protected Observable loadPlaceholderImage() {
        // Observable.create is lazy, so nothing loads until subscription. subscribeOn puts the
        // Glide call on the main thread, where into must run. The timeout then replaces a request
        // that stays silent for 3 seconds with false.
        return Observable.create(emitter -> {
            Glide.with(getContext())
                    .load(getContext().getString(2131886852))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            infoLayout.setVisibility(VISIBLE);
                            // A late callback, for example after the timeout has switched to its
                            // fallback, finds the emitter disposed and emits nothing. The
                            // visibility change above still happens.
                            if (!emitter.isDisposed()) {
                                emitter.onNext(Boolean.TRUE);
                                emitter.onComplete();
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            infoLayout.setVisibility(GONE);
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                            return false;
                        }
                    })
                    .into(placeholderView);
        })
                .onErrorReturnItem(false)
                .subscribeOn(AndroidSchedulers.mainThread())
                .timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));
    }


    protected Observable loadLogo(String logoUrl) {
        // A URL that StringUtils.i accepts yields false at once, with no request made.
        if (StringUtils.isEmpty(logoUrl)) {
            return Observable.just(Boolean.FALSE);
        }
        // Circle crop runs before the rounded corners. A failed load shows the error drawable and
        // still yields false, because the error emitted in onLoadFailed is turned into false.
        return Observable.create(emitter -> {
            BaseRequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new CircleCrop(),
                            new RoundedCorners(getContext().getResources().getDimensionPixelSize(2131165472))))
                    .error(2131231229);
            Glide.with(getContext())
                    .load(logoUrl)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Unlike the placeholder callbacks, the logo callbacks change no
                            // visibility.
                            if (!emitter.isDisposed()) {
                                emitter.onNext(Boolean.TRUE);
                                emitter.onComplete();
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                            return false;
                        }
                    })
                    .into(logoView);
        })
                .onErrorReturnItem(false)
                .subscribeOn(AndroidSchedulers.mainThread())
                .timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));
    }


    /**
     * A null URL hides the QR image and its caption and counts as success, so a missing QR code
     * alone does not make bindOrganization yield false. An empty string is not null and goes to
     * Glide.
     */
    protected Observable loadQrcode(String qrcodeUrl) {
        if (qrcodeUrl == null) {
            qrcodeView.setVisibility(GONE);
            qrcodeTextView.setVisibility(GONE);
            return Observable.just(Boolean.TRUE);
        }
        return Observable.create(emitter ->
                Glide.with(getContext())
                        .load(qrcodeUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The QR image and its caption are shown or hidden together,
                                // following the load result.
                                qrcodeView.setVisibility(VISIBLE);
                                qrcodeTextView.setVisibility(VISIBLE);
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(Boolean.TRUE);
                                    emitter.onComplete();
                                }
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                qrcodeView.setVisibility(GONE);
                                qrcodeTextView.setVisibility(GONE);
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                }
                                return false;
                            }
                        })
                        .into(qrcodeView))
                .onErrorReturnItem(false)
                .subscribeOn(AndroidSchedulers.mainThread())
                .timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));
    }

    /**
     * contentLayout stays hidden whatever the placeholder load yields; infoLayout follows that
     * result.
     */
    public Observable showEmptyState() {
        contentLayout.setVisibility(GONE);
        return loadPlaceholderImage();
    }

    /**
     * The organization must not be null. infoLayout is hidden first, and only the placeholder load
     * shows it.
     */
    public Observable bindOrganization(Organization organization) {
        infoLayout.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);
        nameView.setText(organization.getName());
        if (StringUtils.isNotBlank(organization.getLogo())) {
            ImageLoaderUtil.loadImage(organization.getLogo(), logoView);
        }
        if (StringUtils.isNotBlank(organization.getContactPhone())) {
            phoneView.setText(organization.getContactPhone());
            phoneLayout.setVisibility(VISIBLE);
        } else {
            // The phone row is hidden for an organization without a phone.
            phoneLayout.setVisibility(GONE);
        }
        if (StringUtils.isNotBlank(organization.getDescription())) {
            descriptionView.setText(organization.getDescription());
        } else {
            // A blank description sets empty text, so a previous organization's description does
            // not remain.
            descriptionView.setText("");
        }
        // The zip waits for one value from each loader, and both loaders emit false instead of
        // failing, so the result is their AND. A loaded logo with a null QR URL gives true, and a
        // null or empty logo URL gives false. Any error left becomes false, and the value arrives
        // 500 ms after both loaders are done.
        return Observable.zip(loadLogo(organization.getLogo()), loadQrcode(organization.getQrcodeImageUrl()),
                new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean logo, Boolean qrcode) {
                        return logo && qrcode;
                    }
                })
                .onErrorReturnItem(false)
                .delay(500, TimeUnit.MILLISECONDS);
    }

    //加载组织信息
    public Observable refresh() {
        // Reads every stored organization and uses the first; if none are stored, the empty state
        // is shown.
        List<Organization> organizations = OrganizationDao.getInstance().queryForAll();
        if (CollectionUtils.isEmpty(organizations)) {
            return showEmptyState();
        }
        return bindOrganization(organizations.get(0));
    }

}
