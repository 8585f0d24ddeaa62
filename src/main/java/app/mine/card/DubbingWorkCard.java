/*
 * Shows a card of dubbing works. Guests see a login area and a hint, the empty state shows
 * switcher child 0, and data shows a total-works label plus a row of cover images in switcher
 * child 1. bindViews runs once from the constructor and saves the layout's original hint text, so
 * the guest state can restore it after showWorks has replaced it. Most navigation goes through
 * ARouter paths, except the user's own works, which the host starts for a result. Every state
 * method first detaches the login area's listener, and only showGuest attaches it again.
 */
package app.mine.card;

import display.DensityUtils;
import screen.ScreenUtil;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import app.ui.ViewUtils;
import base.CardHostFragment;
import analytics2.TrackingLogger;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DubbingWorkCard implements Card, View.OnClickListener {

    private View loginArea;
    private ViewSwitcher switcher;
    private TextView titleText;
    private TextView moreText;
    private CharSequence guestText;
    private Button homeButton;
    private FlexboxLayout workContainer;
    private CardHostFragment host;

    public DubbingWorkCard(CardHostFragment host, View view) {
        this.host = host;
        bindViews(view);
    }

    /**
     * Every work is counted, with no filter, so only the first lineCount entries are shown and the
     * break skips the rest.
     */
    private void renderWorks(List<Work> works, int lineCount, ViewGroup container) {
        container.removeAllViews();
        int renderCount = 0;
        for (int i = 0, size = works.size(); i < size; i++) {
            final Work work = works.get(i);
            renderCount++;
            if (renderCount > lineCount) {
                break;
            }
            // Inflated against the container without attaching, so the item's layout params are
            // FlexboxLayout ones and the cast below holds.
            View workItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_dubbing_work, container, false);
            ImageView coverImage = (ImageView) workItemView.findViewById(R.id.iv_cover);
            TextView blackListText = (TextView) workItemView.findViewById(R.id.tv_black_flag);

            Glide.with(host.getContext()).load(work.getCoverUrl())
                    .apply(new RequestOptions().transform(new RoundedCorners(coverImage.getContext().getResources().getDimensionPixelSize(R.dimen.comment_cover_radius))))
                    .into(coverImage);
            // The flag text and background are set only for blacklisted works; other items keep
            // the layout defaults because each item view is new.
            if (work.isInBlacklist()) {
                blackListText.setText(container.getContext().getString(R.string.block_flag_text));
                blackListText.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.dubbing_black_flag_shape));
            }
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.disableClickFor(v, 1000);
                    // Opens the work page by route, passing the work id and a from value of 1.
                    ARouter.getInstance().build("/dubbing/work").withString("entityId", work.getId()).withInt("from", 1).navigation(host.getContext());
                    TrackingLogger.logSingleDubWorkClick(work.getId());
                }
            });
            FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) workItemView.getLayoutParams();
            // The width splits the screen minus four card margins and the 10 dp gaps between
            // items. With 1080 px, 16 px margins, lineCount 3 and 10 dp = 30 px, this gives (1080
            // - 64 - 60) / 3 = 318 px, and 3 * 318 + 2 * 30 = 1014 px fills the row.
            lp.width = (int) (ScreenUtil.screenWidth() - host.getContext().getResources().getDimension(R.dimen.card_margin) * 4 - (lineCount - 1) * DensityUtils.dp2px(10.0F)) / lineCount;
            workItemView.setLayoutParams(lp);
            // Only the item at position lineCount loses its right margin; when fewer works than
            // lineCount arrive, every rendered item keeps the 10 dp margin.
            lp.rightMargin= (renderCount==lineCount)?0:DensityUtils.dp2px(10.0F);
            container.addView(workItemView);
        }
    }

    private void bindViews(View view) {
        loginArea = view.findViewById(R.id.login_area);
        switcher = (ViewSwitcher) view.findViewById(R.id.dubbing_switcher);
        titleText = (TextView) view.findViewById(R.id.dubbing_title);
        moreText = (TextView) view.findViewById(R.id.tv_more);
        // Captured before any state change, because showWorks overwrites moreText with the works
        // count and showGuest needs the original text back.
        guestText = moreText.getText();
        homeButton = (Button) view.findViewById(R.id.btn_to_dubbing);
        workContainer = (FlexboxLayout) view.findViewById(R.id.work_container);
        // Outside a Chinese locale the button is INVISIBLE, so it keeps its space in the layout.
        // It also gets no listener there, so its onClick case is never reached.
        if (CommonUtil.isChineseLocale()) {
            homeButton.setOnClickListener(this);
        } else {
            homeButton.setVisibility(View.INVISIBLE);
        }
    }

    private void openMine() {
        // LogisticsCenter.completion resolves the route's destination class so that a plain Intent
        // can be built, and the host starts it with request code 17.
        Postcard tracker = ARouter.getInstance().build("/dubbing/mine");
        LogisticsCenter.completion(tracker);
        Intent intent = new Intent(host.getContext(), tracker.getDestination());
        host.startActivityForResult(intent, 17);
    }

    @Override
    public void showEmpty() {
        clearLoginClick();
        // INVISIBLE rather than GONE keeps the title row's layout in place.
        moreText.setVisibility(View.INVISIBLE);
        switcher.setVisibility(View.VISIBLE);
        switcher.setDisplayedChild(0);
        TrackingLogger.logDubEmptyImpression();
    }

    @Override
    public void showGuest() {
        clearLoginClick();
        loginArea.setOnClickListener(this);
        titleText.setOnClickListener(null);
        // Passing a null listener leaves a view clickable, so setClickable(false) is also needed
        // for taps on the title and the hint to stop being consumed.
        titleText.setClickable(false);
        moreText.setOnClickListener(null);
        moreText.setClickable(false);
        moreText.setText(guestText);
        moreText.setVisibility(View.VISIBLE);
        switcher.setVisibility(View.GONE);
    }

    @Override
    public void setData(Object data) {
        showWorks((BaseJsonResponse) data);
    }

    public void showWorks(BaseJsonResponse baseJsonResponse) {
        clearLoginClick();
        moreText.setVisibility(View.VISIBLE);
        // Without meta the label keeps its current text, which after showGuest is the saved guest
        // hint.
        if (baseJsonResponse.getMeta() != null) {
            try {
                // totalWorks must unbox as a Double; for example, 12.0 is truncated to 12 for the
                // format.
                moreText.setText(String.format(host.getContext().getString(R.string.join_dubbing_format) ,(int) ((double) baseJsonResponse.getMeta().get("totalWorks"))));
            } catch (Exception e) {
                // keep the current text when totalWorks is missing or not a number
            }
        }
        // Title and more-text listeners are set here and cleared by the guest state, but not by
        // the empty state.
        titleText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        switcher.setVisibility(View.VISIBLE);
        switcher.setDisplayedChild(1);
        // Raw cast: getData must return a List of Work, or rendering fails when the items are
        // read.
        renderWorks((List) baseJsonResponse.getData(), host.getContext().getResources().getInteger(R.integer.dubbing_works_peek_count), workContainer);
    }

    public void clearLoginClick() {
        loginArea.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        // The title and the more text open the user's own works, the home button opens the dubbing
        // home, and the login area opens login.
        switch (v.getId()) {
            case R.id.btn_to_dubbing:
                ARouter.getInstance().build("/dubbing/home").navigation(host.getContext());
                TrackingLogger.logGoDubClick();
                break;
            case R.id.dubbing_title:
            case R.id.tv_more:
                openMine();
                TrackingLogger.logDubWorks();
                break;
            case R.id.login_area:
                host.navigator().setTargetClass(LoginActivity.class).start();
                break;
        }
    }
}
