/*
 * Renders one chat message that shares a file from an external file integration: sender avatar and
 * name, file name and icon, size, transfer progress and a status badge. setMessageItem is the
 * entry point. It stores the item, then bindFileInfo turns the item's integration and transfer
 * info into a state that picks either showTransferProgress or showDownloadComplete. Click and
 * long-click handlers are set up once in initViews; they read the messageItem field when the event
 * fires and pass it to listeners taken from the base class. Subclasses can replace the layout
 * through inflateLayout and the bubble background through getMesageBackgroudDrawable.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZoomLogEventTracking;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.IMAddrBookItem;

import java.io.File;
import java.text.NumberFormat;

import us.zoom.androidlib.util.AndroidAppUtil;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.videomeetings.R;

/**
 * Item view in the message list for a file shared from a file integration
 */
public class MMMessageFileIntegrationView extends AbsMessageView {

    /**
     * Made visible in setMessageItem only when the message is starred and the item does not ask to
     * hide the star.
     */
    protected ImageView starredImage;

    /**
     * The item currently bound by setMessageItem. The listeners read it when clicked, so they
     * always report the latest item; it is null until the first bind, which is why the cancel
     * handler checks it.
     */
    protected MMMessageItem messageItem;

    protected ImageView statusImage;

    protected View panelMessage;

    protected AvatarView avatarView;

    protected TextView screenNameView;

    protected TextView fileNameView;

    protected TextView fileSizeView;

    protected ImageView fileStatusImage;

    protected ImageView fileIconImage;

    protected ProgressBar progressBar;

    protected ProgressBar downloadProgressBar;

    protected View cancelButton;

    public MMMessageFileIntegrationView(Context context) {
        super(context);
        initViews();
    }

    public MMMessageFileIntegrationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * setBackground exists only from API 16 (JELLY_BEAN), so older devices fall back to the
     * deprecated setBackgroundDrawable. A null drawable from the getter removes the bubble
     * background.
     */
    private void updateMessageBackground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            panelMessage.setBackgroundDrawable(getMesageBackgroudDrawable());
        } else {
            panelMessage.setBackground(getMesageBackgroudDrawable());
        }

    }

    /**
     * The base version returns null, so the panel has no background unless a subclass overrides
     * this.
     */
    protected Drawable getMesageBackgroudDrawable() {
        return null;
    }

    //child can override it,so they can inflate difference layout
    protected void inflateLayout() {
        inflate(getContext(), R.layout.zm_mm_message_file_integration_from, this);
    }

    /**
     * The layout must be inflated before any findViewById call. A subclass layout that lacks an id
     * leaves that field null, hence the null checks below. setStatusImage(false, 0) starts the
     * status icon hidden.
     */
    protected void initViews() {
        inflateLayout();

        avatarView = (AvatarView) findViewById(R.id.avatarView);
        statusImage = (ImageView) findViewById(R.id.imgStatus);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        screenNameView = (TextView) findViewById(R.id.txtScreenName);

        panelMessage = findViewById(R.id.panelMessage);
        fileIconImage = (ImageView) findViewById(R.id.imgFileIcon);
        fileNameView = (TextView) findViewById(R.id.txtFileName);
        fileSizeView = (TextView) findViewById(R.id.txtFileSize);
        cancelButton = findViewById(R.id.btnCancel);
        fileStatusImage = (ImageView) findViewById(R.id.imgFileStatus);
        downloadProgressBar = (ProgressBar) findViewById(R.id.downloadPercent);
        starredImage = (ImageView)findViewById(R.id.zm_mm_starred);

        setStatusImage(false, 0);

        if (panelMessage != null) {
            panelMessage.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The return value decides whether the long press is consumed; with no
                    // listener it returns false, so the event is not consumed.
                    ContextMenuListener contextMenuListener = getOnShowContextMenuListener();
                    if (contextMenuListener != null) {
                        return contextMenuListener.onShowContextMenu(messageItem);
                    }
                    return false;
                }
            });
            panelMessage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClickMessageListener clickMessageListener = getOnClickMessageListener();
                    if (clickMessageListener != null) {
                        clickMessageListener.onClickMessage(messageItem);
                    }
                }
            });
        }

        if (statusImage != null) {
            statusImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClickStatusImageListener clickStatusImageListener = getOnClickStatusImageListener();
                    if (clickStatusImageListener != null) {
                        clickStatusImageListener.onClickStatusImage(messageItem);
                    }
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    ClickAvatarListener clickAvatarListener = getOnClickAvatarListener();
                    if (clickAvatarListener != null) {
                        clickAvatarListener.onClickAvatar(messageItem);
                    }
                }
            });
            avatarView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    LongClickAvatarListener longClickAvatarListener = getOnLongClickAvatarListener();
                    if (longClickAvatarListener != null) {
                        return longClickAvatarListener.onLongClickAvatar(messageItem);
                    }
                    return false;
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener call and the event logging are independent, so a cancel is
                    // logged even when no cancel listener is registered.
                    ClickCancelListener clickCancelListencer = getOnClickCancelListenter();
                    if (clickCancelListencer != null) {
                        clickCancelListencer.onClickCancel(messageItem);
                    }
                    //cancel the download, log it for event tracking
                    ZoomMessenger zoomMessenger =
                        PTApp.getInstance().getZoomMessenger();
                    // The event is logged only when the messenger, the bound item and its chat
                    // session are all found; the session's group flag goes with the event.
                    if (zoomMessenger != null && messageItem != null) {
                        ZoomChatSession zoomChatSession =
                            zoomMessenger.getSessionById(messageItem.sessionId);
                        if (zoomChatSession != null) {
                            ZoomLogEventTracking.eventTrackCancelDownload(zoomChatSession.isGroup());
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the avatar from a file path; ignored if the layout has no avatar view.
     */
    public void setAvatar(String path) {
        if (avatarView != null) {
            avatarView.setAvatar(path);
        }
    }

    /**
     * Bitmap variant of setAvatar, with the same null-view guard.
     */
    public void setAvatar(Bitmap bitmap) {
        if (avatarView != null) {
            avatarView.setAvatar(bitmap);
        }
    }

    /**
     * Steps run in order: star badge, avatar name and colour seed, file info, background, then the
     * header layout and avatar picture. The avatar lookup depends on the messenger, so without one
     * the picture is left as it was.
     */
    @Override
    public void setMessageItem(MMMessageItem messageItem) {
        this.messageItem = messageItem;

        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // When the messenger is null this whole check is skipped and the star keeps whatever
            // visibility it already had.
            if (!messageItem.hideStarView &&
                zoomMessenger.isStarMessage(messageItem.sessionId, messageItem.messageId)) {
                starredImage.setVisibility(View.VISIBLE);
            } else {
                starredImage.setVisibility(View.GONE);
            }
        }
        if (avatarView != null) {
            avatarView.setName(messageItem.screenName);
            avatarView.setBgColorSeedString(messageItem.fromJid);
        }
        // Only the integration info, local path and transfer info drive the display; see
        // bindFileInfo.
        bindFileInfo(messageItem.fileIntegration, messageItem.fileInfo, messageItem.localFilePath,
                messageItem.fileTransferInfo);
        updateMessageBackground();

        LinearLayout panelMsgLayout = (LinearLayout) findViewById(R.id.panelMsgLayout);
        // INVISIBLE keeps the avatar's space in the layout, unlike GONE. The top padding drops to
        // 0 here, while the other branch copies the bottom padding into the top, so top and bottom
        // match.
        if (messageItem.hideAvatar) {
            avatarView.setVisibility(View.INVISIBLE);
            if (screenNameView != null) {
                screenNameView.setVisibility(View.GONE);
            }
            panelMsgLayout.setPadding(panelMsgLayout.getPaddingLeft(),
                    0,
                    panelMsgLayout.getPaddingRight(),
                    panelMsgLayout.getPaddingBottom());
        } else {

            panelMsgLayout.setPadding(panelMsgLayout.getPaddingLeft(),
                    panelMsgLayout.getPaddingBottom(),
                    panelMsgLayout.getPaddingRight(),
                    panelMsgLayout.getPaddingBottom());
            avatarView.setVisibility(View.VISIBLE);

            // The name is shown only when the view exists, the item allows it and the item marks
            // it visible; any other case hides it.
            if (screenNameView != null && messageItem.canShowScreenName() && messageItem.screenNameVisible) {
                setScreenName(messageItem.screenName);
                if (screenNameView != null) {
                    screenNameView.setVisibility(View.VISIBLE);
                }
            } else if (screenNameView != null) {
                screenNameView.setVisibility(View.GONE);
            }

            // Skipped in the layout editor preview, where the messenger lookups below cannot run.
            if (!isInEditMode()) {
                String buddyJid = messageItem.fromJid;
                boolean isSet = false;
                if (zoomMessenger != null) {
                    String account = null;
                    ZoomBuddy myself = zoomMessenger.getMyself();
                    // The variable myself is reused for the sender. If the sender is not the
                    // current user, or either JID is missing, it becomes the sender's buddy and
                    // account takes that buddy's phone number. When the sender is the current
                    // user, account stays null.
                    if (myself == null || buddyJid == null || !buddyJid.equals(myself.getJid())) {
                        myself = zoomMessenger.getBuddyWithJID(buddyJid);
                        if (myself != null) {
                            account = myself.getPhoneNumber();
                        }
                    }


                    String bestPath = null;
                    if (myself != null) {
                        bestPath = myself.getLocalPicturePath();
                    }
                    // The local picture is used only when the path is non-empty and names an
                    // existing regular file; otherwise isSet stays false and the fallback below
                    // runs.
                    if (!StringUtil.isEmptyOrNull(bestPath)) {
                        File picFile = new File(bestPath);
                        if (picFile.exists() && picFile.isFile()) {
                            setAvatar(bestPath);
                            isSet = true;
                        }
                    }

                    if (!isSet) {

                        // Maybe it's a mobile phone contact
                        if (messageItem.addrBookItem == null && account != null
                                && myself != null) {
                            messageItem.addrBookItem = IMAddrBookItem
                                    .fromZoomBuddy(myself);
                        }

                        if (messageItem.addrBookItem != null) {
                            setAvatar(messageItem.addrBookItem.getAvatarPath(getContext()));
                        } else {
                            // The cast selects the String overload, since a bare null would be
                            // ambiguous between the two setAvatar methods.
                            setAvatar((String) null);
                        }
                    }
                }
            }
        }
    }

    /**
     * A null name leaves the current text unchanged.
     */
    public void setScreenName(String screenName) {
        if (screenName != null && screenNameView != null) {
            screenNameView.setText(screenName);
        }
    }

    /**
     * The drawable id is applied even when hidden; setStatusImage(false, 0) hides the view and
     * sets resource 0.
     */
    public void setStatusImage(boolean show, int drawableId) {
        if (statusImage != null) {
            statusImage.setVisibility(show ? View.VISIBLE : View.GONE);
            statusImage.setImageResource(drawableId);
        }
    }

    /**
     * udpate file download progress bar
     * @param transferredBytes
     * @param totalBytes
     * @param bitsPerSecond
     * @param error  0:no error
     */
    private void showTransferProgress(long transferredBytes,
            long totalBytes, long bitsPerSecond, boolean bPause, int error) {
        // Percent = transferred * 100 / total, computed in long before the int cast. For example,
        // 512000 of 2048000 bytes gives 25. A total of 0 or less shows 0 rather than dividing by
        // zero.
        if (downloadProgressBar != null) {
            downloadProgressBar.setVisibility(View.VISIBLE);

            if (totalBytes > 0) {
                downloadProgressBar.setProgress((int) (transferredBytes * 100 / totalBytes));
            } else {
                downloadProgressBar.setProgress(0);
            }
        }

        // The unit follows the total, not the transferred amount. For example, a total of 3145728
        // bytes (over 1048576) with 1572864 transferred uses the MB string with "1.5" and "3". A
        // total of exactly 1024 is not over 1024, so it falls into the bytes branch.
        if (error == 0) {
            if (fileSizeView != null && totalBytes >= 0) {
                String sizeText;
                if (totalBytes > 1024 * 1024) {//MB
                    sizeText = formatTransferSize(totalBytes / (1024.0 * 1024),
                            transferredBytes / (1024.0 * 1024),
                            R.string.zm_ft_transfered_size_mb);

                } else if (totalBytes > 1024) {//KB
                    sizeText = formatTransferSize(totalBytes / 1024.0,
                            transferredBytes / 1024.0,
                            R.string.zm_ft_transfered_size_kb);
                } else {
                    sizeText = formatTransferSize(totalBytes,
                            transferredBytes,
                            R.string.zm_ft_transfered_size_bytes);
                }

                // The speed is appended only while running; a paused transfer shows just the size
                // pair.
                if (!bPause) {
                    fileSizeView.setText(sizeText + " (" + formatSpeed(bitsPerSecond) + ")");
                }else {
                    fileSizeView.setText(sizeText); 
                }
            }
        }
        // The cancel button is shown in every transfer state, including the error state.
        if (cancelButton.getVisibility() != View.VISIBLE) {
            cancelButton.setVisibility(View.VISIBLE);
        }

        // With an error, the size text above was skipped, so the error message is the only text;
        // the badge shows error, paused or nothing, in that order of priority.
        if (error != 0) {
            if (fileStatusImage != null) {
                fileStatusImage.setImageResource(R.drawable.zm_filebadge_error);
            }
            if (fileSizeView != null) {
                fileSizeView.setText(getErrorText(error));
            }
        } else if (bPause) {
            if (fileStatusImage != null) {
                fileStatusImage.setImageResource(R.drawable.zm_filebadge_paused);
            }
        } else {
            if (fileStatusImage != null) {
                fileStatusImage.setImageDrawable(null);
            }
        }
    }

    /**
     * The file name and size come from the integration info, and the speed, transferred bytes,
     * error and state come from the transfer info. Without transfer info the state stays 0, which
     * falls into the default branch and shows only the size.
     */
    private void bindFileInfo(
            PTAppProtos.FileIntegrationInfo fileInfo,
            ZoomMessage.FileInfo dbFileInfo,
            String dataPath,
            ZoomMessage.FileTransferInfo transferInfo) {
        // File exists at the local path
        boolean isExistsFile = false;
        // A null path counts as no local file, which downgrades a finished state below.
        if (dataPath != null) {
            isExistsFile = new File(dataPath).exists();
        }

        String fileName = null;
        long fileSize = 0;
        long transferredSize = 0;
        long bitsPerSecond = 0;
        int state = 0;
        int error = 0;
        if (fileInfo != null) {
            fileName = fileInfo.getFileName();
            fileSize = fileInfo.getFileSize();
        }

        if (transferInfo != null) {
            bitsPerSecond = transferInfo.bitsPerSecond;
            transferredSize = transferInfo.transferredSize;
            error = transferInfo.prevError;
            state = transferInfo.state;

            //A finished transfer whose local file is missing is shown as not downloaded
            if (!isExistsFile
                    && (state == 13
                    || state == 4)) {

                // State 0 then takes the default branch of the switch, so no success badge is
                // shown.
                state = 0;
            }
        }

        if (fileNameView != null && fileName != null) {
            fileNameView.setText(fileName);
        }

        if (fileIconImage != null) {
            // The icon is looked up even when fileName is null, so the view is always reset to
            // some icon.
            int resId = AndroidAppUtil.getFileIconResId(fileName);
            fileIconImage.setImageResource(resId);
        }

        // States 1 and 10 show running progress. States 3 and 12 show it paused, and states 2 and
        // 11 show it paused with the stored error. States 4 and 13 show completion; anything else
        // shows only the size.
        switch (state) {
        case 1:
        case 10:
            showTransferProgress(transferredSize,
                    fileSize,
                    bitsPerSecond,
                    false,
                    0);
            break;
        case 3:
        case 12:
            showTransferProgress(transferredSize,
                    fileSize,
                    bitsPerSecond,
                    true,
                    0);
            break;
        case 2:
        case 11:
            showTransferProgress(transferredSize,
                    fileSize,
                    bitsPerSecond,
                    true,
                    error);
            break;
        case 4:
        case 13:
            // The success badge appears only if the local file still exists; the earlier reset
            // already sends missing files to the default branch.
            showDownloadComplete(fileSize, isExistsFile);
            break;
        default:
            showDownloadComplete(fileSize, false);
            break;
        }
    }

    /**
     * Hides the progress bar and cancel button, writes the size with an optional source
     * description, and sets the success badge or clears it.
     */
    private void showDownloadComplete(long fileSize, boolean exist) {
        if (downloadProgressBar != null) {
            downloadProgressBar.setVisibility(View.GONE);
        }

        if (fileSizeView != null && fileSize >= 0) {
            String sizeText;
            // For example, 1536 bytes is over 1024 but not over 1048576, so it is formatted as 1.5
            // with the KB string.
            if (fileSize > 1024 * 1024) {//MB
                sizeText = formatSize(fileSize / (1024.0 * 1024), R.string.zm_file_size_mb);

            } else if (fileSize > 1024) {//KB
                sizeText = formatSize(fileSize / 1024.0, R.string.zm_file_size_kb);
            } else {
                sizeText = formatSize(fileSize, R.string.zm_file_size_bytes);
            }
            String fileIntegrationDescription= "";
            // Types 1 to 4 each put their own source name into the shared "from" template. Any
            // other type gets the open-in-browser string instead.
            if(messageItem != null && messageItem.fileIntegration != null)
            {
                PTAppProtos.FileIntegrationInfo info = messageItem.fileIntegration;
                // integration type: 1 Dropbox, 2 OneDrive, 3 Google Drive, 4 Box
                if(info.getType() == 1){
                    fileIntegrationDescription = getContext().getResources().getString(R.string.zm_mm_file_from_68764, getContext().getResources().getString(R.string.zm_btn_share_dropbox));
                }else if(info.getType() == 2){
                    fileIntegrationDescription = getContext().getResources().getString(R.string.zm_mm_file_from_68764, getContext().getResources().getString(R.string.zm_btn_share_one_drive));
                }else if(info.getType() == 3){
                    fileIntegrationDescription = getContext().getResources().getString(R.string.zm_mm_file_from_68764, getContext().getResources().getString(R.string.zm_btn_share_google_drive));
                }else if(info.getType() == 4){
                    fileIntegrationDescription = getContext().getResources().getString(R.string.zm_mm_file_from_68764, getContext().getResources().getString(R.string.zm_btn_share_box));
                }else {
                    fileIntegrationDescription = getContext().getResources().getString(R.string.zm_mm_open_in_browser_81340);
                }
            }
            String text;
            // With no bound item or no integration info, the description stays empty and only the
            // size is shown.
            if (!StringUtil.isEmptyOrNull(fileIntegrationDescription)) {
                text = sizeText + " " + fileIntegrationDescription;
            }else {
                text = sizeText;
             }
            fileSizeView.setText(text);
        }

        // Not null-checked here, so the layout must contain btnCancel.
        cancelButton.setVisibility(View.GONE);

        if (exist) {
            if (fileStatusImage != null) {
                fileStatusImage.setImageResource(R.drawable.zm_filebadge_success);
            }
        } else {
            if (fileStatusImage != null) {
                fileStatusImage.setImageDrawable(null);
            }
        }
    }

    /**
     * Uses the default locale's number format with at most one fraction digit, so the decimal
     * separator follows the device locale. The formatted number is the single argument of the
     * string resource.
     */
    private String formatSize(double sizeGroup, int resId) {
        NumberFormat numberFormat  = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        String size =  numberFormat.format(sizeGroup);
        return getResources().getString(resId, size);
    }

    /**
     * Both values use the same one-decimal format. The resource receives the transferred amount
     * first and the total second.
     */
    private String formatTransferSize(double total, double transfered,
            int resId) {
        NumberFormat numberFormat  = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        String totalSize =  numberFormat.format(total);
        String transferredSize =  numberFormat.format(transfered);
        return getResources().getString(resId, transferredSize, totalSize);
    }

    /**
     * format speed text
     * @param bitsPerSecond  1s bytes
     * @return
     */
    private String formatSpeed(long bitsPerSecond) {
        // The same thresholds as the size text apply to the value passed in. For example, 2621440
        // is over 1048576, so it shows "2.5" with the MB/s string; 1024 or less uses the bytes
        // string.
        NumberFormat numberFormat  = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        if (bitsPerSecond > 1024 * 1024) {//MB/s
            String speed = numberFormat.format(bitsPerSecond / (1024.0 * 1024));
            return getResources().getString(R.string.zm_ft_speed_mb, speed);

        } else if (bitsPerSecond > 1024) {//KB/s
            String speed = numberFormat.format((double) (bitsPerSecond / 1024.0));
            return getResources().getString(R.string.zm_ft_speed_kb, speed);
        } else {
            String speed = numberFormat.format((double) bitsPerSecond);
            return getResources().getString(R.string.zm_ft_speed_bytes, speed);
        }
    }

    /**
     * Codes 20 to 25 each map to their own message; any other non-zero code, and 0 if passed, gets
     * the unknown-error text.
     */
    private String getErrorText(int errorCode) {
        int resId;
        switch (errorCode) {
            case 20:
                resId = R.string.zm_ft_error_invalid_file;
                break;
            case 23:
                resId = R.string.zm_ft_error_disk_io_error;
                break;
            case 21:
                resId = R.string.zm_ft_error_file_too_big;
                break;
            case 24:
                resId = R.string.zm_ft_error_url_timeout;
                break;
            case 22:
                resId = R.string.zm_ft_error_no_disk_space;
                break;
            case 25:
                resId = R.string.zm_ft_error_network_disconnected;
                break;
            default:
                resId = R.string.zm_ft_error_unknown;
                break;
        }
        return getResources().getString(resId);
    }

}
