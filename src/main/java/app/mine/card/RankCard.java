/*
 * Shows the mall count and a rank entry; both text views are wired in bindViews and stay clickable
 * in every state. The state methods only change the mall label: "0" when empty, the try-it-out
 * string for guests, or the supplied count.
 */
package app.mine.card;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.mall.activity.MallActivity;
import com.alvivel.android.student.mine.activity.StudyRankListActivity;
import com.alvivel.android.student.util.CurrentUserUtil;

import app.ui.ViewUtils;
import base.CardHostFragment;
import analytics2.TrackingLogger;

public class RankCard implements Card, View.OnClickListener {
    private View anchorView;
    private TextView mallText;
    private TextView rankText;
    private CardHostFragment host;

    public RankCard(CardHostFragment host, View view) {
        this.host = host;
        bindViews(view);
    }

    private void bindViews(View view) {
        anchorView = view.findViewById(R.id.stuff_top_anchor);
        mallText = view.findViewById(R.id.btn_to_mall);
        rankText = view.findViewById(R.id.tv_rank);
        mallText.setOnClickListener(this);
        rankText.setOnClickListener(this);
    }

    @Override
    public void showEmpty() {
        mallText.setText(String.valueOf(0));
    }

    @Override
    public void showGuest() {
        mallText.setText(host.getContext().getString(R.string.try_it_out));
    }

    @Override
    public void setData(Object data) {
        // The host must pass an Integer; a null value fails in setCount when it is unboxed.
        setCount((Integer) data);
    }

    /**
     * Returns the anchor's top edge relative to its parent, in pixels, which is only meaningful
     * after layout.
     */
    public int getContentTop(){
        return anchorView.getTop();
    }

    public void setCount(Integer count) {
        mallText.setText(String.valueOf(count.intValue()));
    }

    @Override
    public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        switch (v.getId()) {
            case R.id.btn_to_mall:
                host.navigator().setTargetClass(MallActivity.class).start();
                TrackingLogger.logGoldShell();
                break;
            case R.id.tv_rank:
                // Unregistered users are sent to login instead of the rank list; the rank tap is
                // logged either way.
                if (CurrentUserUtil.isRegisteredUser()) {
                    host.navigator().setTargetClass(StudyRankListActivity.class).start();
                } else {
                    host.navigator().setTargetClass(LoginActivity.class).start();
                }
                TrackingLogger.logRank();
                break;
        }
    }
}
