/*
 * A concrete dialog whose layout and view binding are set at runtime instead of by subclassing.
 * Callers set a layout id and a DialogListener. BaseDialogFragment's onCreateView then calls
 * onBindView, which forwards to that listener. The listener is kept in the saved-state bundle as a
 * Parcelable and is cleared when the view is destroyed.
 */
package com.alvivel.android.library.dialog;

import android.os.Bundle;


public class Alo7DialogFragment extends BaseDialogFragment {

    private DialogListener listener;

    public Alo7DialogFragment() { }

    /**
     * The layout id starts at 0 and getLayoutId returns the field unchanged, so setLayoutId must
     * be called before the view is created.
     */
    public static Alo7DialogFragment newInstance() {
        return new Alo7DialogFragment();
    }

    @Override
    public void onBindView(DialogViewHolder holder, BaseDialogFragment dialog) {
        if (listener != null) {
            listener.onBindView(holder, dialog);
        }
    }

    @Override
    public int getDialogTheme() {
        return theme;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public Alo7DialogFragment setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    /** Binds the dialog's views through a ViewConvertListener. */
    public Alo7DialogFragment setConvertListener(final ViewConvertListener convertListener) {
        // The wrapper writes nothing to a parcel, so a restored copy comes from
        // DialogListener.CREATOR and binds nothing.
        return setListener(new DialogListener() {
            @Override
            protected void onBindView(DialogViewHolder holder, BaseDialogFragment dialog) {
                convertListener.convert(holder, dialog);
            }
        });
    }

    public Alo7DialogFragment setLayoutId(final int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            listener = savedInstanceState.getParcelable("listener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("listener", listener);
    }
}
