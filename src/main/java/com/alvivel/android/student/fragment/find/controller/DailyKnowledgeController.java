/*
 * Drives the daily-knowledge card on the find page. createView inflates and binds the card and
 * starts a load, and refresh repeats that load. Each load first puts a fixed drawable in the
 * image, then requests today's item off the main thread. Back on the main thread it stores the
 * item and reveals the card, or hides the card if the request fails. A click opens the detail
 * screen with the stored item, which only happens once a load has succeeded.
 */
package com.alvivel.android.student.fragment.find.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.navigation.FragmentNavigator;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.DailyKnowledgeActivity;
import com.alvivel.android.student.fragment.find.BaseFindController;
import com.alvivel.android.student.fragment.find.FindFragment;
import com.alvivel.android.student.repository.KnowledgeRepository;
import com.alvivel.android.student.model.DailyKnowledge;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DailyKnowledgeController extends BaseFindController {

    /**
     * These three views are set by the view binding during createView and are null before that, so
     * loadTodayKnowledge must not run earlier.
     */
    ImageView knowledgeImg;
    TextView knowledgeContent;
    ViewGroup mViewGroup;

    private View rootView;
    /**
     * Holds the last accepted item. It stays null until a load returns an item with non-null
     * content, and a later load that returns nothing usable leaves the previous item in place.
     */
    private DailyKnowledge knowledge;

    public DailyKnowledgeController(FindFragment baseFragment) {
        super(baseFragment);
    }

    public void onClick(View view) {
        // Blocks repeat taps on this view for 1000 ms, so a double tap does not start the detail
        // screen twice.
        ButtonStateUtils.disableClickFor(view, 1000);
        openDetail();
    }

    private void openDetail() {
        // Does nothing while no item has loaded.
        if (knowledge != null) {
            LogDataMap logDataMap = new LogDataMap();
            logDataMap.put("knowledge_id", knowledge.getId());
            LogCollector.event("click", fragment.getPageName() + ".knowledge", logDataMap);
            final FragmentNavigator mailBox = fragment.getNavigator();
            mailBox.to(DailyKnowledgeActivity.class);
            mailBox.putExtra("KEY_DAILY_KNOWLEDGE", knowledge);
            mailBox.start();
        }
    }

    @Override
    public void refresh() {
        loadTodayKnowledge();
    }

    public void loadTodayKnowledge() {
        Glide.with(knowledgeImg).load(R.drawable.img_zzs).into(knowledgeImg);
        // The request runs on the io scheduler, delivers on the main thread and is disposed when
        // the fragment's view is destroyed, so the callbacks never touch views of a layout that is
        // gone.
        KnowledgeRepository.getInstance().getTodayKnowledge()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<DailyKnowledge>(fragment) {

                    @Override
                    public void onResult(DailyKnowledge dailyKnowledge) {
                        // An item with null content counts as no item, and the card keeps its
                        // current visibility. The card shows the title, not the content.
                        if (dailyKnowledge != null && dailyKnowledge.getContent() != null) {
                            knowledge = dailyKnowledge;
                            mViewGroup.setVisibility(View.VISIBLE);
                            knowledgeContent.setText(dailyKnowledge.getTitle());
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        // Hides the whole card after the base observer has handled the error.
                        mViewGroup.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_fragment_item_dailyknowledge, parent, false);
        // Binding must come before the load, because the load writes to the bound views.
        ButterKnife.bind(this, rootView);
        loadTodayKnowledge();
        return rootView;
    }
}
