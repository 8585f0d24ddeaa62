package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;

/**
 * The teacher who wrote a comment (JSON:API type "commenters"); the list shows the name.
 */
@Type("commenters")
public class Commenter extends BaseModel {
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }
}
