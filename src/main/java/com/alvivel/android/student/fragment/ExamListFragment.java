/*
 * Shows one page-by-page list of exams, picking the closed or unclosed set from the EXAM_TYPE
 * argument. initViews reads the arguments, builds the adapters and requests the first page. Each
 * successful response moves pageIndex forward and uses the page size to decide whether more data
 * may follow. A pull-to-refresh or an ExamListRefreshEvent from EventBus resets to page 1 and
 * replaces the list, while onRefresh appends the next page. The hosting context must implement
 * ExamItemClickListener, and onAttach throws otherwise.
 */
package com.alvivel.android.student.fragment;

import app.adapter.ExamAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import event.ExamListRefreshEvent;

import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.view.ExamItemView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.base3.BaseNextObserver;

import app.util.LoadingTransformer;

public class ExamListFragment extends BaseSupportFragment {

    /**
     * Only 0 and 1 are handled; any other value keeps status "unclosed" and leaves pageTitle null.
     */
    private int examType;
    private DefaultPage emptyPage;
    private String status = "unclosed";
    private Alo7RecyclerView recyclerView;
    private ExamAdapter examAdapter;
    private HeaderFooterAdapter loadMoreAdapter;
    private String pageTitle;

    private ExamItemView.ExamItemClickListener itemClickListener;

    /**
     * The refresh flag clears the old items only when the response arrives, so the current list
     * stays on screen while the request runs.
     */
    private void loadExams(final boolean refresh, boolean showLoading) {
        ApiServiceHolder.getApiService().getExams(pageIndex, pageSize, status)
                .compose(LoadingTransformer.withLoading(this, showLoading))
                .subscribe(new BaseNextObserver(this) {
                               @Override
                               public void onNextValue(Object value) {
                                   handleResponse((BaseJsonResponse) value);
                               }

                               public void handleResponse(BaseJsonResponse value) {
                                   handleExamResponse(value, refresh);
                               }

                               @Override
                               public void onFailure(ApiException e) {
                                   super.onFailure(e);
                                   ptrLayout.refreshComplete();
                                   // The network-error page is shown only when nothing has loaded;
                                   // a failed later page keeps the existing items visible.
                                   if (examAdapter.getData().size() == 0) {
                                       emptyPage.setVisibility(View.VISIBLE);
                                       emptyPage.showNetworkError();
                                   }
                               }
                           }
                );
    }

    private void handleExamResponse(BaseJsonResponse response, boolean refresh) {
        // Runs on every success, including refreshes: after a reset to 1, the first response moves
        // pageIndex to 2, ready for the next page.
        pageIndex++;

        // A full page means more exams may follow
        ptrEnabled = ((List) response.getData()).size() == pageSize;

        // For example, with a pageSize of 20, a response of 7 exams sets ptrEnabled to false and
        // shows the end view, while 20 exams hide it.
        if (ptrEnabled) {
            recyclerView.hideLoadingEnd();
        } else {
            recyclerView.showLoadingEnd();
        }
        ptrLayout.refreshComplete();

        // Clears and notifies before appending, so a refresh replaces the list instead of adding
        // duplicates.
        if (refresh) {
            examAdapter.clearData();
            loadMoreAdapter.notifyDataSetChanged();
        }

        // Raw casts: getData() must be a List of the adapter's item type, or this fails at
        // runtime.
        examAdapter.getData().addAll((Collection) response.getData());
        loadMoreAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Resets paging state before the first load, so a recreated view starts again from page 1.
     */
    private void readArguments() {
        ptrEnabled = false;
        pageIndex = 1;
        if (getArguments() != null) {
            examType = getArguments().getInt("EXAM_TYPE");
            if (examType == 0) {
                pageTitle = getString(2131887203);
                status = "unclosed";
            } else if (examType == 1) {
                pageTitle = getString(2131887204);
                status = "closed";
            }
        }

    }

    private void initViews() {
        recyclerView = (Alo7RecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyPage = (DefaultPage) rootView.findViewById(R.id.empty_page);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        examAdapter = new ExamAdapter(new ArrayList<>());
        examAdapter.setExamClickListener(itemClickListener);
        // The exam adapter is wrapped, and notifications go through the wrapper because that is
        // the adapter attached to the view.
        loadMoreAdapter = new HeaderFooterAdapter(examAdapter);
        recyclerView.setAdapter(loadMoreAdapter);
        recyclerView.setLoadingEndView(2131493359);
        initPtrLayout(R.id.material_style_ptr_frame);
    }

    public static ExamListFragment newInstance(int type) {
        ExamListFragment fragment = new ExamListFragment();
        Bundle args = new Bundle();
        args.putInt("EXAM_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return 2131493181;
    }

    /**
     * Keeps pageIndex and passes refresh=false, so the following page is appended to the current
     * items.
     */
    @Override
    public void onRefresh() {
        loadExams(false, false);
    }

    @Override
    public void onPtrRefreshStart(PtrFrameLayout layout) {
        super.onPtrRefreshStart(layout);
        // Paging has to be reset before the request, because the request reads pageIndex.
        pageIndex = 1;
        loadExams(true, false);
    }

    @Override
    public void initViews(View view) {
        // The order matters: arguments supply pageTitle and status, and the views and adapters
        // must exist before the load callback uses them.
        readArguments();
        initViews();
        loadExams(false, true);
    }

    @Override
    protected void bindPtrHandler(View view) {
        // The pull-to-refresh handler is bound to the list rather than to the view passed in.
        super.bindPtrHandler(recyclerView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so a host without the listener is caught before any item
        // click.
        if (!(context instanceof ExamItemView.ExamItemClickListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement ExamItemView.OnExamItemClickListener");
        }
        itemClickListener = (ExamItemView.ExamItemClickListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment for
        // its whole lifetime, including while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        itemClickListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the unclosed list (type 0) calls refresh on the wrapper adapter on every resume.
        if (examType == 0) {
            loadMoreAdapter.refresh();
        }
    }

    /**
     * Delivered on the main thread, so autoRefresh can work with the layout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(ExamListRefreshEvent event) {
        ptrLayout.autoRefresh();
    }

    private void updateEmptyState() {
        if (examAdapter.getData().size() > 0) {
            emptyPage.setVisibility(View.GONE);
        } else {
            emptyPage.setVisibility(View.VISIBLE);
            emptyPage.setImageResource(2131231595);
            emptyPage.setText(pageTitle);
            // Hides the end view so it does not show under the empty page.
            recyclerView.hideLoadingEnd();
        }
    }
}
