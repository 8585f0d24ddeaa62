/*
 * Converts the app's share data into the sharing library's ShareModel. When no per-channel data is
 * present, toShareModel builds a single common model for three channels from the top-level fields.
 * Otherwise toShareModelFromChannels builds a QQ, a WeChat session and a WeChat moment model from
 * each channel's own fields. In both paths a missing or empty type is written back to the input as
 * "webPage", so the input objects are changed.
 */
package app.util;

import android.text.TextUtils;

import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.student.model.ChannelQQ;
import com.alvivel.android.student.model.ChannelWeChatMoment;
import com.alvivel.android.student.model.ChannelWeChatSession;
import com.alvivel.android.student.model.CommShareData;
import com.alvivel.android.student.model.ShareChannelData;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class ShareModelConverter {
  public static ShareModel toShareModel(CommShareData commShareData) {
    if (commShareData == null) {
      return null;
    }
    ShareModel shareModel;
    ShareChannelData channelData = commShareData.getChannelData();
    // Per-channel data takes priority: when it is present, the top-level title, url and type are
    // ignored.
    if (channelData == null) {
      ShareModel.ShareModelBuilder shareModelBuilder = new ShareModel.ShareModelBuilder();

      CommonModel commonModel = null;

      // For example, type "" becomes "webPage", so the switch below takes the web-page branch.
      if (commShareData.getType() == null || commShareData.getType().length() <= 0) {
        commShareData.setType("webPage");
      }

      // Only "image", "webPage" and "wxMiniApp" produce a model. Any other type leaves commonModel
      // null, and the null is still passed to the builder.
      switch (commShareData.getType()) {
        case "image":
          // Image shares use imageUrl only, while the web-page branch uses iconUrl as its image.
          commonModel = new CommonModel.CommonImageBuilder()
              .setChannels(new ArrayList<String>(Arrays.asList(new String[]{"wechatMoment", "wechatSession", "qq"})))
              .setTitle(commShareData.getTitle())
              .setImageUrl(commShareData.getImageUrl())
              .build();
          break;
        case "webPage":
          commonModel = new CommonModel.CommonWebPageBuilder()
              .setChannels(new ArrayList<String>(Arrays.asList(new String[]{"wechatMoment", "wechatSession", "qq"})))
              .setTitle(commShareData.getTitle())
              .setText(commShareData.getContent())
              .setImageUrl(commShareData.getIconUrl())
              .setUrl(commShareData.getUrl())
              .build();
          break;
        case "wxMiniApp":
          // The mini-app branch prefers imageUrl and falls back to iconUrl when imageUrl is null
          // or empty. The mini-app id and path come from their own fields.
          commonModel = new CommonModel.CommonWechatMiniProgramBuilder()
              .setChannels(new ArrayList<String>(Arrays.asList(new String[]{"wechatMoment", "wechatSession", "qq"})))
              .setTitle(commShareData.getTitle())
              .setText(commShareData.getContent())
              .setImageUrl(TextUtils.isEmpty(commShareData.getImageUrl()) ? commShareData.getIconUrl() : commShareData.getImageUrl())
              .setUrl(commShareData.getUrl())
              .setWxUserName(commShareData.getWxMiniAppId())
              .setWxPath(commShareData.getWxMiniAppPath())
              .build();
          break;
      }

      shareModel = shareModelBuilder.setCommonModel(commonModel).build();

    } else {
      shareModel = toShareModelFromChannels(channelData);
    }
    return shareModel;
  }

  public static ShareModel toShareModelFromChannels(ShareChannelData shareChannelData) {

    // A null argument returns null before any builder is made.
    if (shareChannelData == null) {
      return null;
    }

    ShareModel shareModel;
    ShareModel.ShareModelBuilder shareModelBuilder = new ShareModel.ShareModelBuilder();

    // Each channel is added independently, only when it is present and isValidForShare. If none
    // qualifies, the builder is built with no channel models.
    ChannelQQ channelQQ = shareChannelData.getQq();
    ChannelWeChatSession channelWeChatSession = shareChannelData.getWechatSession();
    ChannelWeChatMoment channelWeChatMoment = shareChannelData.getWechatMoment();

    if (channelQQ != null && channelQQ.isValidForShare()) {
      if (channelQQ.getType() == null || channelQQ.getType().length() <= 0) {
        channelQQ.setType("webPage");
      }
      // Title, text and url are set for every type before the switch, which only chooses the
      // image. It uses iconUrl for webPage and wxMiniApp, imageUrl for image, and sets no image
      // for other types.
      QQModel.QQTypeBuilder qqTypeBuilder = new QQModel.QQTypeBuilder(channelQQ.getType())
          .setTitle(channelQQ.getTitle())
          .setText(channelQQ.getContent())
          .setTitleUrl(channelQQ.getUrl());
      switch (channelQQ.getType()) {
        case "webPage":
          qqTypeBuilder.setImageUrl(channelQQ.getIconUrl());
          break;
        case "wxMiniApp":
          qqTypeBuilder.setImageUrl(channelQQ.getIconUrl());
          break;
        case "image":
          qqTypeBuilder.setImageUrl(channelQQ.getImageUrl());
          break;
      }
      shareModelBuilder.setQqModel(qqTypeBuilder.build());
    }

    if (channelWeChatSession != null && channelWeChatSession.isValidForShare()) {

      if (channelWeChatSession.getType() == null || channelWeChatSession.getType().length() <= 0) {
        channelWeChatSession.setType("webPage");
      }

      // The session channel also carries the mini-app id, the path and a program type that
      // WechatConfig.miniProgramType derives from the channel's env value.
      WechatModel.WechatTypeBuilder wechatTypeBuilder = new WechatModel.WechatTypeBuilder(channelWeChatSession.getType())
          .setTitle(channelWeChatSession.getTitle())
          .setText(channelWeChatSession.getContent())
          .setUrl(channelWeChatSession.getUrl())
          .setWxUserName(channelWeChatSession.getWxMiniAppId())
          .setWxPath(channelWeChatSession.getWxMiniAppPath())
          .setWxMiniProgramType(app.share.WechatConfig.miniProgramType(channelWeChatSession.getWxMiniAppEnv()));
      switch (channelWeChatSession.getType()) {
        case "webPage":
          wechatTypeBuilder.setImageUrl(channelWeChatSession.getIconUrl());
          break;
        case "wxMiniApp":
          // Only the session channel prefers imageUrl for mini-apps, falling back to iconUrl. QQ
          // and moments always use iconUrl in this case.
          wechatTypeBuilder.setImageUrl(TextUtils.isEmpty(channelWeChatSession.getImageUrl()) ? channelWeChatSession.getIconUrl() : channelWeChatSession.getImageUrl());
          break;
        case "image":
          wechatTypeBuilder.setImageUrl(channelWeChatSession.getImageUrl());
          break;
      }
      shareModelBuilder.setWechatModel(wechatTypeBuilder.build());
    }

    if (channelWeChatMoment != null && channelWeChatMoment.isValidForShare()) {

      if (channelWeChatMoment.getType() == null || channelWeChatMoment.getType().length() <= 0) {
        channelWeChatMoment.setType("webPage");
      }

      // Moments get no mini-app fields, so a wxMiniApp type here carries only title, text, url and
      // icon.
      WechatMomentModel.WechatMomentTypeBuilder wechatMomentTypeBuilder = new WechatMomentModel.WechatMomentTypeBuilder(channelWeChatMoment.getType())
          .setTitle(channelWeChatMoment.getTitle())
          .setText(channelWeChatMoment.getContent())
          .setUrl(channelWeChatMoment.getUrl());
      switch (channelWeChatMoment.getType()) {
        case "webPage":
          wechatMomentTypeBuilder.setImageUrl(channelWeChatMoment.getIconUrl());
          break;
        case "wxMiniApp":
          wechatMomentTypeBuilder.setImageUrl(channelWeChatMoment.getIconUrl());
          break;
        case "image":
          wechatMomentTypeBuilder.setImageUrl(channelWeChatMoment.getImageUrl());
          break;
      }
      shareModelBuilder.setWechatMoment(wechatMomentTypeBuilder.build());
    }

    shareModel = shareModelBuilder.build();
    return shareModel;
  }
}
