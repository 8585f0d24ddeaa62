/*
 * Binds the scrolling form layout, whose root is a NestedScrollView, to typed fields for its nine
 * child views. bind looks each child up by id in declaration order, records the id it is about to
 * look up, and throws with that id's resource name as soon as one is absent. The inflate overloads
 * only inflate the layout and then call bind, so both entry points apply the same checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.Alo7TextBox;
import com.alvivel.android.student.view.TextItemView;

public final class ScrollFormBinding implements androidx.viewbinding.ViewBinding {
    public final Button confirmButton;
    public final EditText commentInput;
    public final TextItemView itemView;
    public final RelativeLayout footer;
    /**
     * A plain RecyclerView reference; the binding sets neither its adapter nor its layout manager.
     */
    public final RecyclerView list;
    public final Alo7TextBox textBox;
    public final TextView captionText;
    public final TextView noteText;
    public final TextView countText;
    /**
     * Private and exposed by getRoot as NestedScrollView, the class bind casts the root to.
     */
    private final NestedScrollView rootView;

    private ScrollFormBinding(NestedScrollView rootView, Button confirmButton, EditText commentInput,
            TextItemView itemView, RelativeLayout footer, RecyclerView list, Alo7TextBox textBox,
            TextView captionText, TextView noteText, TextView countText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.commentInput = commentInput;
        this.itemView = itemView;
        this.footer = footer;
        this.list = list;
        this.textBox = textBox;
        this.captionText = captionText;
        this.noteText = noteText;
        this.countText = countText;
    }

    public static ScrollFormBinding bind(View view) {
        int viewId;

        // Nine lookups share one labeled block: any null breaks out, skipping construction, and
        // viewId then tells the throw which id failed, e.g. R.id.text_box if the five lookups
        // before it succeeded.
        missingId: {
            viewId = R.id.confirm_btn;
            Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.confirm_btn);
            if (confirmButton == null) break missingId;

            viewId = R.id.et_comment;
            EditText commentInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.et_comment);
            if (commentInput == null) break missingId;

            viewId = R.id.item_view;
            TextItemView itemView = (TextItemView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.item_view);
            if (itemView == null) break missingId;

            viewId = R.id.footer;
            RelativeLayout footer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.footer);
            if (footer == null) break missingId;

            viewId = R.id.list;
            RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.list);
            if (list == null) break missingId;

            viewId = R.id.text_box;
            Alo7TextBox textBox = (Alo7TextBox) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_box);
            if (textBox == null) break missingId;

            viewId = R.id.tv_caption;
            TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_caption);
            if (captionText == null) break missingId;

            viewId = R.id.tv_note;
            TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_note);
            if (noteText == null) break missingId;

            viewId = R.id.tv_count;
            TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_count);
            if (countText == null) break missingId;

            // Reached only when all nine children were found; a root that is not a
            // NestedScrollView fails the cast with ClassCastException.
            return new ScrollFormBinding((NestedScrollView) view, confirmButton, commentInput, itemView, footer, list, textBox, captionText, noteText, countText);
        }

        // No binding is returned on this path, so callers never see a partly filled instance.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent and no attachment; the inflater then ignores the root's
        // layout attributes because there is no parent to create layout params.
        return inflate(inflater, null, false);
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the return value is the NestedScrollView root that bind expects;
        // attaching is done afterwards by addView.
        View view = inflater.inflate(R.layout.scroll_form, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
