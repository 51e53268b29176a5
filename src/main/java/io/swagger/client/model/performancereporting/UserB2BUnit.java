/*
 * Pairs a user id with a nested B2BUnit for JSON mapping through Gson. equals, hashCode and
 * toString combine both fields and use B2BUnit's own methods for the nested part.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * UserB2BUnit
 */
@ApiModel(description = "")
public class UserB2BUnit {
  @SerializedName("userId")
  private UUID userId = null;
  /**
   * Stored and returned by reference. Because hashCode includes this field, any change inside the
   * nested object that alters its hash also alters this object's hash.
   */
  @SerializedName("b2BUnit")
  private B2BUnit b2BUnit = null;

  @ApiModelProperty(value = "")
  public UUID getUserId() {
    return userId;
  }

  public void setUserId(UUID userId) {
    this.userId = userId;
  }

  @ApiModelProperty(value = "")
  public B2BUnit getB2BUnit() {
    return b2BUnit;
  }

  public void setB2BUnit(B2BUnit b2BUnit) {
    this.b2BUnit = b2BUnit;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserB2BUnit userB2BUnit = (UserB2BUnit) o;
    // Two instances match only when both the user id and the nested unit are equal, with a null
    // counting as equal to another null.
    return Objects.equals(this.userId, userB2BUnit.userId) &&
        Objects.equals(this.b2BUnit, userB2BUnit.b2BUnit);
  }

  @Override
  public int hashCode() {
    return Objects.hash(userId, b2BUnit);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserB2BUnit {\n");
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  b2BUnit: ").append(b2BUnit).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
