/*
 * Abstract base for a player screen that mirrors the shared MusicPlayerFacade state. It answers
 * MusicPlayView's PlayControl queries and commands by delegating to the facade, and it receives
 * speed choices from AudioSpeedPickerFragment. After initViews(View) finds the views, it waits on
 * the visa check of the activity-scoped AudioViewModel. A failed check with no current title opens
 * VisaAddActivity, and a passed one shows the current item through onMediaItemChanged. When the
 * visa screen or the album introduction returns successfully, onActivityResult calls loadAlbum,
 * which refetches the album and replays from the same index. Most methods first require a playlist
 * and a play index of zero or more.
 */
package com.alvivel.android.student.audio.fragment;

import com.alvivel.android.student.audio.AudioViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.base3.BaseNextObserver;
import app.util.ToastUtils;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.AudioAlbumIntroductionActivity;
import com.alvivel.android.student.audio.MusicPlayerFacade;
import com.alvivel.android.student.audio.MusicRepeatMode;
import com.alvivel.android.student.audio.view.LrcStyle;
import com.alvivel.android.student.audio.view.MusicPlayView;
import com.alvivel.android.student.helper.AudioHelper;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.List;

import base.ActivityProvider;

public abstract class PDFAudioFragment extends BaseSupportFragment implements MusicPlayView.PlayControl, AudioSpeedPickerFragment.SpeedListener {
    private final androidx.lifecycle.MutableLiveData<Integer> pdfPlayerState = new androidx.lifecycle.MutableLiveData<>();

    private TextView titleView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private MusicPlayView playView;
    /**
     * Set in onAttach only when the context is an ActivityProvider. Logging, the share button, the
     * dialogs and the view model lookup use it without a null check, so the host activity must
     * implement ActivityProvider.
     */
    public ActivityProvider host;
    /**
     * When true, setLrcStyle2 skips its click log for one call; it is reset to false after every
     * call.
     */
    private boolean suppressLrcLog;
    private static String ALBUM_ID_KEY = "albumId";
    /**
     * One toast is created with the field and reused, so each repeat-mode change rewrites its
     * message text and shows it again.
     */
    private Toast repeatModeToast = ToastUtils.makeToast(null);

    private void checkH5Config() {
        if (MusicPlayerFacade.getPlaylist() != null && MusicPlayerFacade.getPlayIndex() >= 0) {
            MediaItem currentItem = MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex());
            if (currentItem != null) {
                if (currentItem.isH5ConfigEnabled() && currentItem.getExtra() != null) {
                    currentItem.getExtra();
                }
            }
        }
    }

    /**
     * Relies on rootView from BaseSupportFragment, so it can run only after the layout is
     * inflated. It hides the menu button inside the play view and makes this fragment the play
     * view's control.
     */
    private void initViews() {
        titleView = rootView.findViewById(R.id.title);
        recyclerView = rootView.findViewById(R.id.rcv);
        playView = rootView.findViewById(R.id.play_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        ImageButton menuView = playView.findViewById(R.id.menu);
        menuView.setVisibility(View.GONE);
        checkH5Config();

        playView.setMusicPlayControl(this);
        pdfPlayerState.observe(getViewLifecycleOwner(), state -> {
            if (state != null) {
                playView.updatePlayState(state);
            }
        });
        Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * Starts the album introduction with request code 1. When it returns RESULT_OK,
     * onActivityResult reloads the album.
     */
    private void openAlbumIntroduction(Alo7Dialog dialog, String sourceUrl, String albumId, DialogInterface i, int which) {
        dialog.dismiss();
        getActivityJumper().setTargetClass(AudioAlbumIntroductionActivity.class)
                .putString("pageTitle", getString(R.string.introduction_content_title))
                .putString("sourceUrl", sourceUrl)
                .putString(ALBUM_ID_KEY, albumId)
                .withRequestCode(1)
                .start();
    }

    private void logPageBegin() {
        if (MusicPlayerFacade.getPlaylist() != null && MusicPlayerFacade.getPlayIndex() >= 0) {
            LogDataMap map = new LogDataMap();
            map.put("album_name", MusicPlayerFacade.getCurrentName());
            map.put("song_name", MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex()).getName());
            // Runs only with a playlist and a non-negative play index, and takes the song name
            // from the item at that index.
            LogCollector.event("page.begin", host.getPageName(), map);
        }
    }

    private void logLrcStyleChange(LrcStyle style, String albumName, String name) {
        LogDataMap map = new LogDataMap();
        // LRC_TEXT is logged as pict and every other style as lyrics, together with the album and
        // song names.
        map.put("type", style == LrcStyle.LRC_TEXT ? "pict" : "lyrics");
        map.put("album_name", albumName);
        map.put("song_name", name);
        LogCollector.event("click", host.getPageName() + ".change_button", map);
    }

    private void logRepeatModeChange(MusicRepeatMode mode, String albumName, String name) {
        LogDataMap map = new LogDataMap();
        // REPEAT_ALL is logged as order_cycle and any other mode as single_loop.
        map.put("type", mode == MusicRepeatMode.REPEAT_ALL ? "order_cycle" : "single_loop");
        map.put("album_name", albumName);
        map.put("song_name", name);
        LogCollector.event("click", host.getPageName() + ".play_mode", map);
    }

    private void loadAlbum() {
        if (MusicPlayerFacade.getPlaylist() != null && MusicPlayerFacade.getPlayIndex() >= 0) {
            MediaItem currentItem = MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex());
            // Fetches the current item's album, passing the facade's filter and entity IDs.
            AudioHelper.getInstance().fetchSingleAudioAlbumWithFilter(currentItem.getAlbumId(),
                    null, null, null, MusicPlayerFacade.getFilterId(), MusicPlayerFacade.getEntityId())
                    .subscribe(new BaseNextObserver<MediaAlbum>(PDFAudioFragment.this) {
                        @Override
                        public void onNextValue(MediaAlbum album) {
                            if (album != null) {
                                List<MediaItem> mediaItemList = album.getResources();
                                // A play index beyond the fetched list leaves playback untouched
                                // instead of indexing past its end.
                                if (mediaItemList != null && !mediaItemList.isEmpty() && MusicPlayerFacade.getPlayIndex() < mediaItemList.size()) {
                                    MediaItem firstItem = mediaItemList.get(MusicPlayerFacade.getPlayIndex());
                                    // An item without a URL gets the exit dialog, which offers to
                                    // leave or to open the introduction. Otherwise the whole
                                    // fetched list is handed to the player, starting at the same
                                    // index.
                                    if (TextUtils.isEmpty(firstItem.getUrl())) {
                                        showExitDialog(host.getActivity(), MusicPlayerFacade.getCurrentId(), MusicPlayerFacade.getCurrentTitle());
                                    } else {
                                        MusicPlayerFacade.playPlaylist(album.getName(), album.getDescriptionUrl(), mediaItemList, MusicPlayerFacade.getPlayIndex());
                                    }
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Called from the visa observer with the current playlist item once the visa check passes.
     * Subclasses bind the item's details here.
     */
    public abstract void onMediaItemChanged(MediaItem mediaItem);

    /**
     * The left button finishes the host activity. The right button opens the album introduction,
     * which leads back to loadAlbum on success.
     */
    private void showExitDialog(Context context, String albumId, String sourceUrl) {
        Alo7Dialog exitDialog = new Alo7Dialog(context);
        exitDialog.setTopImage(R.drawable.illustration_empty_music)
                .setTitleText(getString(R.string.audio_exit_dialog_title))
                .setMessage(getString(R.string.audio_exit_dialog_message))
                .setLeftButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        exitDialog.dismiss();
                        host.getActivity().finish();
                    }
                })
                .setRightButton(getString(R.string.audio_exit_dialog_confirm), (dialogInterface, i) -> openAlbumIntroduction(exitDialog, sourceUrl, albumId, dialogInterface, i))
                .show();
    }

    private void updateShareButton(MediaItem mediaItem) {
        // The host's right icon serves as the share button and shows the share drawable only when
        // the item has a sharing URL.
        if (mediaItem == null || TextUtils.isEmpty(mediaItem.getSharingUrl())) {
            host.setRightIconVisibility(View.INVISIBLE);
        } else {
            host.setRightIcon(R.drawable.ic_action_share);
            host.setRightIconVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // Delegates to getLayoutId2, so a subclass changes the layout by overriding that method.
        return getLayoutId2();
    }

    @Override
    public void initViews(View view) {
        initViews();

        // The view model is scoped to the host activity, so the visa result is shared with
        // anything else in that activity that uses AudioViewModel. Observing with the view
        // lifecycle owner stops updates once the view is destroyed.
        AudioViewModel viewModel = ViewModelProviders.of((androidx.fragment.app.FragmentActivity) host.getActivity()).get(AudioViewModel.class);
        viewModel.getLoadingLiveData()
                .observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isVisaChecked) {
                        // Loading is hidden on every emission, including null, which otherwise
                        // does nothing.
                        hideDialog();
                        if (isVisaChecked == null) {
                            return;
                        }
                        if (!isVisaChecked) {
                            // A failed check opens the visa screen only when there is no current
                            // title. Its request code 101 then reloads the album on RESULT_OK.
                            if (TextUtils.isEmpty(MusicPlayerFacade.getCurrentTitle())) {
                                getActivityJumper().setTargetClass(VisaAddActivity.class)
                                        .withRequestCode(101)
                                        .start();
                            }
                        } else {
                            if (MusicPlayerFacade.getPlaylist() != null && MusicPlayerFacade.getPlayIndex() >= 0) {
                                MediaItem currentItem = MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex());
                                updateShareButton(currentItem);
                                onMediaItemChanged(currentItem);
                                // The share button and the subclass are updated first, so the
                                // item's details are in place even when the exit dialog appears
                                // over them.
                                if (TextUtils.isEmpty(currentItem.getUrl())) {
                                    showExitDialog(host.getActivity(), MusicPlayerFacade.getCurrentId(), MusicPlayerFacade.getCurrentTitle());
                                }

                                logPageBegin();
                            }

                        }
                    }
                });
    }

    public TextView getTitleView() {
        return titleView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public MusicPlayView getPlayView() {
        return playView;
    }

    /**
     * Play state for the control bar (-1 reset, 0 playing, 1 paused, 2 switching track), set by the
     * host activity from the music service's events.
     */
    public androidx.lifecycle.MutableLiveData<Integer> getPdfPlayerState() {
        return pdfPlayerState;
    }

    @Override
    public int getCurrentPosition() {
        return MusicPlayerFacade.getCurrentIndex();
    }

    @Override
    public int getDuration() {
        return MusicPlayerFacade.getProgress();
    }

    @Override
    public boolean isPlaying() {
        return MusicPlayerFacade.isPlaying();
    }

    @Override
    public MusicRepeatMode getRepeatMode() {
        return MusicPlayerFacade.getRepeatMode();
    }

    @Override
    public LrcStyle getLrcStyle() {
        return MusicPlayerFacade.getLrcStyle();
    }

    @Override
    public String getSpeed() {
        // A speed of zero or less yields null and no label. For example, a speed of 1.5 yields the
        // R.string.speed text filled with 1.5.
        return MusicPlayerFacade.getSpeed() <= 0 ? null : getString(R.string.speed, String.valueOf(MusicPlayerFacade.getSpeed()));
    }

    @Override
    public void playPrevious() {
        if (getFragmentManager() != null) {
            AudioMenuListFragment menuListFragment =
                    AudioMenuListFragment.newInstance();
            menuListFragment.show(getFragmentManager(), AudioMenuListFragment.class.getName());
        }
    }

    @Override
    public void pause() {
        MusicPlayerFacade.togglePlayPause();
    }

    @Override
    public void start() {
        MusicPlayerFacade.togglePlayPause();
    }

    @Override
    public void seekTo(int progress) {
        MusicPlayerFacade.seekTo(progress);
    }

    @Override
    public void playNext() {
        MusicPlayerFacade.skipToNext();
    }

    @Override
    public void stop() {
        MusicPlayerFacade.stop();
    }

    @Override
    public void setRepeatMode2(MusicRepeatMode mode) {
        MusicPlayerFacade.setRepeatMode(mode);
        String text = getString(R.string.repeat_all);
        // The text starts as repeat_all, so any mode other than REPEAT_CURRENT shows that label.
        if (mode == MusicRepeatMode.REPEAT_CURRENT) {
            text = getString(R.string.repeat_current);
        } else if (mode == MusicRepeatMode.REPEAT_ALL) {
            text = getString(R.string.repeat_all);
        }
        // Assumes the toast's view contains a TextView with the id message.
        TextView message = repeatModeToast.getView().findViewById(R.id.message);
        message.setText(text);
        repeatModeToast.show();

        if (MusicPlayerFacade.getPlaylist() != null && MusicPlayerFacade.getPlayIndex() >= 0) {
            logRepeatModeChange(mode, MusicPlayerFacade.getCurrentName(), MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex()).getName());
        }
    }

    @Override
    public void setLrcStyle2(LrcStyle style) {
        MusicPlayerFacade.setLrcStyle(style);

        if (MusicPlayerFacade.getPlaylist() != null && MusicPlayerFacade.getPlayIndex() >= 0 && !suppressLrcLog) {
            logLrcStyleChange(style, MusicPlayerFacade.getCurrentName(), MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex()).getName());
        }
        suppressLrcLog = false;
    }

    @Override
    public void changeSpeed() {
        if (getFragmentManager() != null) {
            // The picker lists the facade's getEqualizerLevels values and checks the entry equal
            // to the current speed. This fragment is set as listener, so onSpeedSelected receives
            // the choice.
            AudioSpeedPickerFragment speedPickerFragment = AudioSpeedPickerFragment.newInstance(MusicPlayerFacade.getEqualizerLevels(), MusicPlayerFacade.getSpeed());
            speedPickerFragment.setListener(PDFAudioFragment.this);
            speedPickerFragment.show(getFragmentManager(), AudioSpeedPickerFragment.class.getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1 || requestCode == 101) && resultCode == Activity.RESULT_OK) {
            loadAlbum();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityProvider) {
            host = (ActivityProvider) context;
        }
    }

    /**
     * Public and non-final, so a subclass can return another layout. That layout must still
     * contain the ids that initViews looks up.
     */
    public int getLayoutId2() {
        return R.layout.fragment_audio_pdf;
    }

    @Override
    public void onSpeedSelected(float speed) {
        // The play view label uses the same format as getSpeed, and the facade gets the same
        // value, so both stay in step.
        getPlayView().setSpeed(getString(R.string.speed, String.valueOf(speed)));
        MusicPlayerFacade.setSpeed(speed);
    }

}
