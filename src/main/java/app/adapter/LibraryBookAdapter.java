/*
 * Lists library books from item_library_book rows, with the binding left to LibraryBookHolder. A
 * tap on a row reports the row view and its adapter position to childClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import app.viewholder.LibraryBookHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.LibraryBook;

import java.util.List;

public class LibraryBookAdapter extends DataAdapter {

  public LibraryBookAdapter(List<LibraryBook> data) {
    super(data);
  }

  /**
   * The handler is set on the row root, so view and clickItem are the same view; the row view is
   * what gets reported.
   */
  private void onItemClick(LibraryBookHolder holder, View view, View clickItem) {
    int position = holder.getAdapterPosition();
    // Positionless taps return before the view is disabled.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    // Blocks repeat taps on this view for 1000 ms.
    ViewUtils.disableClickFor(clickItem, 1000);
    if (childClickListener != null) {
      childClickListener.onChildClick(view, holder, position);
    }
  }

  @Override
  public void convert(RecyclerView.ViewHolder holder, Object item) {
    // The casts rely on this adapter creating only LibraryBookHolder rows.
    bindBook((LibraryBookHolder) holder, (LibraryBook) item);
  }

  public void bindBook(LibraryBookHolder holder, LibraryBook libraryBook) {
    holder.bindBook(libraryBook);
  }

  @Override
  public LibraryBookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_library_book, parent, false);

    final LibraryBookHolder holder = new LibraryBookHolder(view);
    view.setOnClickListener(clickItem -> onItemClick(holder, view, clickItem));
    return holder;
  }
}
