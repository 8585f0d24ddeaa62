package com.alvivel.android.student.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a status code, a list of strings and a target string as public fields, serializable as a
 * whole.
 */
public class ImageResult implements Serializable {

    private static final long serialVersionUID = 6869072466592311490L;

    public int statusCode;

    public List<String> data;

    public String target;

}
