/*
 * Gathers what describes a subscription: country and language codes as strings, the end user's
 * PersonalDetails, the ProductSet and the SubscriptionClinicDetails, each bound by Gson to its
 * JSON key. It sits inside both SubscriptionRequest and SubscriptionResponse, so equality there
 * cascades down through these nested objects. Every part is optional here and starts as null.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SubscriptionDetails
 */
@ApiModel(description = "")
public class SubscriptionDetails {
  /**
   * The country and language codes are stored as given, and no format such as two letters is
   * enforced.
   */
  @SerializedName("countryCode")
  private String countryCode = null;
  @SerializedName("languageCode")
  private String languageCode = null;
  @SerializedName("endUserInfo")
  private PersonalDetails endUserInfo = null;
  @SerializedName("products")
  private ProductSet products = null;
  @SerializedName("clinic")
  private SubscriptionClinicDetails clinic = null;

  @ApiModelProperty(value = "")
  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  @ApiModelProperty(value = "")
  public String getLanguageCode() {
    return languageCode;
  }

  public void setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
  }

  @ApiModelProperty(value = "")
  public PersonalDetails getEndUserInfo() {
    return endUserInfo;
  }

  /**
   * Setters store the reference they receive, so later changes to that PersonalDetails object also
   * show up here.
   */
  public void setEndUserInfo(PersonalDetails endUserInfo) {
    this.endUserInfo = endUserInfo;
  }

  @ApiModelProperty(value = "")
  public ProductSet getProducts() {
    return products;
  }

  public void setProducts(ProductSet products) {
    this.products = products;
  }

  @ApiModelProperty(value = "")
  public SubscriptionClinicDetails getClinic() {
    return clinic;
  }

  public void setClinic(SubscriptionClinicDetails clinic) {
    this.clinic = clinic;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubscriptionDetails subscriptionDetails = (SubscriptionDetails) o;
    // The comparison is deep. Two details objects match only if all five parts match, and each
    // nested part is compared with its own equals.
    return Objects.equals(this.countryCode, subscriptionDetails.countryCode) &&
        Objects.equals(this.languageCode, subscriptionDetails.languageCode) &&
        Objects.equals(this.endUserInfo, subscriptionDetails.endUserInfo) &&
        Objects.equals(this.products, subscriptionDetails.products) &&
        Objects.equals(this.clinic, subscriptionDetails.clinic);
  }

  @Override
  public int hashCode() {
    // The hash mixes in the nested objects' hashCode values, so changing a field deep inside, such
    // as the end user's email, also changes this hash.
    return Objects.hash(countryCode, languageCode, endUserInfo, products, clinic);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubscriptionDetails {\n");
    sb.append("  countryCode: ").append(countryCode).append("\n");
    sb.append("  languageCode: ").append(languageCode).append("\n");
    sb.append("  endUserInfo: ").append(endUserInfo).append("\n");
    sb.append("  products: ").append(products).append("\n");
    sb.append("  clinic: ").append(clinic).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
