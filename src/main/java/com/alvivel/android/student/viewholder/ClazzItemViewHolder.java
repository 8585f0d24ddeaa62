/*
 * Binds a Clazz into a list row with an icon, name, code, school, type badge, finished mask and
 * quit button, and forwards quit taps to an ItemClickListener. bindData records the class in
 * currentClazz, which onViewClick later hands to the listener. The binding class wires only the
 * quit button to onViewClick.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.view.ItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.utils.view.ButtonStateUtils;

public class ClazzItemViewHolder extends BaseViewHolder<Clazz> {
    ImageView clazzIcon;

    TextView clazzName;

    TextView clazzCode;

    TextView schoolName;

    ImageView clazzType;

    View mMaskView;

    ImageView quitClazz;

    protected ItemClickListener<Clazz> itemClickListener;

    protected Clazz currentClazz;

    public ClazzItemViewHolder(View itemView, ItemClickListener<Clazz> listener) {
        super(itemView);
        this.itemClickListener = listener;
    }

    /**
     * Reached only from the quit button; currentClazz is whatever bindData stored last.
     */
    public void onViewClick(View view) {
        if (itemClickListener != null) {
            ButtonStateUtils.disableClickFor(view, 1000);
            itemClickListener.onItemClick(view, ClazzItemViewHolder.this, currentClazz);
        }
    }

    @Override
    public void bindData(Clazz entity) {
        // entity must be non-null, because its getters are called without a check.
        currentClazz = entity;
        GlideImageLoader.with(itemView.getContext())
                .load(entity.getMaxIconUrl())
                .error(R.drawable.ic_xsk)
                .placeholder(R.drawable.ic_xsk)
                .centerCrop()
                .into(clazzIcon);
        clazzCode.setText(itemView.getContext().getString(R.string.clazz_code_x, entity.getCode()));
        clazzName.setText(entity.getDisplayName());
        schoolName.setText(
                itemView.getContext().getString(R.string.school_x, entity.getSchoolName()));

        // The type image picks its drawable by level: 2 for an Awj class, otherwise 1 for public
        // and 0 for private. An Awj class also hides its code.
        if (entity.isAwjClazz()) {
            clazzType.setImageLevel(2);
            clazzCode.setVisibility(View.GONE);
        } else {
            clazzType.setImageLevel(entity.isPublic() ? 1 : 0);
            clazzCode.setVisibility(View.VISIBLE);
        }

        // A finished public class gets level 1, its code shown, the mask visible and no quit
        // button; the quit button shows only for a class that is neither Awj nor finished.
        mMaskView.setVisibility(entity.isFinished() ? View.VISIBLE : View.GONE);
        quitClazz.setVisibility(entity.isAwjClazz() || entity.isFinished() ? View.GONE : View.VISIBLE);
    }
}
