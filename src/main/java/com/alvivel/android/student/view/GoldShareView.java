/*
 * Builds a scrollable share card with the user's name, gold and exercise counts, share text,
 * avatar, poster image and a QR code bitmap. The data setters fill the views directly. Avatar and
 * poster loading are wrapped in Observables that end in false on error or after 3 seconds instead
 * of failing. buildShareObservable chains a login check, an organization lookup and the poster
 * load into one stream.
 */
package com.alvivel.android.student.view;

import com.bumptech.glide.request.target.Target;

import screen.ScreenUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alvivel.android.library.manager.OrganizationDao;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.GoldShare;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.request.RequestListener;
import app.util3.CollectionUtils;
import ui.avatar.AvatarImageLoader;
import io.reactivex.Observable;

public class GoldShareView extends NestedScrollView {

  AvatarView avatarView;

  TextView nameText;

  ImageView posterImage;

  TextView goldText;

  TextView exerciseText;

  TextView shareText;

  ImageView qrCodeImage;

  public GoldShareView(Context context) {
    this(context, null);
  }

  public GoldShareView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GoldShareView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = LayoutInflater.from(context);
    View root = inflater.inflate(R.layout.view_gold_share, this, true);
    setBackgroundResource(R.drawable.bg_gold_screen_shot);

    // The minimum height is the screen height minus the status bar height.
    setMinimumHeight(ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight());

    avatarView = root.findViewById(R.id.avatar);
    nameText = root.findViewById(R.id.name);

    posterImage = root.findViewById(R.id.poster);
    goldText = root.findViewById(R.id.gold_holder);

    exerciseText = root.findViewById(R.id.exercise_holder);
    shareText = root.findViewById(R.id.share_text);

    qrCodeImage = root.findViewById(R.id.qr_code);
  }

  public Observable loadAvatar(String avatarUrl) {
    // The avatar URL, the gender-based placeholder and the decoration all come from
    // CurrentUserUtil. The load is subscribed on the main thread, an error maps to false, and if
    // nothing arrives within 3 seconds the stream switches to a single false.
    Observable<Boolean> observable = Observable.create(
        emitter -> AvatarImageLoader.builder().setAvatarUrl(CurrentUserUtil.getAvatarUrl()).setPlaceholderRes(
            ImageLoaderUtil.getGenderAvatarRes(CurrentUserUtil.getGender()))
            .setDecorationUrl(CurrentUserUtil.getAvatarBox()).apply(avatarView));

    return observable.onErrorReturnItem(false).subscribeOn(AndroidSchedulers.mainThread())
        .timeout(3, TimeUnit.SECONDS, Observable.just(false));
  }

  public void bindShareData(GoldShare share, String name) {
    // A null share or payload leaves every view untouched, including the name.
    if (share == null) {
      return;
    }
    GoldShare.Payload payload = share.getPayload();
    if (payload == null) {
      return;
    }
    goldText.setText(getContext().getString(R.string.holding_gold, payload.getGold()));
    exerciseText.setText(getContext().getString(R.string.rank_subtitle, payload.getExerciseNum()));
    shareText.setText(share.getText());
    nameText.setText(name);
  }

  /**
   * Emits true and completes once Glide has the drawable, or errors with Glide's exception, which
   * onErrorReturnItem turns into false. If 3 seconds pass without a result, the stream switches to
   * a single false.
   */
  protected Observable loadPoster(String url) {
    Observable<Boolean> observable =
        Observable.create(
            emitter ->
                Glide.with(getContext())
                    .load(url)
                    .listener(
                        new RequestListener<Drawable>() {
                          @Override
                          public boolean onResourceReady(
                              Drawable resource,
                              Object model,
                              Target<Drawable> target,
                              DataSource dataSource,
                              boolean isFirstResource) {
                            // After disposal, for instance once the timeout has switched away, the
                            // callbacks no longer signal the emitter.
                            if (!emitter.isDisposed()) {
                              emitter.onNext(true);
                              emitter.onComplete();
                            }

                            // Returning false lets Glide still place the drawable into
                            // posterImage.
                            return false;
                          }

                          @Override
                          public boolean onLoadFailed(GlideException e,
                              Object model,
                              Target<Drawable> target,
                              boolean isFirstResource) {
                            if (!emitter.isDisposed()) {
                              emitter.onError(e);
                            }
                            return false;
                          }
                        })
                    .into(posterImage));

    return observable
        .onErrorReturnItem(false)
        .subscribeOn(AndroidSchedulers.mainThread())
        .timeout(3, TimeUnit.SECONDS, Observable.just(false));
  }

  public Observable buildShareObservable() {
    boolean loggedIn = CurrentUserUtil.isLoggedIn();
    // Logged-out users get an immediate error stream rather than a false item.
    if (!loggedIn) {
      return Observable.error(new RuntimeException("Nothing to share"));
    }

    // The organization query runs asynchronously. Results move to the main thread before
    // loadPoster runs, because Glide's into must be called there.
    return OrganizationDao.getInstance()
        .queryAllAsync()
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(
            organizations -> {
              // With no organizations the URL stays empty; otherwise the first organization's logo
              // is used as the poster.
              String url = "";
              if (!CollectionUtils.isEmpty(organizations)) {
                url = ((Organization) organizations.get(0)).getLogo();
              }
              return loadPoster(url).onErrorReturnItem(false);
            });
  }

  public void setQrCode(Bitmap bitmap) {
    qrCodeImage.setImageBitmap(bitmap);
  }
}
