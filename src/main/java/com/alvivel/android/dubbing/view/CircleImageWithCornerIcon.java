/*
 * Shows a circular image with a corner icon and a caption below it. The constructor inflates the
 * layout and applies the image, caption and corner-icon attributes from XML. Later,
 * bindImageAndText loads a remote image with Glide and sets the caption, and resetImage restores a
 * bordered placeholder portrait.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.ViewUtils;

import com.alvivel.android.dubbing.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

public class CircleImageWithCornerIcon extends FrameLayout {

    CircleImageView imageView;
    ImageView cornerIcon;
    TextView bottomText;

    /**
     * Selection flag kept by this view; isSelected and setSelected read and write only this field.
     */
    private boolean selected = false;

    public CircleImageWithCornerIcon(Context context) {
        this(context, null);
    }

    public CircleImageWithCornerIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageWithCornerIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.image_view_with_corner_icon, this, true);

        imageView = findViewById(R.id.imageView);
        cornerIcon = findViewById(R.id.ivToggle);
        bottomText = findViewById(R.id.bottom_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageWithCornerIcon);
        // When there is no bkg_img attribute, the default 0 is passed to setImage.
        int imageId = typedArray
                .getResourceId(R.styleable.CircleImageWithCornerIcon_bkg_img, 0);
        setImage(imageId);

        String text = typedArray.getString(R.styleable.CircleImageWithCornerIcon_bottom_text);
        setBottomText(text);

        // Defaults to false, so the corner icon stays visible unless the attribute sets it.
        boolean hideIcon = typedArray.getBoolean(R.styleable.CircleImageWithCornerIcon_hide_corner_icon, false);
        setCornerIconVisible(hideIcon);

        // TypedArray instances are pooled and must be recycled once their values are read.
        typedArray.recycle();
    }

    public void bindImageAndText(String url, String text) {
        // Glide loads the URL asynchronously, so the image can appear after the caption is already
        // set.
        Glide.with(getContext()).load(url).into(imageView);
        bottomText.setText(text);
    }

    /**
     * Sets a white border and the portrait_unknown drawable, giving a placeholder until a remote
     * image is loaded.
     */
    public void resetImage() {
        imageView.setBorderColor(ContextCompat.getColor(getContext(), R.color.white));
        setImage(R.drawable.portrait_unknown);
    }

    /**
     * The argument means hide: true sets the icon GONE, false makes it visible.
     */
    public void setCornerIconVisible(boolean hide) {
        if (hide) {
            ViewUtils.setGone(cornerIcon);
        } else {
            ViewUtils.setVisible(cornerIcon);
        }
    }

    public CircleImageView getImage() {
        return imageView;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setBottomText(String text) {
        bottomText.setText(text);
    }

    public void setImage(int imageId) {
        imageView.setImageResource(imageId);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
