/*
 * Model of a scheduled exam, with timing strings, scores and a state taken from the server.
 * getExamState works out whether the exam is not started, running or over. It treats any non-empty
 * closeTime as finished, and otherwise compares the parsed startTime and endTime with the server
 * clock. The ExamState annotation limits that result to the three int constants.
 */
package com.alvivel.android.student.model;

import androidx.annotation.IntDef;

import date.DateParser;

import appbase.ServerClock;

import com.alvivel.android.library.model.BaseJsonModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.apache.commons.lang3.StringUtils;

public class Exam extends BaseJsonModel {

    /**
     * String values of the state field, separate from the int phase worked out by getExamState.
     */
    public static final String PENDING_EXAM_STATE = "unclosed";
    public static final String FINISH_EXAM_STATE = "closed";

    public static final String KEY_PENDING_EXAM_COUNT = "unclosedAmount";

    /**
     * Result states as strings. Nothing in this class reads them.
     */
    public static final String EXAM_RESULT_STATE_UNFINISHED = "unfinished";
    public static final String EXAM_RESULT_STATE_COMPLETED = "finished";
    public static final String EXAM_RESULT_STATE_WAITING_RESULT = "unmarked";

    /**
     * The only three values getExamState returns, listed in ExamState for lint checks.
     */
    public static final int EXAM_NOT_START = 0;
    public static final int EXAM_START = 1;
    public static final int EXAM_END = 2;

    /**
     * Fixes the Java serialization version, so existing serialized forms keep matching while it
     * stays unchanged.
     */
    private static final long serialVersionUID = -5052886505522734073L;

    private long examId;
    private long packageId;
    private String examName;
    private String startTime;
    private String endTime;
    private String state;
    private float actualScore;
    private float totalScore;
    private String url;
    private String cover;
    private String closeTime;

    /**
     * Builds the id from the numeric examId, so examId 42 gives "42". An unset examId gives "0".
     */
    @Override
    public String getId() {
        return String.valueOf(examId);
    }

    public float getActualScore() {
        return actualScore;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getCover() {
        return cover;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    @ExamState
    public int getExamState() {
        boolean isFinished = !StringUtils.isEmpty(closeTime);
        // Exam 在完成后会有一个 closeTime，如果是已完成状态，也不用去计算 endTime 或者 startTime，直接返回
        if (isFinished) {
            return EXAM_END;
        }


        // All three values are epoch milliseconds, so they can be compared directly. The server
        // clock is used, not the device time.
        long currentTime = ServerClock.now().getMillis();
        long startTime = DateParser.parse(this.startTime).getMillis();
        long endTime = DateParser.parse(this.endTime).getMillis();

        // Example: start at 10:00, end at 11:00, now 10:30 gives EXAM_START. At exactly 10:00 the
        // first test is false, so the result is also EXAM_START. At exactly 11:00 the second test
        // is false, so the result is EXAM_END.
        if (startTime > currentTime) {
            return EXAM_NOT_START;
        } else if (endTime > currentTime) {
            return EXAM_START;
        } else {
            return EXAM_END;
        }
    }

    public long getPackageId() {
        return packageId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public String getUrl() {
        return url;
    }

    public void setActualScore(float actualScore) {
        this.actualScore = actualScore;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Takes an int, which is widened into the long examId field.
     */
    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * SOURCE retention means the annotation only guides lint checks at build time and is gone at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({EXAM_NOT_START, EXAM_START, EXAM_END})
    @Target({ElementType.METHOD, ElementType.PARAMETER})
    public @interface ExamState {
    }
}
