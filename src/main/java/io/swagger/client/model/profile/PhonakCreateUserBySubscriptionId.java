/*
 * Pairs a signedSubscriptionId string with a nested user-creation object, each under its own JSON
 * key, for Gson mapping. equals, hashCode and toString cover both fields and pass the nested part
 * to that object's own equals, hashCode and toString, which walk its eight fields.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhonakCreateUserBySubscriptionId
 */
@ApiModel(description = "")
public class PhonakCreateUserBySubscriptionId {
  /**
   * Held as opaque text and passed through unchanged, with no checking of its content in this
   * class.
   */
  @SerializedName("signedSubscriptionId")
  private String signedSubscriptionId = null;
  /**
   * Holds the nested user-creation bean by reference, so later setter calls on that bean change
   * what this request holds and hashes.
   */
  @SerializedName("phonakUserProfileCreateDTO")
  private PhonakCreateUser phonakUserProfileCreateDTO = null;

  @ApiModelProperty(value = "")
  public String getSignedSubscriptionId() {
    return signedSubscriptionId;
  }

  public void setSignedSubscriptionId(String signedSubscriptionId) {
    this.signedSubscriptionId = signedSubscriptionId;
  }

  @ApiModelProperty(value = "")
  public PhonakCreateUser getPhonakUserProfileCreateDTO() {
    return phonakUserProfileCreateDTO;
  }

  public void setPhonakUserProfileCreateDTO(PhonakCreateUser phonakUserProfileCreateDTO) {
    this.phonakUserProfileCreateDTO = phonakUserProfileCreateDTO;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhonakCreateUserBySubscriptionId phonakCreateUserBySubscriptionId = (PhonakCreateUserBySubscriptionId) o;
    return Objects.equals(this.signedSubscriptionId, phonakCreateUserBySubscriptionId.signedSubscriptionId) &&
        Objects.equals(this.phonakUserProfileCreateDTO, phonakCreateUserBySubscriptionId.phonakUserProfileCreateDTO);
  }

  @Override
  public int hashCode() {
    return Objects.hash(signedSubscriptionId, phonakUserProfileCreateDTO);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhonakCreateUserBySubscriptionId {\n");
    sb.append("  signedSubscriptionId: ").append(signedSubscriptionId).append("\n");
    // The nested object's multi-line toString is appended as it is, so its own lines and closing
    // brace appear inside this object's output.
    sb.append("  phonakUserProfileCreateDTO: ").append(phonakUserProfileCreateDTO).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
