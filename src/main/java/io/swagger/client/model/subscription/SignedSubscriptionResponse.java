/*
 * Pairs a subscription's UUID with a second identifier held as a plain string, read from the JSON
 * keys subscriptionId and signedSubscriptionId. The two values are independent fields. Nothing
 * here derives one from the other or checks that they belong together.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * SignedSubscriptionResponse
 */
@ApiModel(description = "")
public class SignedSubscriptionResponse {
  /**
   * How the JSON text becomes a UUID depends on the Gson instance in use. This class only declares
   * the type.
   */
  @SerializedName("subscriptionId")
  private UUID subscriptionId = null;
  @SerializedName("signedSubscriptionId")
  private String signedSubscriptionId = null;

  @ApiModelProperty(value = "")
  public UUID getSubscriptionId() {
    return subscriptionId;
  }

  public void setSubscriptionId(UUID subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  @ApiModelProperty(value = "")
  public String getSignedSubscriptionId() {
    return signedSubscriptionId;
  }

  public void setSignedSubscriptionId(String signedSubscriptionId) {
    this.signedSubscriptionId = signedSubscriptionId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SignedSubscriptionResponse signedSubscriptionResponse = (SignedSubscriptionResponse) o;
    // Both identifiers must match. The same UUID paired with a different string, or with one side
    // null, makes the responses unequal.
    return Objects.equals(this.subscriptionId, signedSubscriptionResponse.subscriptionId) &&
        Objects.equals(this.signedSubscriptionId, signedSubscriptionResponse.signedSubscriptionId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(subscriptionId, signedSubscriptionId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SignedSubscriptionResponse {\n");
    sb.append("  subscriptionId: ").append(subscriptionId).append("\n");
    sb.append("  signedSubscriptionId: ").append(signedSubscriptionId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
