/*
 * Holds one page of results: the items in result plus a totalCount kept separately from the list's
 * own size.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;

public class Paging<T> extends BaseJsonModel {

    private static final long serialVersionUID = 4408400722230444835L;

    private int totalCount;

    private List<T> result;


    public List<T> getResult() {
        return result;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
