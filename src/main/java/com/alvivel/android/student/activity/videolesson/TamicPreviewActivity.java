/*
 * Builds page URLs from the m_student_element_url base for four flows: study plan, preview,
 * homework and self study. It also hosts those pages full screen. Every builder starts from
 * newBaseUriBuilder, which adds channel, action, token, locale, timestamp and user context. The
 * study plan, homework and self-study builders then add appendCommonParams, which gives each call
 * a fresh random platform UUID. Preview instead uses the caller's planTaskId. The activity closes
 * on an empty source URL, hides its app bar, and wires back navigation to a back icon in its
 * layout.
 */
package com.alvivel.android.student.activity.videolesson;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.google.common.base.Joiner;

import app.util2.AppUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.UUID;

public class TamicPreviewActivity extends UniversalWebViewActivity {
    /**
     * Uri.Builder encodes each value, and parameters appear in the order they are appended. "d" is
     * the current time, so two calls never yield the same URL unless they fall in the same
     * millisecond. With no current user, the three user context parameters are present with empty
     * values rather than omitted.
     */
    private static Uri.Builder newBaseUriBuilder(String channel, String action) {
        Uri.Builder uriBuilder = Uri.parse(App.getContext().getString(R.string.m_student_element_url)).buildUpon();
        uriBuilder.appendQueryParameter("channel", channel);
        uriBuilder.appendQueryParameter("token", CurrentUserUtil.getAccessToken());
        uriBuilder.appendQueryParameter("mediaPlayerType", "h5");
        uriBuilder.appendQueryParameter("action", action);
        uriBuilder.appendQueryParameter("context[platformVersion]", AppUtils.getAppVersion(App.getContext()));
        // The language is "zh_cn" for a Chinese locale and "en_us" for any other.
        uriBuilder.appendQueryParameter("lang", CommonUtil.isChineseLocale() ? "zh_cn" : "en_us");
        uriBuilder.appendQueryParameter("d", String.valueOf(System.currentTimeMillis()));
        User user = CurrentUserUtil.getUser();
        uriBuilder.appendQueryParameter("context[userId]", user == null ? "" : CurrentUserUtil.getMobilePhone());
        uriBuilder.appendQueryParameter("context[userUuid]", user == null ? "" : CurrentUserUtil.getUuid());
        uriBuilder.appendQueryParameter("context[userName]", user == null ? "" : CurrentUserUtil.getDisplayName());

        return uriBuilder;
    }

    /**
     * awqUrl is passed as "fetchDataUrl", and clzzId as "context[clazzId]".
     */
    public static String buildStudyPlanUrl(String awqUrl, String clzzId, String teachPlanTaskId) {
        Uri.Builder uriBuilder = newBaseUriBuilder("alo7-mobile-student", "study_plan");
        uriBuilder = appendCommonParams(uriBuilder);
        uriBuilder.appendQueryParameter("fetchDataUrl", awqUrl);
        uriBuilder.appendQueryParameter("context[clazzId]", clzzId);
        uriBuilder.appendQueryParameter("context[teachPlanTaskId]", teachPlanTaskId);
        return uriBuilder.build().toString();
    }

    /**
     * Returns null for a null lesson. The lesson's unit UUIDs are joined with commas, so
     * ["u1","u2"] becomes "u1,u2".
     */
    public static String buildPreviewUrl(Lesson lesson, String planTaskId) {
        if (lesson == null) {
            return null;
        }
        Uri.Builder uriBuilder = newBaseUriBuilder("aoc-mobile-student", "preview");
        uriBuilder.appendQueryParameter("sync", "false");
        uriBuilder.appendQueryParameter("unitUuids", Joiner.on(",").join(lesson.getKjUrlWithUUids()));
        uriBuilder.appendQueryParameter("context[platformUuId]", planTaskId);
        uriBuilder.appendQueryParameter("context[lessonId]", lesson.getLessonId());
        uriBuilder.appendQueryParameter("context[userType]", "student");

        // appendCommonParams is not called here, so "judgeAvailableMethods" and
        // "context[platformUuId]" each appear once, with planTaskId as the platform id.
        uriBuilder.appendQueryParameter("judgeAvailableMethods", "false");
        uriBuilder.appendQueryParameter("audioType", "3");
        uriBuilder.appendQueryParameter("business_type", "AOC");
        uriBuilder.appendQueryParameter("unitDataHost", App.getContext().getString(R.string.tamic_api_host_aoc));
        return uriBuilder.build().toString();
    }

    public static String buildHomeworkUrl(String planTaskId, String unitIds) {
        Uri.Builder uriBuilder = newBaseUriBuilder("alo7-mobile-student", "homework");
        uriBuilder = appendCommonParams(uriBuilder);
        uriBuilder.appendQueryParameter("unitIds", unitIds);
        uriBuilder.appendQueryParameter("context[homeworkId]", planTaskId);
        return uriBuilder.build().toString();
    }

    public static String buildSelfStudyUrl(String unitIds) {
        Uri.Builder uriBuilder = newBaseUriBuilder("alo7-mobile-student", "self_study");
        uriBuilder = appendCommonParams(uriBuilder);
        uriBuilder.appendQueryParameter("unitIds", unitIds);
        return uriBuilder.build().toString();
    }

    /**
     * Mutates and returns the same builder. Each call draws a new random UUID for
     * "context[platformUuId]".
     */
    private static Uri.Builder appendCommonParams(Uri.Builder uriBuilder) {
        uriBuilder.appendQueryParameter("noClickStart", "true");
        uriBuilder.appendQueryParameter("btnNavi", "true");
        uriBuilder.appendQueryParameter("btnTips", "false");
        uriBuilder.appendQueryParameter("judgeAvailableMethods", "false");
        uriBuilder.appendQueryParameter("context[platformUuId]", UUID.randomUUID().toString());
        uriBuilder.appendQueryParameter("business_type", "textbook");
        return uriBuilder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_textbook_plan_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty source URL closes the activity.
        if (StringUtils.isEmpty(sourceUrl)) {
            finish();
        }
        EdgeToEdgeUtil.applyBottomPadding(this, 2131298529);
        // The app bar is hidden; back navigation comes from the layout's own back icon, wired in
        // onLayoutReady.
        setAppBarVisibility(View.GONE);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // The in-page back icon routes to the normal back handling.
        findViewById(R.id.m_student_back_icon).setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
