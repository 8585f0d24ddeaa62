/*
 * Models a user for three layers at once: Morpheus reads it as a JSON:API users resource with a
 * clazzs relationship, Gson takes names from SerializedName, and ORMLite stores most fields in the
 * User table, some as JSON through AnyJsonType. Several name getters pick the first non-empty of
 * the Chinese, English and avatar names in different orders and fall back to localized strings
 * loaded through the App context. The two plain name getters truncate the stored field in place,
 * which changes what later reads and saves see.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.android.library.model.BaseModel;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

@Type("users")
@DatabaseTable(tableName = "User")
public class User extends BaseModel implements Cloneable {
    private static final String FIELD_PICTURE = "picture";

    public static final String FIELD_IS_GUEST = "is_guest";
    public static final String FIELD_UUID = "uuid";
    public static final String FIELD_AVATAR = "avatar";
    public static final String FIELD_AVATAR_NAME = "avatar_name";
    public static final String FIELD_MOBILE_PHONE = "mobile_phone";
    public static final String FIELD_ENGLISH_NAME = "english_name";
    public static final String FIELD_BIRTH_DATE = "birth_date";
    public static final String FIELD_CHINESE_NAME = "chinese_name";
    public static final String FIELD_PASSPORT_ID = "passport_id";
    private static final String FIELD_SN_LIST = "sn_list";
    private static final String FIELD_STUDYING_DAYS = "studying_days";
    public static final String FIELD_GROSS_SCHOOL_NAME = "gross_school_name";
    public static final String FIELD_GENDER = "gender";
    public static final String FIELD_MOBILE_PHONE_VALIDATED = "mobile_phone_validated";
    public static final String FIELD_ERROR_BANK_AMOUNT = "error_bank_amount";
    public static final String FIELD_GUIDE_PROGRESS = "guide_progress";
    public static final String FIELD_VISA_TYPE = "visa_type";
    public static final String FIELD_VISA_EXPIRED_DATE = "visa_expired_date";
    public static final String FIELD_GOLD = "gold";

    /**
     * Known values of guideProgress, which is otherwise stored as a raw string.
     */
    public static final String GUIDE_PROGRESS_START = "ready_to_start";
    public static final String GUIDE_PROGRESS_JOIN_CLAZZ = "ready_to_join_clazz";
    public static final String GUIDE_PROGRESS_CHARGE = "ready_to_recharge";
    public static final String GUIDE_PROGRESS_FINISHED = "guide_finished";

    /**
     * Gender codes that getGenderText matches exactly and case-sensitively.
     */
    public static final String MALE = "M";
    public static final String FEMALE = "F";

    /**
     * Caps applied by getChineseName and getEnglishName, counted in Java chars.
     */
    public static final int MAX_CHINESE_LENGTH = 8;
    public static final int MAX_ENGLISH_LENGTH = 16;
    private static final long serialVersionUID = -5250354667020799992L;

    /**
     * Filled by Morpheus from the resource's relationships; it has no column, so users loaded from
     * the database carry null here.
     */
    @Relationship("clazzs")
    private List<Clazz> clazzs;
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;
    /**
     * Stored with no JSON name, and the only field isValid checks.
     */
    @DatabaseField(columnName = FIELD_UUID)
    private String uuid;

    /**
     * Read from is_guest; a missing key leaves false, as it does for mobilePhoneValidated.
     */
    @DatabaseField(columnName = FIELD_IS_GUEST, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_GUEST)
    private boolean isGuest;

    @SerializedName("avatar_name")
    @DatabaseField(columnName = FIELD_AVATAR_NAME, dataType = DataType.STRING)
    private String avatarName;

    /**
     * Stored under the picture column but read from the JSON key verified_face_pic; getPictureUrl
     * derives its URL from it through the inherited getMaxPhoto, as getAvatarUrl does from avatar.
     */
    @SerializedName("verified_face_pic")
    @DatabaseField(columnName = FIELD_PICTURE, persisterClass = AnyJsonType.class)
    private Map<String, String> picture;//个人头像

    @DatabaseField(columnName = FIELD_AVATAR, persisterClass = AnyJsonType.class)
    private Map<String, String> avatar;

    /**
     * Not a column, and it starts as an empty string rather than null.
     */
    private String avatarBox = "";

    @DatabaseField(columnName = FIELD_ENGLISH_NAME, dataType = DataType.STRING)
    @SerializedName(FIELD_ENGLISH_NAME)
    private String englishName;

    @DatabaseField(columnName = FIELD_CHINESE_NAME, dataType = DataType.STRING)
    @SerializedName(FIELD_CHINESE_NAME)
    private String chineseName;

    @SerializedName("mobile_phone")
    @DatabaseField(columnName = FIELD_MOBILE_PHONE, dataType = DataType.STRING)
    private String mobilePhone;

    /**
     * Without SerializedName the JSON key is the field name under Gson's default naming; gold and
     * uuid follow the same rule.
     */
    @DatabaseField(columnName = FIELD_GENDER, dataType = DataType.STRING)
    private String gender;

    @SerializedName("mobile_phone_validated")
    @DatabaseField(columnName = FIELD_MOBILE_PHONE_VALIDATED, dataType = DataType.BOOLEAN)
    private boolean mobilePhoneValidated;

    /**
     * An int column, so a missing JSON value leaves 0.
     */
    @SerializedName("error_bank_amount")
    @DatabaseField(columnName = FIELD_ERROR_BANK_AMOUNT)
    private int errorBankAmount;

    @SerializedName(FIELD_GUIDE_PROGRESS)
    @DatabaseField(columnName = FIELD_GUIDE_PROGRESS, dataType = DataType.STRING)
    private String guideProgress;

    @SerializedName(FIELD_PASSPORT_ID)
    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    private String passportId;

    @SerializedName(FIELD_BIRTH_DATE)
    @DatabaseField(columnName = FIELD_BIRTH_DATE, dataType = DataType.STRING)
    private String birthDate;

    @SerializedName(FIELD_GROSS_SCHOOL_NAME)
    @DatabaseField(columnName = FIELD_GROSS_SCHOOL_NAME, dataType = DataType.STRING)
    private String grossSchoolName;

    @SerializedName(FIELD_VISA_TYPE)
    @DatabaseField(columnName = FIELD_VISA_TYPE, dataType = DataType.STRING)
    private String visaType;

    @SerializedName(FIELD_VISA_EXPIRED_DATE)
    @DatabaseField(columnName = FIELD_VISA_EXPIRED_DATE, dataType = DataType.STRING)
    private String visaExpiredDate;

    /**
     * Kept in one column as JSON by AnyJsonType.
     */
    @DatabaseField(columnName = FIELD_SN_LIST, persisterClass = AnyJsonType.class)
    @SerializedName(FIELD_SN_LIST)
    private List<String> snList;

    @DatabaseField(columnName = FIELD_GOLD, dataType = DataType.INTEGER)
    private int gold;

    /**
     * Read from JSON only; it has no column, so a user loaded from the database has 0 here.
     */
    @SerializedName("studying_days")
    private long studyingDays;

    public Map<String, String> getAvatar() {
        return avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getAvatarBox() {
        return avatarBox;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getAvatarUrl() {
        return getMaxPhoto(avatar);
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * Cuts the stored name to its first eight chars and keeps the cut, so a ten-char name stays
     * eight long afterwards and is saved that way if the object is persisted again.
     */
    public String getChineseName() {
        if (chineseName != null && chineseName.length() > MAX_CHINESE_LENGTH) {
            chineseName = chineseName.substring(0, MAX_CHINESE_LENGTH);
        }
        return chineseName;
    }

    public List<Clazz> getClazzs() {
        return clazzs;
    }

    /**
     * Reads the field directly, so it can show a name longer than the cap until getChineseName or
     * getEnglishName has run. The order is Chinese, English, avatar name, then the unknow string;
     * null and empty both count as missing, while a name of only spaces counts as present.
     */
    public String getDisplayName() {
        if (StringUtils.isNotEmpty(chineseName)) {
            return chineseName;
        } else if (StringUtils.isNotEmpty(englishName)) {
            return englishName;
        } else if (StringUtils.isNotEmpty(avatarName)) {
            return avatarName;
        }

        // App.getContext must be ready before any name getter reaches a fallback, since each
        // fallback loads a string resource.
        return App.getContext().getString(R.string.unknow);
    }

    /**
     * Same in-place truncation as getChineseName, at sixteen chars.
     */
    public String getEnglishName() {
        if (englishName != null && englishName.length() > MAX_ENGLISH_LENGTH) {
            englishName = englishName.substring(0, MAX_ENGLISH_LENGTH);
        }
        return englishName;
    }

    public int getErrorBankAmount() {
        return errorBankAmount;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Any value other than exactly M or F, including null, yields the unllke_gender string;
     * comparing from the constant side avoids a null dereference.
     */
    public String getGenderText() {
        return MALE.equals(gender) ? App.getContext().getString(R.string.male) :
                FEMALE.equals(gender) ? App.getContext().getString(R.string.female) :
                        App.getContext().getString(R.string.unllke_gender);
    }

    public int getGold() {
        return gold;
    }

    public String getGrossSchoolName() {
        return grossSchoolName;

    }

    public String getGuideProgress() {
        return guideProgress;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPassportId() {
        return passportId;
    }

    public Map<String, String> getPicture() {
        return picture;
    }

    public String getPictureUrl() {
        return getMaxPhoto(picture);
    }

    /**
     * Same order as getDisplayName, but it falls back to the null_string resource instead of
     * unknow.
     */
    public String getRankDisplayName() {
        if (StringUtils.isNotEmpty(chineseName)) {
            return chineseName;
        } else if (StringUtils.isNotEmpty(englishName)) {
            return englishName;
        } else if (StringUtils.isNotEmpty(avatarName)) {
            return avatarName;
        }

        return App.getContext().getString(R.string.null_string);
    }

    /**
     * Prefers the English name over the Chinese one, the reverse of getDisplayName.
     */
    public String getShareName() {
        if (StringUtils.isNotEmpty(englishName)) {
            return englishName;
        } else if (StringUtils.isNotEmpty(chineseName)) {
            return chineseName;
        } else if (StringUtils.isNotEmpty(avatarName)) {
            return avatarName;
        }

        return App.getContext().getString(R.string.unknow);
    }

    public List<String> getSnList() {
        return snList;
    }

    public long getStudyingDays() {
        return studyingDays;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVisaType() {
        return visaType;
    }

    /**
     * Joins both names when both exist, so Tom and Li give Tom (Li); unlike the other name
     * getters, it ignores avatarName.
     */
    public String getZoomDisplayName() {
        if (StringUtils.isNotEmpty(englishName) && StringUtils.isNotEmpty(chineseName)) {
            return englishName + " (" + chineseName + ")";
        } else if (StringUtils.isNotEmpty(englishName)) {
            return englishName;
        } else if (StringUtils.isNotEmpty(chineseName)) {
            return chineseName;
        }
        return App.getContext().getString(R.string.unknow);
    }

    public boolean isGuest() {
        return isGuest;
    }

    public boolean isMobilePhoneValidated() {
        return mobilePhoneValidated;
    }

    /**
     * Checks only uuid, so id may still be null on a valid user.
     */
    public boolean isValid() {
        return uuid != null;
    }

    public void setAvatar(Map<String, String> avatar) {
        this.avatar = avatar;
    }

    public void setAvatarBox(String avatarBox) {
        this.avatarBox = avatarBox;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setClazzs(List<Clazz> clazzs) {
        this.clazzs = clazzs;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setErrorBankAmount(int errorBankAmount) {
        this.errorBankAmount = errorBankAmount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setGrossSchoolName(String grossSchoolName) {
        this.grossSchoolName = grossSchoolName;
    }

    public void setGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }

    public void setGuideProgress(String guideProgress) {
        this.guideProgress = guideProgress;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobilePhoneValidated(boolean mobilePhoneValidated) {
        this.mobilePhoneValidated = mobilePhoneValidated;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public void setPicture(Map<String, String> picture) {
        this.picture = picture;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }

    /**
     * Delegates to super.clone; when that is Object's clone, fields are copied by reference, so
     * avatar, picture, snList and clazzs would be shared with the original.
     */
    public User shallowClone() throws CloneNotSupportedException {
        return (User) super.clone();
    }

    /**
     * Lists only id, both names, gender and mobile phone, read from the fields, so the names
     * appear untruncated.
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("[user]->");
        b.append(" id:").append(id);
        b.append(",englishName:").append(englishName);
        b.append(",chineseName:").append(chineseName);
        b.append(",gender:").append(gender);
        b.append(",mobile_phone:").append(mobilePhone);
        return b.toString();
    }
}
