/*
 * Maps string ids to ItemViewDelegate objects and picks the delegate for an item by running one
 * shared key extractor over it.
 */
package guide;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import app.discover.adapter.ItemViewDelegate;

public class KeyedRegistry {
    private Map<Object, ItemViewDelegate> registry = new HashMap<>();
    private Function keyExtractor;

    public KeyedRegistry() {

    }

    // Without a key extractor, the delegate registered under the null key is used.
    public ItemViewDelegate resolve(Object item) {
        try {
            if (keyExtractor == null) {
                ItemViewDelegate itemViewDelegate = registry.get(null);
                if (itemViewDelegate != null) {
                    return itemViewDelegate;
                }
            } else {
                Object key = keyExtractor.apply(item);
                if (key != null && registry.containsKey(key)) {
                    return registry.get(key);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Each call replaces the single extractor used for all lookups, so the last one registered
     * applies to every id; its keys must equal the String ids to match.
     */
    public void register(String id, Function keyExtractor, ItemViewDelegate delegate) {
        this.keyExtractor = keyExtractor;
        registry.put(id, delegate);
    }
}
