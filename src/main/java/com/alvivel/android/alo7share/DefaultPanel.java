/*
 * Builds the stock bottom-sheet share dialog with one row each for WeChat session, WeChat Moments
 * and QQ. A row is shown when the share model has that platform's model, when the common model
 * lists its channel, or when the channel is intercepted. A tap sends an intercepted channel to the
 * interceptor and any other channel to the chain, preferring the platform model over the common
 * one, then dismisses the dialog. The tap handlers read Params when tapped, not when the dialog is
 * built.
 */
package com.alvivel.android.alo7share;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.ShareModel;

import java.util.List;

public class DefaultPanel implements Panel {
    private static final String TAG = "DefaultPanel";
    public static DefaultPanel create(){
        return new DefaultPanel();
    }

    /**
     * Instances come only from create(), which makes a new one on each call; the class keeps no
     * state.
     */
    private DefaultPanel(){

    }

    private boolean isValidParams(Params params){
         return params != null && params.context != null;
    }

    @Override
    public Dialog buildDialog(Params params) {
        // Without a context nothing can be inflated, so the method returns null and callers must
        // skip showing a dialog.
        if(!isValidParams(params)){
            if (ShareClient.DEBUG) {
                Log.w(TAG, "build Dialog failed,your params is invalid");
            }
            return null;
        }
        // The tap handlers below capture this dialog so that each tap can dismiss it.
        Dialog dialog = new Dialog(params.context, R2.style.Theme_Light_Dialog);
        LayoutInflater inflater = LayoutInflater.from(params.context);
        ViewGroup dialogLayout = (ViewGroup) inflater.inflate(R2.layout.dialog_share_contentview, null);
        final View weChatLayout = dialogLayout.findViewById(R2.id.we_chat_container);
        final View weChatCircleLayout = dialogLayout.findViewById(R2.id.we_chat_circle_container);
        final View qqLayout = dialogLayout.findViewById(R2.id.qq_container);

        boolean isShowWeChatShare = false;
        boolean isShowWeChatMomentShare = false;
        boolean isShowQQShare = false;

        ShareModel shareModel = params.shareModel;

        // Visibility starts from the platform models; the common model and interception can only
        // turn rows on, never off.
        if (shareModel != null) {
            isShowWeChatShare = shareModel.getWechatModel() != null;
            isShowWeChatMomentShare = shareModel.getWechatMoment() != null;
            isShowQQShare = shareModel.getQqModel() != null;
            CommonModel commonModel = shareModel.getCommonModel();
            if(commonModel != null){
                // A CommonModel that is present must carry a non-null channel list, since contains
                // is called on it directly.
                List<String> channels = commonModel.getChannels();
                if(channels.contains(PlatformName.WECHAT_SESSION)){
                    isShowWeChatShare = true;
                }

                if(channels.contains(PlatformName.WECHAT_MOMENT)){
                    isShowWeChatMomentShare = true;
                }

                if(channels.contains(PlatformName.QQ)){
                    isShowQQShare = true;
                }
            }

        }

        // Example: common channels [qq] with interceptChannels [wechatMoment] show the QQ and
        // Moments rows and hide the WeChat session row.
        List<String> interceptChannels = params.interceptChannels;
        if (interceptChannels != null) {
            if(interceptChannels.contains(PlatformName.WECHAT_SESSION)){
                isShowWeChatShare = true;
            }

            if(interceptChannels.contains(PlatformName.WECHAT_MOMENT)){
                isShowWeChatMomentShare = true;
            }

            if(interceptChannels.contains(PlatformName.QQ)){
                isShowQQShare = true;
            }
        }

        // GONE rather than INVISIBLE, so hidden rows take no space in the layout.
        weChatLayout.setVisibility(isShowWeChatShare ? View.VISIBLE : View.GONE);
        weChatCircleLayout.setVisibility(isShowWeChatMomentShare ? View.VISIBLE : View.GONE);
        qqLayout.setVisibility(isShowQQShare ? View.VISIBLE : View.GONE);

        weChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An intercepted channel needs params.interceptor to be set. The interceptor
                // receives the channel name and the chain, and the share model is not used on this
                // path.
                if (params.interceptChannels != null
                        && params.interceptChannels.contains(PlatformName.WECHAT_SESSION)) {
                    params.interceptor.intercept(PlatformName.WECHAT_SESSION, params.chain);
                } else {
                    // With both models present the WechatModel wins; with neither, the tap only
                    // dismisses the dialog.
                    if(params.shareModel != null){
                        if (params.shareModel.getWechatModel()!= null) {
                            params.chain.shareWeChat(params.shareModel.getWechatModel());
                        }else if(params.shareModel.getCommonModel()!= null){
                            params.chain.shareCommon(PlatformName.WECHAT_SESSION,params.shareModel.getCommonModel());
                        }
                    }else{
                        if (ShareClient.DEBUG) {
                            Log.w(TAG, "Alo7Share shareModel null Exception, Please check your setShareModel()");
                        }
                    }
                }

                // Runs after the share or intercept call returns, on every path, including a
                // missing share model.
                dialog.dismiss();
            }
        });

        weChatCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (params.interceptChannels != null
                        && params.interceptChannels.contains(PlatformName.WECHAT_MOMENT)) {
                    params.interceptor.intercept(PlatformName.WECHAT_MOMENT, params.chain);
                } else {
                    if(params.shareModel != null){
                        // Same order as the session row: the Moments model first, then the common
                        // model under WECHAT_MOMENT.
                        if (params.shareModel.getWechatMoment()!= null) {
                            params.chain.shareWeChatMoment(params.shareModel.getWechatMoment());
                        } else if(params.shareModel.getCommonModel()!= null){
                            params.chain.shareCommon(PlatformName.WECHAT_MOMENT,params.shareModel.getCommonModel());
                        }
                    }else{
                        if (ShareClient.DEBUG) {
                            Log.w(TAG, "Alo7Share shareModel null Exception, Please check your setShareModel()");
                        }
                    }
                }
                dialog.dismiss();
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (params.interceptChannels != null
                        && params.interceptChannels.contains(PlatformName.QQ)) {
                    params.interceptor.intercept(PlatformName.QQ, params.chain);
                } else {
                    if(params.shareModel != null){
                        if (params.shareModel.getQqModel()!= null) {
                            params.chain.shareQQ(params.shareModel.getQqModel());
                        } else if(params.shareModel.getCommonModel()!= null){
                            params.chain.shareCommon(PlatformName.QQ,params.shareModel.getCommonModel());
                        }
                    }else{
                        if (ShareClient.DEBUG) {
                            Log.w(TAG, "Alo7Share shareModel null Exception, Please check your setShareModel()");
                        }
                    }

                }
                dialog.dismiss();
            }
        });

        // getWindow can return null, in which case the dialog keeps its default placement and
        // size.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R2.style.dialogStyle);
            // Zero decor padding together with MATCH_PARENT width lets the sheet fill the window's
            // full width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }


        dialog.setContentView(dialogLayout);

        return dialog;

    }
}
