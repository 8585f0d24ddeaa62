/*
 * Off-screen poster layout. It inflates view_center_show_share, caches its child views, and
 * exposes the avatar and background views as image-loading targets. Text and the code bitmap come
 * in through setters, and the inner container is handed out to be captured to a file.
 */
package com.alvivel.android.quavanix.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.quavanix.QuavaNixResources;
import com.alvivel.android.quavanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 中秀的分享布局Item
 */
public class QuavaNixShareView extends RelativeLayout {
    private CircleImageView shareAvatar;
    private CircleImageView shareCode;
    private ImageView shareBg;
    private TextView shareTitle;
    private RelativeLayout shareContainer;
    private TextView shareName;
    private TextView shareExtra;
    private View rootView;

    public QuavaNixShareView(final Context context) {
        this(context, null);
    }

    public QuavaNixShareView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuavaNixShareView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null root and then calling addView drops the layout root's own
        // parameters, so the root is added with RelativeLayout's default wrap-content parameters.
        rootView = inflate(context, R.layout.view_center_show_share, null);
        addView(rootView);

        bindViews();
    }

    /**
     * Must run after the inflate. Each cast assumes the view type that the layout declares for
     * that id.
     */
    private void bindViews() {
        shareContainer = (RelativeLayout) rootView.findViewById(R.id.share_container);
        shareAvatar = (CircleImageView) rootView.findViewById(R.id.share_avatar);
        shareCode = (CircleImageView) rootView.findViewById(R.id.share_code);
        shareBg = (ImageView) rootView.findViewById(R.id.share_bg);
        shareTitle = (TextView) rootView.findViewById(R.id.share_title);
        shareName = (TextView) rootView.findViewById(R.id.share_name);
        shareExtra = (TextView) rootView.findViewById(R.id.share_extra);

        // The background comes from QuavaNixResources, not from the layout.
        shareContainer.setBackgroundResource(QuavaNixResources.getShareIconBackground());
    }

    public CircleImageView getShareAvatar() {
        return shareAvatar;
    }

    public ImageView getShareBg() {
        return shareBg;
    }

    // 分享的视图
    public RelativeLayout getShareContainer() {
        // QuavaNixShare captures this inner container, not the outer view, when it writes the
        // poster file.
        return shareContainer;
    }

    /**
     * A null bitmap, which is what arrives when the code bytes could not be decoded, clears the
     * image.
     */
    public void setShareCode(final Bitmap shareCode) {
        this.shareCode.setImageBitmap(shareCode);
    }

    public void setShareExtra(final String shareExtra) {
        this.shareExtra.setText(shareExtra);
    }

    public void setShareName(final String shareName) {
        this.shareName.setText(shareName);
    }

    public void setTitle(final String title) {
        shareTitle.setText(title);
    }

}
