/*
 * Plain data holders for one daily knowledge item, with an optional advert and a text content
 * block. Every field of the item and of the two nested beans has a getter and a setter and no
 * logic. The item holds its content and advert details as nested bean objects, not as flat fields.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.io.Serializable;

public class DailyKnowledge extends BaseJsonModel {

    private String id;
    private int columnId;
    private String onlineTime;
    /**
     * A primitive boolean, so it reads false until set. The advert fields beside it are still
     * stored and returned whatever this flag holds.
     */
    private boolean advertSwitch;
    private String advertPic;
    private String title;
    private String pic;
    private String icon;
    private String backgroundImage;
    /**
     * Null until a ContentBean is set; callers reading answer, desc or translation through it must
     * allow for that.
     */
    private ContentBean content;
    private AdvertPayloadBean advertPayload;

    /**
     * Returns the id field unchanged, which may be null if it was never set.
     */
    @Override
    public String getId() {
        return id;
    }

    public AdvertPayloadBean getAdvertPayload() {
        return advertPayload;
    }

    public String getAdvertPic() {
        return advertPic;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getColumnId() {
        return columnId;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdvertSwitch() {
        return advertSwitch;
    }

    public void setAdvertPayload(AdvertPayloadBean advertPayload) {
        this.advertPayload = advertPayload;
    }

    public void setAdvertPic(String advertPic) {
        this.advertPic = advertPic;
    }

    public void setAdvertSwitch(boolean advertSwitch) {
        this.advertSwitch = advertSwitch;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Describes where the advert leads, as a destination, a path and a mini-app id. Implementing
     * Serializable lets an instance pass through Java serialization together with an object that
     * owns it.
     */
    public static class AdvertPayloadBean implements Serializable {
        private String destination;
        private String path;
        private String wxMiniAppId;

        public String getDestination() {
            return destination;
        }

        public String getPath() {
            return path;
        }

        public String getWxMiniAppId() {
            return wxMiniAppId;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setWxMiniAppId(String wxMiniAppId) {
            this.wxMiniAppId = wxMiniAppId;
        }
    }

    /**
     * Holds the three text parts of the item: answer, description and translation. Each is null
     * until set.
     */
    public static class ContentBean implements Serializable {

        private String answer;
        private String desc;
        private String translation;

        public String getAnswer() {
            return answer;
        }

        public String getDesc() {
            return desc;
        }

        public String getTranslation() {
            return translation;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }
    }
}
