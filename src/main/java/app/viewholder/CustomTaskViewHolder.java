package app.viewholder;

import android.view.View;

/**
 * The custom task row of {@link CustomTaskHolder} under the name the custom task list uses.
 */
public class CustomTaskViewHolder extends CustomTaskHolder {

    public CustomTaskViewHolder(View itemView) {
        super(itemView);
    }
}
