/*
 * Base screen for audio playback that ties a shared player facade to a lyrics view, a cover, a
 * control bar and an optional web entry, and leaves the extra area and track binding to
 * subclasses. initViews(View) wires the views and then watches the activity's AudioViewModel. A
 * loading result either binds the current track or opens a page to fix access, and a track change
 * rebinds the page. The control bar calls back through the PlayControl methods, which forward to
 * MusicPlayerFacade. Results from the album or add pages come back through onActivityResult to
 * reload the album, and the host field, set in onAttach, supplies the activity, page name and
 * action button used throughout.
 */
package com.alvivel.android.student.audio.fragment;

import com.alvivel.android.student.audio.AudioViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.base3.BaseNextObserver;
import app.ui.ViewUtils;
import app.util.ToastUtils;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.media.lrc.LrcView;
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
import com.bumptech.glide.Glide;

import java.util.List;

import base.ActivityProvider;

public abstract class AbsAudioFragment extends BaseSupportFragment
    implements MusicPlayView.PlayControl, AudioSpeedPickerFragment.SpeedListener {

  /**
   * Extra key under which the album introduction page receives the album id.
   */
  private static String albumIdKey = "albumId";

  private TextView titleView;

  private TextView subtitleView;

  private ImageView coverView;

  private LrcView lrcView;

  /**
   * Play state for the control bar (-1 reset, 0 playing, 1 paused, 2 switching track), set by the
   * host activity from the music service's events.
   */
  private final androidx.lifecycle.MutableLiveData<Integer> playerState = new androidx.lifecycle.MutableLiveData<>();

  private ConstraintLayout lrcContainer;

  private MusicPlayView musicPlayView;
  private LinearLayout h5Entry;
  private ImageView h5Icon;
  private TextView h5Text;

  private Toast toast = ToastUtils.createToast(null);

  /**
   * Set just before a tap on the cover or lyrics toggles the style; setLrcStyle2 reads it to skip
   * its own log and resets it to false on every call.
   */
  private boolean lrcSwitchedByUser;

  /**
   * Set in onAttach only when the context is an ActivityProvider; logging, dialogs, URL opening
   * and both view model lookups dereference it, so it must be set before the views are
   * initialized.
   */
  public ActivityProvider host;

  private void logChangePictEvent(LrcStyle lrcStyle, String albumName, String trackName) {
    LogDataMap logDataMap = new LogDataMap();
    // Type is "pict" when the given style is LRC_TEXT and "lyrics" for any other style; the event
    // name is the host page name followed by .change_pict.
    logDataMap.put("type", lrcStyle == LrcStyle.LRC_TEXT ? "pict" : "lyrics");
    logDataMap.put("album_name", albumName);
    logDataMap.put("song_name", trackName);
    LogCollector.event("click", host.getPageName() + ".change_pict", logDataMap);
  }

  private void logChangeButtonEvent(LrcStyle lrcStyle, String albumName, String trackName) {
    LogDataMap logDataMap = new LogDataMap();
    // Same type mapping as logChangePictEvent, but logged under .change_button for switches made
    // from the control bar.
    logDataMap.put("type", lrcStyle == LrcStyle.LRC_TEXT ? "pict" : "lyrics");
    logDataMap.put("album_name", albumName);
    logDataMap.put("song_name", trackName);
    LogCollector.event("click", host.getPageName() + ".change_button", logDataMap);
  }

  private void logPlayModeEvent(MusicRepeatMode repeatMode, String albumName, String trackName) {
    LogDataMap logDataMap = new LogDataMap();
    // Only REPEAT_ALL logs order_cycle; every other mode, REPEAT_CURRENT included, logs
    // single_loop.
    logDataMap.put(
        "type", repeatMode == MusicRepeatMode.REPEAT_ALL ? "order_cycle" : "single_loop");
    logDataMap.put("album_name", albumName);
    logDataMap.put("song_name", trackName);
    LogCollector.event("click", host.getPageName() + ".play_mode", logDataMap);
  }

  private void openUrl(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // The view intent starts only when some activity can handle it, so a URL nothing can open is
    // ignored instead of throwing ActivityNotFoundException.
    if (intent.resolveActivity(host.getActivity().getPackageManager()) != null) {
      startActivity(intent);
    }
  }

  /**
   * Re-fetches the album of the current track, filtered by the facade's album and entity ids, then
   * restarts playback from the fresh list at the same index; nothing happens without a playlist or
   * with a negative index.
   */
  private void loadAlbum() {
    if (MusicPlayerFacade.getPlaylist() != null && MusicPlayerFacade.getPlayIndex() >= 0) {
      MediaItem currentItem = MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex());
      AudioHelper.getInstance()
          .fetchSingleAudioAlbumWithFilter(
              currentItem.getAlbumId(),
              null,
              null,
              null,
              MusicPlayerFacade.getAlbumId(),
              MusicPlayerFacade.getEntityId())
          .subscribe(
              new BaseNextObserver<MediaAlbum>(this) {
                @Override
                public void onNextValue(MediaAlbum album) {
                  if (album != null) {
                    List<MediaItem> newPlaylist = album.getResources();
                    if (newPlaylist != null
                        && !newPlaylist.isEmpty()
                        && MusicPlayerFacade.getPlayIndex() < newPlaylist.size()) {
                      // An empty URL at that index shows the expired dialog again instead of
                      // playing.
                      if (TextUtils.isEmpty(
                          newPlaylist.get(MusicPlayerFacade.getPlayIndex()).getUrl())) {
                        showConfirmDialog(
                            host.getActivity(),
                            MusicPlayerFacade.getCurrentId(),
                            MusicPlayerFacade.getCurrentTitle());
                      } else {
                        MusicPlayerFacade.playPlaylist(
                            album.getName(),
                            album.getDescriptionUrl(),
                            newPlaylist,
                            MusicPlayerFacade.getPlayIndex());
                      }
                    }
                  }
                }
              });
    }
  }

  /**
   * The left button dismisses the dialog and finishes the host activity; the right button
   * dismisses it and opens the album introduction with request code 1, whose OK result reloads the
   * album via onActivityResult. Callers pass the facade's current id as id and its current title
   * as sourceUrl.
   */
  private void showConfirmDialog(Context context, String id, String sourceUrl) {
    Alo7Dialog dialog = new Alo7Dialog(context);
    dialog
        .setTopImage(R.drawable.audio_dialog_top)
        .setTitleText(getString(R.string.audio_expired_dialog_title))
        .setMessage(getString(R.string.audio_expired_dialog_message))
        .setLeftButton(
            getString(R.string.empty),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
                host.getActivity().finish();
              }
            })
        .setRightButton(
            getString(R.string.audio_expired_dialog_right_button),
            (dialog1, which) -> {
              openAlbumIntroductionFromDialog(dialog, sourceUrl, id, dialog1, which);
            })
        .show();
  }

  /**
   * INVISIBLE rather than GONE keeps the action slot's space when there is no track or no sharing
   * URL.
   */
  private void updateShareButton(MediaItem track) {
    if (track != null && !TextUtils.isEmpty(track.getSharingUrl())) {
      host.setActionIcon(R.drawable.audio_share);
      host.setActionVisibility(View.VISIBLE);
    } else {
      host.setActionVisibility(View.INVISIBLE);
    }
  }

  /**
   * With no playlist or a negative index the entry is left as it is. Otherwise it is hidden unless
   * the current item enables H5 config and has extras; in that case a click opens the extra's URL,
   * and empty text or icon fall back to the default string and drawable.
   */
  private void setupH5Entry() {
    if (MusicPlayerFacade.getPlaylist() != null && MusicPlayerFacade.getPlayIndex() >= 0) {
      MediaItem mediaItem = MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex());
      if (mediaItem != null && mediaItem.isH5ConfigEnabled() && mediaItem.getExtra() != null) {
        MediaItem.Extra extra = mediaItem.getExtra();
        h5Entry.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                openUrl(extra.getH5ConfigUrl());
              }
            });

        if (TextUtils.isEmpty(extra.getH5ConfigText())) {
          h5Text.setText(getString(R.string.audio_h5_config_default_text));
        } else {
          h5Text.setText(extra.getH5ConfigText());
        }

        if (TextUtils.isEmpty(extra.getH5ConfigIcon())) {
          h5Icon.setImageDrawable(
              ContextCompat.getDrawable(host.getActivity(), R.drawable.recommend_read));
        } else {
          Glide.with(this).load(extra.getH5ConfigIcon()).into(h5Icon);
        }
      } else {
        h5Entry.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * All views are looked up first, because the listeners, setupH5Entry and the style check below
   * use them.
   */
  private void initViews() {
    titleView = rootView.findViewById(R.id.tv_name);
    subtitleView = rootView.findViewById(R.id.tv_content);
    coverView = rootView.findViewById(R.id.iv_cover);
    lrcView = rootView.findViewById(R.id.lrc);
    lrcContainer = rootView.findViewById(R.id.fl_lrc);
    musicPlayView = rootView.findViewById(R.id.music_play_view);

    h5Entry = rootView.findViewById(R.id.audio_h5_config_entry);
    h5Icon = rootView.findViewById(R.id.audio_h5_config_image);
    h5Text = rootView.findViewById(R.id.audio_h5_config_text);

    coverView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The flag is raised before toggling so setLrcStyle2 can tell this tap from a
            // control-bar switch.
            lrcSwitchedByUser = true;
            musicPlayView.toggleLrcStyle();
            if (MusicPlayerFacade.getPlaylist() != null
                && MusicPlayerFacade.getPlayIndex() >= 0) {
              logChangePictEvent(
                  MusicPlayerFacade.getLrcStyle(),
                  MusicPlayerFacade.getCurrentName(),
                  MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex()).getName());
            }
          }
        });

    lrcView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            lrcSwitchedByUser = true;
            musicPlayView.toggleLrcStyle();
            if (MusicPlayerFacade.getPlaylist() != null
                && MusicPlayerFacade.getPlayIndex() >= 0) {
              logChangePictEvent(
                  MusicPlayerFacade.getLrcStyle(),
                  MusicPlayerFacade.getCurrentName(),
                  MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex()).getName());
            }
          }
        });

    setupH5Entry();

    musicPlayView.setMusicPlayControl(this);
    // Observed with the view lifecycle, so updates stop when the view is destroyed; null values
    // are skipped.
    playerState.observe(getViewLifecycleOwner(), state -> {
      if (state != null) {
        musicPlayView.updatePlayState(state);
      }
    });

    Typeface currentLineTypeFace =
        Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD); // 选中状态的字体
    lrcView.setCurrentLineStyle(currentLineTypeFace);
    lrcView.setSeekingEnabled(true);
    LinearLayout extra = rootView.findViewById(R.id.ll_extra);

    // The container is cleared before the subclass view is added so a repeated call does not stack
    // views; a null from createExtraView leaves it empty.
    extra.removeAllViews();
    View extraView = createExtraView(extra);
    if (extraView != null) {
      extra.addView(extraView);
    }

    // Initial visibility follows the facade's stored style: LRC_TEXT hides the lyrics container
    // and any other style shows it, the same rule setLrcStyle2 applies.
    if (MusicPlayerFacade.getLrcStyle() == LrcStyle.LRC_TEXT) {
      ViewUtils.setGone(getLrcContainer());
    } else {
      ViewUtils.setVisible(getLrcContainer());
    }
  }

  /**
   * Request code 1 routes an OK result back to loadAlbum; the given title is sent as sourceUrl and
   * the facade's current id as the album id.
   */
  private void openAlbumIntroductionActivity(String title) {
    createHelper()
        .setTargetClass(AudioAlbumIntroductionActivity.class)
        .putString("pageTitle", getString(R.string.album_view_page))
        .putString("sourceUrl", title)
        .putString(albumIdKey, MusicPlayerFacade.getCurrentId())
        .withRequestCode(1)
        .start();
  }

  /**
   * Same launch as openAlbumIntroductionActivity, but it first dismisses the dialog and uses the
   * id the dialog was given; dialog1 and which are not read.
   */
  private void openAlbumIntroductionFromDialog(
      Alo7Dialog dialog, String title, String id, DialogInterface dialog1, int which) {
    dialog.dismiss();
    createHelper()
        .setTargetClass(AudioAlbumIntroductionActivity.class)
        .putString("pageTitle", getString(R.string.album_view_page))
        .putString("sourceUrl", title)
        .putString(albumIdKey, id)
        .withRequestCode(1)
        .start();
  }

  /**
   * The page start is logged only when a current track exists, with its album and track names.
   */
  private void logPageBeginEvent() {
    if (MusicPlayerFacade.getPlaylist() != null && MusicPlayerFacade.getPlayIndex() >= 0) {
      LogDataMap logDataMap = new LogDataMap();
      logDataMap.put("album_name", MusicPlayerFacade.getCurrentName());
      logDataMap.put(
          "song_name", MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex()).getName());
      LogCollector.event("page.begin", host.getPageName(), logDataMap);
    }
  }

  @Override
  public int getLayoutId() {
    // Delegates to getLayoutResId so subclasses can swap the layout by overriding that method.
    return getLayoutResId();
  }

  /**
   * Both observers use the activity-scoped AudioViewModel, the same instance AudioMenuListFragment
   * uses, so the host activity must be a FragmentActivity.
   */
  @Override
  public void initViews(View view) {
    initViews();
    ViewModelProviders.of((androidx.fragment.app.FragmentActivity) host.getActivity())
        .get(AudioViewModel.class)
        .getLoadingLiveData()
        .observe(
            getViewLifecycleOwner(),
            new Observer<Boolean>() {
              @Override
              public void onChanged(Boolean changed) {
                // The loading dialog is hidden on every emission, null included.
                hideDialog();
                if (changed == null) {
                  return;
                }

                // On false, with no current title the user is sent to VisaAddActivity (code 101),
                // otherwise to the album introduction (code 1); an OK result from either reloads
                // the album.
                if (!changed) {
                  if (TextUtils.isEmpty(MusicPlayerFacade.getCurrentTitle())) {
                    createHelper().setTargetClass(VisaAddActivity.class).withRequestCode(101).start();
                  } else {
                    openAlbumIntroductionActivity(MusicPlayerFacade.getCurrentTitle());
                  }
                } else {
                  // On true, the current track gets its share button and is bound; an empty URL
                  // still shows the expired dialog, and the page-begin event is logged in both
                  // cases.
                  if (MusicPlayerFacade.getPlaylist() != null
                      && MusicPlayerFacade.getPlayIndex() >= 0) {
                    MediaItem playingTrack =
                        MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex());

                    updateShareButton(playingTrack);
                    bindMediaItem(playingTrack);

                    if (TextUtils.isEmpty(playingTrack.getUrl())) {
                      showConfirmDialog(
                          host.getActivity(),
                          MusicPlayerFacade.getCurrentId(),
                          MusicPlayerFacade.getCurrentTitle());
                    }
                    logPageBeginEvent();
                  }
                }
              }
            });
    // The view model tells when the player moves to another track (next, or one picked from the
    // list); the page then shows that track.
    ViewModelProviders.of((androidx.fragment.app.FragmentActivity) host.getActivity())
        .get(AudioViewModel.class)
        .getPlayEnded()
        .observe(getViewLifecycleOwner(), moved -> {
          // Only true values rebind the page; the menu posts false when the picked track was not
          // started.
          if (moved != null && moved && MusicPlayerFacade.getPlaylist() != null
              && MusicPlayerFacade.getPlayIndex() >= 0) {
            MediaItem track = MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex());
            updateShareButton(track);
            bindMediaItem(track);
          }
        });
  }

  @Override
  public void onSpeedSelected(float speed) {
    // The label is updated before the facade; for example, 1.5 is formatted through
    // audio_speed_format with the text "1.5".
    getMusicPlayView().setSpeed(getString(R.string.audio_speed_format, String.valueOf(speed)));
    MusicPlayerFacade.setSpeed(speed);
  }

  /**
   * The control callbacks go to the facade: stop stops, playNext skips to the next track, and
   * playPrevious opens the menu list.
   */
  @Override
  public void stop() {
    MusicPlayerFacade.stop();
  }

  @Override
  public int getCurrentPosition() {
    // Each position query also pushes the facade's current index to the lyrics view, so lyric
    // highlighting follows whatever polls this method.
    getLrcView().updateTime(MusicPlayerFacade.getCurrentIndex());
    return MusicPlayerFacade.getCurrentIndex();
  }

  @Override
  public int getDuration() {
    // The duration reported to the control bar is the facade's getProgress value.
    return MusicPlayerFacade.getProgress();
  }

  @Override
  public void changeSpeed() {
    // With no fragment manager the fragment is not attached and the picker is skipped; the picker
    // gets the facade's equalizer levels and current speed and reports back through
    // onSpeedSelected.
    if (getFragmentManager() != null) {
      AudioSpeedPickerFragment fragment =
          AudioSpeedPickerFragment.newInstance(
              MusicPlayerFacade.getEqualizerLevels(), MusicPlayerFacade.getSpeed());
      fragment.setListener(this);
      fragment.show(getFragmentManager(), AudioSpeedPickerFragment.class.getName());
    }
  }

  @Override
  public boolean isPlaying() {
    return MusicPlayerFacade.isPlaying();
  }

  /**
   * Subclass hook for the ll_extra area; returning null leaves the area empty.
   */
  protected abstract View createExtraView(ViewGroup parent);

  @Override
  public void setRepeatMode2(MusicRepeatMode mode) {
    // The toast text defaults to the repeat-all string and only REPEAT_CURRENT changes it, so any
    // other mode shows repeat-all text; the text is set on the R.id.message view inside the shared
    // toast's custom view.
    MusicPlayerFacade.setRepeatMode(mode);
    String tips = getString(R.string.audio_mode_repeat_all);
    if (mode == MusicRepeatMode.REPEAT_CURRENT) {
      tips = getString(R.string.audio_mode_repeat_current);
    } else if (mode == MusicRepeatMode.REPEAT_ALL) {
      tips = getString(R.string.audio_mode_repeat_all);
    }
    ((TextView) toast.getView().findViewById(R.id.message)).setText(tips);
    toast.show();
    if (MusicPlayerFacade.getPlaylist() != null && MusicPlayerFacade.getPlayIndex() >= 0) {
      logPlayModeEvent(
          mode,
          MusicPlayerFacade.getCurrentName(),
          MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex()).getName());
    }
  }

  /**
   * Called with the current track after loading and after each track change, for the subclass to
   * display.
   */
  public abstract void bindMediaItem(MediaItem track);

  @Override
  public String getSpeed() {
    // Zero or negative speed yields null; otherwise, for example, 1.0 becomes audio_speed_format
    // applied to "1.0".
    if (MusicPlayerFacade.getSpeed() <= 0) {
      return null;
    }
    return getString(R.string.audio_speed_format, String.valueOf(MusicPlayerFacade.getSpeed()));
  }

  public ConstraintLayout getLrcContainer() {
    return lrcContainer;
  }

  public androidx.lifecycle.MutableLiveData<Integer> getPlayerState() {
    return playerState;
  }

  public LrcView getLrcView() {
    return lrcView;
  }

  @Override
  public void setLrcStyle2(LrcStyle lrcStyle) {

    if (lrcStyle == LrcStyle.LRC_TEXT) {
      ViewUtils.setGone(getLrcContainer());
    } else {
      ViewUtils.setVisible(getLrcContainer());
    }

    MusicPlayerFacade.setLrcStyle(lrcStyle);

    // switches made by tapping the cover or lyrics are logged as change_pict instead
    if (MusicPlayerFacade.getPlaylist() != null
        && MusicPlayerFacade.getPlayIndex() >= 0
        && !lrcSwitchedByUser) {
      logChangeButtonEvent(
          lrcStyle,
          MusicPlayerFacade.getCurrentName(),
          MusicPlayerFacade.getPlaylist().get(MusicPlayerFacade.getPlayIndex()).getName());
    }
    // Reset on every call so only the switch right after a tap skips the button event.
    lrcSwitchedByUser = false;
  }

  public MusicPlayView getMusicPlayView() {
    return musicPlayView;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 1 comes from the album introduction and code 101 from VisaAddActivity; only RESULT_OK
    // reloads the album.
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

  public ImageView getCoverView() {
    return coverView;
  }

  @Override
  public void pause() {
    // pause and start both toggle, so what either does depends on the current player state.
    MusicPlayerFacade.togglePlayPause();
  }

  public TextView getTitleView() {
    return titleView;
  }

  public int getLayoutResId() {
    return R.layout.fragment_music_play_layout;
  }

  @Override
  public void playPrevious() {
    // Skipped when the fragment is not attached and has no fragment manager.
    if (getFragmentManager() != null) {
      AudioMenuListFragment fragment = AudioMenuListFragment.newInstance();
      fragment.show(getFragmentManager(), AudioMenuListFragment.class.getName());
    }
  }

  @Override
  public void playNext() {
    MusicPlayerFacade.skipToNext();
  }

  public TextView getSubtitleView() {
    return subtitleView;
  }

  @Override
  public void seekTo(int progress) {
    MusicPlayerFacade.seekTo(progress);
  }

  @Override
  public void start() {
    MusicPlayerFacade.togglePlayPause();
  }

  @Override
  public MusicRepeatMode getRepeatMode() {
    return MusicPlayerFacade.getRepeatMode();
  }

  @Override
  public LrcStyle getLrcStyle() {
    return MusicPlayerFacade.getLrcStyle();
  }
}
