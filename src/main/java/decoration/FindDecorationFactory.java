package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Spacing of the discovery page's grid: rows that fill the width (headers, boards) keep the full
 * width, and the cells of the works grid get a gap between them and at the page's edges.
 */
public abstract class FindDecorationFactory {

    private static final int GAP_DP = 8;

    public static RecyclerView.ItemDecoration create(Context context, final List items) {
        final int gap = Math.round(GAP_DP * context.getResources().getDisplayMetrics().density);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                        || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                    return;
                }
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                if (params.getSpanSize() == spanCount) {
                    return;
                }
                int column = params.getSpanIndex();
                outRect.left = gap - column * gap / spanCount;
                outRect.right = (column + 1) * gap / spanCount;
                outRect.bottom = gap;
            }
        };
    }
}
