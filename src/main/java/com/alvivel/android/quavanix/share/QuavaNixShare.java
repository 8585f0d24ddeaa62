/*
 * Shares a work through Alo7Share, using a WeChat mini-program card as the base share model and an
 * interceptor for the "wechatMoment" and "qq" channels that builds a poster image instead. The
 * interceptor puts the host in PREPARE, creates an off-screen QuavaNixShareView, and zips three
 * sources: the mini-program code download, the avatar load and the background load. Once all three
 * have emitted, the code bytes become a bitmap and the text fields are filled. The poster
 * container is then captured to a file, and that file's path goes to the chain. The host then gets
 * COMPLETE, while an error or the 5-second timeout gives FAIL. The singleton keeps no state
 * between calls.
 */
package com.alvivel.android.quavanix.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import api.MiniProgramApi;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.alo7share.ShareInterceptor;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.quavanix.QuavaNixResources;
import com.alvivel.android.quavanix.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.share.WechatConfig;

import data.StringHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import app.util.GenderFormatter;
import app.util.ViewUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class QuavaNixShare {

    /**
     * States pushed to the host. PREPARE is sent when an intercepted channel starts the poster,
     * COMPLETE after the poster pipeline delivers, and FAIL on an error or timeout.
     */
    public enum ShareState {
        PREPARE,
        COMPLETE,
        FAIL
    }

    /**
     * As a LifecycleProvider, the host lets the poster pipeline be disposed when the activity
     * reaches DESTROY.
     */
    public interface ShareHost extends LifecycleProvider<ActivityEvent> {

        Context getContext();

        StringHolder getShareData();

        void setShareState(ShareState state);
    }

    /**
     * Holder idiom: the instance is built when this class is first initialized, which is on the
     * first getInstance call. JVM class initialization makes that happen once, even with
     * concurrent callers.
     */
    private abstract static class InstanceHolder {
        private static final QuavaNixShare instance = new QuavaNixShare();

        static QuavaNixShare get() {
            return instance;
        }
    }

    public static QuavaNixShare getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns without sharing when the host or its share data is null. Otherwise it builds the
     * card model and the interceptor and hands both to Alo7Share; the poster work runs inside the
     * interceptor, not here.
     */
    public void share(final ShareHost host, ShareEngineListener listener) {

        if (host == null || host.getShareData() == null) {
            return;
        }

        final Context context = host.getContext();
        final StringHolder data = host.getShareData();

        // The text value of the share data is used twice: here for the mini-program path, and in
        // loadMiniProgramCode for the code image, so the card and the poster start from the same
        // value.
        WechatModel wechatModel =
            new WechatModel.WechatMiniProgramBuilder()
                           .setTitle(QuavaNixResources.getShareContent())
                           .setUrl(data.getHint())
                           .setWxUserName(WechatConfig.getUserName("parent", "parent"))
                           .setWxPath(WechatConfig.getPath(data.getText()))
                           .setWxMiniProgramType(WechatConfig.getMiniProgramType())
                           .setImageUrl(data.getDetail())
                           .build();

        ShareModel shareModel = new ShareModel.ShareModelBuilder().setWechatModel(wechatModel).build();

        ShareInterceptor interceptor = new ShareInterceptor() {
            @Override
            public void intercept(final String shareType, final Chain chain) {
                // Set before any loading starts. The view below is created fresh for each
                // intercepted share and is not added to a window here; its size comes only from
                // the measure specs given when it is captured.
                host.setShareState(ShareState.PREPARE);
                final QuavaNixShareView view = new QuavaNixShareView(context);
                // zip emits once each source has emitted one item. Avatar and background emit
                // false when their image fails, so a missing picture does not block the poster,
                // but an error from the code request fails the whole zip. The two Boolean results
                // are ignored.
                Observable
                    .zip(loadMiniProgramCode(data.getText()),
                         loadAvatar(view, data),
                         loadBackground(view, data.getDetail()),
                         new Function3<ResponseBody, Boolean, Boolean, byte[]>() {
                             @Override
                             public byte[] apply(ResponseBody responseBody, Boolean avatarResult,
                                                 Boolean backgroundResult)
                                 throws IOException {
                                 // The body is read fully and closed in finally, so the response
                                 // is released even if reading throws; an IOException here reaches
                                 // the error consumer.
                                 try {
                                     return responseBody.source().readByteArray();
                                 } finally {
                                     responseBody.close();
                                 }
                             }
                         }).compose(host.bindUntilEvent(ActivityEvent.DESTROY)).timeout(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(final byte[] bytes) {
                        // decodeByteArray returns null when the bytes are not a decodable image,
                        // and that null is passed on as the code bitmap.
                        Bitmap qrBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        view.setShareName(data.getLabel());
                        view.setTitle(data.getCode());
                        view.setShareExtra(data.getSummary());
                        view.setShareCode(qrBitmap);
                        // The container is measured at the exact width and height of the two share
                        // dimensions before being written to a file; that file's path is what each
                        // channel model carries.
                        File shareImageFile = ViewUtil.captureViewToFile(view.getShareContainer(),
                                                                         View.MeasureSpec.makeMeasureSpec(context
                                                                             .getResources().getDimensionPixelSize(
                                                                                 R.dimen
                                                                                     .center_show_share_width),
                                                                                                          View
                                                                                                              .MeasureSpec
                                                                                                              .EXACTLY),
                                                                         View.MeasureSpec.makeMeasureSpec(context
                                                                             .getResources().getDimensionPixelSize(
                                                                                 R.dimen
                                                                                     .center_show_share_height),
                                                                                                          View
                                                                                                              .MeasureSpec
                                                                                                              .EXACTLY));
                        // Channel names match case-insensitively. For any other type nothing is
                        // passed to the chain, yet the state below still becomes COMPLETE.
                        if ("qq".equalsIgnoreCase(shareType)) {
                            QQModel qqModel = new QQModel.QQImageBuilder().setImagePath(shareImageFile.getAbsolutePath())
                                                                          .build();
                            chain.shareQQ(qqModel);
                        } else if ("wechatMoment".equalsIgnoreCase(shareType)) {
                            WechatMomentModel momentModel = new WechatMomentModel.WechatImageBuilder()
                                .setTitle(QuavaNixResources.getShareContent())
                                .setImagePath(shareImageFile.getAbsolutePath()).build();
                            chain.shareWeChatMoment(momentModel);
                        }
                        host.setShareState(ShareState.COMPLETE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        // Reached on a failed code request, a read error or the timeout. It is
                        // also reached when the success consumer throws, since RxJava 2 routes
                        // that exception here.
                        host.setShareState(ShareState.FAIL);
                    }
                });
            }
        };

        // The interceptor is registered only for these two type strings, which must match the
        // strings tested in the success consumer.
        Alo7Share.createBuilder(context)
                 .setInterceptor(new ArrayList<>(Arrays.asList("wechatMoment", "qq")), interceptor)
                 .setShareEngineListener(listener).setShareModel(shareModel).share();
    }

    /**
     * Uses the note string only for a logged-in user, and a gender portrait resource otherwise. On
     * success it emits true and completes; on failure it emits false without completing, which is
     * still enough for zip. subscribeOn(main thread) keeps the Glide call on the main thread
     * despite the outer io scheduler.
     */
    private Observable<Boolean> loadAvatar(final QuavaNixShareView view, final StringHolder data) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                // Typed Object because the model is either the note string or an int resource id,
                // and Glide's load(Object) accepts both.
                Object resource = null;
                if (GenderFormatter.isLogin()) {
                    resource = data.getNote();
                }

                // Fall back to the default portrait for the user's gender
                if (resource == null) {
                    resource = GenderFormatter.getGenderPortraitRes(GenderFormatter.getGender());
                }
                Glide.with(view.getContext()).load(resource)
                   .listener(new RequestListener<Drawable>() {
                       @Override
                       public boolean onResourceReady(final Drawable resource, final Object model,
                                                      final Target<Drawable> target,
                                                      final DataSource dataSource, final boolean isFirstResource) {
                           emitter.onNext(true);
                           emitter.onComplete();
                           return false;
                       }

                       @Override
                       public boolean onLoadFailed(final GlideException e, final Object model,
                                                   final Target<Drawable> target,
                                                   final boolean isFirstResource) {
                           emitter.onNext(false);
                           return false;
                       }
                   }).into(view.getShareAvatar());
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same emission pattern as loadAvatar. MultiTransformation applies its parts in
     * order, so the image is center-cropped first and then rounded with the video corner dimension
     * as radius.
     */
    private Observable<Boolean> loadBackground(final QuavaNixShareView view, final String background) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                Glide.with(view.getContext()).load(background)
                   .apply(new RequestOptions()
                           .transform(new MultiTransformation<Bitmap>(new CenterCrop(),
                                                               new RoundedCorners(
                                                                   view.getContext().getResources()
                                                                       .getDimensionPixelSize(
                                                                           R.dimen
                                                                               .center_show_video_corner)))))
                   .listener(new RequestListener<Drawable>() {
                       @Override
                       public boolean onResourceReady(final Drawable resource, final Object model,
                                                      final Target<Drawable> target, final DataSource dataSource,
                                                      final boolean isFirstResource) {
                           emitter.onNext(true);
                           emitter.onComplete();
                           return false;
                       }

                       @Override
                       public boolean onLoadFailed(final GlideException e, final Object model,
                                                   final Target<Drawable> target, final boolean isFirstResource) {
                           emitter.onNext(false);
                           return false;
                       }
                   }).into(view.getShareBg());
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the formatted "workId=<id>" string and a fixed page path; a null id becomes
     * "workId=null" through String.format. The body is returned unread, and the zip combiner reads
     * and closes it.
     */
    private Observable<ResponseBody> loadMiniProgramCode(String workId) {
        return MiniProgramApi.getInstance().createMiniProgramCode(String.format("workId=%s", workId),
                                                                  "pages/sing-and-dance/index");
    }
}
