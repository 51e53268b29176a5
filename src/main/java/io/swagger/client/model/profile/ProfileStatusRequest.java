/*
 * Wraps a single status string for a profile-status request body, serialized by Gson under the key
 * status. Equality and hashing depend only on that string.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ProfileStatusRequest
 */
@ApiModel(description = "")
public class ProfileStatusRequest {
  /**
   * Any string is accepted; this class defines no allowed status values.
   */
  @SerializedName("status")
  private String status = null;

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
    ProfileStatusRequest profileStatusRequest = (ProfileStatusRequest) o;
    return Objects.equals(this.status, profileStatusRequest.status);
  }

  @Override
  public int hashCode() {
    // A null status hashes to 31, since Objects.hash starts at 1 and multiplies by 31 before
    // adding 0.
    return Objects.hash(status);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProfileStatusRequest {\n");
    sb.append("  status: ").append(status).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
