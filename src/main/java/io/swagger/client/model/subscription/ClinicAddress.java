/*
 * Describes a clinic's postal and contact data as nine independent string fields, each bound by
 * Gson to the JSON key in its @SerializedName. Callers fill it through the setters or let Gson
 * populate it, and read it back through getters that return the stored values unchanged. equals,
 * hashCode and toString all walk the same nine fields, so a new field has to be added to all three
 * to keep equal objects hashing alike.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ClinicAddress
 */
@ApiModel(description = "")
public class ClinicAddress {
  @SerializedName("company")
  private String company = null;
  @SerializedName("streetName")
  private String streetName = null;
  @SerializedName("streetNumber")
  private String streetNumber = null;
  @SerializedName("zip")
  private String zip = null;
  @SerializedName("city")
  private String city = null;
  @SerializedName("stateCode")
  private String stateCode = null;
  @SerializedName("countryCode")
  private String countryCode = null;
  @SerializedName("phoneNumber")
  private String phoneNumber = null;
  @SerializedName("email")
  private String email = null;

  @ApiModelProperty(value = "")
  public String getCompany() {
    return company;
  }

  public void setCompany(String company) {
    this.company = company;
  }

  @ApiModelProperty(value = "")
  public String getStreetName() {
    return streetName;
  }

  public void setStreetName(String streetName) {
    this.streetName = streetName;
  }

  @ApiModelProperty(value = "")
  public String getStreetNumber() {
    return streetNumber;
  }

  public void setStreetNumber(String streetNumber) {
    this.streetNumber = streetNumber;
  }

  @ApiModelProperty(value = "")
  public String getZip() {
    return zip;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  @ApiModelProperty(value = "")
  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  @ApiModelProperty(value = "")
  public String getStateCode() {
    return stateCode;
  }

  public void setStateCode(String stateCode) {
    this.stateCode = stateCode;
  }

  @ApiModelProperty(value = "")
  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  @ApiModelProperty(value = "")
  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  @ApiModelProperty(value = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means a subclass instance never equals a
    // ClinicAddress, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ClinicAddress clinicAddress = (ClinicAddress) o;
    // All nine fields must match under Objects.equals, which is case-sensitive for strings, so an
    // email differing only in letter case makes two addresses unequal.
    return Objects.equals(this.company, clinicAddress.company) &&
        Objects.equals(this.streetName, clinicAddress.streetName) &&
        Objects.equals(this.streetNumber, clinicAddress.streetNumber) &&
        Objects.equals(this.zip, clinicAddress.zip) &&
        Objects.equals(this.city, clinicAddress.city) &&
        Objects.equals(this.stateCode, clinicAddress.stateCode) &&
        Objects.equals(this.countryCode, clinicAddress.countryCode) &&
        Objects.equals(this.phoneNumber, clinicAddress.phoneNumber) &&
        Objects.equals(this.email, clinicAddress.email);
  }

  @Override
  public int hashCode() {
    // The hash uses the same nine fields as equals, so equal addresses hash alike. Every address
    // whose fields are all null gets the same fixed hash.
    return Objects.hash(company, streetName, streetNumber, zip, city, stateCode, countryCode, phoneNumber, email);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ClinicAddress {\n");
    // StringBuilder.append prints a null field as the text null, so an unset company shows as
    // "company: null".
    sb.append("  company: ").append(company).append("\n");
    sb.append("  streetName: ").append(streetName).append("\n");
    sb.append("  streetNumber: ").append(streetNumber).append("\n");
    sb.append("  zip: ").append(zip).append("\n");
    sb.append("  city: ").append(city).append("\n");
    sb.append("  stateCode: ").append(stateCode).append("\n");
    sb.append("  countryCode: ").append(countryCode).append("\n");
    sb.append("  phoneNumber: ").append(phoneNumber).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
