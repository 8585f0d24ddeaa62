/*
 * Header for a dubbing list that inflates its layout into itself and fills a background image, a
 * title and a count line from an Album and a number. DubbingListHeader_ViewBinding looks up the
 * views and wires a click on the back view to back(). back() forwards the click to the listener
 * set through setBackClickListener, if there is one.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.student.util.ImageLoader2;

public class DubbingListHeader extends FrameLayout {

    @BindView(R.id.title_bkg)
    ImageView titleBkg;

    @BindView(R.id.list_title)
    TextView listTitle;

    @BindView(R.id.video_number)
    TextView videoNumber;

    /**
     * Optional listener; while it is null, back clicks do nothing.
     */
    protected OnBackClickListener backClickListener;

    public DubbingListHeader(Context context) {
        this(context, null);
    }

    public DubbingListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the layout and returns this header, so
        // ButterKnife binds this object's fields; they stay null until this line runs.
        View view = LayoutInflater.from(context).inflate(R.layout.dubbing_list_header_layout, this);
        ButterKnife.bind(view);
    }

    /**
     * showVideo picks the videos string over the works string, and count is formatted into it; for
     * example, 3 with true gives the x_videos text for 3.
     */
    public void setWorkCount(int count, boolean showVideo) {
        videoNumber.setText(
                showVideo ?
                        getContext().getString(R.string.x_videos, count) :
                        getContext().getString(R.string.x_works, count));
    }

    /**
     * album must not be null; the image is requested as ARGB_8888 with 0, 0 passed for the last
     * two arguments.
     */
    public void setAlbum(Album album) {
        ImageLoader2.displayWithConfig(album.getBackgroundImgUrl(), titleBkg, Bitmap.Config.ARGB_8888, 0, 0);
        listTitle.setText(album.getName());
    }

    /**
     * The annotation names no id; the binding class attaches this method to the view with id back.
     */
    @OnClick
    public void back(View view) {
        if (null != backClickListener) {
            backClickListener.onBackClick(view);
        }
    }

    public OnBackClickListener getBackClickListener() {
        return backClickListener;
    }

    public void setBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }
}
