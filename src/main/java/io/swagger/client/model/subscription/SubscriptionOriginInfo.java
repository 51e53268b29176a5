/*
 * Records where a subscription request came from as a b2BUnitId string and an originSystem string,
 * which Gson reads and writes under exactly those JSON keys. It is the origin part of
 * SubscriptionRequest and takes part in that class's equality.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SubscriptionOriginInfo
 */
@ApiModel(description = "")
public class SubscriptionOriginInfo {
  /**
   * The JSON key keeps this exact spelling, and the accessors follow it as getB2BUnitId and
   * setB2BUnitId.
   */
  @SerializedName("b2BUnitId")
  private String b2BUnitId = null;
  @SerializedName("originSystem")
  private String originSystem = null;

  @ApiModelProperty(value = "")
  public String getB2BUnitId() {
    return b2BUnitId;
  }

  public void setB2BUnitId(String b2BUnitId) {
    this.b2BUnitId = b2BUnitId;
  }

  @ApiModelProperty(value = "")
  public String getOriginSystem() {
    return originSystem;
  }

  public void setOriginSystem(String originSystem) {
    this.originSystem = originSystem;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubscriptionOriginInfo subscriptionOriginInfo = (SubscriptionOriginInfo) o;
    return Objects.equals(this.b2BUnitId, subscriptionOriginInfo.b2BUnitId) &&
        Objects.equals(this.originSystem, subscriptionOriginInfo.originSystem);
  }

  @Override
  public int hashCode() {
    // The hash uses the same two fields that equals compares, so equal origins always hash alike.
    return Objects.hash(b2BUnitId, originSystem);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubscriptionOriginInfo {\n");
    sb.append("  b2BUnitId: ").append(b2BUnitId).append("\n");
    sb.append("  originSystem: ").append(originSystem).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
