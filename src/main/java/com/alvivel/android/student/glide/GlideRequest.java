package com.alvivel.android.student.glide;

import com.bumptech.glide.RequestBuilder;

import app.util.GenderFormatter;

/**
 * A Glide request with the app's extra option: the gender portrait as placeholder and error image.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Shows the portrait for the gender ("M", "F", anything else unknown) while loading and when
     * the load fails, e.g. for an empty avatar url.
     */
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> genderPlaceholder(String gender) {
        int resId = GenderFormatter.getGenderPortraitRes(gender);
        return (GlideRequest<TranscodeType>) placeholder(resId).error(resId);
    }
}
