/*
 * Header view for an album screen that inflates a layout with a cover image, a description text
 * and a drop-down button, then offers setters that forward to those children. Cover loading goes
 * through Glide, drop-down data and selection listeners pass straight to the DropDownButton, and
 * taps on the top area or the description are reported through one SubViewClickListener callback.
 */
package com.alvivel.android.library.view;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.library.R;
import com.alvivel.android.library.model.DropBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AlbumHeader extends ConstraintLayout implements View.OnClickListener {
    ImageView albumBgView;
    TextView descriptionView;
    DropDownButton dropDownButton;
    private SubViewClickListener subViewClickListener;


    public AlbumHeader(Context context) {
        this(context, null);
    }

    public AlbumHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this attaches the layout's children to the header, so the findViewById
        // lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.album_header, this);
        dropDownButton = (DropDownButton) findViewById(R.id.btn_album_menu);
        descriptionView = findViewById(R.id.tv_album_describe);
        albumBgView = findViewById(R.id.iv_album_bg);
        // Both clickable areas route to onClick, which reports them through the same listener
        // call.
        findViewById(R.id.album_header_top_layout).setOnClickListener(this);
        findViewById(R.id.tv_album_describe).setOnClickListener(this);
        // Gives the header full-width, content-height layout params as a default.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }


    public void loadCover(String url, @DrawableRes int placeHolder) {
        // A null or empty URL skips Glide and shows the placeholder resource instead, or leaves
        // the current image as it is when the placeholder is 0.
        if (url == null || url.length() <= 0) {
            if (placeHolder != 0) {
                albumBgView.setImageResource(placeHolder);
            }
            return;
        }

        RequestOptions requestOptions = null;
        // Options with automatic disk caching and center crop are applied only when a nonzero
        // placeholder is passed; with 0 Glide loads the URL with its defaults.
        if (placeHolder != 0) {
            requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(url);
        if (requestOptions != null) {
            requestOptions.centerCrop();
            requestBuilder.apply(requestOptions);
        }
        requestBuilder.into(albumBgView);
    }

    public void setDropButtonVisible(boolean visibility) {
        dropDownButton.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setDescriptionButtonVisibility(int visibility) {
        descriptionView.setVisibility(visibility);
    }


    public void setDropItemData(List<DropBean> data) {
        dropDownButton.setData(data);
    }

    public List<DropBean> getDropItemData() {
        return dropDownButton.getData();
    }


    public void setOnDropItemSelectListener(DropDownButton.OnDropItemSelectListener listener) {
        dropDownButton.setOnDropItemSelectListener(listener);
    }

    public void setOnSubViewClickListener(SubViewClickListener listener) {
        this.subViewClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Without a listener, taps on either area are ignored; the id check keeps clicks from any
        // other view off the callback.
        if (subViewClickListener != null) {
            int id = v.getId();
            if (id == R.id.album_header_top_layout || id == R.id.tv_album_describe) {
                subViewClickListener.onSubViewClick();
            }
        }
    }

    public interface SubViewClickListener {
        void onSubViewClick();
    }
}
