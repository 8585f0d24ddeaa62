/*
 * Shows a two-tab pager of unfinished and finished tasks, and once task types load, a type
 * selector that filters both tabs. onCreate builds the pager first and then requests the types.
 * The response inflates the selector into typeContainer, checks the first type, and wires a click
 * that opens or closes a ListPopupWindow. Choosing an unchecked type marks it checked and makes
 * every TaskFragment fetch again with that type's list. The popup's dismiss listener restores the
 * selector's look and hides the divider.
 */
package com.alvivel.android.student.activity;

import app.adapter.TaskTypeAdapter;
import app.binding2.ImageTextItemBinding;
import app.binding2.TabPagerBinding;
import app.util3.CollectionUtils;
import com.bumptech.glide.Glide;
import app.pager.FragmentTabAdapter;
import app.base3.BaseNextObserver;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.R;
import com.alvivel.android.student.fragment.TaskFragment;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.StudentTaskType;
import com.alvivel.logcollector.LogCollector;

import java.util.ArrayList;
import java.util.List;

import app.util.LoadingTransformer;

public class TaskListActivity extends app.base2.BasePageActivity {

    private TabPagerBinding binding;
    private ListPopupWindow typePopup;
    private ImageTextItemBinding typeBinding;
    /**
     * Set from the last tapped row: true for row 0. On dismiss it is negated and passed to
     * updateTypeSelector, so choosing the first type turns the selector black and grey, while any
     * other type keeps it blue.
     */
    private boolean firstTypeSelected = true;
    /** The title bar's action area: it holds the type selector and anchors the type popup. */
    private ViewGroup typeContainer;
    private View typeSelectorView;

    private void loadTaskTypes() {
        ApiServiceHolder.getApiService()
                .getStudentTaskType()
                .compose(LoadingTransformer.observableSchedulers())
                .subscribe(new BaseNextObserver<BaseJsonResponse<List<StudentTaskType>>>(this) {
                    @Override
                    public void onNextValue(BaseJsonResponse<List<StudentTaskType>> document) {
                        handleTaskTypes(document);
                    }

                    public void handleTaskTypes(BaseJsonResponse<List<StudentTaskType>> document) {
                        final List<StudentTaskType> taskTypes = document.getData();
                        // With no types the selector stays hidden and no click is wired.
                        if (CollectionUtils.isEmpty(taskTypes)) {
                            return;
                        }
                        // Clearing first means a repeat response replaces the selector rather than
                        // adding a second one.
                        typeContainer.removeAllViews();
                        typeContainer.setVisibility(View.VISIBLE);
                        typeBinding = ImageTextItemBinding.inflate(getLayoutInflater());
                        typeContainer.addView(typeBinding.getRoot());
                        // The first type starts checked, matching the unfiltered tabs.
                        StudentTaskType.setChecked(taskTypes, 0);
                        setBackClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogCollector.event2("typechoose_click", null);
                                showTypePopup(typeSelectorView, taskTypes);
                            }
                        });
                    }
                });
    }

    private void setupViewPager() {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Keys 0 and 1 follow the order of the titles in R.array.task_titles: unfinished first,
        // then finished.
        SparseArray<Fragment> fragments = new SparseArray<>();
        Fragment fragment = TaskFragment.newUnfinishedInstance(null);
        fragments.put(0, fragment);
        fragment = TaskFragment.newFinishedInstance(null);
        fragments.put(1, fragment);
        adapter.setFragments(fragments);

        String[] titles = getResources().getStringArray(R.array.task_titles);
        adapter.setTitles(titles);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(adapter);
    }

    private void filterTaskFragments(ArrayList<String> typeList) {
        // Every TaskFragment in the list fetches again with the chosen types, so both tabs stay
        // filtered the same way; other fragments are skipped.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof TaskFragment) {
                TaskFragment taskFragment = (TaskFragment) fragment;
                taskFragment.fetchTasks(true, true, typeList, 1);
            }
        }
    }

    private void updateTypeSelector(boolean up) {
        // Does nothing until the type response has inflated the selector.
        if (typeBinding == null) {
            return;
        }
        typeBinding.iconImage.setImageResource(up ? R.drawable.icon_arrow_up_blue : R.drawable.icon_arrow_up_black);
        typeBinding.titleText.setTextColor(up ?
                ContextCompat.getColor(this, R.color.colorPrimary) :
                ContextCompat.getColor(this, R.color.iconfont_gray));
    }

    // Toggles the task-type filter popup below the anchor.
    private void showTypePopup(View anchorView, final List<StudentTaskType> taskTypes) {
        // A second tap while the popup is open closes it, and the dismiss listener then resets the
        // selector.
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
            return;
        }
        final ListAdapter adapter = new TaskTypeAdapter(this, taskTypes, Glide.with(this));
        typePopup = new ListPopupWindow(this);
        typePopup.setAnchorView(anchorView);
        typePopup.setVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.task_type_popup_margin_top));
        typePopup.setBackgroundDrawable(null);
        typePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        typePopup.setListSelector(new ColorDrawable(Color.TRANSPARENT));
        typePopup.setAdapter(adapter);
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateTypeSelector(!firstTypeSelected);
                binding.divider.setVisibility(View.GONE);
            }
        });
        typePopup.setModal(true);
        typePopup.show();
        binding.divider.setVisibility(View.VISIBLE);
        ListView listView = typePopup.getListView();
        if (listView != null) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setVerticalScrollBarEnabled(false);
            // While the popup is open the selector always shows the blue up arrow.
            updateTypeSelector(true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StudentTaskType type = (StudentTaskType) adapter.getItem(position);
                    // This is recorded before the checked test, so tapping the current type still
                    // updates it but leaves the popup open.
                    firstTypeSelected = (position == 0);
                    if (type.isChecked()) {
                        return;
                    }
                    // The check is moved before the fetch and the dismiss, so the adapter state
                    // already matches the new filter.
                    StudentTaskType.setChecked(taskTypes, position);
                    filterTaskFragments(type.typeToList());
                    typePopup.dismiss();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        hideToolbar();
        setTitleText(getString(R.string.student_task_title));
        typeContainer = headerView;
        typeSelectorView = headerView;
        binding = TabPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The pager is built before the types request, so the tabs exist whatever that request
        // returns.
        setupViewPager();
        loadTaskTypes();
    }
}
