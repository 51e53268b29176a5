/*
 * Holds a business-unit reference, made of an identifier and a display name, as a mutable value
 * object that Gson maps to JSON through the SerializedName keys. Equality and hashing use both
 * fields, so two units with the same identifier but different names are not equal.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * FeedbackB2BUnit
 */
@ApiModel(description = "")
public class FeedbackB2BUnit {
  /**
   * Stays null when the JSON has no "b2BUnitId" key, and Gson by default leaves null fields out
   * when it serializes.
   */
  @SerializedName("b2BUnitId")
  private UUID b2BUnitId = null;
  @SerializedName("name")
  private String name = null;

  @ApiModelProperty(value = "")
  public UUID getB2BUnitId() {
    return b2BUnitId;
  }

  public void setB2BUnitId(UUID b2BUnitId) {
    this.b2BUnitId = b2BUnitId;
  }

  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact class check means a subclass instance never equals a FeedbackB2BUnit, which keeps
    // equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FeedbackB2BUnit feedbackB2BUnit = (FeedbackB2BUnit) o;
    return Objects.equals(this.b2BUnitId, feedbackB2BUnit.b2BUnitId) &&
        Objects.equals(this.name, feedbackB2BUnit.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(b2BUnitId, name);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FeedbackB2BUnit {\n");
    sb.append("  b2BUnitId: ").append(b2BUnitId).append("\n");
    sb.append("  name: ").append(name).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
