/*
 * Holds a dubbing video's metadata: video, subtitle, voice and background track URLs, cover,
 * position, difficulty, speed, source, up/down status, labels and play count. Besides getters, it
 * builds a display introduction from description and source, reports subtitle presence and up
 * status, and sorts lists by position. hasWork is the only field with a setter.
 */
package com.alvivel.android.dubbing.model;

import app.util3.CollectionUtils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.model.BaseJsonModel;
import com.alvivel.android.utils.Utils;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Video extends BaseJsonModel {
    private static final long serialVersionUID = 810819886160953706L;

    /**
     * String codes offered for comparing with the stored text fields; nothing in this class checks
     * that status, speed or difficulty holds one of them.
     */
    public static final String VIDEO_SUBTITLE_HIDE = "hide";
    public static final String VIDEO_SUBTITLE_SHOW = "show";

    public static final String VIDEO_STATUS_UP = "up";
    public static final String VIDEO_STATUS_DOWN = "down";

    public static final String VIDEO_SPEED_FASTEST = "fastest";
    public static final String VIDEO_SPEED_FASTER = "faster";
    public static final String VIDEO_SPEED_NORMAL = "normal";
    public static final String VIDEO_SPEED_SLOW = "slow";
    public static final String VIDEO_SPEED_SLOWER = "slower";


    //入门
    public static final String VIDEO_LEVEL_INTRODUCTION = "introduction";
    //挑战
    public static final String VIDEO_LEVEL_CHALLENGE = "challenge";
    public static final String VIDEO_LEVEL_COMMONLY = "commonly";
    //普通
    public static final String VIDEO_LEVEL_ORDINARY = "ordinary";
    public static final String VIDEO_LEVEL_DIFFICULTY = "difficulty";

    @Override
    public String getId() {
        return id;
    }

    private String id;
    private String name;
    private String title;
    private String videoUrl;
    private String subtitleUrl;
    private String coverUrl;
    private int position;
    private String voiceTrackUrl;
    private String backgroundTrackUrl;
    private String description;
    private String difficulty;
    private String speed;
    private String source;

    private String status;

    private boolean display;

    private boolean hasWork;

    private List<String> videoLabels;

    //播放量
    private long readingCount;

    private String albumId;

    public String getBackgroundTrackUrl() {
        return backgroundTrackUrl;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getIntroduction() {
        // Example: description "Cats" and source "Zoo" give the brief_intro resource text, "Cats",
        // a newline, then "来源：Zoo". With only a source there is no leading newline, and with
        // neither the result is "".
        StringBuilder builder = new StringBuilder();
        boolean hasDescription = false;

        if (!TextUtils.isEmpty(description)) {
            // Needs the app object from Utils to be available in order to load the string
            // resource.
            builder.append(Utils.getApp().getString(R.string.brief_intro));
            builder.append(description);
            hasDescription = true;
        }

        if (!TextUtils.isEmpty(source)) {
            if (hasDescription) {
                builder.append("\n");
            }
            builder.append("来源：");
            builder.append(source);
        }


        return builder.toString();
    }

    public boolean hasSubtitle() {
        // A whitespace-only URL still counts as present.
        return subtitleUrl != null && !subtitleUrl.isEmpty();
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public long getReadingCount() {
        return readingCount;
    }

    /**
     * Never returns null; a title rejected by StringUtils.isBlank becomes "".
     */
    public String getTitle() {
        return StringUtils.isBlank(title) ? "" : title;
    }

    /**
     * Returns the raw stored list of label strings, which may be null.
     */
    public List getVideoLabels() {
        return videoLabels;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVoiceTrackUrl() {
        return voiceTrackUrl;
    }

    public boolean isDisplay() {
        return display;
    }

    public boolean isHasWork() {
        return hasWork;
    }

    public boolean isUp() {
        // Case-insensitive and null-safe: "UP" and "up" both give true, and null gives false.
        return VIDEO_STATUS_UP.equalsIgnoreCase(status);
    }

    public void setHasWork(boolean hasWork) {
        this.hasWork = hasWork;
    }

    /**
     * Sorts in place by ascending position only when CollectionUtils.isNotEmpty accepts the list, and returns the same
     * list. Null elements compare as equal to everything, which can break the comparator contract.
     */
    public static List sortByPosition(List<Video> videos) {
        if (CollectionUtils.isNotEmpty(videos)) {
            // Collections.sort is stable, so videos with equal positions keep their input order.
            Collections.sort(videos, (lhs, rhs) -> compareByPosition(lhs, rhs));
        }
        return videos;
    }


    private static int compareByPosition(Video lhs, Video rhs) {
        if (lhs != null && rhs != null) {
            // Positive when lhs sorts later: positions 3 and 1 give 2, so the video at position 1
            // comes first.
            return lhs.getPosition() - rhs.getPosition();
        }
        return 0;
    }

}
