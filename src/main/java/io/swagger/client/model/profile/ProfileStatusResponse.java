/*
 * Holds a profile id paired with a status string, read by Gson from the userProfileId and status
 * keys. It shares the status key with the request bean but adds the id. equals and hashCode use
 * both fields.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ProfileStatusResponse
 */
@ApiModel(description = "")
public class ProfileStatusResponse {
  /**
   * Starts null and stays null when the JSON lacks the userProfileId key.
   */
  @SerializedName("userProfileId")
  private String userProfileId = null;
  @SerializedName("status")
  private String status = null;

  @ApiModelProperty(value = "")
  public String getUserProfileId() {
    return userProfileId;
  }

  public void setUserProfileId(String userProfileId) {
    this.userProfileId = userProfileId;
  }

  @ApiModelProperty(value = "")
  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProfileStatusResponse profileStatusResponse = (ProfileStatusResponse) o;
    // Two beans with the same status but different profile ids compare unequal, because the id is
    // checked first and must match.
    return Objects.equals(this.userProfileId, profileStatusResponse.userProfileId) &&
        Objects.equals(this.status, profileStatusResponse.status);
  }

  @Override
  public int hashCode() {
    // Both fields null give 31*31 = 961.
    return Objects.hash(userProfileId, status);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProfileStatusResponse {\n");
    sb.append("  userProfileId: ").append(userProfileId).append("\n");
    sb.append("  status: ").append(status).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
