/*
 * Represents a full user profile in JSON: a profile id, username and email, followed by the same
 * five personal fields that the update-user bean holds. Gson populates it through the annotated
 * keys and leaves any key absent from the JSON as null. The eight fields are independent strings
 * with no validation, and equals, hashCode and toString each walk all eight in the same order.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhonakUserModel
 */
@ApiModel(description = "")
public class PhonakUserModel {
  /**
   * Takes part in equality, so two models with identical personal data but different profile ids
   * are unequal.
   */
  @SerializedName("userProfileId")
  private String userProfileId = null;
  @SerializedName("username")
  private String username = null;
  /**
   * Stored exactly as received; this class makes no format check on the address.
   */
  @SerializedName("email")
  private String email = null;
  /**
   * From here on the fields and JSON keys mirror the update-user bean, so the same key strings
   * appear in both classes.
   */
  @SerializedName("firstName")
  private String firstName = null;
  @SerializedName("lastName")
  private String lastName = null;
  @SerializedName("mobileNumber")
  private String mobileNumber = null;
  @SerializedName("country")
  private String country = null;
  @SerializedName("language")
  private String language = null;

  @ApiModelProperty(value = "")
  public String getUserProfileId() {
    return userProfileId;
  }

  public void setUserProfileId(String userProfileId) {
    this.userProfileId = userProfileId;
  }

  @ApiModelProperty(value = "")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  @ApiModelProperty(value = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  @ApiModelProperty(value = "")
  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  @ApiModelProperty(value = "")
  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  @ApiModelProperty(value = "")
  public String getMobileNumber() {
    return mobileNumber;
  }

  public void setMobileNumber(String mobileNumber) {
    this.mobileNumber = mobileNumber;
  }

  @ApiModelProperty(value = "")
  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  @ApiModelProperty(value = "")
  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhonakUserModel phonakUserModel = (PhonakUserModel) o;
    // The && chain stops at the first mismatch, so later fields are not compared once one differs.
    return Objects.equals(this.userProfileId, phonakUserModel.userProfileId) &&
        Objects.equals(this.username, phonakUserModel.username) &&
        Objects.equals(this.email, phonakUserModel.email) &&
        Objects.equals(this.firstName, phonakUserModel.firstName) &&
        Objects.equals(this.lastName, phonakUserModel.lastName) &&
        Objects.equals(this.mobileNumber, phonakUserModel.mobileNumber) &&
        Objects.equals(this.country, phonakUserModel.country) &&
        Objects.equals(this.language, phonakUserModel.language);
  }

  @Override
  public int hashCode() {
    // Eight null fields make 31^8, which overflows int and wraps to -1807454463. Hashes of this
    // kind are normal and only need to match between equal objects.
    return Objects.hash(userProfileId, username, email, firstName, lastName, mobileNumber, country, language);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhonakUserModel {\n");
    // Every field, including email and mobile number, is written to the string, with null shown as
    // null.
    sb.append("  userProfileId: ").append(userProfileId).append("\n");
    sb.append("  username: ").append(username).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("  firstName: ").append(firstName).append("\n");
    sb.append("  lastName: ").append(lastName).append("\n");
    sb.append("  mobileNumber: ").append(mobileNumber).append("\n");
    sb.append("  country: ").append(country).append("\n");
    sb.append("  language: ").append(language).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
