/*
 * Teacher profile screen built from a TeacherParcel extra. Avatar and name show at once. When a
 * lesson id is present, the lesson is fetched to fill in the intro video, intro title and
 * certification image list. Tapping a certificate opens PhotoPreviewActivity with a shared-element
 * transition. When that preview returns OK with a position, the matching list child becomes the
 * shared element for the return animation. The Jzvd player is released on pause, and it gets the
 * first chance to handle back presses.
 */
package com.alvivel.android.student.activity.videolesson;

import app.adapter.StringAdapter;
import app.base2.BaseBindingActivity;
import app.binding2.VideoLessonBinding;
import imageloading.ImageLoader;
import navigation.NavigationBuilder;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import app.util.VideoUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.PhotoPreviewActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.Teacher;
import com.alvivel.android.student.model.TeacherParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements OnChildClickListener to receive taps on certification rows.
 */
public class TeacherInfoActivity extends BaseBindingActivity<VideoLessonBinding> implements OnChildClickListener {

    /**
     * Holds the certification URLs. getChildViewAt checks positions against its data size.
     */
    private StringAdapter adapter;
    /**
     * The same list the adapter is attached to, assigned in onCreate.
     */
    Alo7RecyclerView recyclerView;

    /**
     * Fetches the lesson with the "AOT" type while a loading indicator shows. A lesson without a
     * teacher changes nothing. Otherwise the content group is hidden and the scroll view is shown,
     * before any field is filled.
     */
    private void loadTeacherInfo(String awjLessonId) {
        ApiServiceHolder.getApiService().getAOTLesson(awjLessonId, "AOT")
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver(null){

                    @Override
                    public void onNextValue(Object o) {
                        Lesson lesson = (Lesson) o;
                        Teacher teacher = lesson.getTeacher();
                        if (teacher == null) {
                            return;
                        }
                        binding.contentGroup.setVisibility(View.GONE);
                        binding.scrollView.setVisibility(View.VISIBLE);
                        String teacherIntroVideoUrl = teacher.getTeacherIntroVideo();
                        String teacherIntroTitle = teacher.getTeacherIntro();
                        if (teacherIntroVideoUrl != null) {
                            // The last path segment is re-encoded inside the URL. Example:
                            // ".../intro video.mp4" has the segment "intro video.mp4", which
                            // becomes "intro%20video.mp4". Any exception, such as a URL with no
                            // path segment, is swallowed, and the URL is used unchanged.
                            try {
                                Uri uri = Uri.parse(teacherIntroVideoUrl);
                                String segment = uri.getLastPathSegment();
                                teacherIntroVideoUrl = teacherIntroVideoUrl.replace(segment, Uri.encode(segment));
                            } catch (Exception e) {
                            }
                            binding.thumbnailImage.setVisibility(View.GONE);
                            VideoUtil.loadVideoThumbnail(teacherIntroVideoUrl, binding.videoPlayer.posterImageView);
                            binding.videoPlayer.setUp(new JZDataSource(teacherIntroVideoUrl), 0);
                            // FULLSCREEN_ORIENTATION is a static field, so this setting applies to
                            // every Jzvd player in the app.
                            Jzvd.FULLSCREEN_ORIENTATION = 0;
                        } else {
                            // INVISIBLE, unlike GONE, keeps the player's space in the layout.
                            binding.videoPlayer.setVisibility(View.INVISIBLE);
                        }
                        if (teacherIntroTitle != null) {
                            binding.titleText.setText(teacherIntroTitle);
                        }

                        // A null or empty list leaves the certification section hidden.
                        List<String> certificationList = teacher.getCertificationUrls();
                        if (certificationList != null && certificationList.size() > 0) {
                            updateCertificationList(certificationList);
                        }
                    }
                });
    }

    /**
     * Returns null for a position outside the adapter's data, including the -1 default from
     * onActivityReenter. Otherwise it returns the list's child view at that index.
     */
    private View getChildViewAt(int position) {
        if (position >= 0 && position < adapter.getData().size()) {
            return recyclerView.getChildAt(position);
        }

        return null;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }


    /**
     * Replaces whatever names and views the transition proposed with just this view, under its
     * transition name. This makes the return animation land on the row the preview ended on. The
     * callback then swaps itself for an empty one, so later transitions do not reuse this view.
     */
    private void prepareSharedElementReenter(final View sharedElement) {
        ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(final List<String> names, final Map<String, View> sharedElements) {
                names.clear();
                sharedElements.clear();
                // Map the view's transition name to the view itself.

                names.add(ViewCompat.getTransitionName(sharedElement));
                String key = ViewCompat.getTransitionName(sharedElement);
                // Throws when the view has no transition name.
                Objects.requireNonNull(key);
                sharedElements.put(key, sharedElement);
                setExitSharedElementCallback(new SharedElementCallback() {});
            }
        });
    }

    /**
     * Shows the certification section, replaces the list contents, and redraws the whole list.
     */
    private void updateCertificationList(List<String> certificationList) {
        findViewById(R.id.teacher_info_activity_view_07bf).setVisibility(View.VISIBLE);
        adapter.clearData();
        adapter.addData(certificationList);
        adapter.notifyDataSetChanged();

    }

    /**
     * Does nothing for a non-Activity context, a null lesson, or a lesson without a teacher. The
     * lesson's resource id becomes awjLessonId, the id that onCreate fetches with.
     */
    public static void startFromLesson(Context context, Lesson lesson) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (lesson == null) {
            return;
        }
        Teacher teacher = lesson.getTeacher();
        if (teacher == null) {
            return;
        }

        TeacherParcel teacherParcel = new TeacherParcel();
        teacherParcel.awjLessonId =lesson.getResourceId();
        teacherParcel.name = teacher.getDisplayName();
        teacherParcel.gender =teacher.getGender();
        teacherParcel.avatarUrl = teacher.getAvatar();
        start(context, teacherParcel);
    }

    public static void start(Context activity, TeacherParcel teacherParcel) {
        if (!(activity instanceof Activity)) {
            return;
        }
        // The parcel goes under "key_teacher_info", the key onCreate reads.
        NavigationBuilder.from((Activity) activity).putParcelable("key_teacher_info", teacherParcel)
                .setTargetClass(TeacherInfoActivity.class).start();
    }

    // ViewBinding
    @Override
    protected VideoLessonBinding createViewBinding() {
        return VideoLessonBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Only an OK result that carries data can move the shared element. A missing
        // "current_position" defaults to -1, and no remap happens.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        int position = data.getIntExtra("current_position", -1);
        View targetView = getChildViewAt(position);
        if (targetView != null) {
            prepareSharedElementReenter(targetView);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player takes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarColor(R.color.white);
        setAppBarVisibility(View.GONE);

        // The list and adapter are set up before the parcel is read, so the adapter exists by the
        // time the fetch callback fills it.
        Alo7RecyclerView gridRv = (Alo7RecyclerView) findViewById(R.id.photo_recycler_view);
        gridRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StringAdapter(new ArrayList<>());
        adapter.setOnChildClickListener(this);
        gridRv.setAdapter(adapter);
        gridRv.setNestedScrollingEnabled(false);
        recyclerView = gridRv;

        TeacherParcel teacherParcel = getIntent().getParcelableExtra("key_teacher_info");
        // Without a parcel there is nothing to show, so the activity closes and skips the rest of
        // setup.
        if (teacherParcel == null) {
            finish();
            return;
        }

        // An empty lesson id skips the fetch, and the screen shows only avatar and name.
        if (!TextUtils.isEmpty(teacherParcel.awjLessonId)) {
            loadTeacherInfo(teacherParcel.awjLessonId);
        }

        // While the avatar loads, or if it fails, a placeholder chosen by gender is shown.
        ImageLoader.with(this)
                .load(teacherParcel.avatarUrl)
                .genderPlaceholder(teacherParcel.gender)
                .into(binding.avatarImage);

        binding.firstLabel.setText(teacherParcel.name);


        // Tapping the cover image acts as back.
        binding.coverImage.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases all players whenever the activity is paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The tapped view is the shared element. The preview receives every certification URL
        // along with the tapped position.
        PhotoPreviewActivity.startWithTransition(this, view, position,
                PhotoPreviewActivity.toPreviewPhotosFromUris(adapter.getData()));
    }

}
