/*
 * Connects an AlbumItemView to its inflated children. The constructor finds each required view
 * under source by id, casts it to the field's type and stores it in the target's package-private
 * field. Each of the four tiles also gets a DebouncingOnClickListener that calls the matching
 * click method with the tapped view. unbind undoes all of this once, nulling the target's fields,
 * detaching the tile listeners and dropping every reference. The check-more view and the divider
 * are bound as fields only, with no click handling.
 */
package com.alvivel.android.student.dubbing.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class AlbumItemView_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private AlbumItemView target;

    /**
     * Tile views are kept here so unbind can still reach them to remove their listeners after the
     * target's fields are cleared.
     */
    private View firstView;
    private View secondView;
    private View thirdView;
    private View fourthView;

    public AlbumItemView_ViewBinding(AlbumItemView target, View source) {
        this.target = target;

        target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", DubbingColumnTitleView.class);
        // The quoted text names the field and method in the error raised when the id is absent
        // from source.
        View view = Utils.findRequiredView(source, R.id.first, "field 'first' and method 'clickFirst'");
        target.first = Utils.castView(view, R.id.first, "field 'first'", DubbingGridItem.class);
        firstView = view;
        // Each listener captures target, so it keeps the AlbumItemView reachable until unbind
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFirst(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.second, "field 'second' and method 'clickSecond'");
        target.second = Utils.castView(view, R.id.second, "field 'second'", DubbingGridItem.class);
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSecond(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.third, "field 'third' and method 'clickThird'");
        target.third = Utils.castView(view, R.id.third, "field 'third'", DubbingGridItem.class);
        thirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickThird(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fourth, "field 'fourth' and method 'clickFourth'");
        target.fourth = Utils.castView(view, R.id.fourth, "field 'fourth'", DubbingGridItem.class);
        fourthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFourth(v);
            }
        });
        target.checkMoreView = Utils.findRequiredViewAsType(source, R.id.check_more, "field 'checkMoreView'", CheckMoreView.class);
        target.horizontalDivider = Utils.findRequiredView(source, R.id.check_more_horizontal_divider, "field 'horizontalDivider'");
    }

    @Override
    public void unbind() {
        // Reads and then nulls the field first, so a repeated call reaches the throw instead of
        // touching null views.
        AlbumItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.listTitle = null;
            target.first = null;
            target.second = null;
            target.third = null;
            target.fourth = null;
            target.checkMoreView = null;
            target.horizontalDivider = null;

            // Removing the listeners breaks the reference from each tile to target held by its
            // anonymous listener; each field is nulled only after use because setOnClickListener
            // needs the view.
            firstView.setOnClickListener(null);
            firstView = null;
            secondView.setOnClickListener(null);
            secondView = null;
            thirdView.setOnClickListener(null);
            thirdView = null;
            fourthView.setOnClickListener(null);
            fourthView = null;
        }
    }

}
