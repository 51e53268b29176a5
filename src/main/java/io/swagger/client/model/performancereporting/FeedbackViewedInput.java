/*
 * Carries one nullable viewed flag as a request body that Gson maps under the key "viewed".
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * FeedbackViewedInput
 */
@ApiModel(description = "")
public class FeedbackViewedInput {
  /**
   * If it is left null, Gson by default leaves the field out, so the body serializes as an empty
   * object rather than carrying false.
   */
  @SerializedName("viewed")
  private Boolean viewed = null;

  @ApiModelProperty(value = "")
  public Boolean getViewed() {
    return viewed;
  }

  public void setViewed(Boolean viewed) {
    this.viewed = viewed;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FeedbackViewedInput feedbackViewedInput = (FeedbackViewedInput) o;
    return Objects.equals(this.viewed, feedbackViewedInput.viewed);
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps the single value in an array, so TRUE gives 31 + 1231 = 1262, FALSE gives
    // 1268 and null gives 31.
    return Objects.hash(viewed);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FeedbackViewedInput {\n");
    sb.append("  viewed: ").append(viewed).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
