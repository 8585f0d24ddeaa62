/*
 * Bottom dialog listing the facade's current playlist with the playing index highlighted, opened
 * as the player's track menu. Picking a different row asks the facade whether that position can
 * play, and if so restarts the playlist there with the view model's task id and source type. The
 * result is posted to the activity-scoped AudioViewModel's playEnded. This dialog observes that
 * value to refresh its highlight, and the playing page observes it to rebind the track.
 */
package com.alvivel.android.student.audio.fragment;

import ui.RecyclerViewStyler;
import screen.ScreenUtil;

import adapter.AudioMenuAdapter;

import com.alvivel.android.student.audio.AudioViewModel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.MusicPlayerFacade;

public class AudioMenuListFragment extends DialogFragment
    implements AudioMenuAdapter.MenuSelectListener {

  /**
   * Null until onActivityCreated, so selections that arrive earlier are ignored.
   */
  private AudioViewModel viewModel;

  private FragmentActivity activity;

  private View contentView;

  public static AudioMenuListFragment newInstance() {
    return new AudioMenuListFragment();
  }

  @Override
  public void onMenuSelected(int position) {
    // Picking the row that is already the play index does nothing.
    if (viewModel == null || MusicPlayerFacade.getPlayIndex() == position) {
      return;
    }
    boolean isPlaying = MusicPlayerFacade.isPositionPlaying(position);
    if (isPlaying) {
      MusicPlayerFacade.playEntities(
          MusicPlayerFacade.getCurrentName(),
          MusicPlayerFacade.getCurrentTitle(),
          MusicPlayerFacade.getPlaylist(),
          position,
          viewModel.getTeachPlanTaskId(),
          viewModel.getSourceType());
    }
    // Posted even when false, so observers must check the value; only true refreshes the highlight
    // here.
    viewModel.getPlayEnded().setValue(isPlaying);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));

    AudioMenuAdapter audioMenuAdapter =
        new AudioMenuAdapter(MusicPlayerFacade.getPlaylist(), MusicPlayerFacade.getPlayIndex());

    audioMenuAdapter.setMenuSelectListener(this);

    recyclerView.setAdapter(audioMenuAdapter);
    RecyclerViewStyler.INSTANCE.applyInsetPadding(recyclerView);
    recyclerView.setClipToPadding(false);
    // A negative play index scrolls to the top.
    recyclerView.scrollToPosition(Math.max(MusicPlayerFacade.getPlayIndex(), 0));

    viewModel = ViewModelProviders.of(activity).get(AudioViewModel.class);
    viewModel
        .getPlayEnded()
        .observe(
            getViewLifecycleOwner(),
            new Observer<Boolean>() {
              @Override
              public void onChanged(Boolean playing) {
                if (playing != null && playing) {
                  audioMenuAdapter.setPlayIndex(MusicPlayerFacade.getPlayIndex());
                  audioMenuAdapter.notifyDataSetChanged();
                }
              }
            });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast requires the host to be a FragmentActivity, which the activity-scoped view model
    // lookup uses.
    activity = (FragmentActivity) context;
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
      // Height is 70% of the screen, for example 1400 px on a 2000 px screen, at full width and
      // anchored to the bottom.
      attributes.height = (int) (ScreenUtil.getScreenHeight() * 0.7);
      attributes.gravity = Gravity.BOTTOM;
      attributes.windowAnimations =
          R.style.Theme_MaterialComponents_Light_BottomSheetDialog_Animation;
      window.setAttributes(attributes);

      window.setBackgroundDrawable(new ColorDrawable());
    }
    // Inflated once and reused across onCreateView calls until onDetach clears it.
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_listen_list, container, false);
    }
    return contentView;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    activity = null;
    contentView = null;
  }
}
