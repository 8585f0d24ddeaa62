/*
 * Shows the author of a Work in a list row. The avatar and name views are looked up once in the
 * constructor. The generic bind casts its argument to Work, so any other type fails there, and
 * then hands off to bindWork.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;

import app.util.GenderFormatter;

import ui.avatar.AvatarImageLoader;

public class WorkViewHolder extends SimpleViewHolder {

    private TextView usernameView;
    private AvatarView avatarView;


    public WorkViewHolder(View itemView) {
        super(itemView);
        avatarView = (AvatarView) itemView.findViewById(R.id.avatar_view);
        usernameView = (TextView) itemView.findViewById(R.id.tv_username);
    }

    @Override
    public void bind(Object object) {
        Work work = (Work) object;
        bindWork(work);
    }

    /**
     * The placeholder avatar is chosen from the author's gender through GenderFormatter. With no
     * author, a null avatar URL is passed without a placeholder.
     */
    public void bindWork(Work data) {
        // With no author, the name and avatar are cleared.
        if(data.getAuthor() != null) {
            usernameView.setText(data.getAuthor().getName());
            AvatarImageLoader.builder().setAvatarUrl(data.getAuthor().getAvatarUrl()).setPlaceholderRes(GenderFormatter.getGenderPortraitRes(data.getAuthor().getGender())).apply(avatarView);
        } else {
            usernameView.setText(null);
            AvatarImageLoader.builder().setAvatarUrl(null).apply(avatarView);
        }
    }

}
