/*
 * Shows a media album row with its name, a rounded icon and a playing indicator. The indicator
 * compares the album with the album id held by AudioConstants. That id is read only during
 * binding, so rows reflect a change of playing album only when they are bound again.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.utils.Utils;
import com.bumptech.glide.Glide;
import player.AudioConstants;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class MediaAlbumHolder extends SimpleViewHolder {

    private ImageView icon;
    private TextView nameText;
    private TextView playingIndicator;

    public MediaAlbumHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.album_icon);
        nameText = itemView.findViewById(R.id.album_name_text);
        playingIndicator = itemView.findViewById(R.id.audio_anim_view);
    }

    @Override
    public void bind(Object data) {
        bindAlbum((MediaAlbum) data);
    }

    public void bindAlbum(MediaAlbum album) {
        nameText.setText(album.getName());
        Glide.with(itemView)
                .load(album.getIcon())
                .placeholder(R.drawable.library_default_book)
                .transform(new RoundedCorners((int)Utils.getApp().getResources().getDimension(R.dimen.navigator_top_radius)))
                .into(icon);

        String currentId = AudioConstants.getCurrentAlbumId();
        // The indicator appears only when the type equals "AUDIO", ignoring case, and the id
        // matches. getType must not be null, and for audio albums the current id must not be null
        // either, because each is dereferenced here.
        if (album.getType().equalsIgnoreCase("AUDIO") && currentId.equals(album.getId())) {

            playingIndicator.setVisibility(View.VISIBLE);
        }
        else {
            playingIndicator.setVisibility(View.GONE);
        }
    }
}
