/*
 * DubbingUser is the JSON:API type dub_user and the ORMLite table DubbingUser, holding an id, a
 * name and an avatar URL.
 */
package com.alvivel.android.student.dubbing.model;

import at.rags.morpheus.annotation.Type;

import com.j256.ormlite.table.DatabaseTable;

import org.apache.commons.lang3.StringUtils;

@Type(value = "dub_user")
@DatabaseTable(tableName = "DubbingUser")
public class DubbingUser extends DubbingBaseModel {

  private static final long serialVersionUID = -2275452735926598410L;

  private String id;
  private String name;
  private String avatarUrl;

  public String getAvatarUrl() {
    return avatarUrl;
  }

  @Override
  public String getId() {
    return id;
  }

  /**
   * Returns an empty string when the name is null, empty or only whitespace, so callers never
   * receive null.
   */
  public String getName() {
    if (StringUtils.isBlank(name)) {
      return "";
    }
    return name;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }
}
