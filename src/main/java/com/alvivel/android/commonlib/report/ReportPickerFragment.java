/*
 * Bottom-sheet dialog that lists report reasons passed in through its arguments and remembers one
 * tapped row. A confirm footer hands that choice back to the caller. Tapping a row stores its
 * adapter position in selectedPosition and rebinds the list, so only that row is drawn darker.
 * Tapping the footer reports selectedPosition, which is -1 until a row is tapped, to the listener
 * set by setListener.
 */
package com.alvivel.android.commonlib.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.commonlib.R;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ReportPickerFragment extends BottomSheetDialogFragment {
    private OnReasonSelectedListener listener;
    private Alo7RecyclerView recyclerView;
    private String[] reasonArray;
    /**
     * -1 means nothing is selected. It stays -1 if the footer is tapped first.
     */
    private int selectedPosition = -1;

    private static final String REPORT_REASON_ARRAY = "REPORT_REASON_ARRAY";

    /**
     * Does nothing when no listener was set (a fragment restored by the system has none).
     */
    private void notifyListener(View v) {
        if (listener != null) {
            listener.onReasonSelected(this, selectedPosition);
        }
    }

    /**
     * The reasons go into the arguments Bundle, which lets onViewCreated read them again when the
     * fragment is recreated.
     */
    public static ReportPickerFragment newInstance(String[] reasons) {
        ReportPickerFragment reportPickerFragment = new ReportPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray(REPORT_REASON_ARRAY, reasons);
        reportPickerFragment.setArguments(bundle);
        return reportPickerFragment;
    }

    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(BottomSheetDialogFragment fragment, int position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated layout's root view must itself be an Alo7RecyclerView, otherwise this cast
        // throws.
        recyclerView = (Alo7RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        final Bundle args = getArguments();
        // Without arguments, the list is empty and only the footer is added.
        reasonArray = args != null ? args.getStringArray(REPORT_REASON_ARRAY) : new String[]{};
        recyclerView.setAdapter(new ReasonAdapter());
        recyclerView.setItemAnimator(null);

        // The footer is inflated with recyclerView as its parent but not attached (attachToRoot
        // false). It is then handed to addFooterView, and clicking it triggers notifyListener.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.report_footer, recyclerView, false);
        textView.setText(getString(R.string.report_confirm));
        textView.setTextColor(getResources().getColor(com.alvivel.android.library.R.color.report_text_color));
        textView.setOnClickListener(this::notifyListener);
        recyclerView.addFooterView(textView);
    }

    private final class ReasonViewHolder extends RecyclerView.ViewHolder {
        final TextView reasonText;

        ReasonViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_report_reason, parent, false));
            reasonText = itemView.findViewById(R.id.tv_reason);
            itemView.setOnClickListener(this::onItemClick);
        }

        /**
         * Taps are ignored while the row has no adapter position or while no listener is set. In
         * those cases the selection is never recorded.
         */
        private void onItemClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || listener == null) {
                return;
            }
            // update the position of the selected item
            selectedPosition = position;
            // Rebinding every row is what clears the highlight on the previously selected row.
            // Only the changed position would not be enough.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private final class ReasonAdapter extends RecyclerView.Adapter {
        /**
         * Positions at or past the end of reasonArray are skipped. The row at selectedPosition
         * gets the 75% black color and every other row gets 45%.
         */
        public void bindReason(ReasonViewHolder holder, int position) {
            if (reasonArray == null) {
                return;
            }
            if (position < reasonArray.length) {
                holder.reasonText.setText(reasonArray[position]);
                if (selectedPosition == position) {
                    holder.reasonText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), com.alvivel.android.library.R.color.black_alpha_75));
                } else {
                    holder.reasonText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), com.alvivel.android.library.R.color.black_alpha_45));
                }
            }
        }


        @NonNull
        @Override
        public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReasonViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public int getItemCount() {
            // A null array counts as zero rows.
            return reasonArray == null ? 0 : reasonArray.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindReason((ReasonViewHolder) holder, position);
        }
    }
}
