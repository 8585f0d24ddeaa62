/*
 * Shows the help screen: frequent questions fetched from the API, then fixed repair rows and a
 * footer, above a bottom bar with two actions that open other screens. setupViews must run before
 * loadFrequentlyQuestions, because the load callbacks append to the issues list the adapter was
 * given and add the footer to the recycler view created there. Row taps go from onItemClick to
 * onIssueClick, which opens a web detail page for rows whose description is a link, or one of two
 * repair screens for the negative ids. The back-button listener shows a two-line message dialog:
 * on tablets it has one dismiss button, elsewhere a second button that opens a dialer.
 */
package com.alvivel.android.student.feedback.activity;

import app.base2.BaseBindingActivity;

import app.base3.BaseNextObserver;

import app.binding2.FeedbackListBinding;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.feedback.model.Scene;
import com.alvivel.android.student.feedback.model.response.IssuesResponse;
import com.alvivel.android.student.feedback.view.FeedbackBottomView;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.ui.Dialogs;

import app.util.LoadingTransformer;
import app.util.ToastUtils;

import app.feedback.IssuesAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/help/home")
public class FAQActivity extends BaseBindingActivity<FeedbackListBinding>
        implements FeedbackBottomView.FeedbackPositionListener, OnItemClickListener<IssuesResponse> {

    /**
     * Backing list shared with IssuesAdapter. It is created in setupViews and appended to by the
     * load callbacks, so it is null until setupViews has run.
     */
    private List<IssuesResponse> issues;
    /**
     * Created empty in setupViews and forwarded under the "categories" key to
     * ProblemCategoryActivity and FAQDetailActivity.
     */
    private ArrayList<Scene> categories;

    /**
     * Sent as the "entityId" string to SystemDetectionActivity; it starts at -1, so that screen
     * receives "-1" unless the field is changed.
     */
    private int selectedEntityId = -1;

    /**
     * Builds the three fixed rows that follow the fetched questions, or stand alone when the fetch
     * fails: a view-type -1 row, then rows with ids -100 and -101, which onIssueClick sends to
     * FAQFixDataActivity and FAQPushLogActivity. None of them sets a description, and that is what
     * routes their taps to the id checks.
     */
    private List<IssuesResponse> buildDefaultIssues() {
        List<IssuesResponse> responses = new ArrayList<>();
        IssuesResponse tip = new IssuesResponse();
        tip.setViewType(-1);
        tip.setTitle(getText(2131886779).toString());
        responses.add(tip);

        IssuesResponse repair = new IssuesResponse();
        repair.setId(-100);
        repair.setTitle(getText(2131886870).toString());
        responses.add(repair);

        IssuesResponse pushLog = new IssuesResponse();
        pushLog.setId(-101);
        pushLog.setTitle(getText(2131887020).toString());
        responses.add(pushLog);
        return responses;
    }

    /**
     * Header row placed before the fetched questions, marked with view type -1 like the first
     * fixed row in buildDefaultIssues.
     */
    private IssuesResponse buildHeaderIssue() {
        IssuesResponse header = new IssuesResponse();
        header.setViewType(-1);
        header.setTitle(getText(2131886756).toString());
        return header;
    }

    /**
     * Inflated with the recycler view as parent for layout params but not attached, because
     * addFooterView attaches it.
     */
    private View buildFooterView() {
        View inflate =
                LayoutInflater.from(this).inflate(2131493417, binding.recyclerView, false);
        TextView textView = inflate.findViewById(R.id.faq_text_more);
        textView.setText(getString(2131886873));
        return inflate;
    }

    /**
     * Fetches the frequent questions under a loading indicator. A non-empty result shows the
     * bottom bar and makes the list header, fetched questions, fixed rows, footer. A null or empty
     * result changes nothing: no rows, no footer, bottom bar as before. On failure the base
     * observer handles the error first, then only the fixed rows and footer are added, with no
     * header and no bottom bar.
     */
    private void loadFrequentlyQuestions() {
        ApiServiceHolder.getApiService().getFrequentlyQuestion()
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<List<IssuesResponse>>(this) {
                    @Override
                    public void onNextValue(List<IssuesResponse> responses) {
                        if (responses == null || responses.isEmpty()) {
                            return;
                        }
                        binding.feedbackBottom.setVisibility(View.VISIBLE);
                        issues.add(buildHeaderIssue());
                        issues.addAll(responses);
                        issues.addAll(buildDefaultIssues());
                        binding.recyclerView.addFooterView(buildFooterView());
                    }

                    @Override
                    public void onFailure(ApiException apiException) {
                        super.onFailure(apiException);
                        issues.addAll(buildDefaultIssues());
                        binding.recyclerView.addFooterView(buildFooterView());
                    }
                });
    }

    /**
     * Wires the bottom bar and back button, then creates the shared lists and the IssuesAdapter,
     * which is wrapped in a HeaderFooterAdapter before it is set on the recycler view.
     */
    private void setupViews() {
        binding.feedbackBottom.setOnFeedbackClickListener(this);
        setBackClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tablets get a single-button message dialog. Other devices get a second
                        // button that dials the first line of the message.
                        if (CommonUtil.isPad()) {
                            Dialogs.showMessageWithListener(
                                    FAQActivity.this,
                                    getString(2131886634),
                                    getString(2131886635)
                                            + "\n"
                                            + getString(2131886586),
                                    getString(2131886923),
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                    });
                        } else {
                            Dialogs.showTwoButtons(
                                    FAQActivity.this,
                                    getString(2131886634),
                                    getString(2131886635)
                                            + "\n"
                                            + getString(2131886586),
                                    getString(2131886399),
                                    getString(2131886382),
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                    },
                                    (dialog, which) -> {
                                        try {
                                            // This targets one specific dialer component, falling
                                            // back to any dialer. The intent is started only when
                                            // something resolves it, else a toast is shown, and any
                                            // exception is caught so the user sees a toast
                                            // instead of a crash.
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            intent.setData(
                                                    Uri.parse("tel:" + getString(2131886635)));
                                            intent.setPackage("com.android.dialer");
                                            intent.setComponent(
                                                    new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"));

                                            if (intent.resolveActivity(getPackageManager()) == null) {
                                                // Both must be cleared: leaving the package set
                                                // while clearing only the component would still
                                                // limit resolution to that one dialer app.
                                                intent.setComponent(null);
                                                intent.setPackage(null);
                                            }
                                            if (intent.resolveActivity(getPackageManager()) != null) {
                                                startActivity(intent);
                                            } else {
                                                ToastUtils.showToast(
                                                        getString(2131887241));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast(
                                                    getString(2131887241));
                                        }
                                        // Logged after the try block, whether the dial succeeded
                                        // or not.
                                        LogCollector.event("click", getPageName() + ".call");
                                    });
                        }
                        // Logged on every back press, before the user answers, since showing the
                        // dialog does not block.
                        LogCollector.event("click", getPageName() + ".service");
                    }
                });
        issues = new ArrayList<>();
        categories = new ArrayList<>();
        IssuesAdapter adapter = new IssuesAdapter();
        adapter.setData(issues);
        adapter.setOnItemClickListener(this);
        HeaderFooterAdapter wrapperAdapter = new HeaderFooterAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    public void onPositionSelected(FeedbackBottomView.Pos pos) {
        // FIRST and SECOND are the two bottom-bar actions; any other position is ignored.
        if (pos == FeedbackBottomView.Pos.FIRST) {
            navigator().setTargetClass(SystemDetectionActivity.class).putString("entityId", String.valueOf(selectedEntityId)).start();
            LogCollector.event("click", getPageName() + ".check_dvc");
        } else if (pos == FeedbackBottomView.Pos.SECOND) {
            navigator().setTargetClass(ProblemCategoryActivity.class).putParcelableArrayList("categories", categories).start();
            LogCollector.event("click", getPageName() + ".prob_fdbk");
        }
    }

    @Override
    protected FeedbackListBinding createViewBinding() {
        return FeedbackListBinding.inflate(getLayoutInflater());
    }

    /**
     * A non-empty description opens the detail page only when it starts with "http"; any other
     * non-empty description does nothing. A row without a description falls through to the id
     * checks, so any such row other than -100 and -101 shows a toast.
     */
    public void onIssueClick(View view, RecyclerView.ViewHolder holder, IssuesResponse item) {
        String description = item.getDescription();
        if (!TextUtils.isEmpty(description)) {
            if (description.startsWith("http") || description.startsWith("https")) {
                // The detail screen gets the row id, the link to load, and the categories list to
                // pass on to its own feedback action.
                navigator()
                        .putString("issueId", String.valueOf(item.getId()))
                        .putString("sourceUrl", description)
                        .putParcelableArrayList("categories", categories)
                        .setTargetClass(FAQDetailActivity.class)
                        .start();
                LogDataMap dataMap = new LogDataMap();
                dataMap.put("question_id", item.getId());
                LogCollector.event("click", getPageName() + ".hot_question", dataMap);
            }
        } else {
            if (item.getId() == -100) {
                LogCollector.event(getPageName() + ".repair_tool_click", "data_repair");
                navigator().setTargetClass(FAQFixDataActivity.class).start();
            } else if (item.getId() == -101) {
                LogCollector.event(getPageName() + ".repair_tool_click", "upload_log");
                navigator().setTargetClass(FAQPushLogActivity.class).start();
            } else {
                ToastUtils.showToast(getText(2131887200).toString());
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, IssuesResponse item) {
        onIssueClick(view, holder, item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(2131886869);
        showStatusMessageStyle(2131886585, 2131099787, 2131165288);
        applyWhiteStatusBar();
        // Runs before loadFrequentlyQuestions so that the issues list and the recycler view exist
        // when its callbacks arrive.
        setupViews();
        loadFrequentlyQuestions();
    }
}
