/*
 * Holds one fcmToken string for JSON mapping through Gson, with equals, hashCode and toString
 * based on that one field.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * TokenRequest
 */
@ApiModel(description = "")
public class TokenRequest {
  /**
   * No format or length is checked, so whatever string is set, empty or null included, is stored
   * as given.
   */
  @SerializedName("fcmToken")
  private String fcmToken = null;

  @ApiModelProperty(value = "")
  public String getFcmToken() {
    return fcmToken;
  }

  public void setFcmToken(String fcmToken) {
    this.fcmToken = fcmToken;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TokenRequest tokenRequest = (TokenRequest) o;
    return Objects.equals(this.fcmToken, tokenRequest.fcmToken);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fcmToken);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TokenRequest {\n");
    // The token text goes into the returned string exactly as it stands.
    sb.append("  fcmToken: ").append(fcmToken).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
