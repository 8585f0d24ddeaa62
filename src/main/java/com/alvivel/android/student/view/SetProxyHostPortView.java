/*
 * Shows a full-screen dimmed overlay where a host and port are typed in and saved as proxy
 * preferences, or cleared when the host is blank. show() adds the inflated layout directly to the
 * WindowManager and dismiss() removes it, with isShowing keeping the two calls paired. Both the
 * save button and the blank area close the overlay through dismiss().
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;
import com.alvivel.android.utils.preference.PreferenceUtils;
import com.alvivel.android.utils.view.ViewClickUtils;

import org.apache.commons.lang3.StringUtils;

public class SetProxyHostPortView extends LinearLayout {

    EditText hostEditText;

    EditText portEditText;

    Button setHostPortButton;

    View blankView;

    WindowManager mWindowManager;

    /**
     * Same object as this view, because inflate with attachToRoot true returns the root; it is
     * what show() adds to the window and dismiss() removes.
     */
    View thisView;

    /**
     * True from a successful addView in show() until the removeView in dismiss().
     */
    boolean isShowing;

    public SetProxyHostPortView(Context context) {
        this(context, null);
    }

    public SetProxyHostPortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetProxyHostPortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        thisView = inflater.inflate(R.layout.view_set_host_port, this, true);
        hostEditText = findViewById(R.id.host_edit_text);
        portEditText = findViewById(R.id.port_edit_text);
        setHostPortButton = findViewById(R.id.set_host_port_button);
        blankView = findViewById(R.id.blank_view);
        setHostPortButton.setOnClickListener(v -> onSetHostPortClick(v));
        blankView.setOnClickListener(v -> onBlankViewClick(v));
        // Kept for show() and dismiss(), which attach this view as its own window rather than
        // placing it inside a parent layout.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private void onSetHostPortClick(View v) {
        setHostPort(v);
    }

    private void onBlankViewClick(View v) {
        clickOutSide(v);
    }

    void clickOutSide(View v) {
        ViewClickUtils.preventRepeatedClick(v, 1000);
        dismiss();
    }

    void setHostPort(View v) {
        ViewClickUtils.preventRepeatedClick(v, 1000);
        // A blank or whitespace-only host removes both keys, so no port is left stored without a
        // host.
        if (StringUtils.isNotBlank(hostEditText.getText().toString())) {
            PreferenceUtils.putString("PROXY_HOST", hostEditText.getText().toString());
            String port;
            if (StringUtils.isNotBlank(portEditText.getText().toString())) {
                port = portEditText.getText().toString();
            } else {
                port = "8888";
            }
            PreferenceUtils.putString("PROXY_PORT", port);
            System.out.println("Set proxy successfully. Host: " + hostEditText.getText().toString() + " port " + port);
        } else {
            PreferenceUtils.remove("PROXY_HOST");
            PreferenceUtils.remove("PROXY_PORT");
        }
        // Reached on both branches, so any tap on the button closes the overlay.
        dismiss();
    }

    public void dismiss() {
        // Skipping when not shown avoids calling removeView on a view the window manager does not
        // hold, which throws.
        if (isShowing) {
            mWindowManager.removeView(thisView);
            isShowing = false;
        }
    }

    public void show() {
        if (!isShowing) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // TRANSLUCENT together with FLAG_DIM_BEHIND and dimAmount 0.5 darkens whatever lies
            // behind the overlay to half brightness.
            lp.format = PixelFormat.TRANSLUCENT;
            lp.windowAnimations = 0;
            lp.dimAmount = 0.5f;
            mWindowManager.addView(thisView, lp);
            isShowing = true;
        }
    }
}
