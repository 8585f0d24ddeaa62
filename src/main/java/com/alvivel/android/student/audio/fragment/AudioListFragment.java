/*
 * Bottom dialog that lists the host's ListenModel tracks and marks the one at playPosition. The
 * host activity, as PlaybackListener, provides the model and is told when a row is tapped. The
 * tapped index is written into the model's playPosition and every row is rebound so the indicator
 * moves. The list is built only after the activity is created, and only while both a listener and
 * a view exist.
 */
package com.alvivel.android.student.audio.fragment;

import ui.RecyclerViewStyler;
import screen.ScreenUtil;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.CachedViewHolder;
import com.alvivel.android.library.view.recyclerview.LoadMoreAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.ListenModel;

public class AudioListFragment extends DialogFragment {
  private LoadMoreAdapter adapter;
  /**
   * Set in onAttach only for a PlaybackListener context and cleared in onDetach.
   */
  private PlaybackListener listener;

  private void onItemClick(
      final ListenModel listenModel, final int adapterPosition, View itemView) {
    // The new index is written straight into the shared model before notifying, so the host reads
    // the updated playPosition; the full refresh then moves the indicator to this row.
    listenModel.playPosition = adapterPosition;
    listener.notifyPlaylistChanged();
    adapter.notifyDataSetChanged();
  }

  private void bindItem(
      final ListenModel listenModel,
      CachedViewHolder cachedViewHolder,
      final int i,
      ListenModel.Listen item) {
    TextView titleView = cachedViewHolder.getView(R.id.title);
    titleView.setText(item.getTrackName());
    cachedViewHolder
        .getView(R.id.play_indicator)
        .setVisibility(listenModel.playPosition == i ? View.VISIBLE : View.GONE);
    cachedViewHolder.itemView.setOnClickListener(
        view -> {
          onItemClick(listenModel, i, view);
        });
  }

  public static AudioListFragment newInstance() {
    return new AudioListFragment();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    View contentView = getView();
    if (listener != null && contentView != null) {
      final ListenModel listenModel = listener.getListenModel();
      int originPlayPosition = listenModel.playPosition;
      RecyclerView recyclerView = getView().findViewById(R.id.rv_list);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

      adapter =
          new LoadMoreAdapter(
              R.layout.item_listen_list,
              (holder, position1, data) -> {
                ListenModel.Listen item = (ListenModel.Listen) data;
                bindItem(listenModel, holder, position1, item);
              });
      adapter.replaceItems(listenModel.listenList);

      recyclerView.setAdapter(adapter);
      RecyclerViewStyler.INSTANCE.applyInsetPadding(recyclerView);
      recyclerView.setClipToPadding(false);
      // A negative play position scrolls to the top.
      recyclerView.scrollToPosition(originPlayPosition < 0 ? 0 : originPlayPosition);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof PlaybackListener) {
      listener = (PlaybackListener) context;
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getDialog().getWindow();
    if (window != null) {
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      // The sheet is 70% of the screen height, for example 1400 px on a 2000 px screen, spans the
      // full width and is anchored to the bottom.
      attributes.height = (int) (ScreenUtil.getScreenHeight() * 0.7);
      attributes.gravity = Gravity.BOTTOM;
      attributes.windowAnimations =
          R.style.Theme_MaterialComponents_Light_BottomSheetDialog_Animation;
      window.setAttributes(attributes);

      // An empty ColorDrawable replaces the default window background.
      window.setBackgroundDrawable(new ColorDrawable());
    }
    View inflate = inflater.inflate(R.layout.fragment_listen_list, container, false);

    return inflate;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  public interface PlaybackListener {

    void notifyPlaylistChanged();

    ListenModel getListenModel();
  }
}
