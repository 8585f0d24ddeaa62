/*
 * Builds lists of DialogVO items for dialogs. The core overload wraps each string as one item with
 * an icon. Several fixed lists feed localized strings through that overload with the default
 * avatar icon. A separate overload builds one item per class, showing its avatar, its name, and
 * either an expiry hint or a join hint. All localized text is read from App.getContext().
 */
package com.alvivel.android.student.model.util;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Clazz;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alvivel.android.alo7dialog.DialogVO;

public class DialogVOModelUtil {
    /**
     * Each line of the text becomes one item, in order. A null argument throws
     * NullPointerException at split.
     */
    public static List<DialogVO> getVOList(String selection) {
        String[] strings = selection.split("\n");
        return getVOList(Arrays.asList(strings), R.drawable.icon_avatar);
    }

    /**
     * Keeps the input order and gives every item the same icon. An empty list gives an empty
     * result.
     */
    public static List<DialogVO> getVOList(List<String> selections, int iconRes) {
        List<DialogVO> result = new ArrayList<>();
        DialogVO vo;
        for (String selection : selections) {
            vo = new DialogVO();
            vo.setIconRes(iconRes);
            vo.setText(selection);
            result.add(vo);
        }
        return result;
    }

    /**
     * The isExpired flag applies to every class in the list. When it is false, the hint is
     * formatted with the class code and the school name, and an empty string is used when the
     * class has no school.
     */
    public static List<DialogVO> getVOList(List<Clazz> clazzs, boolean isExpired) {
        List<DialogVO> result = new ArrayList<>();
        DialogVO vo;
        for (Clazz clazz : clazzs) {
            vo = new DialogVO();
            vo.setAvatarUrl(clazz.getAvatarUrl());
            vo.setTitle(clazz.getDisplayName());
            if (isExpired) {
                vo.setText(App.getContext().getString(R.string.dialog_expire_visa_hint));
            } else {
                vo.setText(App.getContext().getString(R.string.choose_add_class_result_hint, clazz.getCode(), clazz.getSchool() != null ? clazz.getSchool().getName() : ""));
            }
            result.add(vo);
        }
        return result;
    }

    /**
     * The fixed-list methods below each build two or three localized strings and pass them to the
     * icon overload, so each list has the default avatar icon on every item.
     */
    public static List<DialogVO> getAOFCLessonVOList() {
        String[] strings = new String[]{App.getContext().getString(R.string.learn_lesson), App.getContext().getString(R.string.exercise)};
        return getVOList(Lists.newArrayList(strings), R.drawable.icon_avatar);
    }

    public static List<DialogVO> getCoinVOList() {
        String[] strings = new String[]{App.getContext().getString(R.string.step_one), App.getContext().getString(R.string.step_two), App.getContext().getString(R.string.step_three)};
        return getVOList(Lists.newArrayList(strings), R.drawable.icon_avatar);
    }

    public static List<DialogVO> getHomeworkVOList() {
        String[] strings = new String[]{App.getContext().getString(R.string.questions_one), App.getContext().getString(R.string.answers_one), App.getContext().getString(R.string.answers_two)};
        return getVOList(Lists.newArrayList(strings), R.drawable.icon_avatar);
    }

    public static List<DialogVO> getLessonVOList() {
        String[] strings = new String[]{App.getContext().getString(R.string.learn_aof_teacher_lesson), App.getContext().getString(R.string.do_exercise)};
        return getVOList(Lists.newArrayList(strings), R.drawable.icon_avatar);
    }

    public static List<DialogVO> getNewModeHomeworkVOList() {
        String[] strings = new String[]{App.getContext().getString(R.string.questions_one), App.getContext().getString(R.string.homework_hint_question_two), App.getContext().getString(R.string.homework_hint_question_one)};
        return getVOList(Lists.newArrayList(strings), R.drawable.icon_avatar);
    }
}
