package mall;

import app.binding2.LottieStatusBinding;

import app.ui.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.mall.model.Goods;

import java.util.List;

import com.alvivel.android.student.mall.viewholder.GoodsViewHolder;

/**
 * RecyclerView adapter for goods. Each row holder gets a root click listener that looks up the
 * goods at the holder's current adapter position. That goods is forwarded to an
 * OnGoodsClickListener.
 */
public class GoodsAdapter extends DataAdapter {


    private OnGoodsClickListener listener;

    public GoodsAdapter(List<Goods> data) {
        super(data);
    }

    private void onItemClick(GoodsViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer bound to an adapter position, so the click is
        // dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Applied before the listener check, so it happens even when no listener is set.
        ViewUtils.disableClickFor(v, 1000);
        if (listener != null) {
            // data comes from DataAdapter and is indexed by the holder's current adapter position.
            listener.onGoodsClick(v, (Goods) data.get(holder.getAdapterPosition()));
        }
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, Object item) {
        bindItem((GoodsViewHolder) holder, (Goods) item);
    }

    public void bindItem(GoodsViewHolder holder, Goods model) {
        holder.bind(model);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LottieStatusBinding binding = LottieStatusBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        GoodsViewHolder holder = new GoodsViewHolder(binding);
        // The click lambda reads the listener field at click time, so setListener may be called
        // after holders exist.
        binding.getRoot().setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsClickListener {

        void onGoodsClick(View view, Goods goods);
    }
}
