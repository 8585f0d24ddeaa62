package com.alvivel.android.student.aocserver;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import y7.n_2;

public interface AocService {
    @GET
    n_2<ResponseBody> downloadFileByUrl(@Url String fileUrl);
}
