/*
 * Bottom sheet that lists report reasons, lets the user highlight one and passes the highlighted
 * index to a listener when the footer confirm button is tapped. newInstance stores the reasons in
 * the arguments, and onViewCreated reads them back and builds the list. The adapter and view
 * holders share the fragment's reasons array and selectedIndex; a row tap updates selectedIndex
 * and redraws every row. Row taps only register once setListener has been called.
 */
package com.alvivel.android.library.report;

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

import com.alvivel.android.library.R;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ReportPickerFragment extends BottomSheetDialogFragment {
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_report_picker, container, false);
  }

  private String[] reasons;

  private Alo7RecyclerView recyclerView;

  public interface ReasonSelectedListener {
    void onReasonSelected(BottomSheetDialogFragment dialogFragment, int position);
  }

  private ReasonSelectedListener listener;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The layout's root view must itself be an Alo7RecyclerView, or this cast throws.
    this.recyclerView = (Alo7RecyclerView) view;
    this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    Bundle bundle = this.getArguments();
    // Without arguments the list is empty; a missing key leaves reasons null, which the adapter
    // treats as zero rows.
    reasons = bundle != null ? bundle.getStringArray("REPORT_REASON_ARRAY") : new String[]{};

    this.recyclerView.setAdapter(new ReasonAdapter());
    this.recyclerView.setItemAnimator(null);

    // The confirm footer is inflated with the list as parent only for its layout params, then
    // added below the rows through addFooterView.
    View footer = getLayoutInflater().inflate(R.layout.report_footer, this.recyclerView, false);
    TextView textView = (TextView) footer;
    textView.setText(getString(R.string.confirm));
    textView.setTextColor(getResources().getColor(R.color.report_text_color));
    textView.setOnClickListener(
        v -> {
          // Nothing happens without a listener; selectedIndex is -1 when the user confirms without
          // picking a reason.
          if (listener != null) {
            listener.onReasonSelected(this, selectedIndex);
          }
        });
    this.recyclerView.addFooterView(footer);

  }

  private final class ReasonAdapter extends RecyclerView.Adapter<ReasonViewHolder> {

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
      if (reasons != null && position < reasons.length) {
        holder.reasonText.setText(reasons[position]);
        // The selected row gets the darker 75% black text, every other row 45%.
        if (selectedIndex == position) {
          holder.reasonText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
              R.color.black_alpha_75));
        } else {
          holder.reasonText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
              R.color.black_alpha_45));
        }
      }
    }

    @Override
    public int getItemCount() {
      return reasons == null ? 0 : reasons.length;
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ReasonViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }
  }

  /**
   * Index into reasons of the highlighted row, read by onBindViewHolder for the text color and
   * sent to the listener on confirm.
   */
  private int selectedIndex = -1;

  private final class ReasonViewHolder extends RecyclerView.ViewHolder {

    final TextView reasonText;

    ReasonViewHolder(LayoutInflater inflater, ViewGroup parent) {
      super(inflater.inflate(R.layout.item_report_reason, parent, false));
      this.reasonText = itemView.findViewById(R.id.tv_reason);

      itemView.setOnClickListener(
          v -> {
            int index = this.getAdapterPosition();
            // NO_POSITION comes back when the row is being removed or its position is not yet laid
            // out, so the tap is dropped.
            if (index == RecyclerView.NO_POSITION) {
              return;
            }
            // Selection is recorded only when a listener is set, so without one no row ever
            // highlights.
            if (null != listener) {
              selectedIndex = index;
              recyclerView.getAdapter().notifyDataSetChanged();
            }
          });
    }
  }

  public void setListener(ReasonSelectedListener listener) {
    this.listener = listener;
  }

  /**
   * For example, newInstance(new String[]{"Spam", "Abuse"}) shows two rows; tapping the second and
   * then confirm calls onReasonSelected(fragment, 1).
   */
  public static ReportPickerFragment newInstance(String[] reasons) {
    ReportPickerFragment fragment = new ReportPickerFragment();

    Bundle bundle = new Bundle();
    bundle.putStringArray("REPORT_REASON_ARRAY", reasons);
    fragment.setArguments(bundle);

    return fragment;
  }
}
