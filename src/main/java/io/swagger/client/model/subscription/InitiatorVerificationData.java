/*
 * Request data that pairs a B2B unit identifier with a subscription action from a two-value enum,
 * serialized by Gson. The getters mark the unit id as required and the action as optional.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * InitiatorVerificationData
 */
@ApiModel(description = "")
public class InitiatorVerificationData {
  /**
   * Gets or Sets subscriptionAction
   */
  public enum SubscriptionActionEnum {
    /**
     * Gson writes an enum constant by its name, so the JSON values are exactly SendReminder and
     * EstablishConference. An unrecognized string is read as null rather than raising an error.
     */
    SendReminder,
    EstablishConference
  }

    @SerializedName("b2BUnitId")
    private String b2BUnitId = null;
    /**
     * Null means no action was given, and equals treats it as distinct from either constant.
     */
    @SerializedName("subscriptionAction")
    private SubscriptionActionEnum subscriptionAction = null;

  /**
   * Get b2BUnitId
   * @return b2BUnitId
  **/
  @ApiModelProperty(required = true, value = "")
  public String getB2BUnitId() {
    return b2BUnitId;
  }

  public void setB2BUnitId(String b2BUnitId) {
    this.b2BUnitId = b2BUnitId;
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
    InitiatorVerificationData initiatorVerificationData = (InitiatorVerificationData) o;
    // Enum constants are singletons, so Objects.equals here amounts to comparing identity.
    return Objects.equals(this.b2BUnitId, initiatorVerificationData.b2BUnitId) &&
        Objects.equals(this.subscriptionAction, initiatorVerificationData.subscriptionAction);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (b2BUnitId == null ? 0 : b2BUnitId.hashCode());
    // An enum's hashCode is identity-based, so this result can differ between JVM runs even for
    // equal content; within one run, equal instances still hash alike.
    result = 31 * result + (subscriptionAction == null ? 0 : subscriptionAction.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class InitiatorVerificationData {\n");
    
    sb.append("  b2BUnitId: ").append(b2BUnitId).append("\n");
    // The enum prints its constant name, or null when no action is set.
    sb.append("  subscriptionAction: ").append(subscriptionAction).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
