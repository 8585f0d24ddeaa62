/*
 * Shows a story audio item: a header with title, subtitle, rounded cover image and lyrics, plus a
 * panel with an info line, background, content and an optional block for key vocabulary and a
 * question. createExtraView inflates the panel and caches its views, and bindMediaItem writes into
 * those fields, so createExtraView must run before any bind.
 */
package com.alvivel.android.student.audio.fragment;

import com.bumptech.glide.request.RequestOptions;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.MusicPlayerFacade;
import com.alvivel.android.student.model.MediaItem;
import com.bumptech.glide.Glide;

import player.LrcLoadListener;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.NumberFormatter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class TalesOfChinaFragment extends AbsAudioFragment {
    /**
     * Built on the first bindHeader call and reused afterwards, since the radius comes from
     * resources.
     */
    private RequestOptions imageOptions;
    private TextView storyTitleView;
    private TextView infoView;
    private TextView backgroundView;
    private ImageView vocabularyIcon;
    private TextView contentView;
    private RelativeLayout vocabularyLayout;
    private TextView questionView;
    private TextView keyVocabularyView;


    /**
     * Fills the header views for the item and starts loading its lyrics.
     */
    private void bindHeader(MediaItem mediaItem) {
        getTitleView().setText(mediaItem.getName());
        getSubtitleView().setText(TextUtils.isEmpty(mediaItem.getSubtitle()) ? "" : mediaItem.getSubtitle());

        // Crop first, then round the corners, so the radius applies to the cropped image's edges.
        if(imageOptions == null) {
            int imageRadius = getResources().getDimensionPixelSize(R.dimen.image_round_corners_radius);
            imageOptions = new RequestOptions()
                    .error(R.drawable.placeholder_header_big)
                    .placeholder(R.drawable.placeholder_header_big)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(imageRadius)));
        }
        Glide.with(this).load(mediaItem.getCover()).apply(imageOptions).into(getCoverView());

        // Lyrics callbacks may come after the view is gone, so each one checks getLrcView for null
        // first.
        MusicPlayerFacade.loadLrc(mediaItem.getLyric(), new LrcLoadListener() {
            @Override
            public void onLoadStateChanged(int position) {
                if (getLrcView() == null) {
                    return;
                }
                // State 1 shows the success label and state 0 the failure label; other values
                // leave the label unchanged.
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

    public static TalesOfChinaFragment newInstance() {
        return new TalesOfChinaFragment();
    }

    @Override
    protected View createExtraView(ViewGroup parentView) {
        // Inflated without attaching, so parentView only supplies layout params; the caller
        // receives the layout.
        View layout = LayoutInflater.from(parentView.getContext()).inflate(R.layout.tales_of_china_fragment, parentView, false);
        storyTitleView = layout.findViewById(R.id.alo7_story_title);
        // This view is looked up by a raw resource id rather than an R constant.
        infoView = layout.findViewById(2131297978);
        backgroundView = layout.findViewById(R.id.alo7_theme_background_text);
        contentView = layout.findViewById(R.id.alo7_theme_more_text);
        vocabularyLayout = layout.findViewById(R.id.vocabulary_layout);
        vocabularyIcon = layout.findViewById(R.id.vocabulary_icon);
        keyVocabularyView = layout.findViewById(R.id.alo7_theme_more_vocabulary);
        questionView = layout.findViewById(R.id.alo7_theme_question);
        return layout;
    }

    @Override
    public void bindMediaItem(MediaItem mediaItem) {
        bindHeader(mediaItem);
        storyTitleView.setText(mediaItem.getName());
        // Without extra data only the header and title change; the other panel views keep their
        // earlier content.
        if(mediaItem.getExtra() == null){
            return;
        }
        // Seven format arguments in order: keyword, story level, formatted reading count, author,
        // reader, lexile, level detail.
        infoView.setText(String.format(getString(R.string.alo7_audio_info_story_new),
                mediaItem.getKeyword(),
                mediaItem.getExtra().getStoryLevel(),
                NumberFormatter.formatCount(mediaItem.getReadingCount()),
                mediaItem.getExtra().getStoryAuthor(),
                mediaItem.getExtra().getReader(),
                mediaItem.getExtra().getStoryLexile(),
                mediaItem.getExtra().getStoryLevelDetail()
        ));
        backgroundView.setText(mediaItem.getExtra().getStoryBackground());
        contentView.setText(mediaItem.getExtra().getStoryContent());

        //配置补充内容
        if(TextUtils.isEmpty(mediaItem.getExtra().getStoryKeyVocabulary()) && TextUtils.isEmpty(mediaItem.getExtra().getStoryQuestion())){
            vocabularyLayout.setVisibility(View.GONE);
        }else {
            vocabularyLayout.setVisibility(View.VISIBLE);
            vocabularyIcon.setVisibility(View.VISIBLE);
            keyVocabularyView.setVisibility(View.VISIBLE);
            questionView.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(mediaItem.getExtra().getStoryKeyVocabulary())){
                vocabularyIcon.setVisibility(View.GONE);
                keyVocabularyView.setVisibility(View.GONE);
            }else if(TextUtils.isEmpty(mediaItem.getExtra().getStoryQuestion())){
                vocabularyIcon.setVisibility(View.GONE);
                questionView.setVisibility(View.GONE);
            }
            // Both texts are set even when their view is hidden.
            keyVocabularyView.setText(mediaItem.getExtra().getStoryKeyVocabulary());
            questionView.setText(mediaItem.getExtra().getStoryQuestion());
        }
    }

    @Override
    public int getLayoutResId() {
        // Uses the same layout resource as PhonicsFragment.
        return R.layout.phonics_fragment;
    }
}
