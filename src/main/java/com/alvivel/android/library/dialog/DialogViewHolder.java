package com.alvivel.android.library.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of a dialog fragment's layout, handed to its binding code: each is looked up once by
 * id and kept.
 */
public class DialogViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public static DialogViewHolder create(View view) {
        return new DialogViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public DialogViewHolder setOnClick(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
