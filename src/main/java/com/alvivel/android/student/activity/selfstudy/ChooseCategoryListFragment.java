/*
 * Lists course categories. initView starts a read from the local store and a network fetch
 * together, and either result is drawn through updateCategories, which sorts it and gives it to
 * the adapter. The networkLoaded flag lets the network reply win: a stored list that arrives after
 * it is dropped. Tapping a row opens ChooseCourseListActivity, passing the category's id and name
 * as extras.
 */
package com.alvivel.android.student.activity.selfstudy;

import app.util3.CollectionUtils;

import app.binding2.RecyclerViewBinding2;

import app.adapter.CategoryAdapter;

import app.base3.BaseNextObserver;

import io.reactivex.functions.Consumer;

import app.util.LoadingTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.activity.BaseViewBindingFragment;
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.CategoryHelper;
import com.alvivel.android.student.manager.CategoryManager;
import com.alvivel.android.student.model.Category;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import ui.RecyclerViewStyler;

public class ChooseCategoryListFragment extends
        BaseViewBindingFragment<RecyclerViewBinding2> implements OnChildClickListener {

    private CategoryAdapter adapter;
    RecyclerView recyclerView;
    private List<Category> categories = new ArrayList<>();
    /**
     * Cleared when a fetch starts and set when its result arrives; the stored-list callback reads
     * it on the main thread.
     */
    private boolean networkLoaded;

    public ChooseCategoryListFragment() {
    }

    public static ChooseCategoryListFragment newInstance() {
        return new ChooseCategoryListFragment();
    }

    /**
     * Left empty, so a refresh request does not reload anything here.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void initView() {
        recyclerView = binding.recyclerView;
        adapter = new CategoryAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        RecyclerViewStyler.INSTANCE.applyInsetPadding(recyclerView);
        // With inset padding applied, turning off clipping lets rows scroll through the padding
        // area instead of being cut at it.
        recyclerView.setClipToPadding(false);

        adapter.setOnChildClickListener(this);

        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_12)));

        // The stored list is requested first so it can fill the screen while the network call is
        // pending.
        loadCachedCategories();
        loadCategories();
    }


    @Override
    public RecyclerViewBinding2 createBinding(ViewGroup parent) {
        return RecyclerViewBinding2.inflate(getLayoutInflater());
    }

    private void loadCategories() {
        networkLoaded = false;
        CategoryHelper.getInstance()
                .fetchCategoryList()
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<List<Category>>(this) {

                    @Override
                    public void onNextValue(List<Category> sCategories) {
                        networkLoaded = true;
                        updateCategories(sCategories);
                    }
                });
    }

    private void loadCachedCategories() {
        // Guards only against exceptions thrown while building the query; errors emitted later
        // are only logged.
        try {
            CategoryManager.getInstance()
                    .queryAllAsync()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new Consumer<List<Category>>() {
                        @Override
                        public void accept(List<Category> sCategories) {
                            // For example, if the network reply arrives first and the stored list
                            // second, the stored list is ignored.
                            if (!networkLoaded) {
                                updateCategories(sCategories);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input clears the list. Otherwise the sorted result replaces the field, so
     * onChildClick indexes the same order the adapter shows.
     */
    private void updateCategories(List<Category> sortCategories) {
        // An empty result clears both the backing list and the adapter.
        if (CollectionUtils.isEmpty(sortCategories)) {
            categories.clear();
            adapter.setData(categories);
            adapter.notifyDataSetChanged();
            return;
        }
        sortCategories = Category.sortCategories(sortCategories);
        categories = sortCategories;
        adapter.setData(sortCategories);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position is read as an index into categories, whose order matches the adapter.
        Category category = categories.get(position);
        getNavigator()
                .setTargetClass(ChooseCourseListActivity.class)
                .putString("entityId", category.getId())
                .putString("page_title", category.getName())
                .start();
    }
}
