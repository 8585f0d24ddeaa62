/*
 * Bundles optional per-platform models (QQ, WeChat session, WeChat moments) with a
 * platform-neutral CommonModel in one immutable holder. ShareModelBuilder collects them through
 * chained setters. build passes the builder to a private constructor that copies all four
 * references. Any model not set stays null, so each getter's result must be checked before use.
 */
package com.alvivel.android.alo7share.model;

public class ShareModel {
    private CommonModel commonModel;
    private QQModel qqModel;
    private WechatModel wechatModel;
    private WechatMomentModel wechatMoment;
    private ShareModel() {
    }
    /**
     * Copies references only, so the contained models are the same objects the builder holds.
     */
    private ShareModel(ShareModelBuilder shareModelBuilder) {
        this.wechatModel = shareModelBuilder.wechatModel;
        this.wechatMoment = shareModelBuilder.wechatMoment;
        this.qqModel = shareModelBuilder.qqModel;
        this.commonModel = shareModelBuilder.commonModel;
    }
    public CommonModel getCommonModel() {
        return this.commonModel;
    }
    public QQModel getQqModel() {
        return this.qqModel;
    }
    public WechatModel getWechatModel() {
        return this.wechatModel;
    }
    public WechatMomentModel getWechatMoment() {
        return this.wechatMoment;
    }
    public static final class ShareModelBuilder {
        CommonModel commonModel;
        QQModel qqModel;
        WechatModel wechatModel;
        WechatMomentModel wechatMoment;
        public ShareModelBuilder setCommonModel(CommonModel commonModel) {
            this.commonModel = commonModel;
            return this;
        }
        public ShareModelBuilder setQqModel(QQModel qqModel) {
            this.qqModel = qqModel;
            return this;
        }
        public ShareModelBuilder setWechatModel(WechatModel wechatModel) {
            this.wechatModel = wechatModel;
            return this;
        }
        public ShareModelBuilder setWechatMoment(WechatMomentModel wechatMoment) {
            this.wechatMoment = wechatMoment;
            return this;
        }
        /**
         * build can be called again; each ShareModel points to the sub-models the builder holds at
         * that moment.
         */
        public ShareModel build() {
            return new ShareModel(this);
        }
    }
}
