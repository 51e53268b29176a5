/*
 * Carries a username and a password as a Gson-mapped JSON bean, and equals, hashCode and toString
 * all use both fields.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * LoginRequest
 */
@ApiModel(description = "")
public class LoginRequest {
  @SerializedName("username")
  private String username = null;
  /**
   * Held as a plain String that is set and returned unchanged, with no checks on its content or
   * length.
   */
  @SerializedName("password")
  private String password = null;

  @ApiModelProperty(value = "")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  @ApiModelProperty(value = "")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LoginRequest loginRequest = (LoginRequest) o;
    // Both fields must match, each compared with Objects.equals, so two requests that both hold
    // null in the same field still match on that field.
    return Objects.equals(this.username, loginRequest.username) &&
        Objects.equals(this.password, loginRequest.password);
  }

  @Override
  public int hashCode() {
    return Objects.hash(username, password);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LoginRequest {\n");
    sb.append("  username: ").append(username).append("\n");
    // The password value is written into the output in the same way as the username.
    sb.append("  password: ").append(password).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
