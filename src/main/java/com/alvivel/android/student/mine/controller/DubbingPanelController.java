/*
 * Drives the dubbing-works panel on the mine screen. Construction binds the panel's views and
 * wires the find button once; reset, showEmpty and showData then switch between a hidden, an empty
 * and a populated state. onClick sends the title and count to DubbingWorkListActivity with request
 * code 17, the find button to DubbingCenterActivity, and the panel itself to the guest-login
 * route. showData lays out up to a resource-set number of work covers, and tapping a cover opens
 * DubbingWorkDetailActivity.
 */
package com.alvivel.android.student.mine.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.dubbing.activity.DubbingCenterActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.jumper.FragmentJumper;
import com.alvivel.android.library.jumper.Jumper;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.R;
import com.alvivel.android.student.analytics.events.StatisticsTracker;
import com.alvivel.android.utils.display.DensityUtil;
import screen.ScreenUtil;
import app.ui.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class DubbingPanelController implements Panel<BaseJsonResponse<List<Work>>>, View.OnClickListener {
    View mineFragmentDubbingPanel;
    ViewSwitcher switcher;
    TextView dubbingPanelTitle;
    TextView dubbingPanelMore;
    Button dubbingPanelFind;
    FlexboxLayout dubbingPanelContent;

    private PanelHost host;

    public DubbingPanelController(PanelHost fragment, View view) {
        this.host = fragment;
        View dubbingView = view.findViewById(R.id.mine_fragment_dubbing_panel);
        ButterKnife.bind(this, dubbingView);
        // The find button is wired only here and clearListeners never touches it, so it stays
        // active in every state.
        dubbingPanelFind.setOnClickListener(this);
    }

    @Override
    public void reset() {
        clearListeners();
        dubbingPanelMore.setVisibility(View.VISIBLE);
        switcher.setVisibility(View.GONE);
        // In the reset state the whole panel is clickable, and onClick sends that tap to the
        // guest-login route.
        mineFragmentDubbingPanel.setOnClickListener(this);
    }

    public void clearListeners() {
        mineFragmentDubbingPanel.setOnClickListener(null);
        dubbingPanelTitle.setOnClickListener(null);
        dubbingPanelMore.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        switch (v.getId()) {
            case R.id.dubbing_panel_more:
            case R.id.dubbing_panel_title:
                FragmentJumper jumper = host.getFragmentJumper();
                jumper.to(DubbingWorkListActivity.class);
                jumper.requestCode(17);
                jumper.jump();
                StatisticsTracker.logDubbingMoreClick();
                break;
            case R.id.dubbing_panel_find:
                FragmentJumper findJumper = host.getFragmentJumper();
                findJumper.to(DubbingCenterActivity.class);
                findJumper.jump();
                StatisticsTracker.logDubbingFindClick();
                break;
            case R.id.mine_fragment_dubbing_panel:
                ARouter.getInstance().build("/mine/guest_login").navigation();
                break;
        }
    }

    @Override
    public void showEmpty() {
        clearListeners();
        // INVISIBLE rather than GONE hides the count label while keeping its space in the header.
        // No listeners are reattached, so in the empty state only the find button responds.
        dubbingPanelMore.setVisibility(View.INVISIBLE);
        switcher.setVisibility(View.VISIBLE);
        switcher.setDisplayedChild(0);
        StatisticsTracker.logDubbingEmptyShow();
    }

    @Override
    public void showData(BaseJsonResponse<List<Work>> data) {
        clearListeners();
        dubbingPanelMore.setVisibility(View.VISIBLE);
        // The meta value is cast to double and truncated to int for display, so 12.0 shows as 12.
        // A missing key or a value of another type throws inside the try, and the label keeps its
        // earlier text.
        if (data.getMeta() != null) {
            try {
                double totalWorks = (double) data.getMeta().get("totalWorks");
                dubbingPanelMore.setText(String.format(host.getContext().getString(R.string.dubbing_number_placeholder),
                        (int) totalWorks));
            } catch (Exception e) {
            }
        }
        dubbingPanelTitle.setOnClickListener(this);
        dubbingPanelMore.setOnClickListener(this);
        switcher.setVisibility(View.VISIBLE);
        switcher.setDisplayedChild(1);
        renderWorks(data.getData(), host.getContext().getResources().getInteger(R.integer.mine_fragment_dubbing), dubbingPanelContent);
    }

    /**
     * Unlike the badge panel, every work is shown until fixMaxCount tiles exist. addedCount counts
     * from 1, so the tile whose addedCount equals fixMaxCount is the last one and gets no right
     * margin.
     */
    private void renderWorks(List<Work> data, int fixMaxCount, ViewGroup viewGroup) {
        viewGroup.removeAllViews();
        final int count = data.size();
        int addedCount = 0;
        for (int i = 0; i < count; i++) {
            final Work work = data.get(i);
            addedCount++;
            if (addedCount > fixMaxCount) {
                return;
            }
            View childView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.mine_fragment_dubbing_panel_item, viewGroup, false);
            ImageView imageView = (ImageView) childView.findViewById(R.id.dubbing_item);
            TextView metaView = (TextView) childView.findViewById(R.id.dubbing_meta);

            Glide
                    .with(host.getContext())
                    .load(work.getCoverUrl())
                    .apply(new RequestOptions().transform(new RoundedCorners(imageView.getContext().getResources().
                            getDimensionPixelSize(R.dimen.common_corner_radius
                            ))))
                    .into(imageView);
            // Banned works get a label and a background on their meta line; other works keep the
            // inflated defaults.
            if (work.isBanned()) {
                metaView.setText(viewGroup.getContext().getString(R.string.video_baned));
                metaView.setBackground(ContextCompat.getDrawable(viewGroup.getContext(), R.drawable.bg_dubbing_meta));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.disableClickFor(v, 1000);
                    Jumper jumper = host.getFragmentJumper();
                    jumper.to(DubbingWorkDetailActivity.class);
                    // The detail screen receives the whole Work under key_work, along with a from
                    // value of 1.
                    jumper.putExtra("key_work", work);
                    jumper.putExtra("from", 1);
                    jumper.jump();
                    StatisticsTracker.logDubbingWorkClick(work.getId());
                }
            });

            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) childView.getLayoutParams();
            // The width per tile subtracts four page margins plus a 10 dp gap between each pair of
            // tiles before dividing. For example, 1080 px minus 160 px minus 3 gaps of 30 px gives
            // 830, which is 207 px per tile with 4 tiles.
            float width = ScreenUtil.getScreenWidth() - host.getContext().getResources().getDimension(R.dimen.page_horizontal_margin) * 4 - (fixMaxCount - 1) * DensityUtil.dpToPx(10);
            layoutParams.width = ((int) width) / fixMaxCount;
            childView.setLayoutParams(layoutParams);
            // rightMargin is written onto the same LayoutParams object already set on the child,
            // so addView picks up the margin.
            layoutParams.rightMargin = (addedCount == fixMaxCount ? 0 : DensityUtil.dpToPx(10));
            viewGroup.addView(childView);
        }
    }
}
