package com.alvivel.android.library.view.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ViewProvider;

/**
 * BindingViewHolder 类.
 *
 */
public abstract class BindingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so subclasses can reach the views of the provider whose root view backs this holder.
     */
    protected ViewProvider binding;

    public BindingViewHolder(ViewProvider provider) {
        super(provider.getView());
        this.binding = provider;
    }
}
