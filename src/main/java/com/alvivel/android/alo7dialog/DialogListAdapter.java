/*
 * Feeds the dialog's list. Each entry becomes a row with a round icon loaded through the supplied
 * Glide request manager, a main text and a sub text. The list is kept as given and read at bind
 * time, where each entry is cast to DialogVO.
 */
package com.alvivel.android.alo7dialog;

import com.bumptech.glide.request.RequestOptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import com.alvivel.android.alo7dialog.DialogVO;

public class DialogListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; it may be null, in which case the list shows no rows.
     */
    protected List items;
    private final RequestManager imageLoader;

    public DialogListAdapter(List dataList, RequestManager imageLoader) {
        this.items = dataList;
        this.imageLoader = imageLoader;
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.bind((DialogVO) items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View parentView = inflater.inflate(R.layout.dialog_list_item, parent, false);
        return new ItemViewHolder(parentView);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        if (items != null && items.size() != 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mainText;
        TextView subText;
        CircleImageView leftIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            leftIcon = itemView.findViewById(R.id.left_icon);
            mainText = itemView.findViewById(R.id.main_text);
            subText = itemView.findViewById(R.id.sub_text);
        }

        public void bind(DialogVO dialogVO) {
            // The value from getCacheKey serves as both the placeholder and the error image, so a
            // failed load looks the same as one still pending.
            imageLoader.load(dialogVO.getIconUrl()).apply(new RequestOptions().placeholder(dialogVO.getCacheKey()).error(dialogVO.getCacheKey())).into(leftIcon);
            // A null or empty main text hides its view. Visibility is set on every bind because
            // reused holders may carry the state of an earlier row.
            if (dialogVO.getMainText() == null || dialogVO.getMainText().length() <= 0) {
                mainText.setVisibility(View.GONE);
            } else {
                mainText.setVisibility(View.VISIBLE);
                mainText.setText(dialogVO.getMainText());
            }
            // The sub text is set every time and is never hidden.
            subText.setText(dialogVO.getSubText());
        }
    }
}
