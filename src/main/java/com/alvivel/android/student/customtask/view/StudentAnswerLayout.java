/*
 * Shows one student answer. The constructor inflates the child layout into this ConstraintLayout
 * and caches its views. setAnswer then stores the answer and updateView fills the time, text,
 * media grid and voice player from it, hiding the whole layout when the answer is null. Lifecycle,
 * voice and media click listeners are handed straight to the inner VoiceView and
 * VideoImageGridLayout, and stopVoice pauses playback.
 */
package com.alvivel.android.student.customtask.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CustomTask;
import com.alvivel.android.student.model.VoiceRes;

import app.util.DateUtil;

public class StudentAnswerLayout extends ConstraintLayout {
    protected TextView titleText;
    protected TextView timeText;
    protected TextView answerText;
    protected VideoImageGridLayout mediaGrid;
    protected VoiceView voiceView;

    protected CustomTask.Answer answer;

    public StudentAnswerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudentAnswerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StudentAnswerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initViews runs in the constructor, so the view fields are set before any public setter,
        // and every public method uses them without null checks.
        initViews();
    }

    protected void initViews(){
        setBackgroundColor(ContextCompat.getColor(getContext(), 2131100740));
        // Inflating with this as the root attaches the children directly to this layout, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(2131493269, this);
        titleText = findViewById(R.id.titleText);
        timeText = findViewById(R.id.timeText);
        answerText = findViewById(R.id.answerText);
        mediaGrid = findViewById(R.id.mediaGrid);
        voiceView = findViewById(R.id.voiceView);
    }

    public void stopVoice(){
        voiceView.pauseIfPlaying();
    }

    protected void updateView(){
        // A null answer only hides the layout; the child views keep whatever they last showed.
        if(answer == null){
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(answer.getCreateTime())){
                timeText.setText("");
            } else {
                // The creation time is formatted as a relative day and put into a format string
                // resource; an empty time clears the text instead.
                timeText.setText(getResources().getString(2131886583, DateUtil.formatRelativeDay(getContext(), answer.getCreateTime(), true)));
            }
            if(TextUtils.isEmpty(answer.getAnswer())){
                answerText.setVisibility(View.GONE);
            } else {
                answerText.setVisibility(View.VISIBLE);
                answerText.setText(answer.getAnswer());
            }
            // updateMedia hides the grid itself when both lists are null or empty, so no
            // visibility check is needed here.
            mediaGrid.updateMedia(answer.getVideos(), answer.getPhotos());
            String voicePath = null;
            // Only the first voice is used; a null list, an empty list, a null first entry or an
            // empty URL all leave voicePath empty and hide the voice view.
            if(answer.getVoices() != null && answer.getVoices().size() > 0 ){
                VoiceRes voiceRes = answer.getVoices().get(0);
                if(voiceRes != null){
                    voicePath = voiceRes.getUrl();
                }
            }
            if(TextUtils.isEmpty(voicePath)){
                voiceView.setVisibility(View.GONE);
            } else {
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setVoicePath(voicePath);
            }
        }
    }

    public void setAnswer(CustomTask.Answer answer) {
        this.answer = answer;
        // The title is set from a fixed string resource on every call, before updateView runs.
        titleText.setText(2131887605);
        updateView();
    }

    public void setLifecycleRegistry(Lifecycle lifecycle){
        voiceView.setLifecycleRegistry(lifecycle);
    }

    public void setOnVoiceListener(VoiceView.OnVoiceListener onVoiceListener){
        voiceView.setOnVoiceListener(onVoiceListener);
    }

    public void setPhotoClickListener(VideoImageGridLayout.PhotoClickListener photoClickListener){
        mediaGrid.setPhotoClickListener(photoClickListener);
    }

    public void setVideoClickListener(VideoImageGridLayout.VideoClickListener videoClickListener){
        mediaGrid.setVideoClickListener(videoClickListener);
    }

}
