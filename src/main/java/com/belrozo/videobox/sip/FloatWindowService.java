/*
 * Shows a small draggable overlay during a SIP call with the running call duration, and returns to
 * the in-call screen when tapped. onCreate builds and adds the overlay window, wires click and
 * touch listeners, and registers a call-status listener with SipCallManager. It then starts a
 * once-per-second timer if the current call is active, incoming or on hold. The timer is a handler
 * message that reschedules itself and reads the current call's duration on each tick. onDestroy
 * removes the overlay, the listener and pending ticks, and the service stops itself when tapped or
 * when no calls remain.
 */
package com.belrozo.videobox.sip;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrozo.videobox.ZmContextProvider;
import com.belrozo.videobox.sip.server.CmmSIPCallItem;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;
import com.belrozo.videobox.sip.server.SipCallManager;
import com.belrozo.videobox.view.sip.SipInCallActivity;

import us.zoom.androidlib.util.OsUtil;
import us.zoom.androidlib.util.TimeUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.videomeetings.R;

public class FloatWindowService extends Service {
    RelativeLayout floatLayout;
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    ImageView buttonView;
    TextView timeView;
    /**
     * Stays -1 when the platform has no status bar height resource, so drag positioning then
     * subtracts -1, adding one pixel.
     */
    int statusBarHeight = -1;
    private SIPCallEventListenerUI.CallEventListener callEventListener = new SIPCallEventListenerUI.CallStatusAdapter() {
        @Override
        public void OnCallStatusUpdate(String callID, int status) {
            // For these status codes a tick is queued one second later, which starts the duration
            // timer for a call that was not running when the service was created.
            if (status == 27 || status == 30 || status == 31 || status == 28 || status == 26) {
                FloatWindowService.this.handler.sendEmptyMessageDelayed(1, 1000L);
            }
        }

        @Override
        public void OnCallTerminate(String callid, int reason) {
            super.OnCallTerminate(callid, reason);
            // Only stops once the manager reports no calls left, so ending one of several calls
            // keeps the overlay.
            if (SipCallManager.getInstance().getCallCount() <= 0) {
                FloatWindowService.this.stopSelf();
            }
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SipCallManager sipCallManager = SipCallManager.getInstance();
                // The duration is read fresh on each tick for whichever call is current, so the
                // text follows a switch between calls; zero or a negative value blanks the label.
                long elapse = sipCallManager.getCallDuration(sipCallManager.getCurrentCallId());
                if (elapse > 0) {
                    String durance = TimeUtil.formatDuration(elapse);
                    FloatWindowService.this.timeView.setText(durance);
                } else {
                    FloatWindowService.this.timeView.setText("");
                }
                // Rescheduling on every tick keeps the timer running until onDestroy removes
                // message 1.
                FloatWindowService.this.handler.sendEmptyMessageDelayed(1, 1000L);
            }
        }
    };

    private void startTimerIfInCall() {
        SipCallManager sipCallManager = SipCallManager.getInstance();
        CmmSIPCallItem call = sipCallManager.getCallItem(sipCallManager.getCurrentCallId());
        // The timer starts only for an existing call in one of three states; otherwise the label
        // keeps its inflated text until a matching status update arrives.
        if (call != null && (sipCallManager.isCallActive(call) || sipCallManager.isCallIncoming(call) || sipCallManager.isCallOnHold(call))) {
            this.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        // A tap opens the in-call screen and stops the service, whose onDestroy removes the
        // overlay.
        this.floatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SipInCallActivity.returnToSip(FloatWindowService.this);
                FloatWindowService.this.stopSelf();
            }
        });
        this.floatLayout.setOnTouchListener(new View.OnTouchListener() {
            private long downTime = 0;
            private long upTime = 0;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each new press clears the drag flag and records when it began, so the up branch
                // can measure the press length.
                if (event.getAction() == 0) {
                    this.moved = false;
                    this.downTime = System.currentTimeMillis();
                    event.getRawX();
                    event.getRawY();
                } else if (event.getAction() == 2) {
                    this.moved = true;
                    // The offsets are half the window's 55 dp width and 80 dp height, which keeps
                    // the window centred on the finger; for example, at 3x density, raw x 300
                    // gives 300 - 82 = 218.
                    FloatWindowService.this.layoutParams.x = ((int) event.getRawX()) - UIUtil.dip2px(ZmContextProvider.getContext(), 27.5f);
                    // The status bar height is subtracted because raw y counts from the top of the
                    // screen; for example, raw y 500, 40 dp = 120 px and a bar of 72 px give y
                    // 308.
                    FloatWindowService.this.layoutParams.y = (((int) event.getRawY()) - UIUtil.dip2px(ZmContextProvider.getContext(), 40.0f)) - FloatWindowService.this.statusBarHeight;
                    FloatWindowService.this.windowManager.updateViewLayout(FloatWindowService.this.floatLayout, FloatWindowService.this.layoutParams);
                } else if (event.getAction() == 1) {
                    this.upTime = System.currentTimeMillis();
                    // a press longer than 100 ms counts as a drag, not a click
                    this.moved = this.upTime - this.downTime > 100;
                }
                // Returning true consumes the event and suppresses the click, so a press held over
                // 100 ms is not treated as a tap. A press released within 100 ms, even after
                // moving, returns false and lets the click open the call screen.
                return this.moved;
            }
        });
        // Registered after initViews so callbacks that tick the timer always find timeView set.
        SipCallManager.getInstance().addCallStatusListener(this.callEventListener);
        startTimerIfInCall();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The overlay is removed only when initViews got as far as looking up the button.
        if (this.buttonView != null) {
            this.windowManager.removeView(this.floatLayout);
        }
        SipCallManager.getInstance().removeCallStatusListener(this.callEventListener);
        // Drops queued ticks so the handler does not update timeView after the window is gone.
        this.handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Sizes the window to 55 by 80 dp at the layout origin and picks its type by OS version. It
     * adds the inflated layout to the window manager and then reads the status bar height used by
     * drag positioning.
     */
    private void initViews() {
        this.layoutParams = new WindowManager.LayoutParams();
        this.windowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
        if (OsUtil.isAtLeastO()) {
            this.layoutParams.type = 2038;
        } else {
            this.layoutParams.type = 2003;
        }
        this.layoutParams.format = 1;
        this.layoutParams.flags = 8;
        this.layoutParams.gravity = 51;
        this.layoutParams.x = 0;
        this.layoutParams.y = 0;
        this.layoutParams.width = UIUtil.dip2px(ZmContextProvider.getContext(), 55.0f);
        this.layoutParams.height = UIUtil.dip2px(ZmContextProvider.getContext(), 80.0f);
        this.floatLayout = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.zm_sip_float_window, null);
        this.windowManager.addView(this.floatLayout, this.layoutParams);
        this.floatLayout.measure(0, 0);
        // Looks up the platform's own dimension by name; an id of 0 means it is absent and
        // statusBarHeight stays -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            this.statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        this.buttonView = (ImageView) this.floatLayout.findViewById(R.id.imageButton1);
        this.timeView = (TextView) this.floatLayout.findViewById(R.id.time);
        setMarqueeStyle(this.timeView);
    }

    /**
     * A marquee scrolls only on a single-line view that is selected, hence the selected and focus
     * settings together; a null view is ignored.
     */
    public void setMarqueeStyle(TextView textView) {
        if (textView != null) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSingleLine(true);
            textView.setSelected(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
        }
    }
}
