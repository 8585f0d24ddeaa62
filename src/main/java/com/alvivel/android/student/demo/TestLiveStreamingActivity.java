/*
 * Test screen for the live player: a URL typed by the user is set up and played when the play
 * button is pressed, and the player's prepared, completion and SEI events are appended as lines to
 * a scrolling log. The activity registers itself as each of these listeners in onCreate and
 * releases the player in onDestroy. A resumable flag, false by default, controls whether the
 * playback position is saved on pause and cleared on resume.
 */
package com.alvivel.android.student.demo;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.base2.BasePageActivity;

import com.alvivel.android.asc.player.ASCLiveMediaPlayer;
import com.alvivel.android.asc.player.SeiListener;
import com.alvivel.android.student.R;

public class TestLiveStreamingActivity extends BasePageActivity
	implements View.OnClickListener, SeiListener, ASCLiveMediaPlayer.MediaCompletedListener,
	ASCLiveMediaPlayer.MediaPreparedListener {

    public boolean isResumable() {
        return resumable;
    }

    /**
     * Saved in onPause when resumable, and set back to 0 in onResume.
     */
    protected long resumePosition = 0L;
    protected boolean resumable = false;

    @Override public void onSeiText(int type, String content) {
        // Each event starts on a new line so entries stay apart in the log.
        logView.append("\n");
        logView.append("Received Sei Data: type: " + type + " content: " + content);
    }

    @Override public void onPrepared(ASCLiveMediaPlayer mediaPlayer) {
        logView.append("\n");
        logView.append("Prepared");
    }

    ASCLiveMediaPlayer player;
    TextView logView;
    EditText urlInput;

    @Override public void onClick(View v) {
        if (v.getId() == R.id.btn_play) {
			String url = urlInput.getText().toString();
			// Empty input only shows a toast; otherwise the URL is set up and playback starts at
			// once.
			if (url == null || url.length() <= 0) {
				Toast.makeText(this, "没有可以播放的url", Toast.LENGTH_SHORT).show();
				return;
			}
			player.setUp(url);
			player.startPlayback();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_live_streaming);
		applyWhiteStatusBar();
		setTitleText("直播测试");

        player = findViewById(R.id.live_player);
        logView = findViewById(R.id.log);
        // Lets the TextView scroll its own text as log lines pile up.
        logView.setMovementMethod(ScrollingMovementMethod.getInstance());
        urlInput = findViewById(R.id.url);
        findViewById(R.id.btn_play).setOnClickListener(this);

        // Set before any play click, so the first prepared and completion events of a session are
        // already logged.
        player.setSeiDataListener(this);
        player.setMediaCompletedListener(this);
        player.setMediaPreparedListener(this);
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isResumable()) {
            try {
                // If the position cannot be read, the exception is only logged and the previous
                // value is kept.
                resumePosition = player.getCurrentPositionWhenPlaying();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isResumable()) {
            return;
        }
        resumePosition = 0L;
    }

    @Override public void onCompletion(ASCLiveMediaPlayer mediaPlayer) {
        logView.append("\n");
        logView.append("Completed");
    }
}
