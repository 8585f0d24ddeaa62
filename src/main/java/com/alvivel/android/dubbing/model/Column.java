/*
 * Holds a column entry with an id, picture URL, name, description and position; only id, picture
 * URL and name have getters.
 */
package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;

public class Column extends BaseJsonModel {
    private static final long serialVersionUID = 7405011481098964297L;

    private String id;
    private String picUrl;
    private String name;
    private String description;
    private int position;

    @Override
    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getName() {
        return name;
    }
}
