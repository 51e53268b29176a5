/*
 * Holds editable user details — first and last name, mobile number, country and language — that a
 * caller sets and Gson turns into JSON. It has no profile id, username or email; those appear only
 * in the full user model, which repeats these five fields. Every field is optional and
 * unvalidated. Equality, hashing and the text form all use the five fields in declaration order.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhonakUpdateUser
 */
@ApiModel(description = "")
public class PhonakUpdateUser {
  /**
   * Gson reads and writes this field under the key firstName; the other fields follow the same
   * pattern with their own keys.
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

  /**
   * Country is a free-form string here, and language is as well; this class enforces no format or
   * code list.
   */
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
    // The exact class check means this bean never equals a user model that holds the same five
    // values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhonakUpdateUser phonakUpdateUser = (PhonakUpdateUser) o;
    // All five fields must match by value, with null equal only to null.
    return Objects.equals(this.firstName, phonakUpdateUser.firstName) &&
        Objects.equals(this.lastName, phonakUpdateUser.lastName) &&
        Objects.equals(this.mobileNumber, phonakUpdateUser.mobileNumber) &&
        Objects.equals(this.country, phonakUpdateUser.country) &&
        Objects.equals(this.language, phonakUpdateUser.language);
  }

  @Override
  public int hashCode() {
    // With every field null, the hash is 31^5 = 28629151.
    return Objects.hash(firstName, lastName, mobileNumber, country, language);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhonakUpdateUser {\n");
    // toString includes the names and mobile number as plain text, so logging the bean writes them
    // out unchanged.
    sb.append("  firstName: ").append(firstName).append("\n");
    sb.append("  lastName: ").append(lastName).append("\n");
    sb.append("  mobileNumber: ").append(mobileNumber).append("\n");
    sb.append("  country: ").append(country).append("\n");
    sb.append("  language: ").append(language).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
