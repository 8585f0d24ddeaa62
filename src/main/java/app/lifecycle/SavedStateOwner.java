package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * A {@link LifecycleOwner} that also owns a {@link SavedStateRegistry}.
 */
public interface SavedStateOwner extends LifecycleOwner {

    /**
     * Returns owner's instance of {@link SavedStateRegistry}.
     *
     * @return SavedStateRegistry instance
     */
    SavedStateRegistry getSavedStateRegistry();
}
