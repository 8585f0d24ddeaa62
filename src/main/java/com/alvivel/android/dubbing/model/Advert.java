/*
 * Holds an advert banner's data: an image, a destination with its parameter, a type code, an
 * optional WeChat mini-program id, and share texts behind a share switch. Every field is private,
 * and each is read only through a getter; nothing in the class changes them.
 */
package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;

/**
 * Description: 广告图
 */


public class Advert extends BaseJsonModel {
    private static final long serialVersionUID = 7819360620465302462L;

    /**
     * These type codes are offered for comparing with getAdvertType; nothing here checks that
     * advertType holds one of them.
     */
    public static final String ADVERT_TYPE_ALBUM_VIDEO = "album_video";
    public static final String ADVERT_TYPE_ALBUM_WORK = "album_work";
    public static final String ADVERT_TYPE_VIDEO = "video";
    public static final String ADVERT_TYPE_PAGE = "page";

    private String id;
    private String imgUrl;
    private String destination;
    private String parameter;
    private String advertType;
    private boolean shareSwitch;
    private String wxMiniAppId;
    private String name;
    private String shareContent;
    private String shareIcon;
    private String shareTitle;


    @Override
    public String getId() {
        return id;
    }

    public String getAdvertType() {
        return advertType;
    }

    public String getDestination() {
        return destination;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getParameter() {
        return parameter;
    }

    /**
     * Autoboxes the primitive field, so the result is never null and is false when unset.
     */
    public Boolean getShareSwitch() {
        return shareSwitch;
    }

    public String getWxMiniAppId() {
        return wxMiniAppId;
    }

    public String getName() {
        return name;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareTitle() {
        return shareTitle;
    }
}
