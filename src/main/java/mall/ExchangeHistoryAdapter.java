/*
 * RecyclerView adapter for exchange history records. Each row is inflated from the exchange record
 * item layout and handed to an ExchangeHistoryViewHolder together with the current listener.
 * Binding is left entirely to the holder's bind.
 */
package mall;

import com.alvivel.android.student.databinding.ActivityExchangeRecordItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.mall.model.ExchangeHistory;

import java.util.List;

import com.alvivel.android.student.mall.viewholder.ExchangeHistoryViewHolder;

public class ExchangeHistoryAdapter extends DataAdapter {

    private OnExchangeActionListener listener;

    public ExchangeHistoryAdapter(List<ExchangeHistory> data) {
        super(data);
    }


    @Override
    public void convert(RecyclerView.ViewHolder holder, Object item) {
        bindItem((ExchangeHistoryViewHolder) holder, (ExchangeHistory) item);
    }

    public void bindItem(ExchangeHistoryViewHolder holder, ExchangeHistory model) {
        holder.bind(model);
    }

    @Override
    public ExchangeHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityExchangeRecordItemBinding binding = ActivityExchangeRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is captured when the holder is created. setListener must therefore be
        // called before rows are created; holders made earlier keep the listener they were given,
        // possibly null.
        return new ExchangeHistoryViewHolder(binding.getRoot(), listener);
    }

    public void setListener(OnExchangeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive an id and a position; when they fire is decided by
     * ExchangeHistoryViewHolder.
     */
    public interface OnExchangeActionListener {

        void onExchangeClick(String id, int position);

        void onDetailClick(String id, int position);
    }
}
