/*
 * Shows one Scene as a row: the TextItemView passed in is both the holder's item view and the view
 * whose title bind sets to the scene's value.
 */
package app.feedback.holder;

import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.feedback.model.Scene;
import com.alvivel.android.student.view.TextItemView;

/**
 * One problem category row: the category's name in a TextItemView.
 */
public class SceneViewHolder extends SimpleViewHolder<Scene> {
    public final TextItemView textItemView;

    public SceneViewHolder(TextItemView textItemView) {
        super(textItemView);
        this.textItemView = textItemView;
    }

    @Override
    public void bind(Scene scene) {
        // Every bind overwrites the title, so a recycled row never keeps the previous scene's
        // text.
        textItemView.setTitle(scene.getValue());
    }
}
