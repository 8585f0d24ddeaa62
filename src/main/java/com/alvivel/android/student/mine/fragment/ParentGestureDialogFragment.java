/*
 * A dialog that asks the user to swipe in one randomly chosen direction and reports a match to the
 * host. onBindView picks currentGesture from 0 to 3 and shows the matching tip. Touches on the
 * background pass through onTouch to a GestureDetector, whose SwipeGestureListener turns a long,
 * fast fling into a direction index for checkGesture. A match calls onGestureMatched on the host,
 * which onAttach requires to implement OnFillingCloseListener. A recognised fling, or a touch
 * released within a second of its press, dismisses the dialog.
 */
package com.alvivel.android.student.mine.fragment;

import display.DensityUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.library.dialog.BaseDialogFragment;
import com.alvivel.android.student.R;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import com.alvivel.android.library.dialog.DialogViewHolder;

import java.util.Random;

public class ParentGestureDialogFragment extends BaseDialogFragment implements View.OnTouchListener {
    // define the listener which the host activity must implement
    public interface OnFillingCloseListener {
        void onGestureMatched();
    }

    /**
     * 100 dp converted to pixels once, when the class loads. A fling must travel further than this
     * along its dominant axis.
     */
    private static final int swipeThreshold = DensityUtils.dpToPx(100.0F);

    private String gestureTips;
    private String controlSource;
    private LogDataMap logMeta;

    private OnFillingCloseListener listener;

    /**
     * Direction the user is asked to swipe, chosen in onBindView. It is compared with the index
     * that onFling derives from the motion.
     */
    private int currentGesture;
    private GestureDetector gestureDetector;

    // touch down 的时间
    long touchDownTime = 0;

    /**
     * 获取手势按钮名称
     *
     * @param gestureIndex 按钮坐标
     */
    private String getGestureTip(int gestureIndex) {
        String[] gestureArray = getResources().getStringArray(R.array.gesture_button_tip);
        // An index outside the string array yields an empty tip instead of throwing.
        if (gestureIndex >= 0 && gestureIndex < gestureArray.length) {
            return gestureArray[gestureIndex];
        }
        return "";
    }

    /**
     * Stores the tip text, the log source and the log metadata as arguments, so they are read back
     * in onCreate.
     */
    public static ParentGestureDialogFragment newInstance(String gestureTips, String source, LogDataMap logMeta) {
        ParentGestureDialogFragment parentGestureDialogFragment = new ParentGestureDialogFragment();
        Bundle args = new Bundle();
        args.putString("gesture_tips", gestureTips);
        args.putString("control_source", source);
        args.putSerializable("log_meta", logMeta);
        parentGestureDialogFragment.setArguments(args);
        return parentGestureDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive the match callback.
        if (context instanceof OnFillingCloseListener) {
            listener = (OnFillingCloseListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFillingCloseListener");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_gesture_dialog_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three fields stay null and are passed as-is to the tip text and
        // the log events.
        if (getArguments() != null) {
            gestureTips = getArguments().getString("gesture_tips");
            controlSource = getArguments().getString("control_source");
            logMeta = (LogDataMap) getArguments().getSerializable("log_meta");
        }
    }

    @Override
    public void onBindView(DialogViewHolder holder, BaseDialogFragment baseDialogFragment) {
        View groundBackground = holder.getView(R.id.ground_background);
        TextView textTips = holder.getView(R.id.text_custom_tip);

        // gesture index from 0 ~ 3, represents top right bottom left
        currentGesture = new Random().nextInt(4);
        // The tip for the chosen direction is inserted into the question, which is then combined
        // with the caller's tip text.
        String questionTips = getString(R.string.name_press_area, getGestureTip(currentGesture));
        textTips.setText(getString(R.string.press_area_name, gestureTips, questionTips));

        // initiate the gesture listener
        gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener());
        // set the listener
        groundBackground.setOnTouchListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a fling finishing after detach cannot call into a host that has gone.
        // checkGesture checks for null.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an impression on every resume, not just the first showing.
        LogCollector.event("parental_control_impression", controlSource, logMeta);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector is fed first, so a fling that ends on this ACTION_UP is judged before the
        // timing check below.
        boolean isEvent = gestureDetector.onTouchEvent(event);
        // 记录 down 时间
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
            // A release less than 1000 ms after the press closes the dialog, whether it was a tap
            // or a quick swipe. Longer holds do not close it here.
            if (System.currentTimeMillis() - touchDownTime < 1000) {
                dismiss();
            }
        }
        return isEvent;
    }

    private void checkGesture(int gesture) {
        // A wrong direction still dismisses the dialog without a callback, so each showing allows
        // a single attempt.
        if (currentGesture == gesture) {// success and callback
            LogCollector.event("parental_control_slide", controlSource, logMeta);
            if (listener != null) {
                listener.onGestureMatched();
            }
        }
        dismiss();
    }

    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true from onDown keeps the detector tracking the gesture, so it can later
         * report onFling.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger offset picks the axis. For example, diffX 300 and diffY -50 is
                // horizontal; if 300 exceeds the threshold and the speed is over 100, a positive
                // diffX gives index 1, right.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > swipeThreshold
                            && Math.abs(velocityX) > 100.0F) {
                        if (diffX > 0) {
                            checkGesture(1);
                        } else {
                            checkGesture(3);
                        }
                    }
                } else {
                    if (Math.abs(diffY) > swipeThreshold
                            && Math.abs(velocityY) > 100.0F) {
                        if (diffY > 0) {
                            checkGesture(2);
                        } else {
                            checkGesture(0);
                        }
                    }
                }
                // A fling that falls short of the limits still returns true. Only a thrown
                // exception, which is printed, returns false.
                result = true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }

    }
}
