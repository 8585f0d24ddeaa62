/*
 * Lists the units of a library book, with the binding left to LibraryBookUnitHolder. Only the
 * container view inside each row takes taps. The handler turns the tapped row's list position into
 * an index into the adapter's own data, allowing for a HeaderFooterAdapter header, and passes that
 * unit model to itemClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import app.viewholder.LibraryBookUnitHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.LibraryBookUnit;

import java.util.List;

public class LibraryBookUnitAdapter extends DataAdapter {

  public LibraryBookUnitAdapter(List<LibraryBookUnit> data) {
    super(data);
  }

  private void onUnitClick(LibraryBookUnitHolder holder, View view, View clickItem) {
    // The view is disabled for 1000 ms before the position check, so taps without a position still
    // lock it.
    ViewUtils.disableClickFor(clickItem, 1000);
    int position = holder.getAdapterPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    // The list wraps this adapter under its header, so the list position counts the header too.
    if (holder.getBindingAdapter() instanceof HeaderFooterAdapter) {
      // For example, with one header row, list position 3 becomes data index 2.
      position -= ((HeaderFooterAdapter) holder.getBindingAdapter()).getHeaderCount();
    }

    if (itemClickListener != null) {
      // The listener receives the row view and the unit model, not a position.
      itemClickListener.onItemClick(view, holder, (LibraryBookUnit) getData().get(position));
    }
  }

  @Override
  public void convert(RecyclerView.ViewHolder holder, Object item) {
    bindUnit((LibraryBookUnitHolder) holder, (LibraryBookUnit) item);
  }

  public void bindUnit(LibraryBookUnitHolder holder, LibraryBookUnit unit) {
    holder.bindUnit(unit);
  }

  @Override
  public LibraryBookUnitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_library_book_unit, parent, false);

    final LibraryBookUnitHolder holder = new LibraryBookUnitHolder(view);
    // Only the container view is clickable, so taps elsewhere in the row are not reported.
    view.findViewById(R.id.container)
            .setOnClickListener(clickItem -> onUnitClick(holder, view, clickItem));
    return holder;
  }
}
