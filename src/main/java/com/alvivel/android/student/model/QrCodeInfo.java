/*
 * Bundles four strings and a QrcodePayload into one Java-serializable object.
 */
package com.alvivel.android.student.model;

import java.io.Serializable;

public class QrCodeInfo implements Serializable {
  /**
   * A fixed serialVersionUID keeps stored or passed instances readable after compatible class
   * changes; changing it breaks deserialization of older streams.
   */
  private static final long serialVersionUID = 8879965622328760315L;

  private String params;
  private String feature;
  private String product;
  private String targetUrl;
  /**
   * QrcodePayload is itself Serializable, which Java serialization requires when it writes this
   * object.
   */
  private QrcodePayload payload;

  public String getParams() {
    return params;
  }

  public String getFeature() {
    return feature;
  }

  public String getProduct() {
    return product;
  }

  public String getTargetUrl() {
    return targetUrl;
  }

  public QrcodePayload getPayload() {
    return payload;
  }

  public void setParams(String params) {
    this.params = params;
  }

  public void setFeature(String feature) {
    this.feature = feature;
  }

  public void setProduct(String product) {
    this.product = product;
  }

  public void setTargetUrl(String targetUrl) {
    this.targetUrl = targetUrl;
  }

  public void setPayload(
      QrcodePayload payload) {
    this.payload = payload;
  }
}
