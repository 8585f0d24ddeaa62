package com.alvivel.android.student.audio;

import retrofit2.http.HEAD;
import retrofit2.http.Url;

import y7.a_2;

/**
 * HEAD request used only to check that an audio URL answers, with no body downloaded.
 */
public interface HeadApiService {
    @HEAD
    a_2 validateHead(@Url String fileUrl);
}
