/*
 * Holds the two movie lists of a Gson-mapped response: sing-along movies under "sing_along" and
 * pronunciation videos under "pronunciation_video". It is Serializable, so both lists travel with
 * it.
 */
package com.alvivel.android.student.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MovieList implements Serializable{
    private static final long serialVersionUID = 2535053285635658298L;

    @SerializedName("sing_along")
    private List<SelfStudyMovie> singAlongList;

    @SerializedName("pronunciation_video")
    private List<SelfStudyMovie> pronunciationVideoList;

    public List<SelfStudyMovie> getPronunciationVideoList() {
        return pronunciationVideoList;
    }

    public List<SelfStudyMovie> getSingAlongList() {
        return singAlongList;
    }

    public void setPronunciationVideoList(List<SelfStudyMovie> pronunciationVideoList) {
        this.pronunciationVideoList = pronunciationVideoList;
    }

    public void setSingAlongList(List<SelfStudyMovie> singAlongList) {
        this.singAlongList = singAlongList;
    }
}
