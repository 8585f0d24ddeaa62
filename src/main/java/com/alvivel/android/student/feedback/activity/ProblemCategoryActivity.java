/*
 * Lists problem categories fetched from the API and opens the feedback form for the one tapped.
 * initViews builds the recycler view with a SceneAdapter wrapped in a HeaderFooterAdapter, plus an
 * empty-state view and dividers. It must run before loadScenes, whose callback appends to that
 * adapter. A tap maps the wrapped position back to the inner adapter by subtracting the header
 * count, then passes the category's code and value to ProblemFeedbackActivity.
 */
package com.alvivel.android.student.feedback.activity;

import app.base2.BaseBindingActivity;

import app.binding2.RefreshListBinding2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.ListDividerDecoration;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.feedback.model.Scene;
import com.alvivel.android.student.helper.ApiServiceHolder;

import app.feedback.SceneAdapter;

import app.base3.BaseNextObserver;

import app.util.LoadingTransformer;

import java.util.ArrayList;
import java.util.List;

public class ProblemCategoryActivity extends BaseBindingActivity<RefreshListBinding2> implements OnChildClickListener {

    /**
     * Inner adapter that holds the scenes; positions in click callbacks count the wrapper's
     * headers, not this adapter's rows.
     */
    private SceneAdapter categoryAdapter;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * Alias of binding.recyclerView set in initViews. createEmptyView needs it as the inflate
     * parent, so it must be assigned before that call.
     */
    Alo7RecyclerView recyclerView;

    private View createEmptyView() {
        // Inflated with the list as parent for layout params but not attached; setEmptyView takes
        // it over.
        return LayoutInflater.from(this)
                .inflate(2131493272, recyclerView, false);
    }

    private void initViews() {
        recyclerView = binding.recyclerView;
        applyWhiteStatusBar();
        setTitleText(getString(2131887389));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Starts with an empty list; scenes arrive later through addData.
        categoryAdapter = new SceneAdapter(this, new ArrayList<>());
        wrapperAdapter = new HeaderFooterAdapter(categoryAdapter);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setEmptyView(createEmptyView());

        RecyclerView.ItemDecoration itemDecoration = new ListDividerDecoration(this,
                1, false);
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void loadScenes() {
        ApiServiceHolder.getApiService().getQuestionScenes()
                .compose(LoadingTransformer.withLoading(ProblemCategoryActivity.this, true))
                .subscribe(new BaseNextObserver<List<Scene>>(ProblemCategoryActivity.this) {
                    @Override
                    public void onNextValue(List<Scene> scenes) {
                        onScenesLoaded(scenes);
                    }

                    @Override
                    public void onFailure(ApiException apiException) {
                        // Only the base observer's error handling runs, and the list stays empty.
                        super.onFailure(apiException);
                    }

                    // Appends rather than replaces, so a second result would add rows after the
                    // first. The change is signalled on the wrapper adapter the view holds, not on
                    // the inner adapter.
                    public void onScenesLoaded(List<Scene> scenes) {
                        categoryAdapter.addData(scenes);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected RefreshListBinding2 createViewBinding() {
        return RefreshListBinding2.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        loadScenes();
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Example: with one header, a tap at wrapped position 3 reads scene index 2. The cast
        // expects every data item to be a Scene.
        Scene scene = (Scene) categoryAdapter.getData().get(position - wrapperAdapter.getHeaderCount());
        // The code is sent as a string under "entityId", and the value becomes the next screen's
        // title.
        navigator().putString("entityId", String.valueOf(scene.getCode())).putString("title", scene.getValue()).setTargetClass(ProblemFeedbackActivity.class).start();
    }
}
