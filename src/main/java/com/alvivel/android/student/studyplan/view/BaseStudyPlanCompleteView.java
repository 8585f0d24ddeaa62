/*
 * Base for the completion views, which let a registered user share a completion card to a WeChat
 * chat or to Moments. A click on either share button goes through a registration check. The view
 * then builds a subclass-specific share card off screen, measures and lays it out at a fixed
 * width, and waits for the card's images to load. Next it captures the card to a file on an io
 * thread and hands the file to the share library on the main thread, telling an optional listener
 * first. Subclasses supply the layout and the share card, and may extend bindViews.
 */
package com.alvivel.android.student.studyplan.view;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Function;

import app.base2.BasePageActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.quavanix.QuavaNixResources;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CurrentUserUtil;

import java.io.File;

import app.util.LoadingTransformer;
import app.util.ViewUtil;
import io.reactivex.schedulers.Schedulers;
import app.base3.BaseNextObserver;

public abstract class BaseStudyPlanCompleteView extends FrameLayout implements View.OnClickListener {

    private ImageView momentButton;
    private ImageView sessionButton;
    /**
     * Set in the constructor only when the context is a BasePageActivity, otherwise through
     * setBaseCompatActivity. Share capture and subclass share views need it non-null.
     */
    protected BasePageActivity activity;
    public BaseStudyPlanCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // bindViews is called from this constructor, so subclass overrides run before their own
        // constructor bodies. Subclass view fields must therefore have no initializers, or Java
        // would reset them after this returns.
        View.inflate(context, getLayoutRes(), this);
        bindViews(this);

        if (context instanceof BasePageActivity) {
            activity = (BasePageActivity) context;
        }
    }

    protected abstract int getLayoutRes();

    protected abstract BaseStudyPlanShareView createShareView();

    protected void bindViews(View view) {
        momentButton = view.findViewById(R.id.iv_wechat_moment);
        sessionButton = view.findViewById(R.id.iv_wechat_session);
        momentButton.setOnClickListener(this);
        sessionButton.setOnClickListener(this);
    }

    public void setBaseCompatActivity(BasePageActivity activity) {
        this.activity = activity;
    }

    private void shareImage(final String shareType) {
        final BaseStudyPlanShareView shareView = createShareView();
        // The card is never attached to a window, so it gets an exact width from a dimension
        // resource and an unspecified height. It is then laid out at its measured size so that it
        // can be drawn.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.study_plan_share_view_width), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        shareView.measure(widthSpec, heightSpec);
        shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
        // The value the share observable emits is ignored: capture goes ahead on any emitted
        // Boolean, including false after an image load failure or timeout.
        shareView.getShareObservable()
                .compose(LoadingTransformer.ioToMain())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Boolean, File>() {
                    @Override
                    public File apply(Boolean aBoolean) throws Exception {
                        // The capture runs on an io thread and is given the same measure specs
                        // used for layout.
                        return ViewUtil.captureViewToFile(shareView, widthSpec, heightSpec);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNextObserver<File>(activity) {
                    @Override
                    public void onNextValue(File file) {
                        // Back on the main thread, the page's loading state is hidden before the
                        // share starts.
                        activity.hideLoading();
                        shareFile(shareType, file);
                    }
                });
    }

    private void shareIfPermitted(final String shareType) {
        // For unregistered users the click does nothing and no card is built.
        if(!CurrentUserUtil.isRegisteredUser()){
            return;
        }

        shareImage(shareType);
    }

    /**
     * The share type is matched ignoring case; any value other than the two known ones does
     * nothing. The listener hears "wechat" or "moments" before the share call, and a chat share
     * uses the file's path while a Moments share uses its absolute path and a shared title.
     */
    protected void shareFile(String shareType, File file) {
        if ("wechatSession".equalsIgnoreCase(shareType)) {
            if (shareListener != null) {
                shareListener.onShared("wechat");
            }
            WechatModel wechatModel = new WechatModel.WechatImageBuilder()
                    .setImagePath(file.getPath())
                    .build();
            Alo7Share.create().shareWeChat(wechatModel);
        } else if ("wechatMoment".equalsIgnoreCase(shareType)) {
            if (shareListener != null) {
                shareListener.onShared("moments");
            }
            WechatMomentModel wechatMomentModel = new WechatMomentModel.WechatImageBuilder()
                    .setTitle(QuavaNixResources.getShareContent())
                    .setImagePath(file.getAbsolutePath())
                    .build();
            Alo7Share.create().shareWeChatMoment(wechatMomentModel);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two WeChat buttons are wired to this listener in bindViews; other ids fall
        // through.
        switch (v.getId()) {
            case R.id.iv_wechat_moment:
                shareIfPermitted("wechatMoment");
                break;
            case R.id.iv_wechat_session:
                shareIfPermitted("wechatSession");
                break;
        }
    }

    public void setOnShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Optional; every use is null-checked.
     */
    private OnShareListener shareListener;

    public interface OnShareListener {
        void onShared(String mode);
    }
}
