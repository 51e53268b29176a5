/*
 * Wraps a single invitation code string, bound by Gson to the JSON key invitationCode, for use as
 * a JSON body. The code is stored exactly as given: nothing trims it, checks its length or rejects
 * null.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * InvitationVerificationData
 */
@ApiModel(description = "")
public class InvitationVerificationData {
  @SerializedName("invitationCode")
  private String invitationCode = null;

  @ApiModelProperty(value = "")
  public String getInvitationCode() {
    return invitationCode;
  }

  public void setInvitationCode(String invitationCode) {
    this.invitationCode = invitationCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Returning false for null or for any other runtime class keeps equals symmetric when
    // subclasses exist.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InvitationVerificationData invitationVerificationData = (InvitationVerificationData) o;
    return Objects.equals(this.invitationCode, invitationVerificationData.invitationCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(invitationCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InvitationVerificationData {\n");
    // A null code is printed as the word null rather than left blank.
    sb.append("  invitationCode: ").append(invitationCode).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
