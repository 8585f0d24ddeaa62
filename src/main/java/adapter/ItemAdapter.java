/*
 * Keeps one slot per distinct delegate and uses that slot's index as the view type, so
 * getItemViewType and onCreateViewHolder map both ways through viewTypes. Lookup goes by the
 * item's exact runtime class: a registerByType entry is tried first, then the plain entry. Every
 * class must be registered before its items are bound, since an unmatched class throws.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.discover.adapter.ItemViewDelegate;
import guide.KeyedRegistry;
import io.reactivex.functions.Function;

/**
 * A list adapter for items of several classes: each class is drawn by the delegate registered for
 * it, or, for a class registered by type, by the delegate of the key that the extractor gives the
 * item.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List items;
    /**
     * Keyed by exact class, so an instance of a subclass does not find a delegate registered for
     * its parent class.
     */
    private final Map<Class, ItemViewDelegate> delegates = new HashMap<>();
    private final Map<Class, KeyedRegistry> typedDelegates = new HashMap<>();
    /** The view type of a delegate is its index here. */
    private final List<ItemViewDelegate> viewTypes = new ArrayList<>();

    public ItemAdapter(List items) {
        this.items = items;
    }

    /**
     * A second call for the same class replaces the map entry, while the earlier delegate keeps
     * its view type slot.
     */
    public void register(Class itemClass, ItemViewDelegate delegate) {
        delegates.put(itemClass, delegate);
        addViewType(delegate);
    }

    public void registerByType(Class itemClass, ItemViewDelegate delegate, String key, Function keyExtractor) {
        // One KeyedRegistry per class, created on the first typed registration, holds every key
        // and extractor for that class.
        KeyedRegistry registry = typedDelegates.get(itemClass);
        if (registry == null) {
            registry = new KeyedRegistry();
            typedDelegates.put(itemClass, registry);
        }
        registry.register(key, keyExtractor, delegate);
        addViewType(delegate);
    }

    private void addViewType(ItemViewDelegate delegate) {
        // Compared by equals, so a delegate registered for several classes or keys gets one view
        // type; registering A, then B, then A again yields types 0 and 1.
        if (!viewTypes.contains(delegate)) {
            viewTypes.add(delegate);
        }
    }

    private ItemViewDelegate delegateOf(Object item) {
        KeyedRegistry registry = typedDelegates.get(item.getClass());
        if (registry != null) {
            ItemViewDelegate delegate = registry.resolve(item);
            if (delegate != null) {
                return delegate;
            }
        }
        // Reached when the class has no registry, or when its registry resolves to null for this
        // item.
        ItemViewDelegate delegate = delegates.get(item.getClass());
        if (delegate == null) {
            throw new IllegalStateException("no delegate registered for " + item.getClass().getName());
        }
        return delegate;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.indexOf(delegateOf(items.get(position)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewTypes.get(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegateOf(items.get(position)).bind(holder, items.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        delegateOf(items.get(position)).bindWithPayloads(holder, items.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
