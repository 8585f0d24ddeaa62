/*
 * Shows a library book as a cover image and a name. bindBook starts a Glide load of the cover,
 * shows the default book drawable while it loads, and sets the name.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.library.view.CornerImageView;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.LibraryBook;
import com.bumptech.glide.Glide;

public class LibraryBookHolder extends SimpleViewHolder {

    private CornerImageView cover;
    private TextView nameText;

    public LibraryBookHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.cover_image);
        nameText = itemView.findViewById(R.id.book_name_text);
    }

    @Override
    public void bind(Object data) {
        bindBook((LibraryBook) data);
    }

    /**
     * The book is dereferenced without a check, so it must not be null.
     */
    public void bindBook(LibraryBook book) {
        // Scoping the request to the row view and loading into the same image view replaces any
        // earlier request for it, so a recycled row does not receive a previous book's cover.
        Glide.with(itemView)
                .load(book.getCover())
                .placeholder(R.drawable.library_default_book)
                .centerCrop()
                .into(cover);
        nameText.setText(book.getName());
    }
}
