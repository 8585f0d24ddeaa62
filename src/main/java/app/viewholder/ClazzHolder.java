package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ViewUtils;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Clazz;
import com.bumptech.glide.Glide;

/**
 * Class row: icon, name, class code and school, a type mark, a mask over finished classes and a
 * quit button, whose taps go to the listener with the row's class.
 */
public class ClazzHolder extends SimpleViewHolder {

    private final ImageView clazzIcon;
    private final TextView clazzName;
    private final TextView clazzCode;
    private final TextView schoolName;
    private final ImageView clazzType;
    private final View maskView;
    private final ImageView quitClazz;
    private Clazz currentClazz;

    public ClazzHolder(View itemView, final OnItemClickListener listener) {
        super(itemView);
        clazzIcon = itemView.findViewById(R.id.clazz_icon);
        clazzName = itemView.findViewById(R.id.clazz_name);
        clazzCode = itemView.findViewById(R.id.clazz_code);
        schoolName = itemView.findViewById(R.id.school_name);
        clazzType = itemView.findViewById(R.id.clazz_type);
        maskView = itemView.findViewById(R.id.finished_mask);
        quitClazz = itemView.findViewById(R.id.quit_clazz);
        quitClazz.setOnClickListener(v -> {
            if (listener != null) {
                ViewUtils.disableClickFor(v, 1000);
                listener.onItemClick(v, this, currentClazz);
            }
        });
    }

    @Override
    public void bind(Object data) {
        Clazz clazz = (Clazz) data;
        currentClazz = clazz;
        Glide.with(clazzIcon)
                .load(clazz.getMaxIconUrl())
                .error(R.drawable.ic_xsk)
                .placeholder(R.drawable.ic_xsk)
                .centerCrop()
                .into(clazzIcon);
        clazzCode.setText(itemView.getContext().getString(R.string.clazz_code_x, clazz.getCode()));
        clazzName.setText(clazz.getDisplayName());
        schoolName.setText(itemView.getContext().getString(R.string.school_x, clazz.getSchoolName()));
        if (clazz.isAwjClazz()) {
            // Image levels pick the type mark: 2 for this class type, 1 for public, 0 otherwise.
            clazzType.setImageLevel(2);
            clazzCode.setVisibility(View.GONE);
        } else {
            clazzType.setImageLevel(clazz.isPublic() ? 1 : 0);
            clazzCode.setVisibility(View.VISIBLE);
        }
        maskView.setVisibility(clazz.isFinished() ? View.VISIBLE : View.GONE);
        // Finished classes and classes of this type can't be quit.
        quitClazz.setVisibility(clazz.isAwjClazz() || clazz.isFinished() ? View.GONE : View.VISIBLE);
    }
}
