/*
 * Fetches homework-type class activity messages one page of ten at a time, and marks single
 * messages read. Both calls return Observables that do their network work on the io scheduler and
 * deliver on the Android main thread. The page field is read on each fetch, so callers advance or
 * reset it with setPage before calling getHomeworkMessages.
 */
package com.alvivel.android.student.helper;

import io.reactivex.functions.Function;
import jsonapi.core.JsonApiDocument;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class HomeworkMessageHelper extends BaseApiHelper {
    /**
     * Page number sent with the next fetch; it starts at 1 and changes only through setPage.
     */
    private int page = 1;

    public HomeworkMessageHelper() {}


    /**
     * Requests only the "homework" type with a page size of 10, and maps the JSON:API document to
     * its data list, so subscribers receive a List rather than the document.
     */
    public Observable getHomeworkMessages() {
        ArrayList<String> types = Lists.newArrayList("homework");
        return getApiService()
                .getClazzActivityMessage(types, page, 10)
                .map(new Function<JsonApiDocument, List>() {
                    @Override
                    public List apply(JsonApiDocument jsonApiDocument) {
                        return jsonApiDocument.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Ignores the response body and emits Boolean.TRUE for each document the service returns.
     */
    public Observable markMessageRead(int id) {
        return getApiService().setMessageRead(id)
                .map(new Function<JsonApiDocument, Boolean>() {

                    @Override
                    public Boolean apply(JsonApiDocument jsonApiDocument) {
                        return Boolean.TRUE;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
