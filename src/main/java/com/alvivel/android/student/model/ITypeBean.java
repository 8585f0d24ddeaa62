/*
 * Collects the string codes for course, source and lesson types as interface constants, which
 * implementing classes such as LearningCourse use without qualification. Several groups repeat the
 * same text, for example AOFC and STUDY_PLAN, so a value tells which group it belongs to only when
 * the field it came from is known.
 */
package com.alvivel.android.student.model;

public interface ITypeBean {

    String COURSE_TYPE_PUBLIC_SCHOOL = "PUBLIC_SCHOOL";
    String COURSE_TYPE_LOCAL_SCHOOL = "LOCAL_SCHOOL";
    String COURSE_TYPE_ONLINE_TUTORING = "ONLINE_TUTORING";
    String COURSE_TYPE_ASC_AI = "ASC_AI";
    String COURSE_TYPE_ACC = "ACC";
    String COURSE_TYPE_ASC_BROADCAST = "ASC_BROADCAST";
    String COURSE_TYPE_ABSC = "ABSC";
    String COURSE_TYPE_STUDY_PLAN = "STUDY_PLAN";
    String COURSE_TYPE_AOFC = "AOFC";
    String COURSE_TYPE_HOMEWORK = "HOMEWORK";

    /**
     * Source codes; LearningCourse.isLessonPlan compares its source with COURSE_TYPE_STUDY_PLAN,
     * whose text equals SOURCE_TYPE_STUDY_PLAN.
     */
    String SOURCE_TYPE_AOT = "AOT";
    String SOURCE_TYPE_AOFC = "AOFC";
    String SOURCE_TYPE_HOMEWORK = "HOMEWORK";
    String SOURCE_TYPE_STUDY_PLAN = "STUDY_PLAN";

    /**
     * Lesson codes; the first seven reuse course code texts, while the rest add texts of their
     * own.
     */
    String LESSON_TYPE_LOCAL_SCHOOL = "LOCAL_SCHOOL";
    String LESSON_TYPE_AOT_PUBLIC_SCHOOL = "PUBLIC_SCHOOL";
    String LESSON_TYPE_AOT_AI = "ASC_AI";
    String LESSON_TYPE_AOT_ACC = "ACC";
    String LESSON_TYPE_AOT_ASC_BROADCAST = "ASC_BROADCAST";
    String LESSON_TYPE_AOT_ONLINE_TUTORING = "ONLINE_TUTORING";
    String LESSON_TYPE_AOFC_ABSC = "ABSC";
    String LESSON_TYPE_AOFC_ABC = "ABC";
    String LESSON_TYPE_AOFC_MIXED = "MIXED";
    String LESSON_TYPE_AOFC_OFFLINE = "OFFLINE";
    String LESSON_TYPE_HOMEWORK_COMMON = "COMMON_HOMEWORK";
    String LESSON_TYPE_HOMEWORK_CHINESE = "CHINESE_HOMEWORK";
    String LESSON_TYPE_HOMEWORK_COMMON_SPOKEN = "COMMON_SPOKEN_HOMEWORK";
    String LESSON_TYPE_HOMEWORK_SIMULATION_SPOKEN = "SIMULATION_SPOKEN_HOMEWORK";
    String LESSON_TYPE_HOMEWORK_RECITE_TEXT = "RECITE_TEXT_HOMEWORK";



}
