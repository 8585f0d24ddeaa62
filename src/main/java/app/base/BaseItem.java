/*
 * Base for list items, holding a fixed view type and span count and accepting an ItemVisitor.
 */
package app.base;

import app.visitor.ItemVisitor;

public abstract class BaseItem {
    public final int viewType;
    public final int spanCount;

    public BaseItem(int viewType, int spanCount) {
        this.viewType = viewType;
        this.spanCount = spanCount;
    }

    public abstract void accept(ItemVisitor visitor);
}
