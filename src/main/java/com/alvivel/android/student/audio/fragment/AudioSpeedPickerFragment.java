/*
 * Shows a bottom sheet listing playback speeds, marks the one matching the current speed, and
 * reports a tapped speed to a SpeedListener before closing. newInstance packs the speed array and
 * the current speed into arguments. onViewCreated reads them back, finds the checked row with
 * indexOfSpeed and builds the adapter. The speeds field is shared by the adapter, the row click
 * handlers and indexOfSpeed, so it must be set in onViewCreated before any row binds.
 */
package com.alvivel.android.student.audio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AudioSpeedPickerFragment extends BottomSheetDialogFragment {
    /**
     * Set by setListener or by onAttach. When the attaching context is a SpeedListener, onAttach
     * replaces an earlier setListener value. onDetach clears it, so a tap after detach does
     * nothing.
     */
    private SpeedListener listener;
    private float[] speeds;

    public void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_speed_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The inflated root is cast directly, so fragment_audio_speed_picker must have an
        // Alo7RecyclerView as its root.
        Alo7RecyclerView recyclerView = (Alo7RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        int checkedIndex;
        Bundle arguments = getArguments();
        // With no speed_array key, getFloatArray gives null, which getItemCount and indexOfSpeed
        // treat as no rows and no selection.
        speeds = arguments != null ? arguments.getFloatArray("speed_array") : new float[0];
        float currentSpeed = arguments != null ? arguments.getFloat("current_speed") : 1;
        // For example, speeds {0.5, 1.0, 1.5} with current speed 1.0 give index 1. A speed absent
        // from the array gives -1, and no row is checked.
        checkedIndex = indexOfSpeed(speeds, currentSpeed);

        recyclerView.setAdapter(new SpeedAdapter(checkedIndex));
        recyclerView.setItemAnimator(null);

        View footer = getLayoutInflater().inflate(R.layout.layout_footer_speed_picker, recyclerView, false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tapping this extra view only closes the sheet, without choosing a speed. It goes below
        // the rows, so a row's adapter position stays the index of its speed.
        recyclerView.addFooterView(footer);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SpeedListener) {
            listener = (SpeedListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    public static AudioSpeedPickerFragment newInstance(float[] speeds, float curSpeed) {
        AudioSpeedPickerFragment f = new AudioSpeedPickerFragment();
        Bundle b = new Bundle();
        b.putFloatArray("speed_array", speeds);
        b.putFloat("current_speed", curSpeed);
        f.setArguments(b);
        return f;
    }

    /**
     * Uses exact float equality and stops at the first entry that is zero or negative. For {1.0,
     * 0, 2.0} with current 2.0 the result is -1, because entries after a non-positive one are
     * never matched.
     */
    private int indexOfSpeed(float[] speeds, float curSpeed) {
        if (speeds == null) return -1;
        for (int i = 0; i < speeds.length; i++) {
            if (speeds[i] <= 0) return -1;
            if (curSpeed == speeds[i]) return i;
        }
        return -1;
    }

    private final class SpeedAdapter extends RecyclerView.Adapter {

        /**
         * Fixed when the adapter is built; a tap closes the sheet instead of moving the check.
         */
        private int selectedIndex;

        SpeedAdapter(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpeedViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindSpeed((SpeedViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return speeds == null ? 0 : speeds.length;
        }

        public void bindSpeed(SpeedViewHolder holder, int position) {
            if (speeds == null || position >= speeds.length) return;
            holder.speedText.setText(getString(R.string.speed, String.valueOf(speeds[position])));
            if (position == selectedIndex) {
                holder.speedText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_ef944b));
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.speedText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_333c53));
                holder.checkIcon.setVisibility(View.GONE);
            }
        }
    }

    private final class SpeedViewHolder extends RecyclerView.ViewHolder {
        final TextView speedText;
        final ImageView checkIcon;

        SpeedViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_view_holder_speed_picker, parent, false));
            speedText = itemView.findViewById(R.id.speed);
            checkIcon = itemView.findViewById(R.id.checkIcon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    // NO_POSITION arrives while a row is being removed or not yet laid out, and
                    // indexing speeds with it would fail.
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    // With no listener the tap is ignored and the sheet stays open. Otherwise the
                    // speed is reported first and the sheet is then dismissed.
                    if (listener != null) {
                        listener.onSpeedSelected(speeds[adapterPosition]);
                        dismiss();
                    }
                }
            });
        }
    }


    public interface SpeedListener {
        void onSpeedSelected(float speed);
    }
}
