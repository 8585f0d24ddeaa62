/*
 * Shows one dubbing work as a check-in detail page: it plays the work's video, binds author info,
 * a like button and recommended works, and offers a shareable day poster. onCreate reads the
 * intent extras, binds views and today's date strings, then fetchWork loads the work; its handler
 * stores the author fields and calls showWork, which binds the views and starts a download.
 * Released works first try the single shared video file, and on failure fall back to downloading
 * the full media set, parsing its subtitles and preparing the player in onVideoReady. The shared
 * flags showErrorOnFailure and preferCached decide how failures are reported and which path a
 * reload takes. The poster reads intent extras, the author fields and the QR text that
 * fetchShareUrl stores.
 */
package com.alvivel.android.dubbing.activity;

import com.liulishuo.filedownloader.FileDownloader;

import ui.RecyclerViewStyler;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.commonlib.report.ReportHelper;
import com.alvivel.android.dubbing.DubbingPlaybackActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.model.DubbingUser;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.model.WorkShareUrl;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.dubbing.view.EmptyView;
import com.alvivel.android.dubbing.view.WorkAuthorInfoView;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import com.google.zxing.qrcode.QRCodeWriter;

import app.util.GenderFormatter;
import app.util.LoadingTransformer;
import util.NetworkUtil2;
import app.util.ResponseObserverFactory;
import app.util.ToastUtils;
import app.util.VideoUtil;
import app.util.WifiDialogUtil;

import org.apache.commons.lang3.StringUtils;

import com.google.zxing.common.BitMatrix;

import io.reactivex.Observable;
import io.reactivex.Observer;

import app.base3.BaseNextObserver;
import dubbing.binding.DubbingWorkDetailBinding;
import subtitle.SubtitleParser;
import subtitle.SrtSubtitle;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.api2.WorkRepository;
import logging.ErrorLogger;
import app.ui.ViewUtils;
import org.greenrobot.eventbus.EventBus;
import com.alvivel.android.dubbing.adapter.DubbingWorkListAdapter;
import app.model.WorkHolder;
import share.ShareLauncher;
import text.SpannableHelper;
import support.FeatureSwitch;
import storage.DownloadPaths;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.alvivel.android.dubbing.util.BitmapWriter;

/**
 * Detail screen that is its own listener for like changes, recommendation row clicks and every
 * button click; onClick dispatches on the view id.
 */
public class CheckInDubbingWorkDetailActivity extends DubbingPlaybackActivity<DubbingWorkDetailBinding>
    implements WorkAuthorInfoView.LikeCheckChangedListener, OnChildClickListener, View.OnClickListener {

    /**
     * Poster backgrounds; randomShareBackground draws an index from 0 to 4, so that bound must
     * change if entries are added or removed.
     */
    private static final int[] shareBackgroundArray = new int[] {R.drawable.bg_check_in_day_share1,
                                                                 R.drawable.bg_check_in_day_share2,
                                                                 R.drawable.bg_check_in_day_share3,
                                                                 R.drawable.bg_check_in_day_share4,
                                                                 R.drawable.bg_check_in_day_share5};
    protected            List<Work>                     recommendWorks               = new ArrayList<>();
    protected            WorkAuthorInfoView             authorInfoView;
    protected            CheckBox                       likeCheckBox;
    protected            View                           bottomBar;
    protected            Button                         leftButton;
    protected            Button                         rightButton;
    protected            Work                           work;
    protected            VideoDownloadResult            videoDownloadResult;
    /**
     * Starts true, which means a loading dialog, a toast on failure and, on success, opening the
     * dubbing activity. downloadWorkMedia clears it after that first success, and every fallback
     * path sets it false before calling downloadWorkMedia, so those failures show the player's
     * error state instead.
     */
    protected            boolean                        showErrorOnFailure           = true;
    /**
     * Set true by playDownloadedVideo and false by onVideoReady; reloadDubbingVideo reads it to
     * choose between the single shared file and the full media set.
     */
    protected            boolean                        preferCached                 = true;
    /**
     * Set in onActivityResult when a started screen returns RESULT_OK, and sent back as this
     * screen's result when back is pressed.
     */
    protected            boolean                        resultOk;
    /**
     * Local path of the fifth downloaded file, the one from work.getVoiceTrackUrl(); onVideoReady
     * wraps it in a File as the last argument to prepareWithSources.
     */
    protected            String                         subtitlePath;
    protected            String                         workId;
    protected            String                         sourceType;
    protected            String                         sourceId;
    protected            TextView                       otherPopularTitle;
    protected            RecyclerView                   recommendWorkList;
    private              PopupWindow                    moreMenu;
    /**
     * Intent extra "from", default 2; only the value 1 switches the unreleased notice text in
     * bindWorkViews.
     */
    private              int                            fromType;
    private              String                         organizationLogo;
    /**
     * Filled asynchronously by fetchShareUrl; while it is null or empty the poster gets no QR
     * bitmap.
     */
    private              String                         qrcodeContent;
    private              String                         organizationName;
    private              String                         studentName;
    private              String                         avatarUrl;
    private              String                         gender;
    private              int                            checkInDays;
    private              String                         activityTitle;
    private              ConstraintLayout               shareLayer;
    private              FrameLayout                    shareContentLayout;
    private              ImageView                      closeButton;
    private              ImageView                      backgroundImage;
    private              ImageView                      logoImage;
    private              TextView                       qrcodeExplanationText;
    private              String                         organizationQrcodeUrl;
    private              ImageView                      qrcodeImage;
    private              Button                         shareButton;
    private              TextView                       dayText;
    private              TextView                       monthText;
    private              TextView                       yearText;
    private              TextView                       studentNameText;
    private              TextView                       checkInDayText;
    private              TextView                       checkInTitleText;
    private              TextView                       organizationNameText;
    private              ImageView                      avatarImage;
    private              String                         contactPhone;
    private              ImageView                      phoneIcon;
    private              TextView                       phoneText;
    /**
     * Filled once by initDateStrings in onCreate and copied into the poster's date views there.
     */
    private              String                         dayValue   = "";
    private              String                         monthValue = "";
    private              String                         yearValue  = "";
    private              String                         authorId;

    private static int randomShareBackground() {
        return shareBackgroundArray[new Random().nextInt(5)];
    }

    /**
     * Runs from the retry button and from onRestart. With no network it only shows a toast and
     * leaves the player as it is. For example, after a full media download preferCached is false,
     * so a reload goes to downloadWorkMedia in player-error mode even for a released work.
     */
    private void reloadDubbingVideo() {
        if (!NetworkUtil2.isConnected()) {
            ToastUtils.show(getString(R.string.no_network_tip));
            return;
        }
        resetPlayer();

        // Null-safe, so a missing work falls to downloadWorkMedia, which reports the failure
        // itself.
        String workStatus = work == null ? null : work.getStatus();
        if (preferCached && "released".equals(workStatus)) {
            downloadWorkVideo();
        } else {
            showErrorOnFailure = false;
            downloadWorkMedia();
        }
    }

    /**
     * The more icon is only installed when the work's uuid differs from GenderFormatter.getUuid().
     * It is called once with the intent's work and again after fetchWork, so a fetched work can
     * add the icon; nothing here removes it.
     */
    private void updateMoreMenu() {
        if (work != null && !GenderFormatter.getUuid().equals(work.getUuid())) {
            player.setTopRightIcon(R.drawable.ic_top_more);
            player.setTopRightIconClickListener(this);
        }
    }

    /**
     * Fills and reveals the poster overlay on each tap of the right button. Making the layer
     * clickable and focusable keeps touches from reaching the page beneath it. Each optional piece
     * is hidden when its value is null.
     */
    private void showShareCard() {
        shareLayer.setVisibility(View.VISIBLE);
        shareLayer.setClickable(true);
        shareLayer.setFocusable(true);
        backgroundImage.setImageResource(randomShareBackground());
        if (organizationLogo != null) {
            Glide.with(this).load(organizationLogo).into(logoImage);
        } else {
            logoImage.setVisibility(View.GONE);
        }
        // Returns null when qrcodeContent is still empty or encoding fails; the image view then
        // keeps whatever it showed before.
        Bitmap bitmap = encodeQrCode(qrcodeContent, 500, 500);
        if (bitmap != null) {
            qrcodeImage.setImageBitmap(bitmap);
        }
        if (organizationName != null) {
            organizationNameText.setText(organizationName);
        } else {
            organizationNameText.setVisibility(View.GONE);
            // With no organization name, the QR image is re-anchored below the title and centred
            // in the parent, and its explanation text is pinned just below it, so the layout has
            // no gap where the name was.
            ConstraintLayout.LayoutParams qrcodeLp = (ConstraintLayout.LayoutParams) qrcodeImage.getLayoutParams();
            qrcodeLp.topToBottom = R.id.tv_check_in_title;
            qrcodeLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            qrcodeLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            qrcodeLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            qrcodeLp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_30);
            qrcodeImage.setLayoutParams(qrcodeLp);

            ConstraintLayout.LayoutParams explanationLp =
                (ConstraintLayout.LayoutParams) qrcodeExplanationText.getLayoutParams();
            explanationLp.topToBottom = R.id.iv_qrcode;
            explanationLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            explanationLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            explanationLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            explanationLp.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
            explanationLp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_2);
            qrcodeExplanationText.setLayoutParams(explanationLp);

        }
        if (contactPhone != null) {
            phoneText.setText(contactPhone);
        } else {
            phoneText.setVisibility(View.GONE);
            phoneIcon.setVisibility(View.GONE);
        }
        checkInTitleText.setText(activityTitle);
        // The count fills the resource format and its own text is the part passed for
        // highlighting. For example, 7 days formats the string with 7, and then "7" is the part
        // passed to SpannableHelper.highlight.
        String checkInDaysString = String.format(getString(R.string.checked_in_days), checkInDays);
        checkInDayText.setText(SpannableHelper
            .highlight(this, checkInDaysString, String.valueOf(checkInDays), R.color.black_alpha_75,
                       R.color.check_in_color, 16, 25));
        studentNameText.setText(String.format(getString(R.string.check_in_student_name), studentName));
        // With no avatar URL, a portrait is picked from the author's gender and "M" gets the boy
        // image.
        if (avatarUrl == null) {
            int resId;
            if ("M".equals(gender)) {
                resId = R.drawable.portrait_boy;
            } else {
                resId = R.drawable.portrait_girl;
            }
            Glide.with(this).load(resId).circleCrop().into(avatarImage);
        } else {
            Glide.with(this).load(avatarUrl).circleCrop().into(avatarImage);
        }
    }

    /**
     * The popup is built lazily once and then reused. It is not focusable but can be dismissed by
     * touching outside it. It is shown under the player's top-right icon only when it is not
     * already showing, but the event is logged on every call.
     */
    private void showReportMenu() {
        if (moreMenu == null) {
            View menuView = LayoutInflater.from(this).inflate(R.layout.menu_title_bar, null);
            moreMenu = new PopupWindow(menuView, ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT, false);
            TextView report = menuView.findViewById(R.id.tv_report);
            report.setText(getString(R.string.report_works));
            report.setOnClickListener(this::onReportClick);
            moreMenu.setOutsideTouchable(true);
        }
        // Records the popup's showing flag before the check below.
        ErrorLogger.log("LOG", moreMenu.isShowing() + "");
        if (!moreMenu.isShowing()) {
            moreMenu.showAsDropDown(player.topRightIcon, 0, 0, Gravity.BOTTOM);
        }
        LogCollector.event(getPageName() + ".enter_show_report_click", null);
    }

    private WechatModel buildWechatModel(Bitmap bitmap) {
        return new WechatModel.WechatImageBuilder().setImageData(bitmap).build();
    }

    private WechatMomentModel buildWechatMomentModel(Bitmap bitmap) {
        return new WechatMomentModel.WechatImageBuilder().setImageData(bitmap).build();
    }

    /**
     * Null or empty input is returned as it is; otherwise only the first character is upper-cased,
     * so "march" becomes "March".
     */
    private String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * The bitmap is built from the drawing cache before the cache is turned off again, so the
     * result does not depend on the cache staying enabled.
     */
    private Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Returns null for empty contents and when ZXing throws WriterException; otherwise
     * BitmapWriter turns the bit matrix of the requested size into a bitmap.
     */
    private Bitmap encodeQrCode(String contents, int desiredWidth, int desiredHeight) {
        if (StringUtils.isEmpty(contents)) {
            return null;
        }
        QRCodeWriter qrEncoder = new QRCodeWriter();
        BitMatrix encode = null;
        try {
            encode = qrEncoder
                .encode(contents, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight);
            BitmapWriter writer = new BitmapWriter();
            return writer.toBitmap(encode);

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Asks the repository for the work's share URL without a blocking loading dialog and stores it
     * as the QR text. If the poster is opened before this returns, it has no QR code until it is
     * opened again.
     */
    private void fetchShareUrl(String workId, String authorId, boolean needSignature) {
        WorkRepository.getInstance().getWorkShareUrl(workId, authorId, needSignature).compose(LoadingTransformer.withLoading(this, false))
            .subscribe(new BaseNextObserver<WorkShareUrl>(this) {
                @Override
                public void onNextValue(WorkShareUrl data) {
                    handleShareUrl(data);
                }

                public void handleShareUrl(WorkShareUrl data) {
                    qrcodeContent = data.getMeta().getShareUrl();
                }

                @Override
                public void onFailure(ApiException e) {
                    super.onFailure(e);
                }
            });
    }

    private void onReloadClick(View ignored) {
        reloadDubbingVideo();
    }

    /**
     * The popup is dismissed first, then the reason picker opens for this workId with the content
     * type "DubbingWork".
     */
    private void onReportClick(View ignored) {
        moreMenu.dismiss();
        ReportHelper helper = new ReportHelper();
        helper.showReasonPicker(this, workId, "DubbingWork");
        LogCollector.event(getPageName() + ".show_report_button_click", null);
    }

    /**
     * The event name is the page name plus the suffix, so ".like" is logged as the page name
     * followed by ".like", with the id as content_id.
     */
    private void logEvent(String event, String id) {
        LogDataMap dataMap = new LogDataMap();
        dataMap.put("content_id", id);
        LogCollector.event(getPageName() + event, null, dataMap);
    }

    /**
     * The activity id comes from the intent's "sourceId" extra rather than the sourceId field,
     * which onCreate reads from the same extra.
     */
    protected void logShareClick() {
        LogDataMap dataMap = new LogDataMap();
        dataMap.put("content_id", workId);
        dataMap.put("activity_id", getIntent().getStringExtra("sourceId"));
        LogCollector.event(getPageName() + ".share_dub_button_click", null, dataMap);
    }

    /**
     * Clears any error state, blocks seeking and resets the player before a new source is loaded;
     * the spinner is hidden so an idle player does not look busy.
     */
    protected void resetPlayer() {
        player.resumeAfterError();
        player.setSeekable(false);
        player.reset();
        player.loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the player into state code 8, the state this class uses for every playback failure and
     * for a declined mobile-data prompt.
     */
    protected void showPlaybackError() {
        player.setState(8);
    }

    /**
     * The OK result is set before any early return, so it is kept whichever way back is handled.
     * An open menu uses up the press, and so does the player when Jzvd.backPress() returns true.
     */
    @Override
    public void onBackPressed() {
        if (resultOk) {
            setResult(RESULT_OK);
        }
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
            return;
        }
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * An empty path is ignored. The single shared file plays without subtitles or extra tracks,
     * and preferCached is set so a later reload tries this file again. The right button is enabled
     * only when the work's video reports isUp().
     */
    protected void playDownloadedVideo(String file) {
        if (StringUtils.isEmpty(file)) {
            return;
        }
        preferCached = true;
        player.setSource(file, work.getTitle());
        player.pinControls();
        player.setSubtitleEnabled(false);
        VideoUtil.loadVideoThumbnail(file, player.posterImageView);
        player.setBgStartWhenReady(false);
        player.setExtraEnabled(false);
        player.setSeekable(true);
        rightButton.setEnabled(work.getVideo() != null && work.getVideo().isUp());
    }

    /**
     * A null result is ignored. The video is prepared with the parsed subtitle (null when parsing
     * failed), the background track and the file at subtitlePath. Subtitles are shown only when
     * the video's isDisplay() is true, and an initialization failure is passed to showInitError.
     */
    protected void onVideoReady(VideoDownloadResult result, SrtSubtitle subtitle) {
        if (result == null) {
            return;
        }
        preferCached = false;
        try {
            player.prepareWithSources(result.getVideoPath(), work != null ? work.getTitle() : "",
                                      subtitle, null, new File(result.getBackgroundTrackPath()),
                                      new File(subtitlePath));
            player.setSubtitleEnabled(result.getVideo() != null && result.getVideo().isDisplay());
            VideoUtil.loadVideoThumbnail(result.getVideoPath(), player.posterImageView);
            player.pinControls();
            player.setBgStartWhenReady(true);
            player.setExtraEnabled(true);
            player.setSeekable(true);
            rightButton.setEnabled(work.getVideo() != null && work.getVideo().isUp());
        } catch (MediaPlayerInitializeException e) {
            showInitError(e);
        }
    }

    /**
     * Does nothing without a work. After binding the views, it chooses a download the same way
     * whether or not the Wi-Fi dialog is shown: released works go to downloadWorkVideo and others
     * to downloadWorkMedia in player-error mode.
     */
    protected void showWork() {
        if (work == null) {
            return;
        }
        bindWorkViews();
        // on mobile data, ask the user before downloading the video
        if (WifiDialogUtil.shouldShowWifiHint()) {
            WifiDialogUtil.showWifiDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if ("released".equals(work.getStatus())) {
                        downloadWorkVideo();
                    } else {
                        showErrorOnFailure = false;
                        downloadWorkMedia();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Declining the mobile-data download leaves the player in its error state, and
                    // the retry button can start it later.
                    showPlaybackError();
                }
            });
        } else if ("released".equals(work.getStatus())) {
            downloadWorkVideo();
        } else {
            showErrorOnFailure = false;
            downloadWorkMedia();
        }
    }

    /**
     * Likes are applied optimistically. The count and flag change before the request, and the
     * checkbox stops taking clicks. On failure the like is rolled back and the count is kept at
     * zero or more; for example, 1 goes back to 0, and 0 would stay 0. On success the checkbox
     * stays unclickable and the updated work is posted on EventBus.
     */
    @Override
    public void onLikeCheckChanged(CheckBox checkBox, boolean isChecked) {
        likeCheckBox.setClickable(false);
        if (isChecked && !work.isHasLiked()) {
            logEvent(".like", work.getId());
            work.setLikeCount(work.getLikeCount() + 1);
            work.setHasLiked(true);
            likeCheckBox.setText(String.valueOf(work.getLikeCountText()));
            WorkRepository.getInstance().likeDubbingWork(work.getId()).compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onFailure(ApiException e) {
                        likeCheckBox.setClickable(true);
                        likeCheckBox.setChecked(false);
                        int count = work.getLikeCount() - 1;
                        work.setLikeCount(count <= 0 ? 0 : count);
                        work.setHasLiked(false);
                        likeCheckBox.setText(String.valueOf(work.getLikeCountText()));
                    }

                    @Override
                    public void onNextValue(BaseJsonResponse data) {
                        EventBus.getDefault().post(new WorkHolder(work));
                    }
                });
            return;
        }
        // Unchecking or re-liking is not allowed, so any other change is forced back to checked.
        likeCheckBox.setChecked(true);
    }

    /**
     * Each prepared playback logs a video click and reports a play. The work id must parse as a
     * long here; the report runs on the io scheduler with a generic response observer.
     */
    @Override
    public void onPrepared(AbsMediaPlayer mediaPlayer) {
        super.onPrepared(mediaPlayer);
        if (work != null) {
            logEvent(".video_click", work.getId());
            WorkRepository.getInstance().reportPlay("DubbingWork", Long.valueOf(work.getId()))
                .subscribeOn(Schedulers.io())
                .subscribe(ResponseObserverFactory.create());
        }
    }

    @Override
    protected DubbingWorkDetailBinding createViewBinding() {
        return DubbingWorkDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Plays the single shared file for a work. With no work it shows the error state. With no
     * share URL it falls back to the full media set. If FileDownloader already has this URL in
     * progress at its DownloadPaths location, it returns so the same file is not downloaded twice.
     */
    protected void downloadWorkVideo() {
        if (work == null) {
            showPlaybackError();
            return;
        }
        String url = work.getShareUrl();
        if (StringUtils.isEmpty(url)) {
            showErrorOnFailure = false;
            downloadWorkMedia();
            return;
        }
    
        if (FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(url, DownloadPaths.getFilePath(DownloadPaths.getDirectory(this), url)))) {
            return;
        }
    
        resetPlayer();
        MultiFileDownloader.download(Collections.singletonList(url),
            new MultiFileDownloader.DownloadCallback() {
                @Override
                public void onResult(MultiFileDownloader.Status status, List<String> paths) {
                    // Success needs a COMPLETED status and at least one path; anything else falls
                    // back to the full media set in player-error mode.
                    if (status == MultiFileDownloader.Status.COMPLETED && paths.size() > 0) {
                        playDownloadedVideo(paths.get(0));
                    } else {
                        showErrorOnFailure = false;
                        downloadWorkMedia();
                    }
                }
            });
    }

    /**
     * Downloads the video, voice track, background track and subtitle of the work's video, plus
     * the work's own voice track. A missing work or video is reported by toast or by the player's
     * error state, depending on showErrorOnFailure.
     */
    protected void downloadWorkMedia() {
        if (work == null || work.getVideo() == null) {
            if (showErrorOnFailure) {
                ToastUtils.show(getString(R.string.unable_to_get_dubbing_video));
            } else {
                showPlaybackError();
            }
            return;
        }
    
        // With showErrorOnFailure a loading dialog is shown and failures come as a toast;
        // otherwise the player is reset (unless its state is STATE_PREPARING) and failures show the player's
        // error state.
        if (showErrorOnFailure) {
            // The player is not reset while it is preparing, so a preparation already under way is
            // left alone.
            showLoading("");
        } else if (player.state != Jzvd.STATE_PREPARING) {
            resetPlayer();
        }
    
        Video video = work.getVideo();
        //判断缓存
        if (FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(video.getVideoUrl(),
            DownloadPaths.getFilePath(DownloadPaths.getDirectory(this), video.getVideoUrl())))) {
            return;
        }
        // The callback reads the local paths by position 0 to 4, so the order of these adds must
        // match those reads.
        List<String> urls = new ArrayList<>();
        urls.add(video.getVideoUrl());
        urls.add(video.getVoiceTrackUrl());
        urls.add(video.getBackgroundTrackUrl());
        urls.add(video.getSubtitleUrl());
        urls.add(work.getVoiceTrackUrl());
    
        MultiFileDownloader.download(urls, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onResult(MultiFileDownloader.Status status, List<String> paths) {
                hideLoading();
                // Every file must arrive: five URLs need five paths. A shorter list is treated as
                // a failure, even when the status is COMPLETED.
                if (status == MultiFileDownloader.Status.COMPLETED && urls.size() == paths.size()) {
                    // The result object is created once and reused, so a later download overwrites
                    // the same instance that may have been passed on earlier.
                    if (videoDownloadResult == null) {
                        videoDownloadResult = new VideoDownloadResult();
                    }
                    videoDownloadResult.setVideo(video);
                    videoDownloadResult.setVideoPath(paths.get(0));
                    videoDownloadResult.setVoiceTrackPath(paths.get(1));
                    videoDownloadResult.setBackgroundTrackPath(paths.get(2));
                    videoDownloadResult.setSubtitlePath(paths.get(3));
                    subtitlePath = paths.get(4);
                    // In first-load mode the files go to the dubbing activity rather than the
                    // player, and the flag is cleared so that later loads on this screen play
                    // inline.
                    if (showErrorOnFailure) {
                        openDubbingActivity(videoDownloadResult);
                        showErrorOnFailure = false;
                    } else {
                        try {
                            // The subtitle stream is opened on the calling thread, so a missing
                            // file throws here and is caught below. Parsing runs on the io
                            // scheduler, and the result is delivered on the main thread until the
                            // activity is destroyed.
                            Observable.just(new FileInputStream(new File(videoDownloadResult.getSubtitlePath()))).map(SubtitleParser::parse)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(CheckInDubbingWorkDetailActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Observer<SrtSubtitle>() {
                                    @Override
                                    public void onSubscribe(Disposable handle) {
                
                                    }
    
                                    @Override
                                    public void onNext(SrtSubtitle subtitle) {
                                        handleSubtitle(subtitle);
                                    }
    
                                    @Override
                                    public void onError(Throwable e) {
                                        // A subtitle parse error still plays the video, just
                                        // without subtitles.
                                        onVideoReady(videoDownloadResult, null);
                                    }
    
                                    @Override
                                    public void onComplete() {
                
                                    }
                
                                    public void handleSubtitle(SrtSubtitle subtitle) {
                                        onVideoReady(videoDownloadResult, subtitle);
                                    }
                                });
                        
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure to open or subscribe also falls back to playback without
                            // subtitles.
                            onVideoReady(videoDownloadResult, null);
                        }
                    }
                } else {
                    if (showErrorOnFailure) {
                        ToastUtils.show(getString(R.string.dubbing_video_download_error));
                    } else {
                        showPlaybackError();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the content area from scratch on each call, which is why both containers are
     * emptied first; fetchWork can call this again for the same screen. There are three outcomes:
     * blocked, unreleased (an empty notice) or released (full content with recommendations).
     */
    protected void bindWorkViews() {
        ScrollView contentView = binding.normalContent;
        FrameLayout emptyContainer = binding.emptyBlockedContent;
        contentView.removeAllViews();
        emptyContainer.removeAllViews();
    
        player.titleTextView.setText(work.getTitle());
    
        // A blacklisted work shows only the blocked layout with author info, and the bottom bar is
        // hidden. It returns before the button setup below, so the buttons keep their earlier
        // state.
        if (work.isInBlacklist()) {
            contentView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
    
            View contentRootView = getLayoutInflater()
                .inflate(R.layout.dubbing_work_blocked_layout, emptyContainer, false);
            authorInfoView = contentRootView.findViewById(R.id.author_info);
            likeCheckBox = authorInfoView.findViewById(R.id.like_button);
            authorInfoView.bindBlocked();
            emptyContainer.addView(contentRootView);
        
            if (authorInfoView != null) {
                authorInfoView.setOnLikeCheckChangedListener(this);
                authorInfoView.bind(work);
            }
            return;
        }
    
        bottomBar.setVisibility(View.VISIBLE);
        // The right button stays disabled until playDownloadedVideo or onVideoReady enables it,
        // and they do so only when the video reports isUp().
        rightButton.setEnabled(false);
    
        if ("unreleased".equals(work.getStatus())) {
            EmptyView emptyView = new EmptyView(this);
            if (fromType == 1) {
                emptyView.setIconAndText(R.drawable.pic_workout, getString(R.string.dubbing_work_come_out));
            } else {
                emptyView.setIconAndText(R.drawable.pic_workout, getString(R.string.check_in_work_out_notice));
            }
            emptyContainer.addView(emptyView);
            leftButton.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            View contentRootView = getLayoutInflater()
                .inflate(R.layout.dubbing_work_detail_content, contentView, false);
            contentView.addView(contentRootView);
        
        
            View recommendWorkLayout = contentRootView.findViewById(R.id.ll_others_works);
            // In operation UI mode the recommendations block keeps its space but is invisible, and
            // the list below is never set up.
            recommendWorkLayout.setVisibility(isOperationUiMode() ? View.INVISIBLE : View.VISIBLE);
        
            authorInfoView = contentRootView.findViewById(R.id.author_info);
            likeCheckBox = authorInfoView.findViewById(R.id.like_button);
            authorInfoView.bindNormal();
            likeCheckBox.setChecked(work.isHasLiked());
            likeCheckBox.setClickable(!work.isHasLiked());
        
            otherPopularTitle = contentRootView.findViewById(R.id.other_popular_work_title);
            // The title stays invisible until loadRecommendWorks receives at least one work.
            otherPopularTitle.setVisibility(View.INVISIBLE);
        
            if (!isOperationUiMode()) {
                recommendWorkList = contentRootView.findViewById(R.id.recommend_work_list);
                // The adapter shares the recommendWorks list, so loadRecommendWorks changes the
                // list in place and then notifies the adapter.
                DataAdapter workAdapter = new DubbingWorkListAdapter(recommendWorks, false);
                workAdapter.setOnChildClickListener(this);
                recommendWorkList.setLayoutManager(new LinearLayoutManager(this));
                recommendWorkList.setNestedScrollingEnabled(false);
                recommendWorkList.setAdapter(workAdapter);
                RecyclerViewStyler.INSTANCE.applyInsetPadding(recommendWorkList);
                recommendWorkList.setClipToPadding(false);
                contentView.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
                if (FeatureSwitch.INSTANCE.isRecommendEnabled()) {
                    loadRecommendWorks(workId);
                }
            }
        }
        // The left button is reset to visible and enabled on every bind, and then hidden again
        // below where the status or the feature switch requires it.
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setEnabled(true);
    
        if ("unreleased".equals(work.getStatus())) {
            leftButton.setVisibility(View.GONE);
            rightButton.setText(R.string.publish_dubbing_work);
        } else {
            leftButton.setText(R.string.share_dubbing_work);
            rightButton.setText(R.string.check_in_day_share);
            rightButton.setTextColor(getColor(R.color.alo7_color_primary));
            rightButton.setBackground(getDrawable(R.drawable.btn_medium_stroke_bg));
        }
        // With recommendations switched off, the share-work button is hidden, whatever the status.
        if (!FeatureSwitch.INSTANCE.isRecommendEnabled()) {
            leftButton.setVisibility(View.GONE);
        }
    
        // The listener is attached before bind(work), so any like change that binding triggers
        // goes through onLikeCheckChanged.
        if (authorInfoView != null) {
            authorInfoView.setOnLikeCheckChangedListener(this);
            authorInfoView.bind(work);
        }
    }

    /**
     * Layout for the bottom bar stub; bindViews inflates it and expects ids btn_left and btn_right
     * in it.
     */
    protected int getBottomBarLayoutRes() {
        return R.layout.dubbing_work_bottom_btn_container;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            resultOk = true;
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped view is disabled for 1000 ms so double taps do not open menus or shares
        // twice.
        ViewUtils.disableClickFor(v, 1000);
        int id = v.getId();
        if (id == R.id.top_right_icon) {
            showReportMenu();
        } else if (id == R.id.btn_left) {
            // Unreleased works cannot be shared from the left button, even if it is visible.
            if ("unreleased".equals(work.getStatus())) {
                return;
            }
            logShareClick();
            shareWork();
        } else if (id == R.id.btn_right) {
            showShareCard();
        } else if (id == R.id.btn_share) {
            // Only the poster content frame is captured, not the close button or share button
            // around it, and the same bitmap feeds both share targets.
            Bitmap bitmap = captureView(shareContentLayout);
            ShareModel shareModel = new ShareModel.ShareModelBuilder()
                .setWechatModel(buildWechatModel(bitmap))
                .setWechatMoment(buildWechatMomentModel(bitmap))
                .build();
            Alo7Share.createBuilder(this)
                .setShareModel(shareModel)
                .share();
        } else if (id == R.id.iv_close) {
            // Closing only hides the layer; the next right-button tap rebuilds its content.
            shareLayer.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters. bindViews must inflate the poster views before the date texts are set,
     * and player must be assigned before updateMoreMenu uses it. A work passed in the intent
     * replaces the "entityId" extra as the id. An empty id closes the screen; otherwise the work
     * is fetched, and the share URL is requested only when the intent carried a work, because its
     * author id is needed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workId = getIntent().getStringExtra("entityId");

        sourceType = getIntent().getStringExtra("sourceType");
        sourceId = getIntent().getStringExtra("sourceId");
        hideActionBar();
        binding.mediaPlayer.mRetryBtn.setOnClickListener(this::onReloadClick);
    
        bindViews();
        initDateStrings();
        dayText.setText(dayValue);
        monthText.setText(monthValue);
        yearText.setText(yearValue);
        shareLayer.setVisibility(View.GONE);
        player = findViewById(R.id.media_player);
        setMediaControlEnabled(true);
        adjustPlayerHeight();

        work = (Work) getIntent().getSerializableExtra("key_work");
        player.setMediaPreparedListener(this);
        updateMoreMenu();
        fromType = getIntent().getIntExtra("from", 2);
        organizationLogo = getIntent().getStringExtra("organizationLogo");
        organizationName = getIntent().getStringExtra("organizationName");
        organizationQrcodeUrl = getIntent().getStringExtra("organizationQrcodeImageUrl");
        checkInDays = getIntent().getIntExtra("studentCheckInDays", 0);
        activityTitle = getIntent().getStringExtra("activityTitle");
        contactPhone = getIntent().getStringExtra("contactPhone");
        if (work != null) {
            workId = work.getId();
        }
        if (StringUtils.isEmpty(workId)) {
            ToastUtils.show(getString(R.string.invalid_work));
            finish();
        } else {
            fetchWork(workId);
            if (work != null) {
                // Assumes the intent's work carries an author; that author's id is also what the
                // share URL request uses.
                authorId = work.getAuthor().getId();
                fetchShareUrl(workId, authorId, true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the player is wrapped so that an exception from Jzvd does not crash the pause.
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads the video, for example after the dubbing activity
        // opened by openDubbingActivity closes.
        reloadDubbingVideo();
    }
    
    /**
     * Produces a two-digit day, a full month name and a four-digit year for the poster. The month
     * always uses English names; the day and year use the default locale.
     */
    protected void initDateStrings() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dayFormatter = new SimpleDateFormat("dd", Locale.getDefault());
        SimpleDateFormat monthFormatter = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        dayValue = dayFormatter.format(calendar.getTime());
        monthValue = capitalize(monthFormatter.format(calendar.getTime()));
        yearValue = yearFormatter.format(calendar.getTime());
    }
    
    /**
     * Target of openDubbingActivity; a subclass can return another screen.
     */
    protected Class getDetailActivityClass() {
        return DubbingActivity.class;
    }
    
    /**
     * Asks for 3 recommended works. Only a non-empty response replaces the list and shows the
     * title, so an empty or null list leaves the previous state.
     */
    public void loadRecommendWorks(String workId) {
        WorkRepository.getInstance().getRecommendWorks(workId, 3).compose(LoadingTransformer.withLoading(this, false))
            .subscribe(new BaseNextObserver<BaseJsonResponse<List<Work>>>(this, true) {
                @Override
                public void onNextValue(BaseJsonResponse<List<Work>> data) {
                    handleRecommendWorks(data);
                }
    
                public void handleRecommendWorks(BaseJsonResponse<List<Work>> data) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        // The adapter is notified after clearing and again after adding, because
                        // it reads recommendWorks directly.
                        recommendWorks.clear();
                        recommendWorkList.getAdapter().notifyDataSetChanged();
                        recommendWorks.addAll(data.getData());
                        recommendWorkList.getAdapter().notifyDataSetChanged();
                        otherPopularTitle.setVisibility(View.VISIBLE);
                    }
                }
            });
    }

    protected void shareWork() {
        // The share screen gets the work's id, video title and cover, plus the intent's "sourceId"
        // extra.
        ShareLauncher.launch(this, work.getId(), work.getVideoTitle(), work.getCoverUrl(), getIntent().getStringExtra("sourceId"));
    }

    /**
     * Loads the work with a loading dialog. The handler replaces the intent's work and workId with
     * the server copy, keeps the author's avatar, gender and name for the poster, and then
     * refreshes the more menu and the whole page.
     */
    public void fetchWork(String workId) {
        WorkRepository.getInstance().getWork(workId).compose(LoadingTransformer.withLoading(this, true))
            .subscribe(new BaseNextObserver<Work>(this) {
                @Override
                public void onNextValue(Work data) {
                    handleWork(data);
                }
    
                public void handleWork(Work data) {
                    work = data;
                    CheckInDubbingWorkDetailActivity.this.workId = work.getId();
                    DubbingUser author = work.getAuthor();
                    avatarUrl = author.getAvatarUrl();
                    gender = author.getGender();
                    studentName = author.getName();
                    updateMoreMenu();
                    showWork();
                }
            });
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The clicked recommendation opens in a new detail screen; this screen keeps its own work.
        Work recommended = recommendWorks.get(position);
    
        // The recommended work is passed both as the "entityId" extra and as the serialized
        // "key_work" extra.
        navigator().putString("entityId", recommended.getId())
            .putSerializable("key_work", recommended)
            .setTargetClass(DubbingWorkDetailActivity.class).start();
    }

    protected void bindViews() {
        // The bottom bar is a stub, filled from getBottomBarLayoutRes so that subclasses can swap
        // its layout while keeping the same button ids.
        binding.buttonContainer.setLayoutResource(getBottomBarLayoutRes());
        bottomBar = binding.buttonContainer.inflate();
        leftButton = bottomBar.findViewById(R.id.btn_left);
        leftButton.setOnClickListener(this);
        rightButton = bottomBar.findViewById(R.id.btn_right);
        rightButton.setOnClickListener(this);
        // The day poster is laid over the whole window, above the page and its bottom bar.
        getLayoutInflater().inflate(R.layout.check_in_day_share, findViewById(android.R.id.content));
        // Every poster view is looked up from the activity after the overlay is attached to the
        // content root, so these ids must be unique in the window.
        shareLayer = findViewById(R.id.check_in_day_share);
        shareContentLayout = findViewById(R.id.fl_check_in_day_share);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        dayText = findViewById(R.id.tv_day);
        monthText = findViewById(R.id.tv_month);
        yearText = findViewById(R.id.tv_year);
        backgroundImage = findViewById(R.id.iv_bg_check_in_share);
        avatarImage = findViewById(R.id.avatar_view);
        logoImage = findViewById(R.id.iv_logo);
        qrcodeExplanationText = findViewById(R.id.tv_qrcode_explanation);
        qrcodeImage = findViewById(R.id.iv_qrcode);
        studentNameText = findViewById(R.id.tv_student_name);
        checkInDayText = findViewById(R.id.tv_check_in_day);
        checkInTitleText = findViewById(R.id.tv_check_in_title);
        organizationNameText = findViewById(R.id.tv_organization_name);
        phoneIcon = findViewById(R.id.iv_phone);
        phoneText = findViewById(R.id.tv_phone);
        shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
    }

    /**
     * Passes the downloaded file paths to the target screen and starts it for result with request
     * code 4; its result comes back through onActivityResult.
     */
    public void openDubbingActivity(VideoDownloadResult result) {
        navigator().setTargetClass(getDetailActivityClass())
            .putSerializable("key_video_download_result", result)
            .withRequestCode(4).start();
    }

}
