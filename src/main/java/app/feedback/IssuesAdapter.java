/*
 * Shows a list of IssuesResponse entries in which an entry whose getViewType() is -1 becomes a
 * section title and every other entry becomes a tappable text row. getItemViewType reduces each
 * entry to -1 or 0, onCreateViewHolder builds the matching holder, and convert passes the entry to
 * that holder's bind. Text rows keep the issue they show so a tap can hand it to the adapter's
 * itemClickListener, and they hide the divider on the last position of data.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewUtils;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.feedback.model.response.IssuesResponse;
import com.alvivel.android.student.view.TextItemView;

public class IssuesAdapter extends DataAdapter {
    @Override
    public void convert(RecyclerView.ViewHolder viewHolder, Object item) {
        bindIssue((SimpleViewHolder) viewHolder, (IssuesResponse) item);
    }

    public void bindIssue(SimpleViewHolder simpleViewHolder, IssuesResponse issuesResponse) {
        simpleViewHolder.bind(issuesResponse);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type -1 inflates item_question_title into a TitleViewHolder, and the only other type, 0,
        // builds a TextItemView row.
        return viewType != -1 ? new ItemViewHolder(new TextItemView(viewGroup.getContext())) : new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_title, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Any view type other than -1 becomes 0, so entries of type 0 and type 2 both show as text
        // rows.
        if (((IssuesResponse) this.data.get(position)).getViewType() == -1) {
            return -1;
        }
        return 0;
    }

    /**
     * Not static, so it can read the adapter's data and itemClickListener.
     */
    class ItemViewHolder extends SimpleViewHolder implements View.OnClickListener {
        private TextItemView textItemView;
        private IssuesResponse issue;

        private ItemViewHolder(TextItemView textItemView) {
            super(textItemView);
            this.textItemView = textItemView;
            textItemView.setOnClickListener(this);
        }

        @Override
        public void bind(Object item) {
            bindItem((IssuesResponse) item);
        }

        public void bindItem(IssuesResponse issuesResponse) {
            this.issue = issuesResponse;
            this.textItemView.setTitle(issuesResponse.getTitle());
            // For five entries, positions 0 to 3 show a divider and position 4 does not; title
            // entries count toward the size.
            this.textItemView.setShowDivider(getAdapterPosition() != IssuesAdapter.this.data.size() - 1);
        }

        @Override
        public void onClick(View view) {
            // Taps do nothing while no listener is set; the listener gets the row view, this
            // holder and the issue from the last bind.
            if (IssuesAdapter.this.itemClickListener != null) {
                ViewUtils.disableClickFor(view, 1000);
                IssuesAdapter.this.itemClickListener.onItemClick(this.textItemView, this, this.issue);
            }
        }
    }

    static class TitleViewHolder extends SimpleViewHolder {
        TextView titleView;

        private TitleViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.question_title);
        }

        @Override
        public void bind(Object item) {
            bindTitle((IssuesResponse) item);
        }

        public void bindTitle(IssuesResponse issuesResponse) {
            this.titleView.setText(issuesResponse.getTitle());
        }
    }
}
