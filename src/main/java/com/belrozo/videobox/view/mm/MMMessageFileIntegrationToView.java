/*
 * Renders an outgoing file-integration message with a progress drawable chosen from the transfer
 * state, a sending spinner and a failed marker. setMessageItem swaps the progress drawable and
 * resets it to zero before the parent binds the item. It then derives the sending and failed flags
 * from the send status and the transfer state. setFailed hides the spinner whenever it marks the
 * message failed.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import us.zoom.videomeetings.R;

public class MMMessageFileIntegrationToView extends MMMessageFileIntegrationView {
    public MMMessageFileIntegrationToView(Context context) {
        super(context);
    }

    public MMMessageFileIntegrationToView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.zm_mm_message_file_integration_to, this);
    }

    @Override
    protected Drawable getMesageBackgroudDrawable() {
        return new MessageBackgroundDrawable(getContext(), 0, this.messageItem.bubbleStyle, false, 0, 0, 0, 0);
    }

    public void setFailed(boolean failed) {
        setStatusImage(failed, R.drawable.zm_mm_msg_state_fail);
        // A failed message never keeps the sending spinner, so marking failure also hides it.
        if (failed) {
            setSending(false);
        }
    }

    @Override
    public void setMessageItem(MMMessageItem messageItem) {
        boolean failed;
        int progressDrawableId;
        ZoomMessage.FileTransferInfo fileTransferInfo = messageItem.fileTransferInfo;
        // Without transfer info the downloading drawable is used.
        if (fileTransferInfo == null) {
            progressDrawableId = R.drawable.zm_downloading_percent_ondark;
        } else {
            boolean uploading = isUploadingState(fileTransferInfo.state);
            if (uploading) {
                progressDrawableId = R.drawable.zm_uploading_percent;
            } else {
                progressDrawableId = R.drawable.zm_downloading_percent_ondark;
            }
        }
        Drawable progressDrawable = getResources().getDrawable(progressDrawableId);
        // The new drawable takes the old one's bounds so it draws at the same size in the bar.
        progressDrawable.setBounds(this.downloadProgressBar.getProgressDrawable().getBounds());
        this.downloadProgressBar.setProgressDrawable(progressDrawable);
        // Reset before the parent binds the item, so progress from a previously shown message does
        // not carry over.
        this.downloadProgressBar.setProgress(0);
        super.setMessageItem(messageItem);
        // Only send status 1 shows the spinner.
        setSending(messageItem.sendStatus == 1);
        // Failure comes from transfer state 2 or 18, or else send status 4 or 5. For example,
        // state 2 both picks the uploading drawable and marks the message failed. State 5 with
        // send status 1 shows the spinner and is not failed.
        if (messageItem.fileTransferInfo != null && (messageItem.fileTransferInfo.state == 2 || messageItem.fileTransferInfo.state == 18)) {
            failed = true;
        } else {
            failed = false;
        }
        if (!failed && (messageItem.sendStatus == 4 || messageItem.sendStatus == 5)) {
            failed = true;
        }
        // Called after setSending so a failure overrides the spinner set just before.
        setFailed(failed);
    }

    /**
     * The spinner is optional in the layout; a null bar is ignored.
     */
    public void setSending(boolean sending) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
        }
    }

    // transfer states for which the upload progress drawable is shown
    private static boolean isUploadingState(int state) {
        return state == 1 || state == 2 || state == 3 || state == 4;
    }
}
