/*
 * Carries an old password and a new password as a Gson-mapped JSON bean, with equals, hashCode and
 * toString based on both.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PasswordChange
 */
@ApiModel(description = "")
public class PasswordChange {
  /**
   * Nothing here compares oldPassword with newPassword or checks either one, so equal values are
   * accepted as set.
   */
  @SerializedName("oldPassword")
  private String oldPassword = null;
  @SerializedName("newPassword")
  private String newPassword = null;

  @ApiModelProperty(value = "")
  public String getOldPassword() {
    return oldPassword;
  }

  public void setOldPassword(String oldPassword) {
    this.oldPassword = oldPassword;
  }

  @ApiModelProperty(value = "")
  public String getNewPassword() {
    return newPassword;
  }

  public void setNewPassword(String newPassword) {
    this.newPassword = newPassword;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PasswordChange passwordChange = (PasswordChange) o;
    // Two objects are equal only when the passwords match pair by pair. Swapping old and new gives
    // an unequal object unless the two strings are the same.
    return Objects.equals(this.oldPassword, passwordChange.oldPassword) &&
        Objects.equals(this.newPassword, passwordChange.newPassword);
  }

  @Override
  public int hashCode() {
    // Objects.hash keeps the field order, so the hash of (a, b) generally differs from the hash of
    // (b, a).
    return Objects.hash(oldPassword, newPassword);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PasswordChange {\n");
    sb.append("  oldPassword: ").append(oldPassword).append("\n");
    sb.append("  newPassword: ").append(newPassword).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
