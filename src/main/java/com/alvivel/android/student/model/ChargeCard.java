/*
 * Recharge card stored in the OrmLite table ChargeCard and mapped to the JSON:API type
 * recharge_cards. The expiration and activation times stay raw strings, not parsed dates. The
 * visas list is written into one column through the AnyJsonType persister. The field annotations
 * can refer to the FIELD constants declared after them, because those are compile-time constants.
 */
package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(tableName = "ChargeCard")
@Type("recharge_cards")
public class ChargeCard extends BaseModel {

  private static final long serialVersionUID = -701197195385144988L;

  @DatabaseField(dataType = DataType.STRING, id = true)
  private String id;

  /**
   * Stored as INTEGER_OBJ, so a missing amount stays null instead of becoming 0.
   */
  @DatabaseField(columnName = FIELD_AMOUNT, dataType = DataType.INTEGER_OBJ)
  private Integer amount;

  @DatabaseField(columnName = FIELD_EXPIRATION_TIME, dataType = DataType.STRING)
  @SerializedName("expiration_time")
  private String expirationTime;

  /**
   * A list of string maps saved as JSON text in a single column by AnyJsonType.
   */
  @DatabaseField(columnName = FIELD_VISAS, persisterClass = AnyJsonType.class)
  @SerializedName("visas")
  private List<Map<String, String>> visas;

  @DatabaseField(columnName = FIELD_ACTIVATED_TIME, dataType = DataType.STRING)
  @SerializedName("activated_time")
  private String activatedTime;

  /**
   * Reads false until it is set or loaded.
   */
  @DatabaseField(columnName = FIELD_USED, dataType = DataType.BOOLEAN)
  private boolean used;


  public static final String FIELD_AMOUNT = "amount";

  public static final String FIELD_USED = "used";

  public static final String FIELD_VISAS = "visas";

  public static final String FIELD_EXPIRATION_TIME = "expiration_time";

  public static final String FIELD_ACTIVATED_TIME = "activated_time";


  @Override
  public String getId() {
    return id;
  }

  public String getActivatedTime() {
    return activatedTime;
  }

  public Integer getAmount() {
    return amount;
  }

  public String getExpirationTime() {
    return expirationTime;
  }

  public List<Map<String, String>> getVisas() {
    return visas;
  }

  public boolean isUsed() {
    return used;
  }

  public void setActivatedTime(String activatedTime) {
    this.activatedTime = activatedTime;
  }

  public void setAmount(Integer amount) {
    this.amount = amount;
  }

  public void setExpirationTime(String expirationTime) {
    this.expirationTime = expirationTime;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  public void setUsed(boolean used) {
    this.used = used;
  }

  public void setVisas(List<Map<String, String>> visas) {
    this.visas = visas;
  }
}
