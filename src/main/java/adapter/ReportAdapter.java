/*
 * DataAdapter holds the Report list, which starts empty, and calls convert for each row. The
 * compact flag is read during every bind, so after setCompact only rows bound afterwards change.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.databinding.ItemReportBinding;
import com.alvivel.android.student.model.Report;

import java.util.ArrayList;

/**
 * Study report rows: title, type label, course and unit, time and score. The compact form (the
 * course home's report card) keeps the title, label and time only. A tap hands the row's report to
 * the item click listener.
 */
public class ReportAdapter extends DataAdapter<ReportAdapter.ReportHolder, Report> {

    private boolean compact;

    public ReportAdapter() {
        super(new ArrayList());
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportHolder(ItemReportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void convert(ReportHolder holder, Report report) {
        ItemReportBinding binding = holder.binding;
        binding.tvTitle.setText(report.getReportName());
        binding.tvLabel.setText(report.getTypeLabel());
        binding.tvDate.setText(report.getReportTime());
        // Joins course and unit when a unit exists: course Math with unit Unit 2 gives "Math ·
        // Unit 2". Without a unit the course name stands alone and may be null.
        String name = report.getUnitName() == null ? report.getCourseName()
                : report.getCourseName() + " · " + report.getUnitName();
        binding.tvName.setText(name);
        // Visibility is set on every bind in both directions, so a recycled row never keeps the
        // state of a previous report.
        binding.tvName.setVisibility(compact || name == null ? View.GONE : View.VISIBLE);
        binding.tvCorrectRate.setText(report.getScore());
        binding.tvCorrectRate.setVisibility(compact || report.getScore() == null ? View.GONE : View.VISIBLE);
        // The lambda captures this report, so the tap hands over the bound object rather than a
        // position.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder, report);
            }
        });
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        final ItemReportBinding binding;

        ReportHolder(ItemReportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
