/*
 * Lists classes and gives placeholder entries of type Clazz.FakeClazz their own view type and
 * layout. getItemViewType and onCreateViewHolder must agree on type 1. Fake entries get a
 * FakeClazzHolder with no click listener, every other entry gets a ClazzHolder with the inherited
 * item click listener, and both kinds bind through SimpleViewHolder.bind.
 */
package app.adapter;

import app.viewholder.ClazzHolder;
import app.viewholder.FakeClazzHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Clazz;

import java.util.List;

public class ClazzAdapter extends DataAdapter {
  public ClazzAdapter(List data) {
    super(data);
  }

  @Override
  public void convert(RecyclerView.ViewHolder viewHolder, Object o) {
    bindClazz((SimpleViewHolder) viewHolder, (Clazz) o);
  }

  public void bindClazz(SimpleViewHolder holder, Clazz clazz) {
    holder.bind(clazz);
  }

  @Override
  public int getItemViewType(int postion) {
    if (data.get(postion) instanceof Clazz.FakeClazz) {
      return 1;
    } else {
      return super.getItemViewType(postion);
    }
  }

  @Override
  public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any view type other than 1 falls through to the regular class row.
    if (1 == viewType) {
      return new FakeClazzHolder(
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.layout_item_fake_clazz, parent, false));
    } else {
      return new ClazzHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_clazz, parent, false),
          itemClickListener);
    }
  }
}
