/*
 * Binds one study-plan unit into a list row. It sets the name and cover, writes the row number
 * from the adapter position, and picks which of the lock and result icons to show from the unit's
 * status. Every status branch sets both icons' visibility, so a recycled row carries no stale
 * icon.
 */
package com.alvivel.android.student.studyplan.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.studyplan.model.StudyPlanUnit;

public class StudyPlanUnitViewHolder extends BaseViewHolder<StudyPlanUnit> {
    @BindView(R.id.tv_name)
    TextView mTextViewName;
    @BindView(R.id.iv_cover)
    ImageView mImageViewCover;

    @BindView(R.id.iv_lock)
    ImageView mImageViewLock;
    @BindView(R.id.iv_result)
    ImageView mImageViewResult;

    @BindView(R.id.tv_number)
    TextView textViewNo;

    public StudyPlanUnitViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(StudyPlanUnit studyPlanUnit) {
        mTextViewName.setText(studyPlanUnit.getName());
        GlideImageLoader
                .with(mImageViewCover)
                .load(studyPlanUnit.getCover())
                .placeholder(R.drawable.img_book_online)
                .into(mImageViewCover);

        // getAdapterPosition returns -1 while the holder has no adapter position. The number is
        // then skipped, and a recycled row keeps its old text.
        if (getAdapterPosition() != -1) {
            // The raw adapter position is formatted, e.g. position 3 passes 3 into the
            // figure_ranking string.
            textViewNo.setText(textViewNo.getContext().getString(R.string.figure_ranking, getAdapterPosition()));
        }

        // Status 1 shows only the lock, status 2 shows neither icon, and any other value shows the
        // result icon set to the great image.
        if (studyPlanUnit.getStatus() == 1) {
            mImageViewLock.setVisibility(View.VISIBLE);
            mImageViewResult.setVisibility(View.GONE);
        } else if (studyPlanUnit.getStatus() == 2) {
            mImageViewLock.setVisibility(View.GONE);
            mImageViewResult.setVisibility(View.GONE);
        } else {
            mImageViewLock.setVisibility(View.GONE);
            mImageViewResult.setVisibility(View.VISIBLE);
            mImageViewResult.setImageResource(R.drawable.ic_great);
        }
    }
}
