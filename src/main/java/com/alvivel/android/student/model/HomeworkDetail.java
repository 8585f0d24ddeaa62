/*
 * Holds a homework's detail view: ids, type, permissions, flags, teacher, result, rank users and
 * units, with nested Teacher, HomeworkResult and Unit types. Unit supplies the per-unit type
 * tests, and the outer methods scan units with them. allNormalUnitsHidden, hasNormalUnit,
 * hasReciteUnit and getSortExtendUnits each handle null or empty units and null entries
 * explicitly. Type checks on homeworkType use the same strings as the TYPE_ constants in Homework.
 */
package com.alvivel.android.student.model;

import app.util3.CollectionUtils;

import com.alvivel.android.student.model.util.AvatarMapUtil;
import com.alvivel.android.student.studyplan.model.StudyPlanTask;
import com.alvivel.android.student.util.CommonUtil;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HomeworkDetail {
    private static final String META_KEY_KEJIAN_FINISH_RATE = "finish_rate";
    private static final String META_KEY_KEJIAN_ID = "id";
    private static final String META_KEY_KEJIAN_URL = "url";
    /**
     * These are the same strings as the TYPE_ constants in Homework, so both models classify a
     * homework type alike.
     */
    public static final String TYPE_COMMON = "COMMON_HOMEWORK";
    public static final String TYPE_RECITE_TEXT_HOMEWORK = "RECITE_TEXT_HOMEWORK";
    public static final String TYPE_SIMULATION = "SIMULATION_SPOKEN_HOMEWORK";
    public static final String TYPE_SPOKEN = "COMMON_SPOKEN_HOMEWORK";
    /**
     * A homework-level flag, separate from the allExercisesHidden flag on each Unit that
     * allNormalUnitsHidden reads.
     */
    private boolean allExercisesHidden;
    private int commonUnitFinishRate;
    private String courseId;
    private boolean courseIsHidden;
    private List<String> displayNames;
    private boolean expired;
    /**
     * Only the courseware permission has a setter here; hasPermission is read-only in this class.
     */
    private boolean hasCoursewarePermission;
    private boolean hasPermission;
    private String homeworkCollapseDisplayText;
    private List<HomeworkDetailRankUser> homeworkDetailRankUsers;
    private String homeworkExpandDisplayText;
    private HomeworkResult homeworkResult;
    private String homeworkType;
    private String id;
    private String knowledgeMapUrl;
    private String publishTime;
    private Teacher teacher;
    private List<Unit> units;

    /**
     * A teacher summary whose avatar is taken from the icon map through AvatarMapUtil.getMinPhoto
     * rather than from a stored URL.
     */
    public static class Teacher {
        private String displayName;
        private String gender;
        private Map<String, String> icon;

        public String getAvatar() {
            return AvatarMapUtil.getMinPhoto(this.icon);
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getGender() {
            return this.gender;
        }
    }

    /**
     * Every figure is a nullable Integer, so an absent value stays null instead of reading as 0.
     */
    public static class HomeworkResult {
        private Integer avgScore;
        private Integer correctRate;
        private Integer finishRate;
        private Integer firstCorrectRate;
        private String id;
        private Integer rank;
        private Integer state;

        public Integer getAvgScore() {
            return this.avgScore;
        }

        public Integer getCorrectRate() {
            return this.correctRate;
        }

        public Integer getFinishRate() {
            return this.finishRate;
        }

        public Integer getFirstCorrectRate() {
            return this.firstCorrectRate;
        }

        public String getId() {
            return this.id;
        }

        public Integer getRank() {
            return this.rank;
        }

        /**
         * Despite its name, it only maps a null correctRate to 0; a rate of 87 stays 87.
         */
        public int getRoundedCorrectRating() {
            Integer correctRate = this.correctRate;
            return correctRate == null ? 0 : correctRate.intValue();
        }

        public Integer getState() {
            return this.state;
        }
    }

    public @interface HomeworkType {
    }

    /**
     * The TYPE_ strings are the unitType values that the checks below compare against; most of
     * these checks are case-sensitive, but getTaskType is not.
     */
    public static class Unit {
        public static final String TYPE_EXAM = "exam";
        public static final String TYPE_KEJIAN_UNIT = "kejian_unit";
        public static final String TYPE_LIBRARY_BOOK_UNIT = "library_book_unit";
        public static final String TYPE_MOVIE_UNIT = "movie_unit";
        public static final String TYPE_NORMAL = "normal";
        public static final String TYPE_ORAL_DAILY = "daily_oral";
        public static final String TYPE_ORAL_SIMULATION = "simulation_oral";
        public static final String TYPE_RECITE_TEXT = "recite_text";
        public static final String TYPE_TAMIC_KEJIAN_UNIT = "tamic_unit";
        private boolean allExercisesHidden;
        private String displayName;
        private String extendUnitType;
        private String extendUnitUrl;
        /**
         * Primitive int, so a missing rate reads as 0; getRoundedFinishRate works from this value.
         */
        private int finishRate;
        private String id;
        private boolean isExtendUnit;
        private boolean isHidden;
        private String name;
        private Integer position;
        private float score;
        private String unitType;

        public @interface UnitType {
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getExtendUnitUrl() {
            return this.extendUnitUrl;
        }

        public int getFinishRate() {
            return this.finishRate;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public Integer getPosition() {
            return this.position;
        }

        /**
         * Integer division cuts the rate down to a multiple of 10: 87 gives 80, 9 gives 0, and 100
         * stays 100.
         */
        public int getRoundedFinishRate() {
            return (this.finishRate / 10) * 10;
        }

        public float getScore() {
            return this.score;
        }

        /**
         * Compares ignoring case and tests movie, then kejian, then daily_oral; any other type,
         * including simulation_oral, gives 0, and a null unitType throws NullPointerException.
         */
        public int getTaskType() {
            if (this.unitType.equalsIgnoreCase(TYPE_MOVIE_UNIT)) {
                return StudyPlanTask.TaskType.TYPE_VIDEO_THEATRE.getType();
            }
            if (this.unitType.equalsIgnoreCase(TYPE_KEJIAN_UNIT)) {
                return StudyPlanTask.TaskType.TYPE_KEJIAN.getType();
            }
            if (this.unitType.equalsIgnoreCase("daily_oral")) {
                return StudyPlanTask.TaskType.TYPE_ORAL_HOMEWORK.getType();
            }
            return 0;
        }

        @UnitType
        public String getUnitType() {
            return this.unitType;
        }

        public boolean isAllExercisesHidden() {
            return this.allExercisesHidden;
        }

        public boolean isHidden() {
            return this.isHidden;
        }

        /**
         * Exact, case-sensitive match; tamic_unit does not count here.
         */
        public boolean isKejianOrMovieUnit() {
            return StringUtils.equals(this.unitType, TYPE_MOVIE_UNIT) || StringUtils.equals(this.unitType, TYPE_KEJIAN_UNIT);
        }

        /**
         * Both daily and simulation oral units count.
         */
        public boolean isOralUnit() {
            return StringUtils.equals(this.unitType, "daily_oral") || StringUtils.equals(this.unitType, "simulation_oral");
        }

        /**
         * Kejian, movie and normal units qualify; the rest, including tamic and oral units, do
         * not.
         */
        public boolean isSelfStudySupported() {
            return isKejianOrMovieUnit() || StringUtils.equals(this.unitType, TYPE_NORMAL);
        }

        public void setAllExercisesHidden(boolean allExercisesHidden) {
            this.allExercisesHidden = allExercisesHidden;
        }

        public void setFinishRate(int finishRate) {
            this.finishRate = finishRate;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }

    /**
     * Null or empty units give true. Null entries and kejian or movie units pass, while every
     * other unit, tamic and oral included, must have allExercisesHidden set. For example, a normal
     * unit with allExercisesHidden false plus a movie unit gives false, while a movie unit alone
     * gives true.
     */
    public boolean allNormalUnitsHidden() {
        if (CollectionUtils.isEmpty(this.units)) {
            return true;
        }
        return FluentIterable.from(this.units).allMatch(unit -> {
            if (unit == null) {
                return true;
            }
            if (unit.isKejianOrMovieUnit()) {
                return true;
            }
            return unit.isAllExercisesHidden();
        });
    }

    /**
     * Reads the stored courseIsHidden flag; unlike Homework.isCourseHidden, it derives nothing
     * from a course object.
     */
    public boolean courseIsHidden() {
        return this.courseIsHidden;
    }

    public int getCommonUnitFinishRate() {
        return this.commonUnitFinishRate;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public List<HomeworkDetailRankUser> getHomeworkDetailRankUsers() {
        return this.homeworkDetailRankUsers;
    }

    /**
     * Passes displayNames and the ideographic comma 、 to CommonUtil.joinList.
     */
    public String getHomeworkDisplayText() {
        return CommonUtil.joinList(this.displayNames, "、");
    }

    public HomeworkResult getHomeworkResult() {
        return this.homeworkResult;
    }

    @Homework.HomeworkType
    public String getHomeworkType() {
        return this.homeworkType;
    }

    public String getId() {
        return this.id;
    }

    public String getKnowledgeMapUrl() {
        return this.knowledgeMapUrl;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    // Extended units only, ordered tamic first, then kejian, then movie.
    public List<Unit> getSortExtendUnits() {
        // Null or empty units are returned as the same list, so null stays null; otherwise a new
        // list is built and this.units is left untouched.
        if (CollectionUtils.isEmpty(this.units)) {
            return this.units;
        }
        // Raw List types let the Unit buckets feed the List<Unit> return without casts; each
        // bucket keeps the units' original relative order.
        List sortedUnits = Lists.newArrayList();
        List kejianUnits = Lists.newArrayList();
        List movieUnits = Lists.newArrayList();
        List tamicUnits = Lists.newArrayList();
        for (Unit unit : this.units) {
            if (unit != null) {
                String unitType = unit.getUnitType();
                // Switching on a null unitType throws NullPointerException, so every non-null unit
                // needs a type; types outside the three extended ones are dropped.
                switch (unitType) {
                    case Unit.TYPE_MOVIE_UNIT:
                        movieUnits.add(unit);
                        break;
                    case Unit.TYPE_KEJIAN_UNIT:
                        kejianUnits.add(unit);
                        break;
                    case Unit.TYPE_TAMIC_KEJIAN_UNIT:
                        tamicUnits.add(unit);
                        break;
                    default:
                        break;
                }
            }
        }
        // Appending tamic, then kejian, then movie sets the output order: for units movie M1,
        // kejian K1, tamic T1 and normal N1, the result is T1, K1, M1.
        sortedUnits.addAll(tamicUnits);
        sortedUnits.addAll(kejianUnits);
        sortedUnits.addAll(movieUnits);
        return sortedUnits;
    }

    public Teacher getTeacher() {
        return this.teacher;
    }

    /**
     * Same scan as Homework.hasNormalUnit but over the detail units: empty gives false, null
     * entries are skipped, and the match is case-sensitive.
     */
    public boolean hasNormalUnit() {
        if (CollectionUtils.isEmpty(this.units)) {
            return false;
        }
        return FluentIterable.from(this.units).anyMatch(unit -> unit != null && Unit.TYPE_NORMAL.equals(unit.getUnitType()));
    }

    /**
     * Like hasNormalUnit, but matching recite_text.
     */
    public boolean hasReciteUnit() {
        if (CollectionUtils.isEmpty(this.units)) {
            return false;
        }
        return FluentIterable.from(this.units).anyMatch(unit -> unit != null && Unit.TYPE_RECITE_TEXT.equals(unit.getUnitType()));
    }

    public boolean isAllExercisesHidden() {
        return this.allExercisesHidden;
    }

    public boolean isExpired() {
        return this.expired;
    }

    public boolean isHasCoursewarePermission() {
        return this.hasCoursewarePermission;
    }

    public boolean isHasPermission() {
        return this.hasPermission;
    }

    /**
     * The comparisons are null-safe, so a null homeworkType makes all three type checks false.
     */
    public boolean isNormalHomework() {
        return StringUtils.equals(this.homeworkType, "COMMON_HOMEWORK");
    }

    public boolean isOralHomework() {
        return StringUtils.equals(this.homeworkType, TYPE_SPOKEN) || StringUtils.equals(this.homeworkType, TYPE_SIMULATION);
    }

    public boolean isReciteHomework() {
        return StringUtils.equals(this.homeworkType, TYPE_RECITE_TEXT_HOMEWORK);
    }

    public void setHasCoursewarePermission(boolean hasCoursewarePermission) {
        this.hasCoursewarePermission = hasCoursewarePermission;
    }

    public void setHomeworkDetailRankUsers(List<HomeworkDetailRankUser> homeworkDetailRankUsers) {
        this.homeworkDetailRankUsers = homeworkDetailRankUsers;
    }
}
