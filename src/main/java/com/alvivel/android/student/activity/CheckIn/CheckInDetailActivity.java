/*
 * Shows one check-in activity to a student: an avatar, a name, a count of check-in days, a
 * nine-column grid of daily entries and a two-column grid of recommended videos. onCreate binds
 * the views and loads a recommended album once. onResume reloads the activity detail each time,
 * which rebuilds the day grid and starts a chain from vendor to organization that fills the
 * organization fields used later by the work detail screen. Tapping today's entry or the check-in
 * button downloads four media files for that day and opens the dubbing screen. Tapping a day that
 * is already checked in opens the saved work instead.
 */
package com.alvivel.android.student.activity.CheckIn;

import storage.DownloadPaths;

import text.SpannableHelper;

import app.util3.CollectionUtils;

import app.adapter.CheckInActivityAdapter;
import app.adapter.VideoAdapter;
import app.base2.BasePageActivity;
import app.base3.BaseNextObserver;
import app.util.GenderFormatter;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import app.api2.WorkRepository;



import app.router.Router;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.activity.CheckInDubbingActivity;
import com.alvivel.android.dubbing.activity.CheckInDubbingWorkDetailActivity;
import com.alvivel.android.dubbing.activity.DubbingCenterActivity;
import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Vendor;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.CheckInActivityDetail;
import com.alvivel.android.student.model.CheckInActivityDetail.ActivityInfo;
import com.alvivel.android.student.model.CheckInReplaceInfo;
import com.alvivel.android.student.model.FindBoard;
import com.alvivel.android.student.model.OrganizationInfo;
import com.alvivel.android.student.model.OrganizationInfo.Attributes;
import com.alvivel.android.student.model.OrganizationInfo.OrganizationData;
import com.alvivel.android.student.util.DateUtil;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.alvivel.android.student.util.GridSpacingDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Most fields are filled by network callbacks, so any of them can still be null or zero when a
 * click handler reads them before its request has finished.
 */
public class CheckInDetailActivity extends BasePageActivity {

    private LinearLayout containerLayout;
    private ImageView backIcon;
    private ImageView rankButton;
    private LinearLayout dateLayout;
    private ImageView avatarImage;
    private ImageView playIcon;
    private TextView studentNameText;
    private TextView checkInCountText;
    private RecyclerView activityRecycler;
    private RecyclerView videoRecycler;
    private Button checkInButton;
    private TextView moreDubbingText;
    private TextView dubbingCenterText;
    private LinearLayout playLayout;
    private CheckInActivityAdapter activityAdapter;
    private VideoAdapter videoAdapter;
    private int currentDay;
    /**
     * Replaced by the server list on each detail load. Indexes from the grid adapter and
     * currentActivityIndex point into this list, so they must be used against the list the adapter
     * was built with.
     */
    private List activityInfos = new ArrayList<>();
    /**
     * The full album video list that random samples are drawn from.
     */
    private List videos = new ArrayList<>();
    /**
     * The list instance held by videoAdapter. It is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current sample.
     */
    private List displayedVideos = new ArrayList<>();
    /**
     * Set as a side effect of isCurrentActivityChecked and isCurrentActivityMissingVideo. A
     * check-in tap clears it to -1 first, so it stays -1 when no activity starts today.
     */
    private int currentActivityIndex;
    private int studentCheckInDays;
    private Album album;
    private String studentName;
    private String activityTitle;
    private String activityUuid;
    private String startTime;
    private String endTime;
    private String introduction;
    private long clazzId;
    /**
     * These organization values are set only by loadOrganizationInfo, at the end of the vendor
     * chain. Until that chain finishes, loadWorkDetail passes nulls for them.
     */
    private String organizationUuid;
    private String organizationName;
    private String organizationLogo;
    private String organizationQrcodeUrl;
    private String contactPhone;
    /**
     * Set on every grid tap before any check, then read by checkReplaceAndDownload when it opens
     * the dubbing screen for that tapped day.
     */
    private String currentDayUuid;
    /**
     * Created on the first successful download and then reused. Each later success overwrites all
     * five of its values before it is passed on.
     */
    protected VideoDownloadResult downloadResult;
    // 用于控制下载失败时是否需要弹错误信息
    protected boolean showErrorToast = true;

    /**
     * Reads activityUuid from the launch extras and requests the hot album with an argument of 50.
     * When the album arrives, it replaces the video list, builds the video grid and shows a random
     * sample.
     */
    private void loadRecommendedAlbum() {
        activityUuid = getIntent().getExtras().getString("activityUuid");
        if (activityUuid == null) {
            finish();
        }
        WorkRepository.getInstance().getHotDubbing(50)
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<Album>(this) {
                    @Override
                    public void onNextValue(Album album) {
                        CheckInDetailActivity.this.album = album;
                        videos.clear();
                        videos.addAll(album.getVideos());
                        // The grid must be built first, because showRecommendedVideos calls
                        // notifyDataSetChanged on videoAdapter, and videoAdapter is only created
                        // here.
                        setupVideoGrid();
                        showRecommendedVideos(album);
                    }
                });
    }

    private void showRecommendedVideos(Album album) {
        // The sample size comes from an integer resource. Example: with 3 videos and a count of 4,
        // all 3 are copied in their original order. With 10 videos, 4 are drawn at random. An
        // empty sample returns early and leaves the play row and grid untouched.
        List randomSample = randomSample(videos, getResources().getInteger(R.integer.recommended_videos_random_count));
        if (CollectionUtils.isEmpty(randomSample)) {
            return;
        }

        // The play row becomes visible only once at least one video can be shown.
        playLayout.setVisibility(View.VISIBLE);
        FindBoard playlistModel = new FindBoard();
        playlistModel.setTitle(album.getName());
        playlistModel.setSlogan(album.getDescription());
        playlistModel.setPath(
                android.text.TextUtils.isEmpty(album.getDescription())
                        ? null
                        : Router.getDubbingHomeUrl());
        // The same list is cleared and refilled, so a tap on the play row, which calls this method
        // again, reshuffles the grid in place.
        displayedVideos.clear();
        videoAdapter.notifyDataSetChanged();
        displayedVideos.addAll(randomSample);
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Runs from onResume, so the counts and the check-in states are refreshed after the student
     * returns from dubbing.
     */
    private void loadCheckInDetail() {
        ApiServiceHolder.getApiService()
                .getCheckInActivityDetail(activityUuid)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<BaseJsonResponse<CheckInActivityDetail>>(this) {
                    @Override
                    public void onFailure(ApiException throwable) {
                        // The error code is compared as a string. A code of "403" gets its own
                        // toast, and every other failure goes to the base observer's handling.
                        if (Objects.equals(throwable.getCode(), String.valueOf(HttpURLConnection.HTTP_FORBIDDEN))) {
                            ToastUtils.show(getString(R.string.student_is_not_found_in_organization));
                        } else {
                            super.onFailure(throwable);
                        }
                    }
                    @Override
                    public void onNextValue(BaseJsonResponse<CheckInActivityDetail> response) {
                        CheckInActivityDetail detail = response.getData();
                        studentCheckInDays = detail.getStudentCheckInDays();
                        studentName = detail.getStudentName();
                        String studentAvatarUrl = detail.getStudentAvatarUrl();
                        clazzId = detail.getClazzId();
                        String gender = GenderFormatter.getGender();
                        // With no avatar URL, a default drawable is chosen by gender: "M" gives
                        // the boy image and any other value gives the girl image. Only a remote
                        // avatar is cropped to a circle.
                        if (studentAvatarUrl == null) {
                            int defaultActivatedAvatarRes = gender.equals("M") ? R.drawable.create_avatar_boy_activated : R.drawable.create_avatar_girl_activated;
                            Glide.with(CheckInDetailActivity.this)
                                    .load(defaultActivatedAvatarRes)
                                    .into(avatarImage);
                        } else {
                            ((RequestBuilder) Glide.with(CheckInDetailActivity.this)
                                    .load(studentAvatarUrl)
                                    .circleCrop())
                                    .into(avatarImage);
                        }
                        currentDay = detail.getDay();
                        // The list reference is replaced here. setupActivityGrid below then builds
                        // a new adapter on this new list, so the old adapter is never fed the new
                        // data.
                        activityInfos = detail.getActivityInfos();
                        activityTitle = detail.getTitle();
                        introduction = detail.getIntroduction();
                        String showState = detail.getShowState();
                        studentNameText.setText(String.format(getString(R.string.student_name_with_slogan), studentName));
                        String str = String.format(getString(R.string.student_dubbing_days), studentCheckInDays);
                        // Formats the day count into the resource string and passes the number's
                        // text so the helper can highlight it within the string.
                        checkInCountText.setText(SpannableHelper.highlight(CheckInDetailActivity.this, str, String.valueOf(studentCheckInDays), R.color.text_light_blue, R.color.text_red, 16, 25));
                        setupActivityGrid();
                        // Starts the vendor lookup by class id. If that returns an organization
                        // uuid, the organization details are loaded next.
                        loadVendorInfo(String.valueOf(clazzId));
                        // These dates are kept only for the introduction screen, which receives
                        // them as "start——end".
                        startTime = app.util.DateUtil.formatDateString(detail.getStartTime(), getString(R.string.checkin_data_format));
                        endTime = app.util.DateUtil.formatDateString(detail.getEndTime(), getString(R.string.checkin_data_format));
                        // A finished activity disables the button outright. Otherwise, each entry
                        // whose start time is today sets the button from its own state: "CHECKED"
                        // disables it and any other state enables it. If no entry starts today,
                        // the button keeps whatever state it already had.
                        if (showState.equals("FINISHED")) {
                            checkInButton.setEnabled(false);
                        } else {
                            for (int i = 0; i < activityInfos.size(); i++) {
                                String activityStartTime = ((ActivityInfo) activityInfos.get(i)).getStartTime();
                                String studentCheckInState = ((ActivityInfo) activityInfos.get(i)).getStudentCheckInState();
                                if (DateUtil.isDateToday(activityStartTime)) {
                                    if (studentCheckInState.equals("CHECKED")) {
                                        checkInButton.setEnabled(false);
                                    } else {
                                        checkInButton.setEnabled(true);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks for replace info using the activity uuid, not the day uuid. A download starts only when
     * meta is true and data is above zero. Example: meta true with data 0, or meta false, both
     * show the "no replace times" toast. The day uuid that gets sent on is currentDayUuid, taken
     * from the last grid tap.
     */
    private void checkReplaceAndDownload(String activityUuid, int activityIndex) {
        ApiServiceHolder.getApiService()
                .getCheckInReplaceInfo(activityUuid)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<CheckInReplaceInfo>(this) {
                    @Override
                    public void onNextValue(CheckInReplaceInfo info) {
                        boolean meta = info.isMeta();
                        int data = info.getData();
                        if (meta) {
                            if (data > 0) {
                                downloadAndOpenVideo(activityIndex, currentDayUuid);
                            } else {
                                ToastUtils.show(getString(R.string.no_replace_times));
                            }
                        } else {
                            ToastUtils.show(getString(R.string.no_replace_times));
                        }
                    }
                });
    }

    /**
     * Reads the first organization in the returned list and keeps its QR code URL, name, logo and
     * contact phone for the work detail screen.
     */
    private void loadOrganizationInfo(String uuid) {
        ApiServiceHolder.getApiService()
                .getOrganizationInfo(uuid)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<OrganizationInfo>(this) {
                    @Override
                    public void onNextValue(OrganizationInfo organizationInfo) {
                        List<OrganizationData> list = organizationInfo.getData();
                        OrganizationData organizationData = list.get(0);
                        Attributes attributes = organizationData.getAttributes();
                        organizationQrcodeUrl = attributes.getQrcodeImageUrl();
                        organizationName = attributes.getName();
                        organizationLogo = attributes.getLogo();
                        contactPhone = attributes.getContactPhone();
                    }
                });
    }

    // Picks up to count distinct videos in random order; null for a null list or non-positive count.
    private List randomSample(List videos, int count) {
        // Sampling works without repeats. Each pick is taken at a random index of a working copy
        // and then removed from it. Example: 10 videos and a count of 4 draw from copies of size
        // 10, 9, 8 and 7, then stop once 4 are picked.
        if (videos != null && count > 0) {
            if (videos.size() <= count) {
                // Returns a new list even when no sampling is needed, so the caller can add it to
                // another list without sharing the source list.
                return new ArrayList(videos);
            } else {
                List video = new ArrayList(videos);
                List resultVideo = new ArrayList(count);
                Random random = new Random();
                int avaliableSize = videos.size();

                for (int i = 0; i < avaliableSize; ++i) {
                    Video select = (Video) video.get(random.nextInt(video.size()));
                    resultVideo.add(select);
                    video.remove(select);
                    if (resultVideo.size() == count) {
                        break;
                    }
                }

                return resultVideo;
            }
        } else {
            return null;
        }
    }

    /**
     * Looks up the vendor for the class id. It starts the organization lookup only when an
     * organization uuid is present. Failures fall through to the base handling unchanged.
     */
    private void loadVendorInfo(String uuid) {
        WorkRepository.getInstance().getVendorByClazzId(uuid)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<Vendor>(this) {
                    @Override
                    public void onFailure(ApiException throwable) {
                        super.onFailure(throwable);
                    }

                    @Override
                    public void onNextValue(Vendor buyVip) {
                        Vendor.VendorData vendorData = buyVip.getData();
                        organizationUuid = vendorData.getOrganizationUuid();
                        if (organizationUuid != null) {
                            loadOrganizationInfo(organizationUuid);
                        }
                    }
                });
    }

    /**
     * Fetches the saved work by the entry's business result id and opens the work detail screen.
     * It passes from = 3 along with the organization and check-in values currently held in fields.
     */
    private void loadWorkDetail(String uuid) {
        WorkRepository.getInstance().getWork(uuid)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<Work>(this) {
                    @Override
                    public void onNextValue(Work work) {
                        navigator().setTargetClass(CheckInDubbingWorkDetailActivity.class)
                                .putSerializable("key_work", work)
                                .putInt("from", 3)
                                .putString("organizationLogo", organizationLogo)
                                .putString("organizationName", organizationName)
                                .putString("organizationQrcodeImageUrl", organizationQrcodeUrl)
                                .putInt("studentCheckInDays", studentCheckInDays)
                                .putString("activityTitle", activityTitle)
                                .putString("contactPhone", contactPhone)
                                .start();
                    }
                });
    }

    /**
     * Must run after setContentView, because every view is looked up in the inflated layout. Both
     * dubbing-center texts open the same screen.
     */
    private void bindViews() {
        containerLayout = (LinearLayout) this.findViewById(R.id.topButtonContainer);
        backIcon = (ImageView) this.findViewById(R.id.iv_back);
        rankButton = (ImageView) this.findViewById(R.id.btn_rank);
        dateLayout = (LinearLayout) this.findViewById(R.id.date_layout);
        avatarImage = (ImageView) this.findViewById(R.id.avatarImage);
        studentNameText = (TextView) this.findViewById(R.id.tv_student_name);
        checkInCountText = (TextView) this.findViewById(R.id.tv_dubbing_days);
        activityRecycler = (RecyclerView) this.findViewById(R.id.rv_month);
        checkInButton = (Button) this.findViewById(R.id.btn_checkin);
        moreDubbingText = (TextView) this.findViewById(R.id.tv_more_dubbing);
        dubbingCenterText = (TextView) this.findViewById(R.id.tv_dubbing_center);
        videoRecycler = (RecyclerView) this.findViewById(R.id.rv_video);
        playLayout = (LinearLayout) this.findViewById(R.id.ll_play);
        playIcon = (ImageView) this.findViewById(R.id.iv_play);
        moreDubbingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator().setTargetClass(DubbingCenterActivity.class).start();
            }
        });
        dubbingCenterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator().setTargetClass(DubbingCenterActivity.class).start();
            }
        });
        // Taps are ignored until the album has loaded. Clearing the animation first makes repeated
        // taps restart the fade instead of being dropped.
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (album != null) {
                    Animation alphaAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.anim_alpha_play);
                    playIcon.clearAnimation();
                    playIcon.startAnimation(alphaAnimation);
                    showRecommendedVideos(album);
                }
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date range is built from the strings formatted in the last detail load.
                // Before that load they are null.
                navigator().putString("dubbing_sign_date", startTime + "——" + endTime)
                        .putString("check_in_introduce", introduction)
                        .setTargetClass(CheckInIntroduceActivity.class)
                        .start();
            }
        });

    }

    /**
     * The index is reset first, so it stays -1 when no entry starts today. The missing-video check
     * runs before the checked check, so an entry with no video never reaches downloadAndOpenVideo,
     * which reads fields of the video.
     */
    private void onCheckInClick(View v) {
        currentActivityIndex = -1;
        if (isCurrentActivityMissingVideo()) {
            ToastUtils.show(getString(R.string.dubbing_index_no_video));
            return;
        }
        if (isCurrentActivityChecked()) {
            ToastUtils.show(getString(R.string.has_already_finished_today_checkin));
            return;
        }
        // If no entry starts today, both checks return false and the index stays -1, so nothing
        // is opened.
        int tempIndex = currentActivityIndex;
        if (tempIndex < 0) {
            return;
        }
        // Today's own entry uuid is passed as the day uuid, unlike grid taps, which use
        // currentDayUuid.
        downloadAndOpenVideo(tempIndex, ((ActivityInfo) activityInfos.get(tempIndex)).getUuid());
    }

    /**
     * Opens the ranking screen for this activity, passing its uuid and title.
     */
    private void onRankClick(View v) {
        navigator().putString("activityUuid", activityUuid)
                .putString("activityTitle", activityTitle)
                .setTargetClass(CheckInRankActivity.class)
                .start();
    }

    /**
     * Runs on every detail load, so each load gets a new adapter and listener. The spacing
     * decoration is added once in onCreate so it does not stack up.
     */
    private void setupActivityGrid() {
        activityRecycler.setLayoutManager(new GridLayoutManager(this, 9));
        activityAdapter = new CheckInActivityAdapter(this, activityInfos);
        activityRecycler.setAdapter(activityAdapter);
        activityAdapter.setListener(new CheckInActivityAdapter.OnCheckInClickListener() {
            @Override
            public void onCheckIn(boolean isCurrentDay, int index) {
                currentDayUuid = ((ActivityInfo) activityInfos.get(index)).getUuid();
                if (((ActivityInfo) activityInfos.get(index)).getBusinessPayload().getVideo() == null) {
                    ToastUtils.show(getString(R.string.dubbing_index_no_video));
                    return;
                }
                if (((ActivityInfo) activityInfos.get(index)).getShowState().equals("NOT_START")) {
                    ToastUtils.show(getString(R.string.tip_collapse_title));

                } else if (isCurrentDay) {
                    if (((ActivityInfo) activityInfos.get(index)).getStudentCheckInState().equals("NOT_CHECK_IN")) {
                        downloadAndOpenVideo(index, currentDayUuid);
                    } else {
                        loadWorkDetail(((ActivityInfo) activityInfos.get(index)).getBusinessResultId());
                    }
                } else {
                    if (((ActivityInfo) activityInfos.get(index)).getStudentCheckInState().equals("NOT_CHECK_IN")) {
                        //可以替换 还是下载，需要发请求
                        //查询替换机会
                        checkReplaceAndDownload(activityUuid, index);
                    } else {
                        loadWorkDetail(((ActivityInfo) activityInfos.get(index)).getBusinessResultId());
                    }
                }

            }
        });
    }

    /**
     * Builds the grid over displayedVideos. A tap opens the detail of the tapped video by its id.
     */
    private void setupVideoGrid() {
        videoAdapter = new VideoAdapter(this, displayedVideos);
        videoRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setListener(new VideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(int index) {
                navigator().putString("entityId", ((Video) displayedVideos.get(index)).getId())
                        .setTargetClass(DubbingVideoDetailActivity.class)
                        .start();
            }
        });
    }

    /**
     * Looks only at the first entry whose start time is today, and records its index as a side
     * effect. Objects.equals copes with a null state and counts it as not checked. The method
     * returns false when no entry starts today.
     */
    private boolean isCurrentActivityChecked() {
        boolean isCurrentActivityChecked = false;
        for (int i = 0; i < activityInfos.size(); i++) {
            ActivityInfo activityInfo = (ActivityInfo) activityInfos.get(i);
            if (DateUtil.isDateToday(activityInfo.getStartTime())) {
                currentActivityIndex = i;
                isCurrentActivityChecked = Objects.equals(activityInfo.getStudentCheckInState(), "CHECKED");
                break;
            }
        }
        return isCurrentActivityChecked;
    }


    /**
     * Same lookup as isCurrentActivityChecked, but it reports whether today's entry has no video.
     */
    private boolean isCurrentActivityMissingVideo() {
        boolean missingVideo = false;
        for (int i = 0; i < activityInfos.size(); i++) {
            ActivityInfo activityInfo = (ActivityInfo) activityInfos.get(i);
            if (DateUtil.isDateToday(activityInfo.getStartTime())) {
                currentActivityIndex = i;
                // Comparing with null through Objects.equals is just a null test on today's video.
                missingVideo = Objects.equals(activityInfo.getBusinessPayload().getVideo(), null);
                break;
            }
        }
        return missingVideo;
    }

    /**
     * Downloads the video, voice track, background track and subtitle, then opens the dubbing
     * screen for dayUuid. The caller must make sure the entry has a video.
     */
    protected void downloadAndOpenVideo(final int position, String dayUuid) {
        // Nothing is downloaded when the video has no local path (no video URL).
        if (TextUtils.isEmpty(DownloadPaths.getFilePath(DownloadPaths.getDirectory(CheckInDetailActivity.this), ((ActivityInfo) activityInfos.get(position)).getBusinessPayload().getVideo().getVideoUrl()))) {
            return;
        }
        // The URL order is fixed: video, voice track, background track, subtitle. The result paths
        // are read back by index 0 to 3, so the two orders must match.
        final List<String> urls = new ArrayList<>();
        urls.add(((ActivityInfo) activityInfos.get(position)).getBusinessPayload().getVideo().getVideoUrl());
        urls.add(((ActivityInfo) activityInfos.get(position)).getBusinessPayload().getVideo().getVoiceTrackUrl());
        urls.add(((ActivityInfo) activityInfos.get(position)).getBusinessPayload().getVideo().getBackgroundTrackUrl());
        urls.add(((ActivityInfo) activityInfos.get(position)).getBusinessPayload().getVideo().getSubtitleUrl());
        MultiFileDownloader.download(urls, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onResult(MultiFileDownloader.Status status, List<String> downloadFiles) {
                // The loading indicator is hidden first on every outcome, before the result is
                // checked.
                CheckInDetailActivity.this.hideLoading();
                // Success needs a COMPLETED status and one file per requested URL. A partial
                // result counts as a failure, and a toast is shown only while showErrorToast is
                // true.
                if (status == MultiFileDownloader.Status.COMPLETED && urls.size() == downloadFiles.size()) {
                    if (downloadResult == null) {
                        downloadResult = new VideoDownloadResult();
                    }
                    downloadResult.setVideo(((ActivityInfo) activityInfos.get(position)).getBusinessPayload().getVideo());
                    downloadResult.setVideoPath(downloadFiles.get(0));
                    downloadResult.setVoiceTrackPath(downloadFiles.get(1));
                    downloadResult.setBackgroundTrackPath(downloadFiles.get(2));
                    downloadResult.setSubtitlePath(downloadFiles.get(3));
                    openDubbingActivity(downloadResult, dayUuid);
                } else {
                    if (showErrorToast) {
                        ToastUtils.showLong(getString(R.string.network_video_download_failed));
                    }
                }
            }
        });
    }

    /**
     * Passes the download result and the day uuid under the keys that the dubbing screen receives.
     */
    public void openDubbingActivity(VideoDownloadResult downloadResult, String dayUuid) {
        navigator().setTargetClass(CheckInDubbingActivity.class).putSerializable("key_video_download_result", downloadResult).putString("key_check_in_day_uuid", dayUuid).start();
    }

    /**
     * Only defers to the base class. The back icon calls this same method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 8, the value of View.GONE, to the base class's title bar visibility setter.
        setTitleBarVisibility(8);
        setContentView(R.layout.activity_check_in_detail);

        EdgeToEdgeUtil.applyEdgeToEdge(this);
        EdgeToEdgeUtil.applyBottomPadding(this, R.id.topButtonContainer);

        // The views are bound before the album request and before the listeners below, because
        // those callbacks and lambdas use the bound fields.
        bindViews();
        loadRecommendedAlbum();
        // Decorations are added here, once per screen. The grid setup methods run on every load
        // and would otherwise add spacing again each time.
        activityRecycler.addItemDecoration(new GridSpacingDecoration(8, 8, 20, 8));
        videoRecycler.addItemDecoration(new GridSpacingDecoration(11, 20, 17, 15));
        // The rank and check-in handlers are attached here rather than in bindViews. Both only
        // read state that later loads fill in.
        rankButton.setOnClickListener(v -> onRankClick(v));
        checkInButton.setOnClickListener(v -> onCheckInClick(v));
    }

    /**
     * Reloading on every resume, including the first one, keeps the day states, the counts and the
     * button state current after returning from other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCheckInDetail();
    }
}
