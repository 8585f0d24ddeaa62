/*
 * Connects BaseLessonDetailActivity to the views under a given root. The constructor looks up each
 * bound field by id and casts it to its declared type. Five views also get click listeners that
 * call the activity's handlers. unbind reverses this by clearing every field and removing those
 * listeners; after that the activity must not touch the bound views. The clickable views are also
 * held in this object's own fields so unbind can still reach them after the activity's fields are
 * cleared.
 */
package com.alvivel.android.student.activity;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.view.RankIconView;
import com.alvivel.android.student.view.CourseCountDownView;
import com.alvivel.android.student.view.IconTextCell;
import com.alvivel.android.student.view.LessonInfoCardView;

public class BaseLessonDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled, kept so unbind can clear them.
     */
    private BaseLessonDetailActivity target;

    /**
     * Clickable views held for unbind; the back button has only this kind of reference, since the
     * activity has no field for it.
     */
    private View doHomeworkLayoutView;
    private View tryAgainView;
    private View checkAnswerSheetView;
    private View aboutView;

    /**
     * Each lookup is required, so a layout missing any of these ids fails at that lookup with an
     * error naming the quoted field; lookups before it have already been assigned.
     */
    public BaseLessonDetailActivity_ViewBinding(final BaseLessonDetailActivity target, View source) {
        this.target = target;

        View view;
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.lesson_detail_scroll_layout, "field 'scrollLayout'", NestedScrollView.class);
        target.lessonCardInfoView = Utils.findRequiredViewAsType(source, R.id.lesson_card_info, "field 'lessonCardInfoView'", LessonInfoCardView.class);
        target.lessonCardInfoLayout = Utils.findRequiredViewAsType(source, R.id.lesson_card_info_layout, "field 'lessonCardInfoLayout'", LinearLayout.class);
        // doHomeworkLayout is declared as a plain View, so it needs no cast; tapping anywhere in
        // the layout runs startHomework.
        view = Utils.findRequiredView(source, R.id.do_homework_layout, "field 'doHomeworkLayout' and method 'startHomework'");
        target.doHomeworkLayout = view;
        doHomeworkLayoutView = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread
        // re-enables it, on top of the one-second disable that each handler applies itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startHomework(p0);
            }
        });
        target.doHomework = Utils.findRequiredViewAsType(source, R.id.do_homework, "field 'doHomework'", TextView.class);
        target.visaDoHomework = Utils.findRequiredViewAsType(source, R.id.visa_do_homework, "field 'visaDoHomework'", TextView.class);
        target.tryAgainHomeworkLayout = Utils.findRequiredViewAsType(source, R.id.try_again_homework_layout, "field 'tryAgainHomeworkLayout'", LinearLayout.class);
        // The try_again view is found once as a View for the listener and then cast to TextView
        // for the field, so both refer to the same object.
        view = Utils.findRequiredView(source, R.id.try_again, "field 'tryAgain' and method 'tryAgain'");
        target.tryAgain = Utils.castView(view, R.id.try_again, "field 'tryAgain'", TextView.class);
        tryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tryAgain(p0);
            }
        });
        target.tryAgainLine = Utils.findRequiredView(source, R.id.try_again_line, "field 'tryAgainLine'");
        // The check_answer_sheet id fills the field checkAnswerCard, and its click calls the
        // method of the same name.
        view = Utils.findRequiredView(source, R.id.check_answer_sheet, "field 'checkAnswerCard' and method 'checkAnswerCard'");
        target.checkAnswerCard = Utils.castView(view, R.id.check_answer_sheet, "field 'checkAnswerCard'", TextView.class);
        checkAnswerSheetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkAnswerCard(p0);
            }
        });
        target.knowledgePoint = Utils.findRequiredViewAsType(source, R.id.knowledge_point, "field 'knowledgePoint'", IconTextCell.class);
        target.aiReportEntry = Utils.findRequiredViewAsType(source, R.id.ai_report_entry, "field 'aiReportEntry'", ConstraintLayout.class);
        target.aiReportGeneratingText = Utils.findRequiredViewAsType(source, R.id.ai_report_generating_text, "field 'aiReportGeneratingText'", TextView.class);
        target.aiReportCheckNowText = Utils.findRequiredViewAsType(source, R.id.ai_report_check_now_text, "field 'aiReportCheckNowText'", TextView.class);
        target.extendUnitList = Utils.findRequiredViewAsType(source, R.id.extend_unit_list, "field 'extendUnitList'", LinearLayout.class);
        target.lessonReport = Utils.findRequiredViewAsType(source, R.id.lesson_report, "field 'lessonReport'", LinearLayout.class);
        target.reportText = Utils.findRequiredViewAsType(source, R.id.report_text, "field 'reportText'", TextView.class);
        target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", TextView.class);
        target.lessonVideoReplay = Utils.findRequiredViewAsType(source, R.id.lesson_video_replay, "field 'lessonVideoReplay'", LinearLayout.class);
        target.videoLine = Utils.findRequiredView(source, R.id.video_line, "field 'videoLine'");
        target.videoPlayBtn = Utils.findRequiredViewAsType(source, R.id.video_play_btn, "field 'videoPlayBtn'", ImageView.class);
        target.videoNotice = Utils.findRequiredViewAsType(source, R.id.video_notice, "field 'videoNotice'", TextView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        target.cardLine = Utils.findRequiredView(source, R.id.card_line, "field 'cardLine'");
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        // The about icon is both a field and a click target; its handler only blocks repeat taps.
        view = Utils.findRequiredView(source, R.id.video_lesson_detail_about, "field 'aboutVideo' and method 'aboutOnClick'");
        target.aboutVideo = Utils.castView(view, R.id.video_lesson_detail_about, "field 'aboutVideo'", ImageView.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutOnClick(p0);
            }
        });
        target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rank_layout, "field 'rankLayout'", RankIconView.class);
        target.courseCountDownView = Utils.findRequiredViewAsType(source, R.id.time_count_down_view, "field 'courseCountDownView'", CourseCountDownView.class);
        target.absentMark = Utils.findRequiredViewAsType(source, R.id.absent_mark, "field 'absentMark'", ImageView.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        // Only a listener is set for the back button, so the view is kept in backView for unbind.
        view = Utils.findRequiredView(source, R.id.video_lesson_detail_back, "method 'backOnClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backOnClick(p0);
            }
        });
    }

    private View backView;

    /**
     * Clears each bound field on the activity, then removes the five click listeners, so the views
     * no longer call back into it.
     */
    @Override
    public void unbind() {
        BaseLessonDetailActivity target = this.target;
        
        target.scrollLayout = null;
        target.lessonCardInfoView = null;
        target.lessonCardInfoLayout = null;
        target.doHomeworkLayout = null;
        target.doHomework = null;
        target.visaDoHomework = null;
        target.tryAgainHomeworkLayout = null;
        target.tryAgain = null;
        target.tryAgainLine = null;
        target.checkAnswerCard = null;
        target.knowledgePoint = null;
        target.aiReportEntry = null;
        target.aiReportGeneratingText = null;
        target.aiReportCheckNowText = null;
        target.extendUnitList = null;
        target.lessonReport = null;
        target.reportText = null;
        target.checkAll = null;
        target.lessonVideoReplay = null;
        target.videoLine = null;
        target.videoPlayBtn = null;
        target.videoNotice = null;
        target.videoLayout = null;
        target.cardLine = null;
        target.titleLayout = null;
        target.aboutVideo = null;
        target.rankLayout = null;
        target.courseCountDownView = null;
        target.absentMark = null;
        target.videoCover = null;
        target.statusBar = null;

        // Listeners are cleared on the views themselves, so a view that outlives the activity no
        // longer reaches it through a listener.
        doHomeworkLayoutView.setOnClickListener(null);
        doHomeworkLayoutView = null;
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
        checkAnswerSheetView.setOnClickListener(null);
        checkAnswerSheetView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
