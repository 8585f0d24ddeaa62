/*
 * Builds a dialog from one fixed layout and lets callers fill it through chained setters that each
 * return the dialog. The title, message, list and top-view setters, plus setMiddleButton,
 * setLeftButton and setRightButton, switch the standard content area on and the custom-content
 * container off. setCustomContentView does the reverse, so whichever kind was set last decides
 * what is shown. The button setters choose between the single middle button and the left/right
 * pair by hiding the other side. show and dismiss act only while a host activity can be found, and
 * show also needs that activity to be neither finishing nor destroyed.
 */
package com.alvivel.android.alo7dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.List;

public class Alo7Dialog extends Dialog {
    protected ViewGroup rootLayout;
    /**
     * Its children are replaced by setCustomTopView and setCustomTopLayout.
     */
    protected FrameLayout contentContainer;
    /**
     * Filled only by setItems; its height and width are capped by DialogRecyclerView's own
     * measuring.
     */
    protected DialogRecyclerView dataList;
    protected TextView contentText;
    protected TextView middleButton;
    protected TextView rightButton;
    protected TextView leftButton;
    protected ImageView topImage;
    protected TextView closeImage;
    protected View verticalLine;
    protected ViewGroup buttonLayout;
    protected TextView titleText;
    protected ViewGroup contentLayout;
    protected Group topContainerGroup;
    /**
     * Holds a whole replacement for contentLayout; the setters keep exactly one of the two
     * visible.
     */
    protected FrameLayout customContentContainer;
    protected ViewGroup topContainer;
    protected Space contentAnchor;

    public Alo7Dialog(Context context) {
        // Uses the library's default dialog style.
        this(context, R.style.Alo7DialogDefaultStyle);
    }

    public Alo7Dialog(Context context, int themeId) {
        super(context, themeId);
        // The layout must be set before the lookups below, since findViewById searches the
        // dialog's content view.
        setContentView(R.layout.alo7_dialog);
        this.rootLayout = findViewById(R.id.dialog_root_layout);
        this.contentContainer = findViewById(R.id.content_container);
        this.dataList = (DialogRecyclerView) findViewById(R.id.dialog_data_list);
        this.contentText = (TextView) findViewById(R.id.content_text);
        this.middleButton = (TextView) findViewById(R.id.btn_middle);
        this.rightButton = (TextView) findViewById(R.id.btn_right);
        this.leftButton = (TextView) findViewById(R.id.btn_left);
        this.topImage = (ImageView) findViewById(R.id.top_image);
        this.closeImage = (TextView) findViewById(R.id.image_close);
        this.verticalLine = findViewById(R.id.line_vertical);
        this.buttonLayout = (ViewGroup) findViewById(R.id.btn_layout);
        this.titleText = findViewById(R.id.dialog_title);
        this.contentLayout = findViewById(R.id.dialog_content_layout);
        this.topContainerGroup = findViewById(R.id.top_container_group);
        this.customContentContainer = findViewById(R.id.custom_all_content_container);
        this.topContainer = findViewById(R.id.top_container);
        this.contentAnchor = findViewById(R.id.content_anchor);
        // Dialogs start non-cancelable, so the back key does not close them until
        // setDialogCancelable(true) is called.
        setDialogCancelable(false);
    }

    public static Alo7Dialog create(Context context) {
        return new Alo7Dialog(context);
    }

    public Alo7Dialog setMiddleButton(String buttonString) {
        return setMiddleButton(buttonString, null);
    }

    public Alo7Dialog setMiddleButton(String buttonString, final DialogInterface.OnClickListener onClickListener) {
        // Switches to the single-button arrangement by hiding the left and right buttons and the
        // divider between them.
        this.contentLayout.setVisibility(View.VISIBLE);
        this.customContentContainer.setVisibility(View.GONE);
        this.leftButton.setVisibility(View.GONE);
        this.verticalLine.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);
        this.middleButton.setVisibility(View.VISIBLE);
        this.middleButton.setText(buttonString);
        this.middleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click only dismisses. With a listener, the listener gets
                // BUTTON_NEUTRAL and the dialog stays open unless the listener closes it.
                if (onClickListener == null) {
                    Alo7Dialog.this.dismiss();
                } else {
                    onClickListener.onClick(Alo7Dialog.this, DialogInterface.BUTTON_NEUTRAL);
                }
            }
        });
        return this;
    }

    public Alo7Dialog setRightButton(String buttonString) {
        return setRightButton(buttonString, null);
    }

    public Alo7Dialog setRightButton(String buttonString, final DialogInterface.OnClickListener onClickListener) {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.customContentContainer.setVisibility(View.GONE);
        // Hides the middle button and shows the divider, but leaves the right button's own
        // visibility as it was; setPositiveButton makes it visible first.
        this.middleButton.setVisibility(View.GONE);
        this.verticalLine.setVisibility(View.VISIBLE);
        this.rightButton.setText(buttonString);
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener means dismiss; otherwise BUTTON_POSITIVE is reported and closing
                // the dialog is left to the listener.
                if (onClickListener == null) {
                    Alo7Dialog.this.dismiss();
                } else {
                    onClickListener.onClick(Alo7Dialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        return this;
    }

    public Alo7Dialog setTitleText(String title) {
        // Falls back to the library's default title color.
        return setTitleText(title, ContextCompat.getColor(getContext(), R.color.dialog_black_alpha_75));
    }

    public Alo7Dialog setTitleText(String title, int textColor) {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.customContentContainer.setVisibility(View.GONE);
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setText(title);
        this.titleText.setTextColor(textColor);
        return this;
    }

    public Alo7Dialog setDisabledMiddleButton(String buttonString) {
        setMiddleButtonText(buttonString);
        // Only clickability and color change here; the button's existing click listener and its
        // visibility stay as they were.
        middleButton.setClickable(false);
        middleButton.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_divider_gray));
        return this;
    }

    public Alo7Dialog setEnabledMiddleButton(String buttonString, final DialogInterface.OnClickListener onClickListener) {
        setMiddleButtonText(buttonString);
        middleButton.setClickable(true);
        // A null listener keeps whatever click listener the middle button already had, and no
        // dismiss is added.
        if (onClickListener != null) {
            middleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(Alo7Dialog.this, DialogInterface.BUTTON_NEUTRAL);
                }
            });
        }
        middleButton.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_blue));
        return this;
    }

    public Activity getHostActivity() {
        // Dialog.getContext() may return a ContextThemeWrapper around the constructor's context,
        // so the check below unwraps one level of it. Deeper wrapping, or a context that is not an
        // activity, gives null.
        Context context = getContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getBaseContext() instanceof Activity) {
                activity = (Activity) ((ContextThemeWrapper) context).getBaseContext();
            }
        }
        return activity;
    }

    @Override
    public void dismiss() {
        // Dismissing is skipped when no host activity is found, so a dialog created from an
        // application context is never dismissed through this method. Exceptions from the platform
        // are swallowed.
        Activity activity = getHostActivity();
        if (activity != null) {
            try {
                super.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public FrameLayout getCustomContentContainer() {
        return customContentContainer;
    }

    public FrameLayout getContentContainer() {
        return contentContainer;
    }


    public Alo7Dialog setLeftButtonTextColor(int color) {
        leftButton.setTextColor(color);
        return this;
    }

    public Alo7Dialog setMiddleButtonTextColor(int color) {
        middleButton.setTextColor(color);
        return this;
    }

    public Alo7Dialog setRightButtonTextColor(int color) {
        this.rightButton.setTextColor(color);
        return this;
    }

    public Alo7Dialog setMiddleButtonText(String text) {
        middleButton.setText(text);
        return this;
    }

    public Alo7Dialog setCustomContentLayout(int layout) {
        // Inflated with the container as parent so that FrameLayout layout params apply, but not
        // attached yet; setCustomContentView adds it.
        return setCustomContentView(getLayoutInflater().inflate(layout, customContentContainer, false));
    }

    public Alo7Dialog setCustomContentView(View view) {
        contentLayout.setVisibility(View.GONE);
        customContentContainer.setVisibility(View.VISIBLE);
        // Any earlier custom view is removed, so the container holds one view at a time.
        customContentContainer.removeAllViews();
        customContentContainer.addView(view);
        return this;
    }

    public Alo7Dialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public Alo7Dialog showCloseButton() {
        return showCloseButton(null);
    }


    public Alo7Dialog showCloseButton(final OnDismissListener onDismissListener) {
        // The top container group must be visible for the close view inside it to show.
        topContainerGroup.setVisibility(View.VISIBLE);
        closeImage.setVisibility(View.VISIBLE);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A given listener is called instead of dismiss, so the dialog closes only if that
                // listener closes it.
                if (onDismissListener == null) {
                    Alo7Dialog.this.dismiss();
                } else {
                    onDismissListener.onDismiss(Alo7Dialog.this);
                }
            }
        });
        return this;
    }

    public Alo7Dialog showDefaultCloseButton() {
        return this.showCloseButton(null);
    }

    public Alo7Dialog showCloseButtonWithListener(OnDismissListener l) {
        return showCloseButton(l);
    }

    public Alo7Dialog setMessage(CharSequence message) {
        return setMessage(message, ContextCompat.getColor(getContext(), R.color.dialog_black_alpha_65));
    }

    public Alo7Dialog setMessage(CharSequence message, int textColor) {
        // getDimensionPixelSize yields pixels, which is why the three-argument form applies the
        // size in COMPLEX_UNIT_PX.
        return setMessage(message, textColor, getContext().getResources().getDimensionPixelSize(R.dimen.dialog_alo7_medium));
    }

    @Override
    public void show() {
        Activity activity = getHostActivity();
        // Showing is skipped when there is no host activity or when it is finishing or destroyed.
        // Any exception from the platform is swallowed, so a failed show leaves no trace.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                super.show();
            } catch (Exception e) {
            }
        }
    }

    public Alo7Dialog setMessage(CharSequence message, int textColor, int textSize) {
        contentLayout.setVisibility(View.VISIBLE);
        customContentContainer.setVisibility(View.GONE);
        this.contentText.setVisibility(View.VISIBLE);
        this.contentText.setText(message);
        this.contentText.setTextColor(textColor);
        // textSize is taken as pixels, not sp.
        this.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return this;
    }

    public Alo7Dialog setCustomTopLayout(int layout) {
        return setCustomTopView(getLayoutInflater().inflate(layout, contentContainer, false));
    }

    public Alo7Dialog setCustomTopView(View view) {
        contentLayout.setVisibility(View.VISIBLE);
        customContentContainer.setVisibility(View.GONE);
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        return this;
    }

    public Alo7Dialog setTopImage(int img) {
        topContainerGroup.setVisibility(View.VISIBLE);
        topImage.setVisibility(View.VISIBLE);
        // The extra top padding is applied only for a nonzero resource, and a later call never
        // removes it.
        if (img != 0) {
            contentLayout.setPadding(contentLayout.getPaddingStart(), getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_top_margin), contentLayout.getPaddingEnd(), contentLayout.getPaddingBottom());
        }
        topImage.setImageResource(img);
        return this;
    }

    public Alo7Dialog setLeftButton(String buttonString) {
        return setLeftButton(buttonString, null);
    }

    public Alo7Dialog setLeftButton(String buttonString, final DialogInterface.OnClickListener onClickListener) {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.customContentContainer.setVisibility(View.GONE);
        // Like setRightButton, this hides the middle button but does not make the left button
        // itself visible; setNegativeButton does that first.
        this.middleButton.setVisibility(View.GONE);
        this.leftButton.setText(buttonString);
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener == null) {
                    Alo7Dialog.this.dismiss();
                } else {
                    onClickListener.onClick(Alo7Dialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        return this;
    }

    public Alo7Dialog setItems(List dataList) {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.customContentContainer.setVisibility(View.GONE);
        this.dataList.setVisibility(View.VISIBLE);
        // Items are cast to DialogVO when bound, so the list must hold only that type. Image loads
        // are tied to this dialog's context.
        final DialogListAdapter adapter = new DialogListAdapter(dataList, Glide.with(getContext()));
        this.dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.dataList.setAdapter(adapter);
        // The one-argument decoration means edges included, no leading items and vertical spacing.
        this.dataList.addItemDecoration(new SpacingItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.dialog_list_item_length)));
        return this;
    }

    /** The middle button alone; the listener gets the clicked button. */
    public Alo7Dialog setSingleButton(String buttonString, final View.OnClickListener onClickListener) {
        // The dialog and which arguments are dropped. Because a listener is always passed on, the
        // click never dismisses by itself.
        return setMiddleButton(buttonString, (dialog, which) -> onClickListener.onClick(middleButton));
    }

    public Alo7Dialog setNegativeButton(String buttonString, final View.OnClickListener onClickListener) {
        // Made visible here because setLeftButton leaves the left button's visibility unchanged.
        this.leftButton.setVisibility(View.VISIBLE);
        return setLeftButton(buttonString, (dialog, which) -> onClickListener.onClick(leftButton));
    }

    public Alo7Dialog setPositiveButton(String buttonString, final View.OnClickListener onClickListener) {
        this.rightButton.setVisibility(View.VISIBLE);
        return setRightButton(buttonString, (dialog, which) -> onClickListener.onClick(rightButton));
    }

    /** Shows the message in place of the buttons while work goes on. */
    public Alo7Dialog showProgress(String message) {
        setMessage(message);
        // Hiding buttonLayout removes every button at once; showCompleteButton shows it again.
        this.buttonLayout.setVisibility(View.GONE);
        return this;
    }

    /** Ends the progress state with the message and a single button. */
    public Alo7Dialog showCompleteButton(String buttonString, final View.OnClickListener onClickListener) {
        this.buttonLayout.setVisibility(View.VISIBLE);
        return setSingleButton(buttonString, onClickListener);
    }
}
