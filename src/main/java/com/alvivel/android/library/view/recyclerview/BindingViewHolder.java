/*
 * Holder built from a view binding: the binding's root becomes the item view and the binding stays
 * available to subclasses.
 */
package com.alvivel.android.library.view.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * BindingViewHolder 类.
 *
 */
public abstract class BindingViewHolder extends RecyclerView.ViewHolder {

    protected ViewBinding binding;

    public BindingViewHolder(ViewBinding provider) {
        super(provider.getRoot());
        this.binding = provider;
    }
}
