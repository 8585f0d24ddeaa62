/*
 * Advert is a serializable model mapped to the JSON:API resource type advert and the ORMLite table
 * Advert. It holds an image URL, an advert type and a parameter string through plain getters and
 * setters.
 */
package com.alvivel.android.student.dubbing.model;

import at.rags.morpheus.annotation.Type;

import com.j256.ormlite.table.DatabaseTable;

@Type(value = "advert")
@DatabaseTable(tableName = "Advert")
public class Advert extends DubbingBaseModel {

  /**
   * Named values for advertType; the setter accepts any string and does not check it against
   * these.
   */
  public static final String ADVERT_TYPE_ALBUM_VIDEO = "album_video";
  public static final String ADVERT_TYPE_ALBUM_WORK = "album_work";
  public static final String ADVERT_TYPE_VIDEO = "video";
  public static final String ADVERT_TYPE_PAGE = "page";

  private static final long serialVersionUID = 7819360620465302462L;

  /**
   * Returned by getId and set by setId, which override the base model's identifier accessors.
   */
  private String id;
  private String imgUrl;
  private String advertType;
  private String parameter;

  public String getAdvertType() {
    return advertType;
  }

  @Override
  public String getId() {
    return id;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public String getParameter() {
    return parameter;
  }

  public void setAdvertType(String advertType) {
    this.advertType = advertType;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setParameter(String parameter) {
    this.parameter = parameter;
  }
}
