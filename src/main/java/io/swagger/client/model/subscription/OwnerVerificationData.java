/*
 * Request data that pairs a B2C user identifier with an optional subscription action. It has the
 * same shape as InitiatorVerificationData but is keyed by end user instead of B2B unit, and Gson
 * maps both fields by their SerializedName keys.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * OwnerVerificationData
 */
@ApiModel(description = "")
public class OwnerVerificationData {
    @SerializedName("b2CUserId")
    private String b2CUserId = null;

    /**
     * The field can name the enum declared below it, because Java resolves nested types regardless
     * of their order in the class.
     */
    @SerializedName("subscriptionAction")
    private SubscriptionActionEnum subscriptionAction = null;

  /**
   * This enum is separate from InitiatorVerificationData.SubscriptionActionEnum even though the
   * constant names are the same. The two types cannot be assigned to each other, so a value is
   * moved across with valueOf on its name(), while both serialize to the same JSON strings.
   */
  public enum SubscriptionActionEnum {
      SendReminder,
      EstablishConference
  }

  /**
   * Get b2CUserId
   * @return b2CUserId
  **/
  @ApiModelProperty(required = true, value = "")
  public String getB2CUserId() {
    return b2CUserId;
  }

  /**
   * The getter marks this required, but null is stored like any other value.
   */
  public void setB2CUserId(String b2CUserId) {
    this.b2CUserId = b2CUserId;
  }

  /**
   * Get subscriptionAction
   * @return subscriptionAction
  **/
  @ApiModelProperty(value = "")
  public SubscriptionActionEnum getSubscriptionAction() {
    return subscriptionAction;
  }

  public void setSubscriptionAction(SubscriptionActionEnum subscriptionAction) {
    this.subscriptionAction = subscriptionAction;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OwnerVerificationData ownerVerificationData = (OwnerVerificationData) o;
    return Objects.equals(this.b2CUserId, ownerVerificationData.b2CUserId) &&
        Objects.equals(this.subscriptionAction, ownerVerificationData.subscriptionAction);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (b2CUserId == null ? 0 : b2CUserId.hashCode());
    // Because the enum hash is identity-based, this value can change between JVM runs while
    // staying consistent with equals within a run.
    result = 31 * result + (subscriptionAction == null ? 0 : subscriptionAction.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OwnerVerificationData {\n");
    
    sb.append("  b2CUserId: ").append(b2CUserId).append("\n");
    sb.append("  subscriptionAction: ").append(subscriptionAction).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
