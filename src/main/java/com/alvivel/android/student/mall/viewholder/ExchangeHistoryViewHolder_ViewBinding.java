/*
 * Looks up the five views of an exchange-record row in the item view and assigns them to the
 * ExchangeHistoryViewHolder, whose bind then fills them. No reference to the holder is kept, and
 * unbind does nothing, so the holder's fields stay set for the life of the holder.
 */
package com.alvivel.android.student.mall.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;

public class ExchangeHistoryViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ExchangeHistoryViewHolder_ViewBinding(ExchangeHistoryViewHolder target, View view) {
        target.itemImg = Utils.findRequiredViewAsType(view, R.id.record_item_img, "field 'itemImg'", LottieAnimationView.class);
        target.itemTitle = Utils.findRequiredViewAsType(view, R.id.record_item_title, "field 'itemTitle'", TextView.class);
        target.itemExtra = Utils.findRequiredViewAsType(view, R.id.record_item_extra, "field 'itemExtra'", TextView.class);
        target.itemButton = Utils.findRequiredViewAsType(view, R.id.record_item_button, "field 'itemButton'", Button.class);
        // itemDivider is fetched as a plain View with no type check, unlike the four typed lookups
        // above, but it still throws if the id is missing.
        target.itemDivider = Utils.findRequiredView(view, R.id.record_item_divider, "field 'itemDivider'");
    }

    @Override
    public void unbind() {
    }
}
