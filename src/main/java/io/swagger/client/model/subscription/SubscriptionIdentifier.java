/*
 * Identifies a subscription by its UUID together with a creation time held as a java.util.Date,
 * mapped from the JSON keys subscriptionId and createdOn. Both fields take part in equals,
 * hashCode and toString.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * SubscriptionIdentifier
 */
@ApiModel(description = "")
public class SubscriptionIdentifier {
  @SerializedName("subscriptionId")
  private UUID subscriptionId = null;
  @SerializedName("createdOn")
  private Date createdOn = null;

  @ApiModelProperty(value = "")
  public UUID getSubscriptionId() {
    return subscriptionId;
  }

  public void setSubscriptionId(UUID subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  @ApiModelProperty(value = "")
  public Date getCreatedOn() {
    // The getter returns the stored Date itself, and Date is mutable, so setting its time through
    // that reference changes this object's equals and hashCode.
    return createdOn;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubscriptionIdentifier subscriptionIdentifier = (SubscriptionIdentifier) o;
    // Date.equals compares milliseconds, so two identifiers with the same UUID but creation times
    // one millisecond apart are unequal.
    return Objects.equals(this.subscriptionId, subscriptionIdentifier.subscriptionId) &&
        Objects.equals(this.createdOn, subscriptionIdentifier.createdOn);
  }

  @Override
  public int hashCode() {
    return Objects.hash(subscriptionId, createdOn);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubscriptionIdentifier {\n");
    sb.append("  subscriptionId: ").append(subscriptionId).append("\n");
    // Date.toString prints in the JVM's default time zone, so the same instant can print
    // differently on different machines.
    sb.append("  createdOn: ").append(createdOn).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
