/*
 * Brings a SQLite schema forward one version step at a time. MIGRATION_SQL holds one group of SQL
 * statements per step, and upgrade runs the groups from the stored old version up to the current
 * one. The current version comes from the table itself, as the number of groups plus one, so
 * appending a group raises it. Each statement runs on its own and a failure is only logged, so a
 * step goes on past a statement whose change is already in place. After each group the database
 * version is written as the final version.
 */
package app.database;



import logging.ErrorLogger;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

/**
 * Keeps no state beyond the static statement table, so a fresh instance per database open, as
 * UserDatabase creates, behaves the same as a shared one.
 */
public class DatabaseUpgrader implements app.database2.DatabaseUpgrader {

    /**
     * Group k (zero-based) moves a database from version k+1 to k+2, so the group labelled 01 is
     * index 0 and runs only when upgrading from version 1. Groups must stay in order and only be
     * appended, because a group's position fixes its version. Some groups destroy data: 02 drops
     * and recreates User, AwjLesson and Homework, 03 empties AwjLesson, Homework and Exam, 17
     * drops and recreates EvaluationAbility, and 22 drops Exam. The CREATE TABLE IF NOT EXISTS
     * lines repeated in 01 and 02 do nothing the second time when both run.
     */
    private static final String[][] MIGRATION_SQL = {
            //版本01
            {
                    "CREATE TABLE IF NOT EXISTS CourseErrorBank (id VARCHAR PRIMARY KEY, amount INTEGER)",
                    "CREATE TABLE IF NOT EXISTS UnitErrorBank (id VARCHAR PRIMARY KEY, amount INTEGER, error_bank_url VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS UnitErrorBankUnitRel (id INTEGER PRIMARY KEY AUTOINCREMENT, unit_error_bank_id VARCHAR, unit_id VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS CourseErrorBankCourseRel (id INTEGER PRIMARY KEY AUTOINCREMENT, course_error_bank_id VARCHAR, course_id VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS CourseErrorBankUnitErrorBankRel (id INTEGER PRIMARY KEY AUTOINCREMENT, course_error_bank_id VARCHAR, unit_error_bank_id VARCHAR)",
                    "ALTER TABLE User ADD error_bank_amount INTEGER",
                    "ALTER TABLE AwjLesson ADD homework_id VARCHAR",
                    "ALTER TABLE AwjLesson ADD previewed_at VARCHAR",
                    "ALTER TABLE AwjLesson ADD preview_exist BOOLEAN",
                    "ALTER TABLE Homework ADD external_type VARCHAR",
                    "ALTER TABLE Homework ADD external_id VARCHAR"

            },
            //版本02
            {
                    "CREATE TABLE IF NOT EXISTS CourseErrorBank (id VARCHAR PRIMARY KEY, amount INTEGER)",
                    "CREATE TABLE IF NOT EXISTS UnitErrorBank (id VARCHAR PRIMARY KEY, amount INTEGER, error_bank_url VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS UnitErrorBankUnitRel (id INTEGER PRIMARY KEY AUTOINCREMENT, unit_error_bank_id VARCHAR, unit_id VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS CourseErrorBankCourseRel (id INTEGER PRIMARY KEY AUTOINCREMENT, course_error_bank_id VARCHAR, course_id VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS CourseErrorBankUnitErrorBankRel (id INTEGER PRIMARY KEY AUTOINCREMENT, course_error_bank_id VARCHAR, unit_error_bank_id VARCHAR)",
                    "DROP TABLE User",
                    "DROP TABLE AwjLesson",
                    "DROP TABLE Homework",
                    "CREATE TABLE User (id VARCHAR PRIMARY KEY, avatar VARCHAR , avatar_name VARCHAR , birth_date VARCHAR , chinese_name VARCHAR , english_name VARCHAR , gender VARCHAR , gross_school_name VARCHAR , guide_progress VARCHAR , mobile_phone VARCHAR , passport_id VARCHAR , visa_expired_date VARCHAR , visa_type VARCHAR , gold INTEGER , is_guest BOOLEAN , mobile_phone_validated BOOLEAN , error_bank_amount INTEGER)",
                    "CREATE TABLE AwjLesson (id VARCHAR PRIMARY KEY, awj_teacher_full_name VARCHAR , check_in_state VARCHAR , end_time VARCHAR , kjkp_url VARCHAR , name VARCHAR , start_time VARCHAR , state VARCHAR , teacher_avatar VARCHAR , teacher_report_url VARCHAR , video_recording_url VARCHAR , zoom_id VARCHAR , homework_id VARCHAR, previewed_at VARCHAR, preview_exist BOOLEAN)",
                    "CREATE TABLE Homework (id VARCHAR PRIMARY KEY, exercise_count INTEGER , name VARCHAR , published_at VARCHAR , external_type VARCHAR, external_id VARCHAR)"
            },
            //版本03
            {
                    "DELETE FROM AwjLesson",
                    "DELETE FROM Homework",
                    "DELETE FROM Exam",
                    "ALTER TABLE AwjLesson ADD teacher_gender VARCHAR",
                    "ALTER TABLE AwjLesson ADD awj_course_name VARCHAR",
                    "ALTER TABLE AwjLesson ADD awj_course_unit_name VARCHAR",
                    "ALTER TABLE AwjLesson ADD  teacher_report_text VARCHAR",
                    "ALTER TABLE AwjLesson ADD  is_changed BOOLEAN",
                    "ALTER TABLE Homework ADD  is_changed BOOLEAN",
                    "ALTER TABLE Teacher ADD gender VARCHAR",
                    "CREATE TABLE IF NOT EXISTS AwjLessonHomeworkRel (id INTEGER PRIMARY KEY AUTOINCREMENT, awjlesson_id VARCHAR, homework_id VARCHAR)"

            },
            //版本04
            {
                    "ALTER TABLE AwjLesson ADD live_platform VARCHAR",
                    "ALTER TABLE AwjLesson ADD lesson_id VARCHAR",
                    "ALTER TABLE Homework ADD homework_error_count INTEGER",
                    "ALTER TABLE CourseErrorBank ADD corrected_amount INTEGER",
                    "ALTER TABLE UnitErrorBank ADD corrected_amount INTEGER"

            },
            //版本05
            {
                    "ALTER TABLE Unit ADD extend_unit_url VARCHAR",
                    "CREATE TABLE IF NOT EXISTS UnitUnitGroupRel (id INTEGER PRIMARY KEY AUTOINCREMENT, unit_group_id VARCHAR, unit_id VARCHAR)"
            },
            //版本06
            {
                    "CREATE TABLE IF NOT EXISTS ClazzAssistCourseRel (id INTEGER PRIMARY KEY AUTOINCREMENT, clazz_id VARCHAR, course_id VARCHAR)",
                    "ALTER TABLE User ADD uuid VARCHAR"
            },
            //版本07
            {
                    "ALTER TABLE Homework ADD  icon VARCHAR",
                    "ALTER TABLE AwjLesson ADD icon VARCHAR"
            },
            //版本08
            {
                    "CREATE TABLE IF NOT EXISTS Organization (id VARCHAR PRIMARY KEY, uuid VARCHAR, name VARCHAR, qrcode_info VARCHAR, logo VARCHAR, description VARCHAR, contact_phone VARCHAR, qrcode_image_url VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS OperationMessage (id VARCHAR PRIMARY KEY, title VARCHAR, title_color VARCHAR, page_url VARCHAR, button_bg_color VARCHAR, content VARCHAR, content_color VARCHAR, button_text VARCHAR, button_text_color VARCHAR, bg_color VARCHAR, type VARCHAR, image VARCHAR, start_time VARCHAR, end_time VARCHAR, priority INTEGER, popup_times INTEGER, operation_activity_id INTEGER, cover_url VARCHAR, shared_url VARCHAR, is_inapp_share BOOLEAN, last_popup_time INTEGER, local_pupup_count INTEGER)"
            },
            //版本09
            {
                    "ALTER TABLE AwjLesson ADD teacher_intro VARCHAR",
                    "ALTER TABLE AwjLesson ADD teacher_intro_video VARCHAR"
            },
            //版本10
            {
                    "ALTER TABLE Organization ADD startup_page_img VARCHAR",
                    "ALTER TABLE Organization ADD startup_page_link VARCHAR",
                    "ALTER TABLE Organization ADD share_title VARCHAR",
                    "ALTER TABLE Organization ADD share_content VARCHAR",
                    "ALTER TABLE Organization ADD share_icon VARCHAR",
                    "ALTER TABLE Organization ADD share_switch BOOLEAN"
            },

            //版本11
            {
                    "ALTER TABLE Homework ADD gross_school_name VARCHAR",
                    "ALTER TABLE AwjLesson ADD comment_teacher_status VARCHAR",
                    "ALTER TABLE AwjLesson ADD video_recording_state VARCHAR",
                    "ALTER TABLE AwjLesson ADD teacher_report_state VARCHAR",
                    "ALTER TABLE AwjLesson ADD ai_report_state VARCHAR",
                    "ALTER TABLE AwjLesson ADD comment_teacher_url VARCHAR",
                    "ALTER TABLE AwjLesson ADD ai_video_poster VARCHAR",
                    "ALTER TABLE AwjLesson ADD ai_video_url VARCHAR",
                    "ALTER TABLE AwjLesson ADD icons VARCHAR",
            },
            //版本12
            {
                    "ALTER TABLE AwjLesson ADD attendance_count INTEGER DEFAULT 0",
                    "ALTER TABLE User ADD picture VARCHAR"
            },
            //版本13
            {
                    "ALTER TABLE AwjLesson ADD can_enter_classroom BOOLEAN",
                    "CREATE TABLE IF NOT EXISTS ContentVisa (id varchar PRIMARY KEY, type varchar, visa_name varchar, start_time varchar, end_time varchar)",
            },
            //版本14
            {
                    "CREATE TABLE IF NOT EXISTS WisdomCourse (ai_report_url VARCHAR , avatar_url VARCHAR , class_id VARCHAR , course_id VARCHAR , duration INTEGER , end_date_time VARCHAR , has_attended_class BOOLEAN , has_ended BOOLEAN , id VARCHAR , name VARCHAR , new_alphabet_count INTEGER , new_phonic_count INTEGER , new_sentence_count INTEGER , new_word_count INTEGER , offline BOOLEAN , review_url VARCHAR , start_date_time VARCHAR , teacher_avatar_url VARCHAR , teacher_display_name VARCHAR , teacher_gender VARCHAR , teacher_id VARCHAR , teacher_name VARCHAR , teacher_nick_name VARCHAR , unit_cover_url VARCHAR , unit_id VARCHAR , unit_lesson_cover_url VARCHAR , unit_lesson_id VARCHAR , unit_lesson_name VARCHAR , unit_name VARCHAR , PRIMARY KEY (id))",
            },
            //版本15
            {
                    "ALTER TABLE WisdomCourse ADD key_point_review_url VARCHAR",
                    "ALTER TABLE WisdomCourse ADD has_read_key_point BOOLEAN",
                    "ALTER TABLE AwjLesson ADD is_last_class_lesson BOOLEAN",
            },
            //版本16
            {
                    "ALTER TABLE OperationMessage ADD destination VARCHAR",
                    "ALTER TABLE OperationMessage ADD wx_mini_app_id VARCHAR",
                    "ALTER TABLE AwjLesson ADD danmu_video_recording_url VARCHAR",
                    "ALTER TABLE OperationMessage ADD path VARCHAR",
            },
            //版本17
            {
                    "DROP TABLE IF EXISTS EvaluationAbility",
                    "CREATE TABLE IF NOT EXISTS EvaluationAbility (id VARCHAR PRIMARY KEY, created_at VARCHAR, score VARCHAR, score_by_domains VARCHAR, position DOUBLE, general_level VARCHAR, report_url VARCHAR, data_version VARCHAR)",
                    "ALTER TABLE AwjLesson ADD ai_video_duration INTEGER DEFAULT 0",
            },
            //版本18
            {
                    "ALTER TABLE AwjLesson ADD graduation_report_url VARCHAR",
                    "ALTER TABLE WisdomCourse ADD display_course_name VARCHAR",
                    "ALTER TABLE WisdomCourse ADD display_unit_name VARCHAR",
                    "ALTER TABLE WisdomCourse ADD display_unit_cover_url VARCHAR"
            },
            //版本19
            {
                    "ALTER TABLE Homework ADD homework_type VARCHAR"
            },
            //版本20
            {
                    "ALTER TABLE HomeworkResult ADD first_correct_rate INTEGER DEFAULT 0",
                    "ALTER TABLE WisdomCourse ADD course_class_state VARCHAR",
                    "ALTER TABLE Clazz ADD clazz_type VARCHAR",
                    "ALTER TABLE Clazz ADD school_name VARCHAR"
            },
            //版本21
            {
                    "ALTER TABLE Homework ADD knowledge_map_url VARCHAR",
                    "ALTER TABLE AwjLesson ADD courseware_unit_uuids VARCHAR",
                    "ALTER TABLE AwjLesson ADD courseware_unit_ids VARCHAR",
                    "ALTER TABLE AwjLesson ADD courseware_previewed_time VARCHAR"
            },
            //版本22 删除Exam表
            {
                    "DROP TABLE IF EXISTS Exam",
            },
            //版本23
            {
                    "ALTER TABLE AwjLesson ADD is_enhanced_lesson BOOLEAN"
            },
            //版本24
            {
                    "ALTER TABLE Unit ADD all_exercises_hidden BOOLEAN",
                    "ALTER TABLE AwjLesson ADD interest_preview_report_url VARCHAR"
            },
            //版本25
            {
                    "ALTER TABLE Homework ADD display_names VARCHAR",
                    "ALTER TABLE WisdomCourse ADD type VARCHAR",
                    "CREATE TABLE IF NOT EXISTS WisdomCourseTeacher(id VARCHAR PRIMARY KEY, teacher_name VARCHAR, teacher_avatar_url VARCHAR, teacher_display_name VARCHAR, type VARCHAR, teacher_nick_name VARCHAR, teacher_gender VARCHAR)",
                    "CREATE TABLE IF NOT EXISTS WisdomCourseWithTeacherRel (id INTEGER PRIMARY KEY AUTOINCREMENT, wisdom_course_id VARCHAR,wisdom_course_teacher_id VARCHAR)"
            },
            //版本26
            {
                "ALTER TABLE Course ADD has_permission BOOLEAN",
                "ALTER TABLE AwjLesson ADD danmu_file_url VARCHAR",
            },
            //版本27 /* 中场休息相关 */
            {
                    "ALTER TABLE AwjLesson ADD split_start_time VARCHAR",
                    "ALTER TABLE AwjLesson ADD split_end_time VARCHAR",
                    "ALTER TABLE AwjLesson ADD first_half_end_time VARCHAR",
                    "ALTER TABLE AwjLesson ADD second_half_begin_time VARCHAR",
                    "ALTER TABLE AwjLesson ADD rest_time_seconds INTEGER",
            },
            //版本28
            {
                    "ALTER TABLE User ADD sn_list VARCHAR"
            },
            //版本29
            {
                    "ALTER TABLE AwjLesson ADD school_type VARCHAR"
            },
            //版本30
            {
                    "ALTER TABLE AwjLesson ADD asc_room_id VARCHAR"
            },
            //版本31
            {
                    "ALTER TABLE AwjLesson ADD room_id VARCHAR",
                    "ALTER TABLE AwjLesson ADD room_password VARCHAR",
                    "ALTER TABLE AwjLesson ADD lesson_type VARCHAR",
                    "ALTER TABLE AwjLesson ADD attend_mode VARCHAR",
                    "ALTER TABLE AwjLesson ADD lesson_finished_at VARCHAR",
                    "ALTER TABLE Organization ADD home_cover VARCHAR",
                    "ALTER TABLE Organization ADD gross_school_name VARCHAR"
            },
            //版本32
            {
                    "ALTER TABLE Organization ADD home_cover_pad VARCHAR"
            },
            //版本33
            {
                    "ALTER TABLE AwjLesson ADD zoom_oem BOOLEAN"
            },
            //版本34
            {
                    "ALTER TABLE ClazzActivityMessage ADD source_id VARCHAR"
            }
    };

    /**
     * Walks i from oldVersion to getVersion() - 1 and runs MIGRATION_SQL[i-1] for each step. With
     * 34 groups getVersion() is 35, so an oldVersion of 33 runs index 32 (adding zoom_oem to
     * AwjLesson) and then index 33 (adding source_id to ClazzActivityMessage). An oldVersion of 35
     * or more runs nothing. The target is always getVersion(), whatever newVersion holds.
     */
    @Override
    public void upgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The outer catch covers the group lookup, which sits outside the inner handlers.
        // oldVersion must be at least 1: with 0 the index is -1, the lookup throws, and this
        // handler ends the whole upgrade with no group run.
        try {
            //旧版本低于当前版本时才升级
            if (oldVersion < getVersion()) {
                //循环更新各个小版本
                for (int i = oldVersion; i < getVersion(); i++) {
                    //获取当前版本对应的SQL语句
                    String[] sQLs = MIGRATION_SQL[i-1];
                    // A failing statement is caught and logged on its own, and the rest of its
                    // group still runs before the loop continues with the next group.
                    try {
                        //循环执行相关SQL语句
                        for (String sql : sQLs) {
                            // Catching per statement lets a step get past statements SQLite
                            // rejects. Examples are an ALTER TABLE ... ADD for a column that
                            // already exists, or DROP TABLE User when that table is missing.
                            try {
                                // execSQL runs a single statement that returns no rows, so each
                                // array entry must hold exactly one such statement.
                                sqLiteDatabase.execSQL(sql);
                            } catch (Exception sqlEx) {
                                // Only the exception text is logged, not the statement that
                                // failed. Statements of the group that already succeeded stay
                                // applied, since no transaction wraps the group.
                                ErrorLogger.log(sqlEx.toString());
                            }
                        }
                        //将数据库版本号设为最新版本号
                        sqLiteDatabase.setVersion(getVersion());
                    } catch (Exception ex) {
                        // Reached only if setVersion throws, because statement failures are
                        // handled above; the loop then moves on to the next group. setVersion
                        // writes getVersion(), not i + 1, so the stored version reads as final
                        // after the first group, and a run that stops partway leaves no pending
                        // steps for the next open.
                        ErrorLogger.log(ex.toString());
                    }
                }
            }
        } catch (Exception e) {
            // Failures that reach here go to standard error instead of ErrorLogger and are not
            // rethrown, so the caller sees upgrade return normally.
            e.printStackTrace();
        }
    }

    /**
     * Version 1 has no group of its own and each group adds one, so 34 groups give 35; upgrade
     * treats this as the version to reach.
     */
    @Override
    public int getVersion() {
        return MIGRATION_SQL.length + 1;
    }
}
