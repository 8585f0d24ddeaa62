/*
 * Lists packages from item_package rows, with the binding left to PackageHolder. A tap that maps
 * to a valid data index passes the Package model itself, rather than its position, to
 * itemClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import app.viewholder.PackageHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Package;

import java.util.List;

public class PackageAdapter extends DataAdapter {

  public PackageAdapter(List<Package> data) {
    super(data);
  }

  @Override
  public void convert(RecyclerView.ViewHolder holder, Object item) {
    // The casts rely on this adapter creating only PackageHolder rows.
    bindPackage((PackageHolder) holder, (Package) item);
  }

  public void bindPackage(PackageHolder holder, Package packageModel) {
    holder.bindPackage(packageModel);
  }

  @Override
  public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_package, parent, false);

    final PackageHolder holder = new PackageHolder(view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Both checks must pass: the holder needs a position, and it must fall inside the data, so
        // with 3 packages positions 0 to 2 are accepted.
        if (position != RecyclerView.NO_POSITION) {
          if (position < data.size()) {
            // The view is disabled for 1000 ms only once the tap is accepted.
            ViewUtils.disableClickFor(v, 1000);
            if (itemClickListener != null) {
              // The package is read from data at tap time, so it matches the row's current
              // position.
              itemClickListener.onItemClick(v, holder, (Package) data.get(position));
            }
          }
        }
      }
    });
    return holder;
  }
}
