/*
 * Reports the state of one subscription as a UUID and a free-form string under the JSON keys
 * subscriptionId and state. The state is not an enum, so any text in the JSON is accepted and then
 * compared exactly.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * SubscriptionState
 */
@ApiModel(description = "")
public class SubscriptionState {
  @SerializedName("subscriptionId")
  private UUID subscriptionId = null;
  /**
   * Because state is a plain String, a difference in letter case counts as a different state.
   */
  @SerializedName("state")
  private String state = null;

  @ApiModelProperty(value = "")
  public UUID getSubscriptionId() {
    return subscriptionId;
  }

  public void setSubscriptionId(UUID subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  @ApiModelProperty(value = "")
  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubscriptionState subscriptionState = (SubscriptionState) o;
    // Equality requires both the UUID and the exact state text to match.
    return Objects.equals(this.subscriptionId, subscriptionState.subscriptionId) &&
        Objects.equals(this.state, subscriptionState.state);
  }

  @Override
  public int hashCode() {
    return Objects.hash(subscriptionId, state);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubscriptionState {\n");
    sb.append("  subscriptionId: ").append(subscriptionId).append("\n");
    sb.append("  state: ").append(state).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
