/*
 * Fills the shared audio screen for a plain listening item: title, optional subtitle, a rounded
 * cover loaded through Glide, and lyrics loaded through MusicPlayerFacade.loadLrc. bindMediaItem
 * does all of this work.
 */
package com.alvivel.android.student.audio.fragment;

import com.bumptech.glide.request.RequestOptions;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.MusicPlayerFacade;
import com.alvivel.android.student.model.MediaItem;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import player.LrcLoadListener;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class MoListenFragment extends AbsAudioFragment {
    private RequestOptions requestOptions;

    public static MoListenFragment newInstance() {
        MoListenFragment fragment = new MoListenFragment();
        return fragment;
    }

    @Override
    protected View createExtraView(ViewGroup parent) {
        // No extra view is added beneath the standard audio layout.
        return null;
    }


    @Override
    public void bindMediaItem(MediaItem item) {
        getTitleView().setText(item.getName());
        // A null or empty subtitle is written as an empty string, so the previous item's subtitle
        // does not remain.
        getSubtitleView().setText(TextUtils.isEmpty(item.getSubtitle()) ? "" : item.getSubtitle());

        // Built once on the first bind, using the placeholder drawable and the round-corner
        // radius, then reused for every later item.
        if (requestOptions == null) {
            requestOptions = new RequestOptions().error(R.drawable.com_ic_album_cover_place_holder)
                    .placeholder(R.drawable.com_ic_album_cover_place_holder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .transform(new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.radius_round_corner))
                    ));
        }

        Glide.with(this).load(item.getCover())
                .apply(requestOptions)
                .into(getCoverView());

        MusicPlayerFacade.loadLrc(item.getLyric(), new LrcLoadListener() {
            @Override
            public void onLoadStateChanged(int state) {
                // Each callback returns early when getLrcView() is null, so nothing is drawn when
                // no lyric view exists.
                if (getLrcView() == null) {
                    return;
                }
                // State 1 shows the loading label and state 0 the empty label. Any other state
                // leaves the label unchanged.
                if (state == 1) {
                    getLrcView().setLabel(App.getContext().getString(R.string.audio_player_loading));
                } else if (state == 0) {
                    getLrcView().setLabel(App.getContext().getString(R.string.audio_player_empty));
                }
            }

            @Override
            public void onLrcLoaded(String data) {
                if (getLrcView() == null) {
                    return;
                }
                getLrcView().loadLrc(data);
            }

            @Override
            public void onLrcCleared() {
                if (getLrcView() == null) {
                    return;
                }
                getLrcView().showLoadFailed();
            }
        });
    }

}
