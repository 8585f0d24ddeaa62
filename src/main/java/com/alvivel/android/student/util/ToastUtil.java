package com.alvivel.android.student.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.MaskShownListener;

import org.joda.time.DateTime;

import app.util.ToastUtils;

/**
 * The toasts of {@link ToastUtils} under the name these callers use, plus the one-time guide masks,
 * the gold-earned toast and the date picker.
 */
public class ToastUtil extends ToastUtils {

    private static final String MASK_PREFS = "guide_masks";

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public interface DateSelectListener {
        void onDateSelected(DateTime selectedDate);
    }

    public static void showDatePicker(Activity activity, DateTime date, final DateSelectListener listener) {
        DialogUtil.showDatePicker(activity, date, new DialogUtil.OnDateChosenListener() {
            @Override
            public void onDateChosen(DateTime chosen) {
                listener.onDateSelected(chosen);
            }
        });
    }

    public static void showGoldEarned(Activity activity, int goldNumber) {
        showSuccessToast(activity.getString(R.string.gold_amount, goldNumber));
    }

    public static void showMask(Activity activity, int layoutId, String key) {
        showMask(activity, layoutId, key, null);
    }

    /**
     * Lays the guide layout over the whole screen the first time for this key; a tap closes it
     * and tells the listener. A mask already shown once is skipped (the listener is not called).
     */
    public static void showMask(Activity activity, int layoutId, String key, final MaskShownListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(MASK_PREFS, Activity.MODE_PRIVATE);
        if (prefs.getBoolean(key, false)) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View mask = LayoutInflater.from(activity).inflate(layoutId, content, false);
        mask.setClickable(true);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(mask);
                if (listener != null) {
                    listener.onMaskClosed();
                }
            }
        });
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
