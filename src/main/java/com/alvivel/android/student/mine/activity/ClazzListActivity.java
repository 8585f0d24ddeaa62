/*
 * Shows the user's classes and lets them leave one. loadClazzs fetches the classes and rebuilds a
 * single list: ongoing classes first, then a divider row and the finished classes, then a divider
 * row and the classes the user has quit. When there are no ongoing classes, an empty-state header
 * with a join button is shown instead. Leaving a class takes four steps: a tap opens the exit
 * dialog, confirming opens a gesture check, and a matched gesture calls quitClazz on the server.
 * That is followed by clearing the local class data and reloading the list. The id of the class
 * being left is kept in a field between the dialog and the gesture callback.
 */
package com.alvivel.android.student.mine.activity;

import app.adapter.ClazzAdapter;

import app.base2.BaseBindingActivity;

import app.binding2.ListRecyclerBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.ClazzListChangedEvent;

import event.ClazzJoinedEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ConfigHelper;
import com.alvivel.android.student.mine.fragment.ParentGestureDialogFragment;
import com.alvivel.android.student.model.AllUserClazz;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.manager.ClazzCourseRelManager;
import com.alvivel.android.student.manager.ClazzManager;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.base3.BaseCompletableObserver;

import app.base3.BaseNextObserver;

import app.ui.ViewUtils;

import appbase.PrefsHelper;

import viewmodel.StudyViewModel;

import com.alvivel.android.alo7dialog.DialogVO;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.util.LoadingTransformer;

import ui.RecyclerViewStyler;

import java.util.ArrayList;
import java.util.List;
import app.util3.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

@Route(path = "/clazzs/home")
public class ClazzListActivity extends BaseBindingActivity<ListRecyclerBinding> implements ParentGestureDialogFragment.OnFillingCloseListener {

    /**
     * Backing list shared with ClazzAdapter, which is wrapped by adapter, so changes here must be
     * followed by adapter.notifyDataSetChanged().
     */
    protected List<Clazz> clazzs = new ArrayList<>();
    /**
     * Id of the class currently being left; exitClazz sets it, deleteLocalClazz reads it, and the
     * not-found error path clears it.
     */
    protected String clazzId;
    private HeaderFooterAdapter adapter;
    private StudyViewModel viewModel;
    /**
     * Set when the exit is confirmed and read by onGestureMatched, whose callback carries no class
     * argument.
     */
    private String exitClazzId;
    /**
     * Built once and reused, so the header add and remove calls in showClazzs always compare
     * against the same View instance.
     */
    private View emptyView;

    /**
     * Builds the one-item body of the exit dialog: the class's large icon above the exit
     * description text.
     */
    private List<DialogVO> buildDialogItems(Clazz clazz) {
        List<DialogVO> items = new ArrayList<>();

        DialogVO dialogVO = new DialogVO();
        dialogVO.setImageUrl(clazz.getMaxIconUrl());
        dialogVO.setText(App.getContext().getString(R.string.dialog_exit_desc));
        items.add(dialogVO);

        return items;
    }

    /**
     * Inflates without attaching to the RecyclerView; attaching is left to the header adapter.
     */
    private View createEmptyView() {
        if (emptyView == null) {
            emptyView =
                    LayoutInflater.from(this).inflate(R.layout.view_empty_layout, getBinding().recyclerView, false);
            ImageView iconImageView = emptyView.findViewById(R.id.img_icon);
            TextView textView = emptyView.findViewById(R.id.tv_hint);
            Button btnAction = emptyView.findViewById(R.id.btn_empty);
            iconImageView.setImageResource(R.drawable.icon_pen_and_book);
            textView.setText(App.getContext().getString(R.string.empty_add_class));
            btnAction.setText(App.getContext().getString(R.string.join_clazz_btn));

            // The empty-state button opens the same join screen as the title bar button.
            btnAction.setOnClickListener(
                    view -> openJoinClazz(view)
            );
        }
        return emptyView;
    }

    @Override
    protected ListRecyclerBinding createViewBinding() {
        return ListRecyclerBinding.inflate(getLayoutInflater());
    }

    private void openJoinClazz(View view) {
        // Request code 12 is the one onActivityResult checks before reloading the list.
        ViewUtils.disableClickFor(view, 1000);
        getActivityJumper().setTargetClass(JoinClazzActivity.class).withRequestCode(12).start();
    }

    /**
     * Any class row opens the exit dialog, including finished and quit classes.
     */
    private void onItemClick(View view, RecyclerView.ViewHolder holder, Clazz clazz) {
        showExitDialog(clazz);
    }

    /**
     * Clears local data for the class being left: its course link, the stored last-learned course
     * keys if they point at that course, the class itself and its homework, then refreshes the
     * current user. Every call uses the clazzId field, which exitClazz sets to the same id before
     * subscribing. Any exception is printed and swallowed, and onComplete is still called, so a
     * local cleanup failure never fails the exit chain.
     */
    private void deleteLocalClazz(final String clazzId, CompletableObserver observer) {
        try {
            if (!TextUtils.isEmpty(clazzId)) {
                String courseId = ClazzCourseRelManager.getInstance().findCourseId(this.clazzId);
                if (StringUtils.isNotEmpty(courseId)) {
                    ClazzCourseRelManager.getInstance().deleteByClazzId(this.clazzId);
                    // Both last-learn keys are removed only when the stored course is the one
                    // linked to this class; otherwise they are left as they are.
                    String lastLearnCourseId = PrefsHelper.getString("key_last_learn_course", null);
                    if (courseId.equals(lastLearnCourseId)) {
                        PrefsHelper.remove("key_last_learn_main_course");
                        PrefsHelper.remove("key_last_learn_course");
                    }
                }
                ClazzManager.getInstance().deleteById(this.clazzId);
                ClazzManager.getInstance().deleteHomeworksByClazzId(this.clazzId);
                CurrentUserUtil.updateUser(CurrentUserUtil.getUser(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        observer.onComplete();
    }

    /**
     * Logs the confirm click and closes the dialog, then stores the class id. It hands over to the
     * gesture dialog, whose match callback continues the exit.
     */
    private void onExitConfirmed(final Clazz clazz, Alo7Dialog dialog, DialogInterface dialogInterface, int which) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("clazz_id", clazz.getId());
        LogCollector.event(getPageName() + ".exit_class_click", null, logDataMap);
        dialog.dismiss();
        exitClazzId = clazz.getId();
        ParentGestureDialogFragment.newInstance(getString(R.string.dialog_input_gesture_message), "exit_class", logDataMap)
        .showWithTimestamp(getSupportFragmentManager());
    }

    /**
     * Server quit runs first; the local cleanup only runs if it completes, and the loading
     * indicator covers both steps.
     */
    private void exitClazz(String classId) {
        this.clazzId = classId;
        viewModel.quitClazz(classId)
                .andThen((CompletableSource) observer -> deleteLocalClazz(classId, observer))
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public void onFailure(ApiException e) {
                        // Any other error code falls through to the base observer's default
                        // handling.
                        if (StringUtils.equals(e.getErrorCode(), "clazzs.not_find_clazzs")) {
                            // The server no longer knows this clazz: drop the local copy and reload.
                            if (!TextUtils.isEmpty(clazzId)) {
                                // Local deletion runs on the io scheduler and is disposed if the
                                // activity is destroyed.
                                ClazzManager.getInstance().deleteClazzAsync(clazzId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe();
                                clazzId = null;
                            }

                            loadClazzs();
                        } else {
                            super.onFailure(e);
                        }
                    }

                    @Override
                    public void onSucceeded() {
                        // Tells other subscribers the class list changed, then reloads
                        // configurations and this screen's list.
                        EventBus.getDefault().post(new ClazzListChangedEvent());
                        EventBus.getDefault().post(new ClazzJoinedEvent());
                        ConfigHelper.getInstance().loadConfigurations();
                        loadClazzs();
                    }
                });
    }

    private void showExitDialog(final Clazz clazz) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("clazz_id", clazz.getId());
        LogCollector.event(getPageName() + ".exit_class_button_click", null, logDataMap);
        final Alo7Dialog exitClazzDialog = new Alo7Dialog(this);
        exitClazzDialog.setTopImage(R.drawable.icon_sad)
                .setTitleText(getString(R.string.dialog_exit_title))
                .setItems(buildDialogItems(clazz))

                .setRightButton(
                        getString(R.string.dialog_exit_title),
                        (dialog, which) -> onExitConfirmed(clazz, exitClazzDialog, dialog, which))
                .setLeftButton(getString(R.string.btn_cancel)).show();
    }

    /**
     * Each call clears and rebuilds clazzs from the response. For example, two ongoing classes,
     * one finished and none quit give four rows: the two ongoing classes, an "ended" divider and
     * the finished class. The quit section is skipped entirely when that list is empty.
     */
    public void loadClazzs() {
        viewModel.getUserClazzs()
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<AllUserClazz>(this) {
                    @Override
                    public void onNextValue(AllUserClazz baseApiModel) {
                        showClazzs(baseApiModel);
                    }

                    public void showClazzs(AllUserClazz allUserClazz) {
                        // Cleared first so a reload never appends to old rows.
                        clazzs.clear();
                        adapter.notifyDataSetChanged();

                        List<Clazz.OnGoingClazz> onGoingClazzes = allUserClazz.getUnfinishedClazzs();
                        if (CollectionUtils.isNotEmpty(onGoingClazzes)) {
                            clazzs.addAll(onGoingClazzes);
                            adapter.notifyDataSetChanged();
                            // Removed when ongoing classes exist, in case an earlier load added
                            // the empty header.
                            adapter.removeHeader(createEmptyView());
                        } else if (adapter.getHeaderPosition(createEmptyView()) < 0) {
                            adapter.addHeader(createEmptyView());
                        }

                        List<Clazz.FinishedClazz> finishedClazz = allUserClazz.getFinishedClazzs();
                        if (CollectionUtils.isNotEmpty(finishedClazz)) {
                            // FakeClazz rows carry only a label and act as section dividers inside
                            // the same list.
                            Clazz.FakeClazz fakeClazz = new Clazz.FakeClazz();
                            fakeClazz.setFakeText(getString(R.string.clazz_list_ended));
                            clazzs.add(fakeClazz);
                            clazzs.addAll(finishedClazz);
                            adapter.notifyDataSetChanged();
                        }

                        List<Clazz.QuitClazz> quitClazzs = allUserClazz.getQuitClazzs();
                        if (CollectionUtils.isNotEmpty(quitClazzs)) {
                            Clazz.FakeClazz fakeClazz = new Clazz.FakeClazz();
                            fakeClazz.setFakeText(getString(R.string.clazz_exited));
                            clazzs.add(fakeClazz);
                            clazzs.addAll(quitClazzs);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sets up the title bar and list; it must run before loadClazzs because showClazzs uses
     * adapter.
     */
    protected void initViews() {
        setTitleBarBackground(R.color.student_app_white);
        setTitleText(getString(R.string.class_list_title));
        showStatusMessageStyle(R.string.join_clazz_btn, 2131099681, 2131165288);

        // The title bar's back-click listener is used to open the join screen rather than to leave
        // this screen.
        setBackClickListener(view -> openJoinClazz(view));

        showToolbar();

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_module)));
        DataAdapter clazzAdapter = new ClazzAdapter(clazzs);
        // The class adapter is wrapped so the empty view can be shown as a header above the class
        // rows.
        adapter = new HeaderFooterAdapter(clazzAdapter);
        clazzAdapter.setOnItemClickListener((view, holder, object) -> {
            onItemClick(view, holder, (Clazz) object);
        });
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the join screen (request code 12) triggers a reload.
        if (requestCode == 12
                && resultCode == Activity.RESULT_OK) {
            loadClazzs();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        initViews();
        RecyclerViewStyler.INSTANCE.applyInsetPadding(getBinding().recyclerView);
        getBinding().recyclerView.setClipToPadding(false);

        // The view model must exist before loadClazzs, which calls it directly.
        viewModel = ViewModelProviders.of(this).get(StudyViewModel.class);

        loadClazzs();
    }

    @Override
    public void onGestureMatched() {
        exitClazz(exitClazzId);
    }
}
