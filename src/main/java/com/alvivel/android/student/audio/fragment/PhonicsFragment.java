/*
 * Shows a phonics audio item: a header with title, subtitle, rounded cover image and lyrics, plus
 * an extra panel with an info line, a subtitle and a list of key vocabulary rows parsed from JSON.
 * createExtraView inflates the panel and caches its views, and bindMediaItem writes into those
 * cached fields, so createExtraView must run before any bind. A share click from the host reads
 * the current item from MusicPlayerFacade's playlist and play index, opens a share sheet, and
 * ShareCompleteListener reports completion back to logShare.
 */
package com.alvivel.android.student.audio.fragment;

import com.bumptech.glide.request.RequestOptions;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.MusicPlayerFacade;
import com.alvivel.android.student.audio.model.PhonicsKeyVocabulary;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.android.student.util.ShareModelUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Matcher;

import player.LrcLoadListener;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.NumberFormatter;
import app.util.ViewUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import textstyle.EmphasisMatcher;

import appbase.AppContext;

public class PhonicsFragment extends AbsAudioFragment {
    /**
     * Built on the first bindHeader call and reused for every later item; it needs the fragment's
     * resources for the corner radius.
     */
    private RequestOptions imageOptions;

    private TextView ideaTitleView;
    private TextView infoView;
    private TextView descriptionView;
    private LinearLayout vocabularyContainer;


    /**
     * Fills the shared header views for the item and starts loading its lyrics into the lyrics
     * view.
     */
    private void bindHeader(MediaItem mediaItem) {
        getTitleView().setText(mediaItem.getName());
        // A null or empty subtitle is shown as empty text.
        getSubtitleView().setText(TextUtils.isEmpty(mediaItem.getSubtitle()) ? "" : mediaItem.getSubtitle());

        // The transforms run in order: crop to fill the view first, then round the corners, so the
        // radius applies to the cropped edges.
        if(imageOptions == null) {
            int imageRadius = getResources().getDimensionPixelSize(R.dimen.image_round_corners_radius);
            imageOptions = new RequestOptions()
                    .error(R.drawable.placeholder_header_big)
                    .placeholder(R.drawable.placeholder_header_big)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(imageRadius)));
        }
        // Until the cover loads, and if it fails, the big header placeholder is shown; memory
        // caching is skipped but disk caching is kept.
        Glide.with(this).load(mediaItem.getCover()).apply(imageOptions).into(getCoverView());

        // The lyrics callbacks can arrive after the view is gone, so each one checks getLrcView
        // for null before using it.
        MusicPlayerFacade.loadLrc(mediaItem.getLyric(), new LrcLoadListener() {
            @Override
            public void onLoadStateChanged(int position) {
                if (getLrcView() == null) {
                    return;
                }
                // State 1 shows the success label and state 0 the failure label; any other value
                // leaves the label unchanged.
                if (position == 1) {
                    getLrcView().setLabel(App.getContext().getString(R.string.lyrics_load_success));
                } else if (position == 0) {
                    getLrcView().setLabel(App.getContext().getString(R.string.lyrics_load_fail));
                }
            }

            @Override
            public void onLrcLoaded(String text) {
                if (getLrcView() != null) {
                    getLrcView().loadLrc(text);
                }
            }

            @Override
            public void onLrcCleared() {
                if (getLrcView() != null) {
                    getLrcView().clearLrc();
                }
            }
        });
    }

    /**
     * Shares the item the player reports as current, not necessarily the one last bound; returns
     * without effect when there is no playlist or the play index is negative.
     */
    private void onShareClick(View v) {
        if(MusicPlayerFacade.getPlaylist() == null || MusicPlayerFacade.getPlayIndex() < 0){
            return;
        }

        final MediaItem item = MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex());
        final ShareModel shareModel = ShareModelUtil.Companion.createShareModel(host.getActivity(),item,"pfree");
        Alo7Share.createBuilder(host.getActivity())
                .setShareEngineListener(new ShareCompleteListener(this, item))
                .setShareModel(shareModel)
                .share();
    }

    public static PhonicsFragment newInstance() {
        return new PhonicsFragment();
    }

    /**
     * Called by ShareCompleteListener when a share finishes; a null item logs nothing, and
     * "source" is added only when the platform name is non-empty.
     */
    protected void logShare(MediaItem item,String platformName){
        if(item == null){
            return;
        }

        LogDataMap map = new LogDataMap();
        map.put("audio_id", item.getId());
        map.put("audio_name", item.getName());
        map.put("type","spell");
        if(!TextUtils.isEmpty(platformName)){
            map.put("source",platformName);
        }
        LogCollector.event("share", "spell_audio", map);
    }

    @Override
    protected View createExtraView(ViewGroup parentView) {
        // Inflated with attachToRoot false, so parentView only supplies layout params; the layout
        // is returned rather than added here.
        View layout = LayoutInflater.from(parentView.getContext()).inflate(R.layout.share_pfree_layout, parentView, false);
        ideaTitleView = layout.findViewById(R.id.alo7_idea_title);
        // This view is looked up by a raw resource id instead of an R constant.
        infoView = layout.findViewById(2131297618);
        descriptionView = layout.findViewById(R.id.phonics_description2);
        vocabularyContainer = layout.findViewById(R.id.layout_vocabulary);

        ViewUtil.setRobotoBoldFont(host.getActivity(),descriptionView);

        // Share clicks on the host are routed to onShareClick for as long as this handler is
        // registered.
        host.setOnShareClickListener((v)->{
            onShareClick(v);
        });

        return layout;
    }

    /**
     * The header and title are always updated; when the item has no extra data the method stops
     * there, leaving the info, description and vocabulary views as they were.
     */
    @Override
    public void bindMediaItem(MediaItem mediaItem) {
        bindHeader(mediaItem);
        ideaTitleView.setText(mediaItem.getName());

        if(mediaItem.getExtra() == null){
            return;
        }

        // Format arguments in order: show info, reading count formatted by NumberFormatter,
        // reader.
        infoView.setText(String.format(getString(R.string.alo7_audio_info_phonics), mediaItem.getShowInfo(), NumberFormatter.formatCount(mediaItem.getReadingCount()), mediaItem.getExtra().getReader()));
        descriptionView.setText(mediaItem.getExtra().getPhonicsSubTitle());

        // Any failure while parsing or building rows is printed and swallowed, so rows added
        // before the failure stay on screen.
        try {
            //配置补充内容
            if(null != mediaItem.getExtra().getPhonicsKeyVocabulary()) {
                // Old rows are removed before adding new ones so rebinding does not duplicate
                // them; when the vocabulary field is null this is skipped and the previous rows
                // remain.
                vocabularyContainer.removeAllViews();
                List<PhonicsKeyVocabulary> phonicsKeyVocabularyList = AppContext.getGson().fromJson(
                        mediaItem.getExtra().getPhonicsKeyVocabulary(),
                        new TypeToken<List<PhonicsKeyVocabulary>>(){}.getType());
                for(int i = 0; i < phonicsKeyVocabularyList.size(); i++){
                    View childView = LayoutInflater.from(getContext()).inflate(R.layout.share_phonics_vocabulary, vocabularyContainer,false);
                    TextView mTvWords = childView.findViewById(R.id.tv_words);
                    ImageView mIvPic = childView.findViewById(R.id.iv_pic);
                    View mDivider = childView.findViewById(R.id.divider);
                    // Uniform autosizing: the text shrinks from 30 down to 12 in steps of 2, in dp
                    // (unit 1), to fit the row.
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(mTvWords, 1);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mTvWords, 12, 30, 2, 1);
                    String emphasisWords = phonicsKeyVocabularyList.get(i).getWords();
                    // Each match is colored white except its first and last characters; a match
                    // from 4 to 9 gets a span from 5 to 8.
                    Matcher matcher = EmphasisMatcher.matcher(emphasisWords);
                    SpannableStringBuilder wordsBuilder = new SpannableStringBuilder(emphasisWords);
                    while (matcher.find()) {
                        wordsBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), matcher.start() + 1, matcher.end() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    //去除"*"
                    for (int j = 0; j < wordsBuilder.length(); j++) {
                        if (wordsBuilder.charAt(j) == '*') {
                            wordsBuilder.replace(j, j+1, "");
                            j--;
                        }
                    }
                    mTvWords.setText(wordsBuilder);
                    Glide.with(this)
                            .load(phonicsKeyVocabularyList.get(i).getPic())
                            .into(mIvPic);
                    // The last row hides its divider; INVISIBLE keeps the divider's space so row
                    // heights stay equal.
                    if(i == phonicsKeyVocabularyList.size() - 1){
                        mDivider.setVisibility(View.INVISIBLE);
                    }
                    vocabularyContainer.addView(childView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.phonics_fragment;
    }
}
