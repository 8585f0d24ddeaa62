/*
 * Displays an organization's description, name, contact phone and QR code image, and reports
 * through an Observable whether the QR code step succeeded. bindOrganization sets the texts at
 * once and returns the Observable from loadQrCode. The image request starts only when a caller
 * subscribes, because Observable.create runs its body once per subscription.
 */
package com.alvivel.android.student.view.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.library.model.Organization;
import com.alvivel.android.student.R;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class OrganizationView extends RelativeLayout {
    ImageView mIvQrCode;

    TextView mTvQrCode;

    TextView mTvOrgName;

    TextView mTvOrgIntro;

    TextView mTvHotLine;

    public OrganizationView(Context context) {
        this(context, null);
    }

    public OrganizationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrganizationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.layout_new_orgnization, this);
        ButterKnife.bind(this);
    }

    /**
     * organization must not be null; each subscription to the returned Observable starts a fresh
     * image request.
     */
    public Observable<Boolean> bindOrganization(Organization organization) {
        mTvOrgIntro.setText(organization.getDescription());
        mTvOrgName.setText(organization.getName());
        mTvHotLine.setText(organization.getContactPhone());
        return loadQrCode(organization.getQrcodeImageUrl());
    }

    // Emits whether the QR code image was loaded; falls back to false on error or after 3 seconds.
    private Observable<Boolean> loadQrCode(String url) {
        // An empty or null URL skips loading and emits true at once, so no image is requested and
        // the image view keeps what it had.
        if (TextUtils.isEmpty(url)) {
            return Observable.just(true);
        }
        // Glide is called inside the subscription, and subscribeOn(mainThread) puts that call on
        // the UI thread, as Glide's into() requires; the emitter is handed to QrCodeLoadListener
        // together with this view.
        return Observable.<Boolean>create(emitter -> {
            Glide.with(getContext()).load(url).listener(new QrCodeLoadListener(this, emitter)).into(mIvQrCode);
        }).onErrorReturnItem(false).subscribeOn(AndroidSchedulers.mainThread()).timeout(3000, TimeUnit.MILLISECONDS, Observable.just(false));
    }
}
