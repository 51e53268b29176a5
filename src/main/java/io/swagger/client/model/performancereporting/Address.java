/*
 * Holds a postal address of five optional text fields, with Gson key names set by @SerializedName.
 * Two addresses are equal when every field matches, nulls included, and hashCode covers the same
 * fields, so the class works as a map key.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Address
 */
@ApiModel(description = "")
public class Address {
  /**
   * Every field starts as null, so an address read from JSON that lacks a key keeps null for it.
   * Because the fields are String, values such as a zip of "01234" keep their leading zero.
   */
  @SerializedName("streetName")
  private String streetName = null;
  @SerializedName("streetNumber")
  private String streetNumber = null;
  @SerializedName("zip")
  private String zip = null;
  @SerializedName("city")
  private String city = null;
  @SerializedName("countryCode")
  private String countryCode = null;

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
  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares classes exactly rather than with instanceof, so an instance of a subclass never
    // equals a plain Address.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Address address = (Address) o;
    return Objects.equals(this.streetName, address.streetName) &&
        Objects.equals(this.streetNumber, address.streetNumber) &&
        Objects.equals(this.zip, address.zip) &&
        Objects.equals(this.city, address.city) &&
        Objects.equals(this.countryCode, address.countryCode);
  }

  @Override
  public int hashCode() {
    // Objects.hash treats null as 0. An address with all five fields null hashes to 31^5 =
    // 28629151.
    return Objects.hash(streetName, streetNumber, zip, city, countryCode);
  }

  @Override
  public String toString() {
    // Builds one line per field, and a null field prints as "null". B2BUnitDetails places this
    // multi-line text, unindented, after its own "address:" label.
    StringBuilder sb = new StringBuilder();
    sb.append("class Address {\n");
    sb.append("  streetName: ").append(streetName).append("\n");
    sb.append("  streetNumber: ").append(streetNumber).append("\n");
    sb.append("  zip: ").append(zip).append("\n");
    sb.append("  city: ").append(city).append("\n");
    sb.append("  countryCode: ").append(countryCode).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
