/*
 * Represents a subscription as its UUID plus the same SubscriptionDetails structure used in
 * requests, read from the JSON keys subscriptionId and subscriptionDetails. equals, hashCode and
 * toString cover both fields and reach into the nested details.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * SubscriptionResponse
 */
@ApiModel(description = "")
public class SubscriptionResponse {
  /**
   * The identifier lives here, beside the details, because the SubscriptionDetails object carries
   * no identifier of its own.
   */
  @SerializedName("subscriptionId")
  private UUID subscriptionId = null;
  @SerializedName("subscriptionDetails")
  private SubscriptionDetails subscriptionDetails = null;

  @ApiModelProperty(value = "")
  public UUID getSubscriptionId() {
    return subscriptionId;
  }

  public void setSubscriptionId(UUID subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  @ApiModelProperty(value = "")
  public SubscriptionDetails getSubscriptionDetails() {
    return subscriptionDetails;
  }

  public void setSubscriptionDetails(SubscriptionDetails subscriptionDetails) {
    this.subscriptionDetails = subscriptionDetails;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubscriptionResponse subscriptionResponse = (SubscriptionResponse) o;
    // Two responses with the same UUID are still unequal when their details differ in any nested
    // field, such as a changed language code.
    return Objects.equals(this.subscriptionId, subscriptionResponse.subscriptionId) &&
        Objects.equals(this.subscriptionDetails, subscriptionResponse.subscriptionDetails);
  }

  @Override
  public int hashCode() {
    // When both fields are null the hash is 961, since Objects.hash starts at 1 and computes
    // 31*result+0 per field: 31, then 961.
    return Objects.hash(subscriptionId, subscriptionDetails);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubscriptionResponse {\n");
    sb.append("  subscriptionId: ").append(subscriptionId).append("\n");
    sb.append("  subscriptionDetails: ").append(subscriptionDetails).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
