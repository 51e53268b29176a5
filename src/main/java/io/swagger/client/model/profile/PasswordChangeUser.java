/*
 * Pairs a username with a new password as a Gson-mapped JSON bean. It has no old-password field,
 * and equals, hashCode and toString use both fields.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PasswordChangeUser
 */
@ApiModel(description = "")
public class PasswordChangeUser {
  /**
   * The account is named here by its username text, not by an id, and no check is made on the form
   * of that text.
   */
  @SerializedName("username")
  private String username = null;
  @SerializedName("newPassword")
  private String newPassword = null;

  @ApiModelProperty(value = "")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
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
    PasswordChangeUser passwordChangeUser = (PasswordChangeUser) o;
    // The username is compared with String.equals, which is case sensitive, so "ABC" and "abc"
    // make unequal objects.
    return Objects.equals(this.username, passwordChangeUser.username) &&
        Objects.equals(this.newPassword, passwordChangeUser.newPassword);
  }

  @Override
  public int hashCode() {
    // Two null fields hash to 961, computed as (31 + 0) * 31 + 0.
    return Objects.hash(username, newPassword);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PasswordChangeUser {\n");
    sb.append("  username: ").append(username).append("\n");
    sb.append("  newPassword: ").append(newPassword).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
