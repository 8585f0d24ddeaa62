/*
 * Abstract list of lessons whose rows each hold a LessonEntranceView from item_lesson_entrance; a
 * subclass implements the four position callbacks. The inner holder registers itself as the view's
 * LessonClickListener and turns each view callback into one of the abstract methods, passing its
 * current adapter position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.view.LessonEntranceView;

import java.util.List;

/**
 * Typed with Lesson, so convert receives the item already as a Lesson.
 */
public abstract class LessonEntranceAdapter extends
        DataAdapter<RecyclerView.ViewHolder, Lesson> {

    public LessonEntranceAdapter(List<Lesson> data) {
        super(data);
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, Lesson item) {
        bindLesson((LessonEntranceViewHolder) holder, (Lesson) item);
    }

    public void bindLesson(LessonEntranceViewHolder holder, Lesson lesson) {
        holder.bindLesson(lesson);
    }

    @Override
    public LessonEntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_lesson_entrance, parent, false);
        return new LessonEntranceViewHolder(view);
    }

    /**
     * Called when the view reports an avatar tap.
     */
    public abstract void onEntranceClick(int position);

    /**
     * Called when the view reports a lesson tap.
     */
    public abstract void onDownloadClick(int position);

    /**
     * Called when the view reports an enter-class tap.
     */
    public abstract void onReviewClick(int position);

    /**
     * Called when the view reports a resource tap; the service key is not passed on.
     */
    public abstract void onTagClick(int position);

    /**
     * An inner, non-static class, so its callbacks can reach the adapter's abstract methods.
     */
    public class LessonEntranceViewHolder extends SimpleViewHolder
            implements LessonEntranceView.LessonClickListener {

        private LessonEntranceView entranceView;

        public LessonEntranceViewHolder(View itemView) {
            super(itemView);
            // The layout must contain R.id.lesson_entrance as a LessonEntranceView, otherwise the
            // cast or the following call fails.
            entranceView = (LessonEntranceView) itemView.findViewById(R.id.lesson_entrance);
            // Registered once per holder, so recycling the row keeps the same listener and only
            // the bound lesson changes.
            entranceView.setLessonClickListener(this);
        }

        @Override
        public void bind(Object item) {
            bindLesson((Lesson) item);
        }

        public void bindLesson(Lesson lesson) {
            entranceView.bindLesson(lesson);
        }

        @Override
        public void onAvatarClick(Lesson lesson) {
            // getAdapterPosition returns NO_POSITION, which is -1, while the row has no position,
            // so the check drops those taps.
            if (getAdapterPosition() >= 0) {
                onEntranceClick(getAdapterPosition());
            }
        }

        @Override
        public void onResourceClick(String serviceKey) {
            if (getAdapterPosition() >= 0) {
                // A resource tap is reported as onTagClick.
                onTagClick(getAdapterPosition());
            }
        }

        @Override
        public void onLessonClick(Lesson lesson) {
            if (getAdapterPosition() >= 0) {
                // A lesson tap is reported as onDownloadClick.
                onDownloadClick(getAdapterPosition());
            }
        }

        @Override
        public void onEnterClassClick(Lesson lesson) {
            if (getAdapterPosition() >= 0) {
                // An enter-class tap is reported as onReviewClick.
                onReviewClick(getAdapterPosition());
            }
        }
    }
}
