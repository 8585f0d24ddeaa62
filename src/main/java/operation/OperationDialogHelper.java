/*
 * show() checks a static flag and the message, builds the pop-up's views in code, shows a
 * non-cancelable dialog, and then marks the message as shown on an io thread. The flag is shared
 * by all calls: it is cleared when a dialog goes up and set again by the dismiss listener, and
 * setShowEnabled can also hold pop-ups off. openPage sends a click either to OperationJumpHelper
 * or to the web view screen through the navigator. text, color and dp are small view and unit
 * helpers.
 */
package operation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.manager.OperationMessageManager;
import com.alvivel.android.student.model.OperationMessage;
import com.bumptech.glide.Glide;

import io.reactivex.schedulers.Schedulers;
import navigation.Navigator;
import org.apache.commons.lang3.StringUtils;

/**
 * Shows one operation pop-up message: an image, or a title, text and button in the message's
 * colours, with a close mark. The listener hears "clicked" when the student opens the message's
 * page, "closed" when the pop-up is closed, and "invalid" when the message can't be shown. One
 * pop-up shows at a time; the next waits until it is gone.
 */
public final class OperationDialogHelper {

    public interface OnActionListener {
        void onAction(String operation);
    }

    /**
     * While this is false, show() returns at once without calling the listener, so a held-off
     * message gets no "invalid" either.
     */
    private static boolean showEnabled = true;

    private OperationDialogHelper() {
    }

    public static void setShowEnabled(boolean enabled) {
        showEnabled = enabled;
    }

    public static void show(Navigator navigator, Activity activity, OperationMessage message, OnActionListener listener) {
        // A null or finishing activity also returns silently, with no listener call.
        if (!showEnabled || activity == null || activity.isFinishing()) {
            return;
        }
        // An image message needs an image URL; any other type needs a title or content, and one of
        // them is enough.
        boolean image = OperationMessage.TYPE_IMAGE.equals(message.getType());
        if (!message.isPopupable() || (image ? StringUtils.isEmpty(message.getImageUrl())
                : StringUtils.isEmpty(message.getContent()) && StringUtils.isEmpty(message.getTitleText()))) {
            listener.onAction("invalid");
            return;
        }
        // Cleared before the dialog exists, so a second show() in the same pass is held off; the
        // dismiss listener at the end sets it back.
        showEnabled = false;
        Dialog dialog = new Dialog(activity, R.style.FullScreenDialogStyle);
        // Back presses and outside taps don't close it; only the open action or the close mark
        // dismiss it.
        dialog.setCancelable(false);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 24 dp, reused for root, card and button padding; at density 3.0 this is 72 px.
        int pad = dp(activity, 24);
        root.setPadding(pad, pad, pad, pad);
        // Shared by the image and the button: dismiss first, then open the page, then report
        // "clicked".
        View.OnClickListener open = v -> {
            dialog.dismiss();
            openPage(navigator, activity, message);
            listener.onAction("clicked");
        };
        if (image) {
            ImageView imageView = new ImageView(activity);
            imageView.setAdjustViewBounds(true);
            imageView.setOnClickListener(open);
            root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            Glide.with(activity).load(message.getImageUrl()).into(imageView);
        } else {
            LinearLayout card = new LinearLayout(activity);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(pad, pad, pad, pad);
            // Each colour falls back when the message's string is empty or can't be parsed; a
            // missing button background, for example, gives 0xFFFF8A00.
            card.setBackgroundColor(color(message.getBgColor(), Color.WHITE));
            card.addView(text(activity, message.getTitleText(), color(message.getTitleBgColor(), Color.BLACK), 20));
            card.addView(text(activity, message.getContent(), color(message.getContentBgColor(), Color.DKGRAY), 16));
            TextView button = text(activity, StringUtils.defaultIfEmpty(message.getButtonText(), "OK"),
                    color(message.getButtonTextColor(), Color.WHITE), 16);
            button.setBackgroundColor(color(message.getButtonBgColor(), 0xFFFF8A00));
            button.setPadding(pad, pad / 2, pad, pad / 2);
            button.setOnClickListener(open);
            card.addView(button);
            root.addView(card, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The close mark is added last, so it sits below the image or card.
        TextView close = text(activity, "\u00D7", Color.WHITE, 32);
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAction("closed");
        });
        root.addView(close);
        dialog.setContentView(root);
        // Any dismissal, from either click path, lets the next pop-up show.
        dialog.setOnDismissListener(d -> showEnabled = true);
        dialog.show();
        // The message is marked as soon as the dialog shows, whether or not it is clicked later;
        // errors are dropped and the result is not used.
        OperationMessageManager.getInstance().markPopupShownAsync(message)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe();
    }

    private static void openPage(Navigator navigator, Activity activity, OperationMessage message) {
        String destination = message.getDestination();
        // Any destination other than empty or "page" goes to OperationJumpHelper with source
        // "flip_window"; the match ignores case, so "PAGE" still opens the web view.
        if (StringUtils.isNotEmpty(destination) && !"page".equalsIgnoreCase(destination)) {
            OperationJumpHelper.jump("flip_window", destination, activity, message.getWxMiniAppId(), message.getPageUrl());
            return;
        }
        // Without a page URL nothing opens, though the click listener still reports "clicked".
        if (StringUtils.isEmpty(message.getPageUrl())) {
            return;
        }
        navigator.setTargetClass(OperationWebViewActivity.class)
                .putString("source", "flip_window")
                .putString("pageTitle", message.getTitleText())
                .putString("sourceUrl", message.getPageUrl())
                .putBoolean("shareable", message.isCanShare())
                .start();
    }

    private static TextView text(Activity activity, String value, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(color);
        // A single-argument setTextSize is in sp, so the sizes follow the user's font scale.
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on strings it can't read, such as "zzz";
     * that case and an empty value both give the fallback.
     */
    private static int color(String value, int fallback) {
        try {
            return StringUtils.isEmpty(value) ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static int dp(Activity activity, int value) {
        // The cast truncates: 24 dp at density 1.33 is 31.92, which gives 31 px.
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
