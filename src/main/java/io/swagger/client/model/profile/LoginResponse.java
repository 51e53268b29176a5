/*
 * Holds the accessToken and refreshToken strings read from JSON through Gson, with equals,
 * hashCode and toString built from both.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * LoginResponse
 */
@ApiModel(description = "")
public class LoginResponse {
  /**
   * Stored as opaque text, and nothing here parses, checks or expires the token.
   */
  @SerializedName("accessToken")
  private String accessToken = null;
  /**
   * Kept apart from accessToken, so either one can be null while the other is set.
   */
  @SerializedName("refreshToken")
  private String refreshToken = null;

  @ApiModelProperty(value = "")
  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  @ApiModelProperty(value = "")
  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LoginResponse loginResponse = (LoginResponse) o;
    return Objects.equals(this.accessToken, loginResponse.accessToken) &&
        Objects.equals(this.refreshToken, loginResponse.refreshToken);
  }

  @Override
  public int hashCode() {
    // With both tokens null the hash is (31 + 0) * 31 + 0 = 961. Order matters, so swapping the
    // two strings generally gives a different hash.
    return Objects.hash(accessToken, refreshToken);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LoginResponse {\n");
    sb.append("  accessToken: ").append(accessToken).append("\n");
    sb.append("  refreshToken: ").append(refreshToken).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
