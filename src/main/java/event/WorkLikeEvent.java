package event;

import com.alvivel.android.dubbing.model.Work;

/**
 * Tells the screens that show dubbing works that the user liked a work.
 */
public class WorkLikeEvent {

    private final Work work;

    public WorkLikeEvent(Work work) {
        this.work = work;
    }

    public Work getWork() {
        return work;
    }
}
