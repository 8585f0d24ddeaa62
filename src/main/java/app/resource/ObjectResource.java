/*
 * Wraps any non-null object as a Glide Resource. get returns the object itself, its runtime class
 * is reported as the resource class, its size always counts as 1, and recycling releases nothing.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;

/**
 * 直接返回一个原始对象，对象的类型没有要求
 */
public abstract class ObjectResource implements Resource {

    protected final Object data;

    public ObjectResource(Object data) {
        // Rejects null here, so get and getResourceClass can rely on data being set.
        this.data = Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public Class getResourceClass() {
        return (Class) data.getClass();
    }

    @NonNull
    @Override
    public final Object get() {
        return data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
