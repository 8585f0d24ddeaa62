/*
 * Shows an Item as a menu row whose text color and state indicator follow whether the item is
 * selected.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.recyclerview.BindingViewHolder;

import label.Item;

import dubbing.binding.ItemMenuBinding;

public class StatusItemViewHolder extends BindingViewHolder {

    public StatusItemViewHolder(ItemMenuBinding binding) {
        super(binding);
    }

    public void bind(Item item){
        TextView menuText = ((ItemMenuBinding) binding).menuItemName;
        menuText.setText(item.getTitle());

        // Both branches set the indicator's visibility and the text color, so a recycled row never
        // keeps the previous item's look. GONE also frees the indicator's space.
        if (item.isSelected()) {
            ((ItemMenuBinding) binding).menuItemState.setVisibility(View.VISIBLE);
            menuText.setTextColor(menuText.getContext().getResources().getColor(R.color.star_show_primary_color));
        } else {
            ((ItemMenuBinding) binding).menuItemState.setVisibility(View.GONE);
            menuText.setTextColor(menuText.getContext().getResources().getColor(R.color.black_alpha_70));
        }
    }
}
