/*
 * Lists Scene entries as full-width TextItemView rows and reports taps to the OnChildClickListener
 * given to the constructor. onCreateViewHolder builds each row and sends its taps to onItemClick.
 * onItemClick checks for a listener and a bound position, then calls onChildClick with the row
 * view, the holder and the position. convert casts each entry to Scene and has the holder bind it.
 */
package app.feedback;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.feedback.holder.SceneViewHolder;
import app.ui.ViewUtils;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.feedback.model.Scene;
import com.alvivel.android.student.view.TextItemView;

import java.util.List;

public class SceneAdapter extends DataAdapter {
    public SceneAdapter(OnChildClickListener onChildClickListener, List list) {
        super(list);
        // Kept in the parent's childClickListener field; if it is null, taps are ignored.
        this.childClickListener = onChildClickListener;
    }

    private void onItemClick(SceneViewHolder sceneViewHolder, View view) {
        if (this.childClickListener != null) {
            // Called with 1000 before the position check, so a click that is later dropped still
            // goes through it.
            ViewUtils.disableClickFor(view, 1000);
            int adapterPosition = sceneViewHolder.getAdapterPosition();
            // The click is dropped for a holder with no bound position.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            this.childClickListener.onChildClick(sceneViewHolder.textItemView, sceneViewHolder, adapterPosition);
        }
    }

    @Override
    public void convert(RecyclerView.ViewHolder viewHolder, Object item) {
        bindScene((SceneViewHolder) viewHolder, (Scene) item);
    }

    public void bindScene(SceneViewHolder sceneViewHolder, Scene scene) {
        sceneViewHolder.bind(scene);
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TextItemView textItemView = new TextItemView(viewGroup.getContext());
        // Full width and wrapped height, since a view
        // built in code has no layout params yet.
        textItemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SceneViewHolder sceneViewHolder = new SceneViewHolder(textItemView);
        // Reads the holder's position when the tap happens, so recycled holders report where they
        // are now.
        sceneViewHolder.textItemView.setOnClickListener(view -> onItemClick(sceneViewHolder, view));
        return sceneViewHolder;
    }
}
