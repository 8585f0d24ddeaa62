/*
 * Models a mall item: price, stock amount, holdings against a purchase limit, images and
 * per-option details, with a numeric type that splits actual goods (1) from virtual ones (0). The
 * derived checks isCanBuyGoods, isGoodsEnough and getPath all key off type, so only actual goods
 * are held to the limit and stock rules. Two nested beans carry list entries: GoodsInfosBean for
 * each purchasable option and ImagesBean for banner images. ImagesBean's background color falls
 * back to a fixed default when the stored value is not in '#' form.
 */
package com.alvivel.android.student.mall.model;

import android.text.TextUtils;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;

public class Goods extends BaseJsonModel {
    /**
     * Fallback returned by ImagesBean.getBgColor. It is a six-digit '#' color, so callers always
     * get a value of the same shape that getBgColor accepts.
     */
    private static final String DEFAULT_BACKGROUND_COLOR = "#DAEEFF";
    /**
     * These are the values of type. The checks below compare against the literals 1 and 0, which
     * match these constants, so editing a constant here does not change those checks.
     */
    public static final int TYPE_ACTUAL_GOODS = 1;
    public static final int TYPE_VIRTUAL_GOODS = 0;
    private int amount;
    private String description;
    private String expireTime;
    /**
     * Per-option details, null until set, because the getter returns the field as stored.
     */
    private List<GoodsInfosBean> goodsInfos;
    private int holdings;
    private String id;
    private List<ImagesBean> images;
    private String img;
    /**
     * Purchase cap, compared with holdings in isCanBuyGoods; -1 means there is no cap.
     */
    private int limit;
    private String name;
    private boolean own;
    private int position;
    private int price;
    private String provider;
    private String publishTime;
    private String role;
    private int type;
    private String url;

    /**
     * One purchasable option of the item, with its own price, stock, limit, holdings and a checked
     * flag. None of its accessors check the values.
     */
    public static class GoodsInfosBean {
        private int amount;
        private String amountType;
        private boolean checked;
        private int holdings;
        private int id;
        private int limit;
        private int price;
        private String subName;

        public int getAmount() {
            return this.amount;
        }

        public String getAmountType() {
            return this.amountType;
        }

        public int getHoldings() {
            return this.holdings;
        }

        public int getId() {
            return this.id;
        }

        public int getLimit() {
            return this.limit;
        }

        public int getPrice() {
            return this.price;
        }

        public String getSubName() {
            return this.subName;
        }

        public boolean isChecked() {
            return this.checked;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setAmountType(String amountType) {
            this.amountType = amountType;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setHoldings(int holdings) {
            this.holdings = holdings;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }

    /**
     * A banner image. The two constants name the values of displayType, but the setter accepts any
     * int.
     */
    public static class ImagesBean {
        public static final int BANNER_TYPE_AVATAR = 0;
        public static final int BANNER_TYPE_IMAGE = 1;
        private String avatarDecoration;
        private String bgColor;
        private int displayType;
        private String img;

        public String getAvatarDecoration() {
            return this.avatarDecoration;
        }

        // Accepts only "#RRGGBB" or "#AARRGGBB"; anything else falls back to the default color.
        public String getBgColor() {
            // Null and empty strings are caught by isEmpty before charAt(0) is read, so they
            // return the default. '#FFF' (length 4) and 'DAEEFF' (no '#') also return the default.
            if (!TextUtils.isEmpty(this.bgColor) && this.bgColor.charAt(0) == '#'
                    && (this.bgColor.length() == 7 || this.bgColor.length() == 9)) {
                return this.bgColor;
            }
            return Goods.DEFAULT_BACKGROUND_COLOR;
        }

        public int getDisplayType() {
            return this.displayType;
        }

        public String getImg() {
            return this.img;
        }

        public void setAvatarDecoration(String avatarDecoration) {
            this.avatarDecoration = avatarDecoration;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    @Override
    public String getId() {
        return this.id;
    }

    public int getAmount() {
        return this.amount;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public List<GoodsInfosBean> getGoodsInfos() {
        return this.goodsInfos;
    }

    public int getHoldings() {
        return this.holdings;
    }

    public List<ImagesBean> getImages() {
        return this.images;
    }

    public String getImg() {
        return this.img;
    }

    public int getLimit() {
        return this.limit;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Maps type to a path segment: 1 gives "actual", and every other value, not only 0, gives
     * "virtual".
     */
    public String getPath() {
        if (this.type == 1) {
            return "actual";
        }
        return "virtual";
    }

    public int getPosition() {
        return this.position;
    }

    public int getPrice() {
        return this.price;
    }

    public String getProvider() {
        return this.provider;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public String getRole() {
        return this.role;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isActualGoods() {
        return 1 == this.type;
    }

    /**
     * Virtual goods can always be bought. Actual goods can be bought only when the limit is -1 or
     * holdings is still below it. Example: with limit 3, holdings 2 gives true and holdings 3
     * gives false; a limit of 0 blocks any purchase.
     */
    public boolean isCanBuyGoods() {
        return this.type != 1 || this.limit == -1 || this.holdings < this.limit;
    }

    /**
     * Stock is checked only for actual goods: type 1 with amount 0 gives false, while any other
     * type gives true whatever amount holds.
     */
    public boolean isGoodsEnough() {
        return this.type != 1 || this.amount > 0;
    }

    public boolean isOwn() {
        return this.own;
    }

    /**
     * Unlike getPath, only type 0 counts here. A type of 2 is therefore neither actual nor virtual
     * by these checks, yet its path is "virtual".
     */
    public boolean isVirtualGoods() {
        return this.type == 0;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setGoodsInfos(List<GoodsInfosBean> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    public void setHoldings(int holdings) {
        this.holdings = holdings;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
