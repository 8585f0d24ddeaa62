/*
 * Video player view that plays through JZMediaSystemPlayer and can ask for confirmation before
 * playback when WifiDialogUtil reports that a hint is due. Play failures go both to the crash
 * reporter and to the user. startPlay either calls doStartPlay at once or leaves it to the
 * dialog's confirm button.
 */
package com.alvivel.android.library.media;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.alvivel.android.library.R;
import com.alvivel.android.library.exception.VideoUnableToPlayException;
import com.alvivel.android.media.AbsMediaPlayer;
import com.tencent.bugly.crashreport.CrashReport;

import app.ui.Dialogs;
import app.util.ToastUtils;
import app.util.WifiDialogUtil;

import com.alvivel.android.media.JZMediaSystemPlayer;

public class Alo7MediaPlayer extends AbsMediaPlayer {


    public Alo7MediaPlayer(Context context) {
        this(context, null);
    }

    public Alo7MediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPlayError(Exception e) {
        // The failure is sent to the crash reporter, wrapped in VideoUnableToPlayException, before
        // any UI is shown.
        CrashReport.postCatchedException(new VideoUnableToPlayException(e));
        e.printStackTrace();
        // Only an Activity can be finished, so any other context gets a toast instead of the
        // dialog whose button closes the screen.
        if(getContext() instanceof Activity) {
            final Activity activity = (Activity) getContext();
            Dialogs.showMessageWithListener(activity, activity.getString(R.string.error), activity.getString(R.string.dubbing_media_player_init_failed), activity.getString(R.string.return_back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    activity.finish();
                }
            });
        } else {
            ToastUtils.showToast(getContext().getString(R.string.media_player_playing_failed));
        }
    }

    @Override
    public void startPlay() {
        if(WifiDialogUtil.shouldShowWifiHint()) {
            // Playback waits on the dialog: the first listener dismisses it and starts playing,
            // while the second reports cancellation through onPlayCanceled without starting.
            WifiDialogUtil.showWifiDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    doStartPlay();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Alo7MediaPlayer.this.onPlayCanceled();
                }
            });
        } else {
            doStartPlay();
        }
    }

    @Override
    protected Class getPlayerClass() {
        return JZMediaSystemPlayer.class;
    }
}
