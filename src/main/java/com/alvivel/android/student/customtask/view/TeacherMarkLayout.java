/*
 * Shows a mark result: teacher avatar, name, relative time, comment, star rating and an optional
 * voice clip. The constructor inflates the child layout and caches the views. setMarkResult then
 * fills them, or hides the whole layout when the result is null. Lifecycle and voice listener
 * calls go to the inner VoiceView, and stopVoice pauses it.
 */
package com.alvivel.android.student.customtask.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CustomTask;
import com.alvivel.android.student.model.VoiceRes;
import com.bumptech.glide.Glide;

import app.util.DateUtil;

public class TeacherMarkLayout extends ConstraintLayout {
    protected ImageView avatarView;
    protected TextView nameView;
    protected TextView timeView;
    protected TextView commentView;
    protected RatingBar ratingBar;
    protected VoiceView voiceView;

    protected CustomTask.MarkResult markResult;

    public TeacherMarkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherMarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TeacherMarkLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Views are looked up here, before any setter, since every public method uses them without
        // null checks.
        initViews();
    }

    protected void initViews(){
        setBackgroundColor(ContextCompat.getColor(getContext(), 2131100740));
        LayoutInflater.from(getContext()).inflate(2131493270, this);
        avatarView = findViewById(R.id.avatarView);
        nameView = findViewById(R.id.nameView);
        timeView = findViewById(R.id.timeView);
        commentView = findViewById(R.id.commentView);
        ratingBar = findViewById(R.id.ratingBar);
        // The voice view has its own id in this layout, different from the one StudentAnswerLayout
        // looks up.
        voiceView = findViewById(R.id.markVoiceView);
    }

    public void stopVoice(){
        voiceView.pauseIfPlaying();
    }

    public void setMarkResult(CustomTask.MarkResult markResult) {
        this.markResult = markResult;
        // Hiding on null leaves the previous content in the child views.
        if(this.markResult == null){
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The same drawable serves as placeholder while loading and on a failed load, so the
            // avatar slot is never left blank.
            Glide.with(this).load(markResult.getTeacherAvatarUrl()).placeholder(2131231848).error(2131231848).into(avatarView);
            nameView.setText(markResult.getTeacherName());
            if(TextUtils.isEmpty(markResult.getCreateTime())){
                timeView.setText("");
            } else {
                timeView.setText(getResources().getString(2131886583, DateUtil.formatRelativeDay(getContext(), markResult.getCreateTime(), true)));
            }
            if(TextUtils.isEmpty(markResult.getComment())){
                commentView.setVisibility(View.GONE);
            } else {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(markResult.getComment());
            }
            // The score is halved for the bar, so a score of 7 gives a rating of 3.5 and 10 gives
            // 5.
            ratingBar.setRating(markResult.getScore() / 2f);
            String voicePath = null;
            // Only the first voice entry is played; a null or empty list, a null entry or an empty
            // URL hides the voice view.
            if(markResult.getVoices() != null && markResult.getVoices().size() > 0 ){
                VoiceRes voiceRes = markResult.getVoices().get(0);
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

    public void setLifecycleRegistry(Lifecycle lifecycle){
        voiceView.setLifecycleRegistry(lifecycle);
    }

    public void setOnVoiceListener(VoiceView.OnVoiceListener onVoiceListener){
        voiceView.setOnVoiceListener(onVoiceListener);
    }
}
