/*
 * Links a ClinicDetails object with an HcpProfile under the JSON keys clinicDetails and
 * hcpProfile, and serves as the clinic part of SubscriptionDetails. Beyond storing the two
 * references, it only compares, hashes and prints them.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SubscriptionClinicDetails
 */
@ApiModel(description = "")
public class SubscriptionClinicDetails {
  @SerializedName("clinicDetails")
  private ClinicDetails clinicDetails = null;
  @SerializedName("hcpProfile")
  private HcpProfile hcpProfile = null;

  @ApiModelProperty(value = "")
  public ClinicDetails getClinicDetails() {
    return clinicDetails;
  }

  public void setClinicDetails(ClinicDetails clinicDetails) {
    this.clinicDetails = clinicDetails;
  }

  @ApiModelProperty(value = "")
  public HcpProfile getHcpProfile() {
    return hcpProfile;
  }

  public void setHcpProfile(HcpProfile hcpProfile) {
    this.hcpProfile = hcpProfile;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubscriptionClinicDetails subscriptionClinicDetails = (SubscriptionClinicDetails) o;
    // The result depends on equals in ClinicDetails and HcpProfile. If either type does not
    // override equals, only the very same instance counts as equal.
    return Objects.equals(this.clinicDetails, subscriptionClinicDetails.clinicDetails) &&
        Objects.equals(this.hcpProfile, subscriptionClinicDetails.hcpProfile);
  }

  @Override
  public int hashCode() {
    return Objects.hash(clinicDetails, hcpProfile);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubscriptionClinicDetails {\n");
    // Nested objects are inserted through their own toString, and this code does not re-indent
    // their lines under this block.
    sb.append("  clinicDetails: ").append(clinicDetails).append("\n");
    sb.append("  hcpProfile: ").append(hcpProfile).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
