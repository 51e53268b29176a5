/*
 * Bundles a SubscriptionDetails with a SubscriptionOriginInfo under the JSON keys
 * subscriptionDetails and origin, making it the outermost object of a nested tree built from the
 * other subscription classes here. Comparing, hashing or printing it walks that whole tree through
 * each nested class's own methods.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SubscriptionRequest
 */
@ApiModel(description = "")
public class SubscriptionRequest {
  /**
   * Either part may be left null. Gson in its default configuration omits null fields when
   * writing, so the key is then absent from the JSON.
   */
  @SerializedName("subscriptionDetails")
  private SubscriptionDetails subscriptionDetails = null;
  @SerializedName("origin")
  private SubscriptionOriginInfo origin = null;

  @ApiModelProperty(value = "")
  public SubscriptionDetails getSubscriptionDetails() {
    return subscriptionDetails;
  }

  public void setSubscriptionDetails(SubscriptionDetails subscriptionDetails) {
    this.subscriptionDetails = subscriptionDetails;
  }

  @ApiModelProperty(value = "")
  public SubscriptionOriginInfo getOrigin() {
    return origin;
  }

  public void setOrigin(SubscriptionOriginInfo origin) {
    this.origin = origin;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubscriptionRequest subscriptionRequest = (SubscriptionRequest) o;
    return Objects.equals(this.subscriptionDetails, subscriptionRequest.subscriptionDetails) &&
        Objects.equals(this.origin, subscriptionRequest.origin);
  }

  @Override
  public int hashCode() {
    return Objects.hash(subscriptionDetails, origin);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubscriptionRequest {\n");
    // toString nests the full text of both parts, so printing a request includes every end-user
    // field, names and email among them.
    sb.append("  subscriptionDetails: ").append(subscriptionDetails).append("\n");
    sb.append("  origin: ").append(origin).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
