/*
 * Models one task of a study plan as a JSON-backed object with its status, type, links, album and
 * resource ids, permission flags and progress. A few derived checks read these fields: whether the
 * task is in progress, whether it is released, and whether the teacher can be commented on. The
 * static collectResourceIds method scans a task list for tasks that share the selected task's type
 * and album. It turns them into audio entities and returns them with the selected task's position,
 * packed in AudioTaskEntityList.
 */
package com.alvivel.android.student.studyplan.model;

import android.text.TextUtils;

import com.alvivel.android.library.model.BaseJsonModel;
import com.alvivel.android.student.audio.model.AudioTaskEntity;
import com.alvivel.android.student.model.Lesson;

import java.util.ArrayList;
import java.util.List;

public class StudyPlanTask extends BaseJsonModel {

    /**
     * The status field is compared with these values by isReleased and isDoing.
     */
    public static final int STATUS_NOT_RELEASE = 1;//任务状态为未发布
    public static final int STATUS_RELEASED = 2;//任务状态为已发布
    public static final int STATUS_FINISHED = 3;//任务状态为已完成

    // 自定义任务类型
    public static final int TYPE_KNOWLEDGE_MAP = -1; //知识图谱
    /**
     * These custom types are negative, so they never collide with the positive codes 1 to 19
     * declared in TaskType.
     */
    public static final int TYPE_COURSE_IMPORTANT = -2; //当前关卡要点
    public static final int TYPE_DAILY_ORAL_PRACTICE = -3; //每日口语陪练
    public static final int TYPE_REAL_ORAL_PRACTICE = -4; //真人口语

    private String id;
    private String name;
    private int type;
    private String iconUrl;
    private String url;

    /**
     * Only the values 2 and 3 count as released, and only 2 can count as in progress.
     */
    private int status;

    //反馈课评论状态（havent_commented：未评论，commented：已评论）
    private String commentTeacherStatus;

    // 评论状态有效且有地址时可以评论老师
    @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
    public boolean isCanCommentTeacher() {
        // Any status other than these two exact strings, including null or a different case, makes
        // the teacher not commentable.
        if (!("havent_commented".equals(commentTeacherStatus) || "commented".equals(commentTeacherStatus))) {
            return false;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a task needs a non-empty url as
        // well as a known comment status.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return true;
    }

    /**
     * Each constant carries a fixed integer code, 1 to 19 in declaration order, that getType
     * returns for comparison with the int type field.
     */
    public enum TaskType {
        TYPE_HOMEWORK(1),
        TYPE_DUBBING(2),
        TYPE_MOLISTEN(3),
        TYPE_PHONICS(4),
        TYPE_TALES_OF_CHINA(5),
        TYPE_HAWAII(6),
        TYPE_LIBRARYBOOK(7),
        TYPE_VIDEO_THEATRE(8),
        TYPE_VIDEO_FULL(9),
        TYPE_KEJIAN(10),
        TYPE_ClASS_PREVIEW(11),
        TYPE_ONLINE_LESSON(12),
        TYPE_ONLINE_LESSON_REPORT(13),
        TYPE_ONLINE_LESSON_COMMENT(14),
        TYPE_ORAL_HOMEWORK(15),
        TYPE_COMMON_VIDEO(16),
        TYPE_COMMON_AUDIO(17),
        TYPE_STUDY_PLAN_LESSON(18),
        TYPE_STUDY_PLAN_LESSON_REPORT(19),
        ;
        private int type;

        TaskType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private String albumId;

    private int correctRate;

    private Lesson awjLesson;

    /**
     * Pairs the audio entities built by collectResourceIds with the index of the selected one.
     */
    public static class AudioTaskEntityList {
        private ArrayList<AudioTaskEntity> taskEntities;
        private int selectPos;

        public AudioTaskEntityList(ArrayList<AudioTaskEntity> taskEntities, int selectPos) {
            // The index must lie in the list, so an empty list always throws here, because 0 >= 0.
            if (selectPos < 0 || selectPos >= taskEntities.size()) {
                throw new IndexOutOfBoundsException("The selectPos can't be larger than taskEntities's size or less than 0");
            }
            this.taskEntities = taskEntities;
            this.selectPos = selectPos;
        }

        public int getSelectPos() {
            return selectPos;
        }

        public ArrayList<AudioTaskEntity> getTaskEntities() {
            return taskEntities;
        }
    }

    /**
     * 收集任务列表中与所选任务同类型、同专辑的resourceId，生成AudioTaskEntity列表
     *
     * @param currentTasks   任务列表
     * @param selectTaskType 当前选择的目标
     * @return 生成的列表及所选任务在其中的位置
     */
    public static AudioTaskEntityList collectResourceIds(List<StudyPlanTask> currentTasks, StudyPlanTask selectTaskType) {
        // Entities keep the order of currentTasks, restricted to the matching tasks.
        ArrayList<AudioTaskEntity> taskEntities = new ArrayList<>();
        int count = currentTasks.size();
        int selectPos = 0;
        // i walks every task while index counts only matches, so selectPos is a position in the
        // filtered list. For tasks [A(type 3, album x), B(type 5), C(type 3, album x, selected)]
        // the result is [A, C] with selectPos 1.
        for (int i = 0, index = 0; i < count; i++) {
            StudyPlanTask item = currentTasks.get(i);
            // A task of the selected type whose albumId is null throws NullPointerException here.
            // If nothing matches, the empty list makes the AudioTaskEntityList constructor throw.
            if (item.type != selectTaskType.type || !item.albumId.equals(selectTaskType.albumId)) {
                continue;
            }
            AudioTaskEntity taskEntity = new AudioTaskEntity();
            taskEntity.entityId = item.resourceId;
            taskEntity.teachPlanTaskId = String.valueOf(item.clazzTeachPlanTaskId);
            taskEntity.sourceType = "study_plan";
            // The selected task is found by clazzTeachPlanTaskId. If several matches share that
            // id, the last one wins, and if none does, selectPos stays 0.
            if (item.clazzTeachPlanTaskId == selectTaskType.clazzTeachPlanTaskId) {
                selectPos = index;
            }
            taskEntities.add(taskEntity);
            index ++;
        }
        return new AudioTaskEntityList(taskEntities, selectPos);
    }

    private String publishDate;
    private List<String> unitIds;
    private String resourceId;
    private boolean hasPermission;
    private int lockMode;
    private boolean hasAiTalk;
    private boolean hasAiTalkTrialPermission;
    private boolean hasAiTalkVisaPermission;
    private int aiTalkRemainingTrialTimes;
    private String aiTalkUrl;
    private int finishRate;

    /**
     * Used by collectResourceIds both as the entity's teachPlanTaskId and to find the selected
     * task.
     */
    private long clazzTeachPlanTaskId;

    @Override
    public String getId() {
        return id;
    }

    public String getAiTalkUrl() {
        return aiTalkUrl;
    }

    public boolean isHasAiTalkTrialPermission() {
        return hasAiTalkTrialPermission;
    }

    public boolean isHasAiTalkVisaPermission() {
        return hasAiTalkVisaPermission;
    }

    public int getAiTalkRemainingTrialTimes() {
        return aiTalkRemainingTrialTimes;
    }

    public boolean isHasAiTalk() {
        return hasAiTalk;
    }

    public String getAlbumId() {
        return albumId;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public Lesson getAwjLesson() {
        return awjLesson;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getCommentTeacherStatus() {
        return commentTeacherStatus;
    }

    public List<String> getUnitIds() {
        return unitIds;
    }

    public String getResourceId() {
        return resourceId;
    }

    public boolean hasPermission() {
        return hasPermission;
    }

    public int getLockMode() {
        return lockMode;
    }

    public boolean isDoing() {
        // The literal 2 equals STATUS_RELEASED, and both ends are excluded: status 2 with
        // finishRate 50 is in progress, while 0 or 100 is not.
        return status == 2 && finishRate > 0 && finishRate < 100;
    }

    public boolean isReleased() {
        // A finished task also counts as released; STATUS_NOT_RELEASE or any other value gives
        // false.
        return status == STATUS_RELEASED || status == STATUS_FINISHED;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public int getFinishRate() {
        return finishRate;
    }

    public long getClazzTeachPlanTaskId() {
        return clazzTeachPlanTaskId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getType() {
        return type;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }

    public void setClazzTeachPlanTaskId(long clazzTeachPlanTaskId) {
        this.clazzTeachPlanTaskId = clazzTeachPlanTaskId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnitIds(List<String> unitIds) {
        this.unitIds = unitIds;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public void setHasAiTalk(boolean hasAiTalk) {
        this.hasAiTalk = hasAiTalk;
    }

    public void setHasAiTalkVisaPermission(boolean hasAiTalkVisaPermission) {
        this.hasAiTalkVisaPermission = hasAiTalkVisaPermission;
    }

    public void setAiTalkRemainingTrialTimes(int aiTalkRemainingTrialTimes) {
        this.aiTalkRemainingTrialTimes = aiTalkRemainingTrialTimes;
    }

    public void setHasAiTalkTrialPermission(boolean hasAiTalkTrialPermission) {
        this.hasAiTalkTrialPermission = hasAiTalkTrialPermission;
    }

    public void setAiTalkUrl(String aiTalkUrl) {
        this.aiTalkUrl = aiTalkUrl;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }
}
