/*
 * Wires AlbumDetailActivity's views by hand. The constructor looks up each required view in the
 * source view and assigns it to the activity's package-private field. It then attaches a click
 * listener to the back view that calls the activity's back method. unbind is empty, so the fields
 * keep their views after unbinding.
 */
package com.alvivel.android.student.activity;

import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alvivel.android.student.R;

public class AlbumDetailActivity_ViewBinding implements Unbinder {
    private AlbumDetailActivity target;

    /**
     * Kept so the bound back view stays reachable from this binding.
     */
    private View backView;

    public AlbumDetailActivity_ViewBinding(final AlbumDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has the wrong type.
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.albumBgView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.album_bg, "field 'albumBgView'", ImageView.class);
        target.albumNameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumNameView'", TextView.class);
        target.bookCoverView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.book_cover, "field 'bookCoverView'", ImageView.class);
        target.appBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.coverLayout = butterknife.internal.Utils.findRequiredView(source, R.id.book_cover_layout, "field 'coverLayout'");
        view = butterknife.internal.Utils.findRequiredView(source, R.id.back_view, "method 'back'");
        backView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so back
        // is not triggered several times by one burst of taps.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
