/*
 * Binds the view_dubbing_source_player layout, a player screen under a ConstraintLayout root. The
 * screen has a blurred background, a ViewSwitcher holding two cover images, an avatar, action
 * icons, playback buttons, a seek bar with time texts, a lyrics view and several info texts.
 * inflate inflates the layout and passes it to bind, and bind may also be called on a tree
 * inflated elsewhere. bind resolves twenty-three children by id in the order of the fields and
 * throws on the first missing one, so a built instance holds no null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.media.lrc.LrcView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BlurCircleView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerBinding implements ViewBinding {
  /**
   * This is the same view that bind received, cast to ConstraintLayout, and it is exposed only
   * through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.backgroundImage.
   */
  public final BlurCircleView blurBackground;

  /**
   * Filled from bookCoverView. coverContainer, firstImage and secondImage come from bookContainer,
   * bookCover and secondBookCover.
   */
  public final ViewSwitcher coverSwitcher;

  public final FrameLayout coverContainer;

  public final ImageView firstImage;

  public final ImageView secondImage;

  /**
   * This comes from the view with id basicInfo, which must be a CircleImageView.
   */
  public final CircleImageView avatarImage;

  /**
   * These five icons come from btShuffle, btRepeat, btFavor, btDownload and btOthers. They are
   * declared as ImageView, so any ImageView subclass in the layout fits, whereas previousButton
   * and nextButton require an ImageButton.
   */
  public final ImageView shuffleImage;

  public final ImageView repeatImage;

  public final ImageView favoriteImage;

  public final ImageView downloadImage;

  public final ImageView moreImage;

  public final LinearLayout controlsLayout;

  public final LrcView lyricsView;

  public final ImageButton previousButton;

  public final ImageButton nextButton;

  public final TextView currentTimeText;

  /**
   * This comes from playProgress and pairs with currentTimeText and durationText, which come from
   * tvCurrentTime and tvDuration.
   */
  public final SeekBar progressBar;

  public final TextView durationText;

  /**
   * This comes from tvSongTitle, and albumText comes from tvAlbumName.
   */
  public final TextView titleText;

  public final TextView artistText;

  public final TextView albumText;

  public final TextView lyricsTitleText;

  /**
   * This comes from tvInfo, the last id checked, and lyricsTitleText comes from tvLyricsTitle just
   * before it.
   */
  public final TextView infoText;

  private PlayerBinding(ConstraintLayout rootView, BlurCircleView blurBackground,
      ViewSwitcher coverSwitcher, FrameLayout coverContainer, ImageView firstImage,
      ImageView secondImage, CircleImageView avatarImage, ImageView shuffleImage,
      ImageView repeatImage, ImageView favoriteImage, ImageView downloadImage, ImageView moreImage,
      LinearLayout controlsLayout, LrcView lyricsView, ImageButton previousButton,
      ImageButton nextButton, TextView currentTimeText, SeekBar progressBar, TextView durationText,
      TextView titleText, TextView artistText, TextView albumText, TextView lyricsTitleText,
      TextView infoText) {
    this.rootView = rootView;
    this.blurBackground = blurBackground;
    this.coverSwitcher = coverSwitcher;
    this.coverContainer = coverContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.avatarImage = avatarImage;
    this.shuffleImage = shuffleImage;
    this.repeatImage = repeatImage;
    this.favoriteImage = favoriteImage;
    this.downloadImage = downloadImage;
    this.moreImage = moreImage;
    this.controlsLayout = controlsLayout;
    this.lyricsView = lyricsView;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.currentTimeText = currentTimeText;
    this.progressBar = progressBar;
    this.durationText = durationText;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumText = albumText;
    this.lyricsTitleText = lyricsTitleText;
    this.infoText = infoText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed and nothing is attached, so the root gets no layout parameters from a
   * parent. A caller that adds the root later supplies them.
   */
  public static PlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is dereferenced only when attachToParent is true. Inflating with attachment off and
   * adding the root afterwards still gives it layout parameters from parent when one is passed.
   */
  public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dubbing_source_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before every lookup, so at a break it holds the id of the view just found missing.
    // For example, with only lyricsView absent, the twelve views before it pass and the message
    // names lyricsView.
    missingId: {
      id = R.id.backgroundImage;
      BlurCircleView blurBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.bookCoverView;
      // Assigning the result of findChildViewById relies on an unchecked cast. A view of another
      // type under this id therefore throws a ClassCastException here, not the missing-view error.
      ViewSwitcher coverSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (coverSwitcher == null) {
        break missingId;
      }

      id = R.id.bookContainer;
      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.bookCover;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondBookCover;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.basicInfo;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.btShuffle;
      ImageView shuffleImage = ViewBindings.findChildViewById(rootView, id);
      if (shuffleImage == null) {
        break missingId;
      }

      id = R.id.btRepeat;
      ImageView repeatImage = ViewBindings.findChildViewById(rootView, id);
      if (repeatImage == null) {
        break missingId;
      }

      id = R.id.btFavor;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.btDownload;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.btOthers;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.layoutPlayControls;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.lyricsView;
      LrcView lyricsView = ViewBindings.findChildViewById(rootView, id);
      if (lyricsView == null) {
        break missingId;
      }

      id = R.id.btPrevious;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.btNext;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.playProgress;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.tvAlbumName;
      TextView albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }

      id = R.id.tvLyricsTitle;
      TextView lyricsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lyricsTitleText == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-three lookups succeed, and a root other than a
      // ConstraintLayout fails here.
      return new PlayerBinding((ConstraintLayout) rootView, blurBackground, coverSwitcher,
          coverContainer, firstImage, secondImage, avatarImage, shuffleImage, repeatImage, favoriteImage,
          downloadImage, moreImage, controlsLayout, lyricsView, previousButton, nextButton,
          currentTimeText, progressBar, durationText, titleText, artistText, albumText,
          lyricsTitleText, infoText);
    }
    // getResourceName turns the id into a package-qualified name, for example one ending in
    // id/lyricsView in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
