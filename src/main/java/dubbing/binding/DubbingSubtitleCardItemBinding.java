/*
 * Binds one subtitle card from dubbign_subtitle_card_item, whose root is a LinearLayout, exposing
 * twenty views, one of which is the card's own root held as container. inflate creates the card
 * against a parent for layout params, optionally attaches it, then defers to bind. bind looks up
 * nineteen ids in a fixed order, stops at the first absent one and throws with its resource name.
 * The custom TriangleView and RingProgressView are found the same way as platform widgets, so
 * their classes must match what the layout declares.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.TriangleView;
import com.alvivel.android.library.view.RingProgressView;

/**
 * This class holds reference to the R.layout.dubbign_subtitle_card_item views in a type-safe way.
 */
@SuppressWarnings("all")
public final class DubbingSubtitleCardItemBinding implements ViewBinding {
  /**
   * The same object as container; both fields point at the card root.
   */
  private final LinearLayout rootView;

  public final Button buttonSpeed;

  /**
   * Not a child lookup: bind assigns the root view itself here, so container equals getRoot() for
   * every instance.
   */
  public final LinearLayout container;

  public final RelativeLayout dubbingBottomLayout;

  public final TriangleView dubbingCompleteIndicator;

  public final FrameLayout dubbingScoreMask;

  public final TextView dubbingScoreMaskContent;

  public final ImageView dubbingScoreMaskIng;

  public final FrameLayout dubbingTopLayout;

  public final TextView foreignSubtitle;

  public final TextView nativeSubtitle;

  public final ImageButton playOriginalAudio;

  public final ImageButton playRecordAudio;

  public final ImageButton recordAudio;

  public final FrameLayout recordAudioGroup;

  public final RelativeLayout recordGroup;

  public final TextView recordedAudioScore;

  public final RingProgressView ringProgress;

  public final TextView textCurrentAudioDuration;

  public final TextView textCurrentItemPosition;

  public final TextView tvClickHint;

  /**
   * Private; bind passes rootView twice, once as rootView and once as container.
   */
  private DubbingSubtitleCardItemBinding(LinearLayout rootView, Button buttonSpeed,
      LinearLayout container, RelativeLayout dubbingBottomLayout,
      TriangleView dubbingCompleteIndicator, FrameLayout dubbingScoreMask,
      TextView dubbingScoreMaskContent, ImageView dubbingScoreMaskIng,
      FrameLayout dubbingTopLayout, TextView foreignSubtitle, TextView nativeSubtitle,
      ImageButton playOriginalAudio, ImageButton playRecordAudio, ImageButton recordAudio,
      FrameLayout recordAudioGroup, RelativeLayout recordGroup, TextView recordedAudioScore,
      RingProgressView ringProgress, TextView textCurrentAudioDuration,
      TextView textCurrentItemPosition, TextView tvClickHint) {
    this.rootView = rootView;
    this.buttonSpeed = buttonSpeed;
    this.container = container;
    this.dubbingBottomLayout = dubbingBottomLayout;
    this.dubbingCompleteIndicator = dubbingCompleteIndicator;
    this.dubbingScoreMask = dubbingScoreMask;
    this.dubbingScoreMaskContent = dubbingScoreMaskContent;
    this.dubbingScoreMaskIng = dubbingScoreMaskIng;
    this.dubbingTopLayout = dubbingTopLayout;
    this.foreignSubtitle = foreignSubtitle;
    this.nativeSubtitle = nativeSubtitle;
    this.playOriginalAudio = playOriginalAudio;
    this.playRecordAudio = playRecordAudio;
    this.recordAudio = recordAudio;
    this.recordAudioGroup = recordAudioGroup;
    this.recordGroup = recordGroup;
    this.recordedAudioScore = recordedAudioScore;
    this.ringProgress = ringProgress;
    this.textCurrentAudioDuration = textCurrentAudioDuration;
    this.textCurrentItemPosition = textCurrentItemPosition;
    this.tvClickHint = tvClickHint;
  }

  /**
   * Returns the LinearLayout root, the same reference held in container.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null, since it supplies layout params and may receive the card.
   */
  @NonNull
  public static DubbingSubtitleCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card root itself rather than parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.dubbign_subtitle_card_item, parent, false);
    // When true, the card is added to parent before binding; when false, the caller must add it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingSubtitleCardItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    // Any break leaves id holding the last attempted lookup; falling through to the return
    // requires every lookup to succeed. For instance, if record_audio is absent, playOriginalAudio
    // and playRecordAudio have already been found, id equals R.id.record_audio, and the thrown
    // message names record_audio.
    missingId: {
      id = R.id.button_speed;
      Button buttonSpeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeed == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException once button_speed has been found, before any later id is
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dubbing_bottom_layout;
      RelativeLayout dubbingBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (dubbingBottomLayout == null) {
        break missingId;
      }

      id = R.id.dubbing_complete_indicator;
      // Custom view type: if a view with this id has another class, the implicit cast fails with
      // ClassCastException rather than reaching the missing-view path.
      TriangleView dubbingCompleteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dubbingCompleteIndicator == null) {
        break missingId;
      }

      id = R.id.dubbing_score_mask;
      FrameLayout dubbingScoreMask = ViewBindings.findChildViewById(rootView, id);
      if (dubbingScoreMask == null) {
        break missingId;
      }

      id = R.id.dubbing_score_mask_content;
      TextView dubbingScoreMaskContent = ViewBindings.findChildViewById(rootView, id);
      if (dubbingScoreMaskContent == null) {
        break missingId;
      }

      id = R.id.dubbing_score_mask_ing;
      ImageView dubbingScoreMaskIng = ViewBindings.findChildViewById(rootView, id);
      if (dubbingScoreMaskIng == null) {
        break missingId;
      }

      id = R.id.dubbing_top_layout;
      FrameLayout dubbingTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dubbingTopLayout == null) {
        break missingId;
      }

      id = R.id.foreign_subtitle;
      TextView foreignSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (foreignSubtitle == null) {
        break missingId;
      }

      id = R.id.native_subtitle;
      TextView nativeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeSubtitle == null) {
        break missingId;
      }

      id = R.id.play_original_audio;
      ImageButton playOriginalAudio = ViewBindings.findChildViewById(rootView, id);
      if (playOriginalAudio == null) {
        break missingId;
      }

      id = R.id.play_record_audio;
      ImageButton playRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (playRecordAudio == null) {
        break missingId;
      }

      id = R.id.record_audio;
      ImageButton recordAudio = ViewBindings.findChildViewById(rootView, id);
      if (recordAudio == null) {
        break missingId;
      }

      id = R.id.record_audio_group;
      FrameLayout recordAudioGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioGroup == null) {
        break missingId;
      }

      id = R.id.record_group;
      RelativeLayout recordGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordGroup == null) {
        break missingId;
      }

      id = R.id.recorded_audio_score;
      TextView recordedAudioScore = ViewBindings.findChildViewById(rootView, id);
      if (recordedAudioScore == null) {
        break missingId;
      }

      id = R.id.ring_progress;
      // Another custom view type, subject to the same class match as the TriangleView lookup.
      RingProgressView ringProgress = ViewBindings.findChildViewById(rootView, id);
      if (ringProgress == null) {
        break missingId;
      }

      id = R.id.text_current_audio_duration;
      TextView textCurrentAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentAudioDuration == null) {
        break missingId;
      }

      id = R.id.text_current_item_position;
      TextView textCurrentItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentItemPosition == null) {
        break missingId;
      }

      id = R.id.tv_click_hint;
      TextView tvClickHint = ViewBindings.findChildViewById(rootView, id);
      if (tvClickHint == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already cast as container.
      return new DubbingSubtitleCardItemBinding((LinearLayout) rootView, buttonSpeed, container,
          dubbingBottomLayout, dubbingCompleteIndicator, dubbingScoreMask, dubbingScoreMaskContent,
          dubbingScoreMaskIng, dubbingTopLayout, foreignSubtitle, nativeSubtitle, playOriginalAudio,
          playRecordAudio, recordAudio, recordAudioGroup, recordGroup, recordedAudioScore, ringProgress,
          textCurrentAudioDuration, textCurrentItemPosition, tvClickHint);
    }
    // Reached only through a break; resolves id to its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
