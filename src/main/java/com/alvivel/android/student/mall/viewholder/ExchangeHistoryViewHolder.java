/*
 * Fills one exchange-record row: an image or Lottie animation, a title, a date line and, for type
 * 0 records, an action button. Image loading is asynchronous, so boundBgImg records the latest
 * image URL and a finished Lottie load is applied only if it still matches. Button clicks go to
 * the OnExchangeActionListener given at construction, with the record's accessory id and the row's
 * adapter position. Type 1 hides the button and shows a buy date. Type 0 shows an end date and a
 * button whose state comes from the expired and using flags.
 */
package com.alvivel.android.student.mall.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.mall.model.ExchangeHistory;
import com.alvivel.android.utils.log.LogUtils;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import mall.ExchangeHistoryAdapter;

/**
 * 兑换记录
 */
public class ExchangeHistoryViewHolder extends BaseViewHolder<ExchangeHistory> {

    LottieAnimationView itemImg;

    TextView itemTitle;

    TextView itemExtra;

    Button itemButton;

    View itemDivider;

    /**
     * Built once per holder and reused for every Glide load: center-crop, then round the corners
     * by common_corner_radius, with Glide's automatic disk caching.
     */
    private RequestOptions requestOptions;
    private ExchangeHistoryAdapter.OnExchangeActionListener actionListener;
    /**
     * URL of the record last passed to bind. The Lottie callback compares against it to discard
     * results for a record the holder no longer shows.
     */
    private String boundBgImg;

    public ExchangeHistoryViewHolder(View itemView, ExchangeHistoryAdapter.OnExchangeActionListener actionListener) {
        super(itemView);
        this.actionListener = actionListener;
        requestOptions = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.common_corner_radius))))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    public void bind(ExchangeHistory history) {
        //加载图片
        boundBgImg = history.getBgImg();
        // Lottie sources are picked by extension, ignoring case: a.json or b.ZIP go to Lottie.
        // Anything else, including null (which endsWithIgnoreCase treats as no match), goes to
        // Glide.
        if (StringUtils.endsWithIgnoreCase(history.getBgImg(), ".json") || StringUtils.endsWithIgnoreCase(history.getBgImg(), ".zip")) {
            // Clears the previous row's picture at once, so the recycled view does not show it
            // while the animation downloads.
            itemImg.setImageDrawable(null);
            LottieTask<LottieComposition> lottieTask = LottieCompositionFactory.fromUrl(itemImg.getContext(), history.getBgImg());
            // Captured per call so the callback can compare the URL it was started for with
            // boundBgImg when it completes.
            final String bgImg = history.getBgImg();
            lottieTask.addListener(composition -> {
                // If the holder was rebound to another record before this load finished,
                // boundBgImg has changed and the stale composition is ignored. TextUtils.equals
                // also copes with null on either side.
                if (TextUtils.equals(bgImg, boundBgImg)) {
                    itemImg.setComposition(composition);
                }
            });
            lottieTask.addFailureListener(throwable -> {
                // A failure is only logged, and the image stays cleared.
                LogUtils.error(throwable.getMessage());
            });
        } else {
            // Glide ties the request to the target view, so a later load into itemImg replaces
            // this one.
            Glide.with(itemImg.getContext()).load(history.getBgImg()).apply(requestOptions).into(itemImg);
        }

        //加载title
        String title = history.getName();
        if (!TextUtils.isEmpty(history.getSubName())){
            // Joined with an em dash: name A and subName B give A—B. An empty or null subName
            // leaves the name alone.
            title = title + "\u2014" + history.getSubName();
        }
        itemTitle.setText(title);
        // Records of any type other than 0 or 1 update only the image and title here.
        if (history.getType() == 1) {
            itemButton.setVisibility(View.GONE);
            // With no customer time, the extra text is cleared.
            if (!TextUtils.isEmpty(history.getCustomerTime())) {
                // The time string is parsed as ISO-8601 by Joda's DateTime.parse and shown as a
                // plain date. A malformed string throws from bind.
                itemExtra.setText(String.format(itemExtra.getContext().getString(R.string.goods_buy_time),
                        DateTime.parse(history.getCustomerTime()).toString("yyyy-MM-dd")));
            } else {
                itemExtra.setText(null);
            }
        } else if (history.getType() == 0) {
            itemButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(history.getEndTime())) {
                itemExtra.setText(String.format(itemExtra.getContext().getString(R.string.head_wear_end_time),
                        DateTime.parse(history.getEndTime()).toString("yyyy-MM-dd")));
            } else {
                itemExtra.setText(null);
            }
            // Expired wins over using: an expired record shows the gray expired button even if it
            // is also marked in use. Its listener is removed so the recycled button cannot fire a
            // previous row's action.
            if (history.isExpired()) {
                itemButton.setText(itemButton.getContext().getString(R.string.use_expired));
                itemButton.setBackground(ContextCompat.getDrawable(itemButton.getContext(), R.drawable.exchange_record_button_use_expired_bg));
                itemButton.setTextColor(ContextCompat.getColor(itemButton.getContext(), R.color.black_alpha_35));
                itemButton.setOnClickListener(null);
            } else if (history.isUsing()) {
                //使用中
                itemButton.setText(itemButton.getContext().getString(R.string.use_ing));
                itemButton.setBackground(ContextCompat.getDrawable(itemButton.getContext(), R.drawable.btn_small_bg));
                itemButton.setTextAppearance(itemButton.getContext(), R.style.ButtonSmallTextStyle);
                itemButton.setOnClickListener(view -> {
                    ButtonStateUtils.disableClickFor(view, 1000);
                    if (actionListener != null) {
                        // getAdapterPosition is read at click time, so it reflects the row's
                        // current place, and it is passed to the listener as is.
                        actionListener.onExchangeClick(history.getAccessoryId(), getAdapterPosition());
                    }
                });
            } else {
                //置于使用
                itemButton.setText(itemButton.getContext().getString(R.string.use_ready));
                itemButton.setBackground(ContextCompat.getDrawable(itemButton.getContext(), R.drawable.btn_small_stroke_bg));
                itemButton.setTextAppearance(itemButton.getContext(), R.style.ButtonSmallStrokeTextStyle);
                // The ready state reports through onDetailClick and the in-use state through
                // onExchangeClick, and both send the record's accessory id.
                itemButton.setOnClickListener(view -> {
                    ButtonStateUtils.disableClickFor(view, 1000);
                    if (actionListener != null) {
                        actionListener.onDetailClick(history.getAccessoryId(), getAdapterPosition());
                    }
                });
            }
        }
    }
}
