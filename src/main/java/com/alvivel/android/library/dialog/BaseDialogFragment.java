/*
 * A base for dialog fragments that inflates a layout and passes a view holder to onBindView. It
 * sizes, positions, dims and animates the dialog window from fields set through chained setters.
 * Each lifecycle callback also pushes a FragmentEvent into a BehaviorSubject, so RxJava streams
 * can be bound to the fragment's lifecycle. The window settings and theme are written to the
 * saved-state bundle and read back in onCreate. They are applied to the window in onStart, before
 * the dialog is shown.
 */
package com.alvivel.android.library.dialog;

import screen.ScreenUtil;
import display.DensityUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvivel.android.library.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseDialogFragment extends DialogFragment implements LifecycleProvider<FragmentEvent> {

    /**
     * Holds the latest lifecycle event and replays it to each new subscriber, so bindToLifecycle
     * can work out the end event that matches the current stage.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    protected int layoutId;
    protected int theme = R.style.Alo7DialogFragmentStyle;

    private float dimAmount = 0.5F;
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;
    private boolean backCancelable = true;
    /**
     * The horizontal margin in dp on each side, used only when width is 0.
     */
    private int margin;
    /**
     * Width and height use 0, -1 and -2 as sentinels that applyWindowParams decodes; any other
     * value is a size in dp.
     */
    private int width;
    private int height;
    /**
     * 0 means no animation has been chosen, and applyWindowParams then picks one from the gravity.
     */
    private int animStyle;

    protected View view;

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid maps the latest event to its closing event. For example, a stream
        // subscribed after CREATE ends at DESTROY, and one subscribed after START ends at STOP.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public void onBindView(DialogViewHolder holder, BaseDialogFragment dialog) {

    }

    public int getDialogTheme() {
        return theme;
    }

    public abstract int getLayoutId();

    public BaseDialogFragment setOutCancel(boolean cancel) {
        this.outCancel = cancel;
        return this;
    }

    public BaseDialogFragment setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialogFragment setFullScreen() {
        // -2 maps to MATCH_PARENT on both axes in applyWindowParams.
        width = -2;
        height = -2;
        return this;
    }

    public BaseDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Shows the dialog using the current time as its tag.
     */
    public void showWithTimestamp(final FragmentManager manager) {
        show(manager, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 先判断是否状态保存过后销毁
     */
    @Override
    public void dismiss() {
        // Calling a plain dismiss after onSaveInstanceState throws IllegalStateException, so that
        // case falls back to dismissAllowingStateLoss.
        if (isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Creation events are emitted after super and teardown events before super, so subscribers
        // see each stage while the fragment is still in it.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // The style must be set in onCreate, before the dialog is built. It is set again below,
        // after the saved theme has been read back.
        setStyle(DialogFragment.STYLE_NO_TITLE, getDialogTheme());

        if (savedInstanceState != null){
            margin = savedInstanceState.getInt("margin");
            width = savedInstanceState.getInt("width");
            height = savedInstanceState.getInt("height");
            dimAmount = savedInstanceState.getFloat("dim_amount");
            gravity = savedInstanceState.getInt("gravity");
            outCancel = savedInstanceState.getBoolean("out_cancel");
            backCancelable = savedInstanceState.getBoolean("back_cancelable");
            theme = savedInstanceState.getInt("theme");
            // This repeat is needed because theme has just been replaced by the saved value.
            setStyle(DialogFragment.STYLE_NO_TITLE, getDialogTheme());
            animStyle = savedInstanceState.getInt("anim_style");
            layoutId = savedInstanceState.getInt("layout_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshes the field from the subclass, so the inflated id is the one later written to
        // saved state.
        layoutId = getLayoutId();
        view = inflater.inflate(layoutId, container, false);
        DialogViewHolder holder = DialogViewHolder.create(view);
        onBindView(holder, this);
        return view;
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("margin", margin);
        outState.putInt("width", width);
        outState.putInt("height", height);
        outState.putFloat("dim_amount", dimAmount);
        outState.putInt("gravity", gravity);
        outState.putBoolean("out_cancel", outCancel);
        outState.putBoolean("back_cancelable", backCancelable);
        outState.putInt("theme", theme);
        outState.putInt("anim_style", animStyle);
        outState.putInt("layout_id", layoutId);
    }

    @Override
    public void onStart() {
        // Runs before super.onStart, which shows the dialog, so the window settings are in place
        // when the dialog appears.
        applyWindowParams();
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    private void applyWindowParams() {
        // Without a dialog window there is nothing to configure.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.dimAmount = dimAmount;

        // A gravity of 0 leaves the window's default gravity untouched.
        if (gravity != 0) {
            attributes.gravity = gravity;
        }

        // A default animation is picked only when none was set. It is stored in animStyle, so it
        // carries into saved state. CENTER and any gravity not listed keep animStyle at 0.
        switch (gravity) {
            case Gravity.TOP:
                if (animStyle == 0) {
                    animStyle = R.style.TopAnimation;
                }
                break;
            case Gravity.BOTTOM:
                if (animStyle == 0) {
                    animStyle = R.style.BottomAnimation;
                }
                break;
            case Gravity.START:
            case Gravity.TOP | Gravity.START:
            case Gravity.BOTTOM | Gravity.START:
                if (animStyle == 0) {
                    animStyle = R.style.LeftAnimation;
                }
                break;
            case Gravity.END:
            case Gravity.TOP | Gravity.END:
            case Gravity.BOTTOM | Gravity.END:
                if (animStyle == 0) {
                    animStyle = R.style.RightAnimation;
                }
                break;
            default:
                break;
        }

        // 0: screen width minus margins, -1: wrap content, -2: match parent, otherwise DP
        if (width == 0) {
            // Example: with a margin of 16, the width is the screen width minus twice dp2px(16).
            attributes.width = ScreenUtil.getScreenWidth() - DensityUtils.dp2px(margin) * 2;
        } else if (width == -1) {
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (width == -2) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            attributes.width = DensityUtils.dp2px(width);
        }

        // Height has no -1 case: 0 wraps the content and -2 fills the parent.
        if (height == 0) {
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (height == -2) {
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            attributes.height = DensityUtils.dp2px(height);
        }

        window.setWindowAnimations(animStyle);
        getDialog().setCanceledOnTouchOutside(outCancel);
        // outCancel governs taps outside the dialog; backCancelable governs the back key and the
        // dialog's overall cancelability.
        setCancelable(backCancelable);
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        // If the fragment is already added, it is first removed in a separate committed
        // transaction. It can then be added again under the new tag.
        FragmentTransaction ft = manager.beginTransaction();
        if (this.isAdded()) {
            manager.beginTransaction().remove(this).commit();
        }
        ft.add(this, tag);
        // Allowing state loss lets show be called after onSaveInstanceState without throwing.
        ft.commitAllowingStateLoss();
    }
}
