/*
 * Builds a share for a work and, for the "qq" and "wechatMoment" types, replaces it with a
 * rendered poster image. share creates a mini-program WechatModel and hands it to the share
 * library together with an interceptor. When the interceptor fires, it creates an off-screen
 * QuavaNixShareView and waits for three things in parallel: a backend image fetch, a Glide avatar
 * load and a Glide background load into that view. It then fills in the text, saves the view to a
 * file and passes that file on through the chain. Progress goes to the ShareHost as ShareState
 * values, and the host's DESTROY event ends the pending work.
 */
package com.alvivel.android.student.quavanix.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.alo7share.ShareInterceptor;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.library.util.StatusBarHelper;
import com.alvivel.android.library.wechat.WechatMiniProgramTypes;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixBackendService;
import com.alvivel.android.student.theme.ButtonThemeResources;
import com.alvivel.android.student.util.ErrorBankUtil;
import com.alvivel.android.student.util.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class QuavaNixShare {

  /**
   * Returns the one shared instance; the class has no fields, so every caller works on the same
   * stateless object.
   */
  public static QuavaNixShare getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Holder idiom: INSTANCE is created during class initialization, the first time getInstance
   * touches this holder, and the JVM runs that initialization once.
   */
  private static final class SingletonHolder {
    private static final QuavaNixShare INSTANCE = new QuavaNixShare();
  }

  /**
   * Returns without any callback when host or its share data is null. shareEngineListener goes to
   * the share library unchanged, while this method's own progress goes to host.shareState.
   */
  public void share(QuavaNixShare.ShareHost host, ShareEngineListener shareEngineListener) {
    if (host == null || host.getShareData() == null) {
      return;
    }
    Context context = host.getContext();
    QuavaNixShareData data = host.getShareData();
    // 创建分享内容 model
    WechatModel wechatModel =
        new WechatModel.WechatMiniProgramBuilder()
            .setTitle(ButtonThemeResources.getShareTitle())
            .setUrl(data.getUrl())
            .setWxUserName(WechatMiniProgramTypes.getUserName("parent", "parent"))
            .setWxPath(WechatMiniProgramTypes.getPath(data.getWorkId()))
            .setWxMiniProgramType(WechatMiniProgramTypes.getMiniProgramType())
            .setImageUrl(data.getImageUrl())
            .build();
    // This model holds only the WeChat mini-program card; the poster images for qq and
    // wechatMoment are built later, inside the interceptor.
    final ShareModel shareModel = new ShareModel.ShareModelBuilder().setWechatModel(wechatModel).build();

    // The interceptor is registered for exactly the type names "wechatMoment" and "qq", the same
    // two names that intercept compares against case-insensitively.
    Alo7Share.createBuilder(context)
        .setInterceptor(
            new ArrayList<>(
                Arrays.asList("wechatMoment", "qq")),
            new ShareInterceptor() {
              @Override
              public void intercept(String shareType, Chain chain) {

                // PREPARE is reported before any loading starts, and COMPLETE or FAIL normally
                // follows. Neither is sent if the host reaches DESTROY first, because
                // bindUntilEvent then ends the stream.
                host.shareState(ShareState.PREPARE);

                // A fresh view is made for each share and is never attached to a window; it only
                // serves as the drawing surface for the saved file.
                QuavaNixShareView view = new QuavaNixShareView(context);

                // zip waits for one item from each of the three sources and then combines them
                // once. The Glide sources emit false on failure instead of erroring, so a failed
                // avatar or background load does not fail the zip; it only leaves that image
                // unset. The timeout sends FAIL if the items do not all arrive within 5 seconds.
                // subscribeOn(io) applies to the fetch, while the two Glide sources keep their own
                // main-thread subscribeOn.
                Observable.zip(
                        fetchWorkPage(data.getWorkId()),
                        loadAvatar(view, data),
                        loadBackground(view, data.getImageUrl()),
                        new Function3<ResponseBody, Boolean, Boolean, byte[]>() {
                          @Override
                          public byte[] apply(
                              ResponseBody responseBody, Boolean aBoolean, Boolean aBoolean2)
                              throws Exception {
                            // The two Booleans are ignored; they only make the zip wait for both
                            // image loads. The body is read fully into the byte array that the
                            // subscriber decodes.
                            return responseBody.source().readByteArray();
                          }
                        })
                    .compose(host.bindUntilEvent(ActivityEvent.DESTROY))
                    .timeout(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        new Consumer<byte[]>() {
                          @Override
                          public void accept(byte[] bytes) throws Exception {
                            // Runs on the main thread, which the view updates and the snapshot
                            // need. decodeByteArray returns null when the bytes are not a
                            // decodable image, and the code image is then cleared instead of set.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            view.setShareName(data.getShareName());
                            view.setTitle(data.getTitle());
                            view.setShareExtra(data.getShareExtra());
                            view.setShareCode(bitmap);
                            // The text and the code image are set before this call, so the saved
                            // file contains them. The container is measured at exactly the two
                            // dimension resources because the detached view has no parent to size
                            // it.
                            File shareFile =
                                StatusBarHelper.saveViewToFile(
                                    view.getShareContainer(),
                                    View.MeasureSpec.makeMeasureSpec(
                                        context
                                            .getResources()
                                            .getDimensionPixelSize(
                                                R.dimen.center_show_share_width),
                                        View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(
                                        context
                                            .getResources()
                                            .getDimensionPixelSize(
                                                R.dimen.center_show_share_height),
                                        View.MeasureSpec.EXACTLY));

                            // shareType picks the model: qq gets an image-path model, and
                            // wechatMoment gets an image model with the themed title. Both point
                            // at the same saved file.
                            if ("qq".equalsIgnoreCase(shareType)) {
                              // qq image 分享
                              QQModel qqModel =
                                  new QQModel.QQImageBuilder()
                                      .setImagePath(shareFile.getAbsolutePath())
                                      .build();
                              chain.shareQQ(qqModel);
                            } else if ("wechatMoment".equalsIgnoreCase(shareType)) {
                              WechatMomentModel weChatMomentModel =
                                  new WechatMomentModel.WechatImageBuilder()
                                      .setTitle(ButtonThemeResources.getShareTitle())
                                      .setImagePath(shareFile.getAbsolutePath())
                                      .build();
                              chain.shareWeChatMoment(weChatMomentModel);
                            }
                            // Reported after either branch, and also when shareType matches
                            // neither name, in which case no chain method is called.
                            host.shareState(ShareState.COMPLETE);
                          }
                        },
                        new Consumer<Throwable>() {
                          @Override
                          public void accept(Throwable throwable) throws Exception {
                            // Any error in the zip, including the 5-second timeout, ends here, and
                            // the chain is not continued for this share.
                            host.shareState(ShareState.FAIL);
                          }
                        });
              }
            })
        .setShareEngineListener(shareEngineListener)
        .setShareModel(shareModel)
        .build();
  }

  /**
   * Calls the backend's getMiniProgramCode for a fixed page path, with a scene string built from
   * the work id: workId "42" gives "workId=42", and a null id is formatted as "workId=null".
   */
  private Observable<ResponseBody> fetchWorkPage(String workId) {
    return QuavaNixBackendService.getInstance()
        .getMiniProgramCode(
            String.format("workId=%s", workId),
            "pages/sing-and-dance/index");
  }

  /**
   * Emits true and then completes when the avatar drawable is ready, or emits false without
   * completing on failure. Either single item is enough for zip.
   */
  private Observable<Boolean> loadAvatar(final QuavaNixShareView view, final QuavaNixShareData data) {
    return Observable.create(
        new ObservableOnSubscribe<Boolean>() {
          @Override
          public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
            Object resource = null;
            // The work's avatar is used only while a current user exists. Otherwise, or when the
            // work has no avatar, the default avatar for the current avatar type is loaded.
            if (ErrorBankUtil.getCurrentUser() != null) {
              resource = data.getAvatar();
            }
            if (resource == null) {
              resource = ImageLoader.getDefaultAvatar(ErrorBankUtil.getAvatarType());
            }
            // Glide's into on an ImageView must run on the main thread, which is why the returned
            // Observable is subscribed on mainThread.
            Glide.with(view.getContext())
                .load(resource)
                .listener(
                    new RequestListener<Drawable>() {
                      @Override
                      public boolean onLoadFailed(
                          @Nullable GlideException e,
                          Object model,
                          Target<Drawable> target,
                          boolean isFirstResource) {
                        emitter.onNext(false);
                        // Returning false leaves the failure to Glide's normal handling after
                        // false has been emitted.
                        return false;
                      }

                      @Override
                      public boolean onResourceReady(
                          Drawable resource,
                          Object model,
                          Target<Drawable> target,
                          DataSource dataSource,
                          boolean isFirstResource) {
                        emitter.onNext(true);
                        emitter.onComplete();
                        // Returning false lets Glide set the drawable into the target view, which
                        // is what puts the avatar into the poster.
                        return false;
                      }
                    })
                .into(view.getShareAvatar());
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Uses the same emit pattern as loadAvatar, for the background image at url.
   */
  private Observable<Boolean> loadBackground(final QuavaNixShareView view, final String url) {
    return Observable.create(
        new ObservableOnSubscribe<Boolean>() {
          @Override
          public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
            // CenterCrop runs first and the corners are rounded afterwards with the
            // dimension-resource radius, so the rounding applies to the cropped image.
            Glide.with(view.getContext())
                .load(url)
                .apply(
                    (new RequestOptions())
                        .transform(
                            new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCorners(
                                    (view.getContext()
                                        .getResources()
                                        .getDimensionPixelSize(R.dimen.center_show_video_coner))))))
                .listener(
                    new RequestListener<Drawable>() {
                      @Override
                      public boolean onLoadFailed(
                          @Nullable GlideException e,
                          Object model,
                          Target<Drawable> target,
                          boolean isFirstResource) {
                        emitter.onNext(false);
                        return false;
                      }

                      @Override
                      public boolean onResourceReady(
                          Drawable resource,
                          Object model,
                          Target<Drawable> target,
                          DataSource dataSource,
                          boolean isFirstResource) {
                        emitter.onNext(true);
                        emitter.onComplete();
                        return false;
                      }
                    })
                .into(view.getShareBg());
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Values passed to ShareHost.shareState, in the order PREPARE, then COMPLETE or FAIL.
   */
  public enum ShareState {
    PREPARE,
    COMPLETE,
    FAIL
  }

  /**
   * Implemented by the screen that starts a share. As a LifecycleProvider it supplies
   * bindUntilEvent, which ties the poster work to its DESTROY event.
   */
  public interface ShareHost extends LifecycleProvider<ActivityEvent> {
    Context getContext();

    QuavaNixShareData getShareData();

    /**
     * Receives each ShareState transition of the poster flow; it is not called when share returns
     * early.
     */
    void shareState(ShareState state);
  }
}
