/*
 * Holds an album of videos or works, plus static rules that pick which special albums to show the
 * current user. getSpecialAlbumType derives an age-bracket code from the birthday GenderFormatter
 * returns, and getSpecialAlbumTypeByGender derives a gender code. filterSpecialAlbums keeps the
 * today album and the albums matching those two codes. Both helpers read GenderFormatter on each
 * call, so the choice follows its values at that moment.
 */
package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.DateUtil;
import app.util.GenderFormatter;

import app.util3.CollectionUtils;

import date.DateParser;
import org.joda.time.DateTime;
import org.joda.time.Years;

import org.apache.commons.lang3.StringUtils;

public class Album extends BaseJsonModel {

    private static final long serialVersionUID = 1385066233517984589L;

    public static final String KEY_WORK_COUNT = "albumWorkNum";
    public static final String KEY_VIDEO_COUNT = "videoCount";

    // 视频
    public static final String TYPE_VIDEO = "video";
    // 作业
    public static final String TYPE_WORK = "work";

    /**
     * Compared with specialTypeCode; filterSpecialAlbums keeps today_video plus the one gender
     * code and one age code the static helpers produce.
     */
    public static final String SPECIAL_ALBUM_TYPE_TOT_VIDEOS = "tot_videos";
    public static final String SPECIAL_ALBUM_TYPE_TODAY_VIDEO = "today_video";
    public static final String SPECIAL_ALBUM_TYPE_KID_VIDEOS = "kid_videos";
    public static final String SPECIAL_ALBUM_TYPE_TEEN_VIDEOS = "teen_videos";
    public static final String SPECIAL_ALBUM_TYPE_BOY_VIDEOS = "boy_videos";
    public static final String SPECIAL_ALBUM_TYPE_GIRL_VIDEOS = "girl_videos";
    public static final String SPECIAL_ALBUM_TYPE_RECOMMEND_VIDEOS = "recommend_videos";
    public static final String SPECIAL_ALBUM_TYPE_RECOMMEND_WORKS = "recommend_works";

    // 默认排序
    public static final String SORT_MANUAL = "manual";
    // 按热度排序
    public static final String SORT_BY_HOT = "hot";
    // 按发布时间排序
    public static final String SORT_BY_RELEASE_TIME = "releasedTime";

    private String id;
    private String icon;
    private String name;
    private String description;
    private List<Video> videos;
    private List<Work> works;

    private int position;

    private String type;

    private String specialTypeCode;

    private String backgroundImgUrl;

    @Override
    public String getId() {
        return id;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public String getSpecialTypeCode() {
        return specialTypeCode;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Raw list type: callers must cast each element to Video themselves.
     */
    public List getVideos() {
        return videos;
    }

    public List getWorks() {
        return works;
    }


    /**
     * Picks the age-bracket album code from the stored birthday's age in whole years:
     * 0..6 gives tot, 7..10 kid, above 10 teen. A negative daysSince or a missing birthday yields the empty string,
     * which matches no album code.
     */
    public static String getSpecialAlbumType() {
        if (StringUtils.isEmpty(GenderFormatter.getBirthDate())) {
            return "";
        }
        String specialAlbumType = "";
        // daysSince only guards the youngest bracket; the other brackets use yearsSince alone.
        int daysSince = DateUtil.daysSince(GenderFormatter.getBirthDate());
        // Whole years between the two local dates, with time of day dropped: a birthday 10 years
        // and 11 months back gives 10, so kid rather than teen.
        int yearsSince = Years.yearsBetween(DateParser.parseDateTime(GenderFormatter.getBirthDate()).toLocalDate(),
                DateTime.now().toLocalDate()).getYears();
        if (daysSince >= 0 && yearsSince <= 6) {
            specialAlbumType = Album.SPECIAL_ALBUM_TYPE_TOT_VIDEOS;
        } else if (yearsSince >= 7 && yearsSince <= 10) {
            specialAlbumType = Album.SPECIAL_ALBUM_TYPE_KID_VIDEOS;
        } else if (yearsSince > 10) {
            specialAlbumType = Album.SPECIAL_ALBUM_TYPE_TEEN_VIDEOS;
        }

        return specialAlbumType;
    }

    public static String getSpecialAlbumTypeByGender() {
        String specialAlbumType;
        String gender = GenderFormatter.getGender();
        // Only the exact, case-sensitive "F" gives the girl code; null, "f" or any other value
        // gives the boy code.
        if ("F".equals(gender)) {
            specialAlbumType = Album.SPECIAL_ALBUM_TYPE_GIRL_VIDEOS;
        } else {
            specialAlbumType = Album.SPECIAL_ALBUM_TYPE_BOY_VIDEOS;
        }

        return specialAlbumType;
    }

    public static List filterSpecialAlbums(List albums) {
        // A null or empty list comes back as the same object, not a new list.
        if (CollectionUtils.isEmpty(albums)) return albums;

        Album todayVideoAlbum = null;
        Album tabPageVideoAlbum = null;
        Album tabTimeVideoAlbum = null;

        // Each album fills at most one slot, checked as today, then gender, then age, so an album
        // matching several codes lands only in the first. A later match for a slot replaces an
        // earlier one.
        for (Object o : albums) {
            Album album = (Album) o;
            if (SPECIAL_ALBUM_TYPE_TODAY_VIDEO.equals(album.getSpecialTypeCode())) {
                todayVideoAlbum = album;
            } else if (getSpecialAlbumTypeByGender().equals(album.getSpecialTypeCode())) {
                tabPageVideoAlbum = album;
            } else if (getSpecialAlbumType().equals(album.getSpecialTypeCode())) {
                tabTimeVideoAlbum = album;
            }
        }

        // Output order is always today, gender, age, whatever the input order: for a 12-year-old
        // girl, [teen, girl, today] becomes [today, girl, teen].
        List filteredAlbums = new ArrayList<>();
        if (todayVideoAlbum != null) {
            filteredAlbums.add(todayVideoAlbum);
        }
        if (tabPageVideoAlbum != null) {
            filteredAlbums.add(tabPageVideoAlbum);
        }
        if (tabTimeVideoAlbum != null) {
            filteredAlbums.add(tabTimeVideoAlbum);
        }
        return filteredAlbums;
    }

    public static int getAlbumWorkCount(Map albumInfoMap) {
        if(albumInfoMap == null){
            return 0;
        }

        // intValue truncates, so 12.0 gives 12 and 3.9 gives 3; a present value that is not a
        // Number throws ClassCastException.
        return (albumInfoMap.get(KEY_WORK_COUNT) == null) ? 0 : ((Number) albumInfoMap.get(KEY_WORK_COUNT)).intValue();
    }
}
