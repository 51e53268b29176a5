/*
 * Gathers a login name, password, contact email, first and last name, country, language and a
 * consumer segment as one Gson-mapped JSON bean. Every field starts null and is set only through
 * its setter. equals, hashCode and toString all walk the same eight fields in the same order,
 * which keeps equal objects hashing alike. PhonakCreateUserBySubscriptionId nests this object
 * under its own JSON key, so both classes rely on these methods.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhonakCreateUser
 */
@ApiModel(description = "")
public class PhonakCreateUser {
  /**
   * Gson maps these values by constant name, so the JSON must carry the exact upper-case text,
   * such as SELF_HELPERS, and an unmatched value reads as null. UNDEFINED is an ordinary constant
   * and is not the same as the field being null.
   */
  public enum ConsumerSegmentEnum {
    UNDEFINED, NORMALS, MODERNS, SELF_HELPERS, PENNY_PINCHERS, TINNITUS_RIDDEN
  }

  @SerializedName("username")
  private String username = null;
  @SerializedName("password")
  private String password = null;
  @SerializedName("email")
  private String email = null;
  @SerializedName("firstName")
  private String firstName = null;
  @SerializedName("lastName")
  private String lastName = null;
  /**
   * country and language are free strings, and no code list or format is enforced here.
   */
  @SerializedName("country")
  private String country = null;
  @SerializedName("language")
  private String language = null;
  /**
   * Stays null unless set. Null is a separate state from ConsumerSegmentEnum.UNDEFINED, and equals
   * treats the two as different.
   */
  @SerializedName("consumerSegment")
  private ConsumerSegmentEnum consumerSegment = null;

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

  @ApiModelProperty(value = "")
  public ConsumerSegmentEnum getConsumerSegment() {
    return consumerSegment;
  }

  public void setConsumerSegment(ConsumerSegmentEnum consumerSegment) {
    this.consumerSegment = consumerSegment;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhonakCreateUser phonakCreateUser = (PhonakCreateUser) o;
    // All eight fields must match for two objects to be equal, and the enum is compared by
    // identity through Objects.equals.
    return Objects.equals(this.username, phonakCreateUser.username) &&
        Objects.equals(this.password, phonakCreateUser.password) &&
        Objects.equals(this.email, phonakCreateUser.email) &&
        Objects.equals(this.firstName, phonakCreateUser.firstName) &&
        Objects.equals(this.lastName, phonakCreateUser.lastName) &&
        Objects.equals(this.country, phonakCreateUser.country) &&
        Objects.equals(this.language, phonakCreateUser.language) &&
        Objects.equals(this.consumerSegment, phonakCreateUser.consumerSegment);
  }

  @Override
  public int hashCode() {
    // All eight fields feed the hash in declaration order. With every field null the result is 31
    // to the eighth power, 852891037441, which wraps in int arithmetic to -1807454463.
    return Objects.hash(username, password, email, firstName, lastName, country, language, consumerSegment);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhonakCreateUser {\n");
    sb.append("  username: ").append(username).append("\n");
    sb.append("  password: ").append(password).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("  firstName: ").append(firstName).append("\n");
    sb.append("  lastName: ").append(lastName).append("\n");
    sb.append("  country: ").append(country).append("\n");
    sb.append("  language: ").append(language).append("\n");
    sb.append("  consumerSegment: ").append(consumerSegment).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
