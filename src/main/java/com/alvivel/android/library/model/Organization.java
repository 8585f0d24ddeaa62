/*
 * ORMLite entity for the organization record kept in table Organization, also serializable as a
 * JSON model. It holds profile fields, share settings, startup page and home cover images, each
 * mapped to a column named by a FIELD constant. The id column is the primary key, and getId
 * exposes it as the Persistable id. Only getDecoratorHomeCoverPad adds logic beyond plain field
 * access.
 */
package com.alvivel.android.library.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Organization")
public class Organization extends BaseJsonModel {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable; changing it makes
	 * Java deserialization of them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 7838601528977661769L;
	/**
	 * Public column names can be used outside this class, for example to build queries against
	 * these columns.
	 */
	public static final String FIELD_DESCRIPTION = "description";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_LOGO = "logo";
	public static final String FIELD_CONTACT_PHONE = "contact_phone";
	public static final String FIELD_QR_CODE = "qrcode_info";
	public static final String FIELD_QRCODE_IMAGE_URL = "qrcode_image_url";
	public static final String FIELD_UUID = "uuid";
	/**
	 * Package-private names are visible only within the model package.
	 */
	static final String FIELD_SHARE_SWITCH = "share_switch";
	static final String FIELD_SHARE_TITLE = "share_title";
	static final String FIELD_SHARE_CONTENT = "share_content";
	static final String FIELD_SHARE_ICON = "share_icon";
    static final String FIELD_STARTUP_PAGE_IMG = "startup_page_img";
    static final String FIELD_STARTUP_PAGE_LINK = "startup_page_link";
    /**
     * Private names are used only by the annotations in this class.
     */
    private static final String FIELD_HOME_COVER = "home_cover";
    private static final String FIELD_HOME_COVER_PAD = "home_cover_pad";
    private static final String FIELD_GROSS_SCHOOL_NAME = "gross_school_name";


	/**
	 * Primary key column, which ORMLite uses to find, update and delete the row.
	 */
	@DatabaseField(id = true, dataType = DataType.STRING)
	private String id;
	@DatabaseField(columnName = FIELD_DESCRIPTION, dataType = DataType.STRING)
	private String description;
	@DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
	private String name;
	@DatabaseField(columnName = FIELD_LOGO, dataType = DataType.STRING)
	private String logo;
	@DatabaseField(columnName = FIELD_CONTACT_PHONE, dataType = DataType.STRING)
	private String contactPhone;
	@DatabaseField(columnName = FIELD_QR_CODE, dataType = DataType.STRING)
	private String qrcodeInfo;
	@DatabaseField(columnName = FIELD_QRCODE_IMAGE_URL, dataType = DataType.STRING)
	private String qrcodeImageUrl;
	/**
	 * uuid is an ordinary column, separate from the id primary key.
	 */
	@DatabaseField(columnName = FIELD_UUID, dataType = DataType.STRING)
	private String uuid;
	/**
	 * A primitive field, so an organization built without share settings stores false rather than
	 * null.
	 */
	@DatabaseField(columnName = FIELD_SHARE_SWITCH, dataType = DataType.BOOLEAN)
	private boolean shareSwitch;
	@DatabaseField(columnName = FIELD_SHARE_TITLE, dataType = DataType.STRING)
	private String shareTitle;
	@DatabaseField(columnName = FIELD_SHARE_CONTENT, dataType = DataType.STRING)
	private String shareContent;
	@DatabaseField(columnName = FIELD_SHARE_ICON, dataType = DataType.STRING)
	private String shareIcon;
    @DatabaseField(columnName = FIELD_STARTUP_PAGE_IMG, dataType = DataType.STRING)
    private String startupPageImg;
    @DatabaseField(columnName = FIELD_STARTUP_PAGE_LINK, dataType = DataType.STRING)
    private String startupPageLink;
    /**
     * Field names differ from column names here: decoratorHomeCover lives in column home_cover and
     * decoratorHomeCoverPad in home_cover_pad.
     */
    @DatabaseField(columnName = FIELD_HOME_COVER, dataType = DataType.STRING)
	private String decoratorHomeCover;
    @DatabaseField(columnName = FIELD_HOME_COVER_PAD, dataType = DataType.STRING)
	private String decoratorHomeCoverPad;
    @DatabaseField(columnName = FIELD_GROSS_SCHOOL_NAME, dataType = DataType.STRING)
	private String grossSchoolName;

	/**
	 * Not annotated, so ORMLite neither stores nor loads it, and after a database read it keeps
	 * its Java default.
	 */
	private boolean showInfo;

	/**
	 * Returns the primary key field rather than the empty default from BaseJsonModel.
	 */
	@Override
	public String getId() {
		return id;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getDecoratorHomeCover() {
		return decoratorHomeCover;
	}

	/**
	 * Falls back to the phone cover when the pad cover is null or empty. For example, a pad value
	 * of "" with home cover a.png returns a.png; if both are empty, the phone value is returned as
	 * it is.
	 */
	public String getDecoratorHomeCoverPad() {
		if (TextUtils.isEmpty(decoratorHomeCoverPad)) {
			return decoratorHomeCover;
		} else {
			return decoratorHomeCoverPad;
		}
	}

	public String getDescription() {
		return description;
	}

	public String getGrossSchoolName() {
		return grossSchoolName;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getQrcodeImageUrl() {
		return qrcodeImageUrl;
	}

	public String getQrcodeInfo() {
		return qrcodeInfo;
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

	public String getStartupPageImg() {
		return startupPageImg;
	}

	public String getStartupPageLink() {
		return startupPageLink;
	}

	public String getUuid() {
		return uuid;
	}

	public boolean isShareSwitch() {
		return shareSwitch;
	}

	public boolean isShowInfo() {
		return showInfo;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setDecoratorHomeCover(String decoratorHomeCover) {
		this.decoratorHomeCover = decoratorHomeCover;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGrossSchoolName(String grossSchoolName) {
		this.grossSchoolName = grossSchoolName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQrcodeImageUrl(String qrcodeImageUrl) {
		this.qrcodeImageUrl = qrcodeImageUrl;
	}

	public void setQrcodeInfo(String qrcodeInfo) {
		this.qrcodeInfo = qrcodeInfo;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	public void setShareSwitch(boolean shareSwitch) {
		this.shareSwitch = shareSwitch;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setStartupPageImg(String startupPageImg) {
		this.startupPageImg = startupPageImg;
	}

	public void setStartupPageLink(String startupPageLink) {
		this.startupPageLink = startupPageLink;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
