/*
 * Controls the top panel that shows the student's coin total and the rank entry. The host calls
 * reset to show the coins label, showEmpty to show zero, or showData with a count. onClick sends
 * the coin text to MallActivity, and sends the rank text to StudyRankListActivity, to a toast
 * asking the student to add a class, or to guest login. onClick is a plain method rather than a
 * View.OnClickListener, so taps reach it only when something calls it with the tapped view.
 */
package com.alvivel.android.student.mine.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.jumper.FragmentJumper;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.analytics.events.StatisticsTracker;
import com.alvivel.android.student.db.ClazzDao;
import com.alvivel.android.student.mall.MallActivity;
import com.alvivel.android.student.mine.activity.StudyRankListActivity;
import com.alvivel.android.student.session.UserSession;
import com.alvivel.android.utils.collection.CollectionUtil;
import app.ui.ViewUtils;

public class RankCoinPanelController implements Panel<Integer> {
    TextView coinText;

    private PanelHost host;
    private View panelView;

    public RankCoinPanelController(PanelHost fragment, View view) {
        this.host = fragment;
        this.panelView = view.findViewById(R.id.mine_fragment_top_panel);
        ButterKnife.bind(this, panelView);
    }

    @Override
    public void reset() {
        coinText.setText(host.getContext().getString(R.string.coins));
    }

    /**
     * Returns the panel's top edge in its parent's coordinates; this is 0 before layout.
     */
    public int getPanelTop() {
        return panelView.getTop();
    }

    public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        switch (v.getId()) {
            case R.id.coin_text:
                FragmentJumper jumper = host.getFragmentJumper();
                jumper.to(MallActivity.class);
                jumper.jump();
                StatisticsTracker.logCoinClick();
                break;
            case R.id.rank_text:
                // Rank requires a login and at least one locally stored class, and the click is
                // logged in every branch.
                if (UserSession.isLoggedIn()) {
                    // 跳转页面
                    if (CollectionUtil.isNotEmpty(ClazzDao.getInstance().queryForAll())) {
                        FragmentJumper studyRankJumper = host.getFragmentJumper();
                        studyRankJumper.to(StudyRankListActivity.class);
                        studyRankJumper.jump();
                    } else {
                        ToastUtil.showText(App.getContext().getString(R.string.please_add_clazz));
                    }
                } else {
                    ARouter.getInstance().build("/mine/guest_login").navigation();
                }
                StatisticsTracker.logRankClick();
                break;
        }
    }

    @Override
    public void showEmpty() {
        coinText.setText(String.valueOf(0));
    }

    @Override
    public void showData(Integer data) {
        // data must be non-null, because unboxing a null Integer throws.
        coinText.setText(String.valueOf(data.intValue()));
    }

}
