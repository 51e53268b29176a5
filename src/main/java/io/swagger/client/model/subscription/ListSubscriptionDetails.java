/*
 * Summarizes one subscription for a listing, with its UUID, creation time and the clinic's
 * details, as a Gson-mapped bean. Equality, hashing and printing descend into ClinicDetails and
 * from there into ClinicAddress. Two entries are therefore equal only when the id, the timestamp
 * and the whole nested clinic data all match.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * ListSubscriptionDetails
 */
@ApiModel(description = "")
public class ListSubscriptionDetails {
    @SerializedName("subscriptionId")
    private UUID subscriptionId = null;
    /**
     * How this Date is parsed from JSON depends on the date settings of the Gson instance in use,
     * not on this class.
     */
    @SerializedName("createdOn")
    private Date createdOn = null;
    @SerializedName("clinicDetails")
    private ClinicDetails clinicDetails = null;

  /**
   * Get subscriptionId
   * @return subscriptionId
  **/
  @ApiModelProperty(value = "")
  public UUID getSubscriptionId() {
    return subscriptionId;
  }

  public void setSubscriptionId(UUID subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  /**
   * Get createdOn
   * @return createdOn
  **/
  @ApiModelProperty(value = "")
  public Date getCreatedOn() {
    // Returns the stored Date object itself, so changing it through this reference changes this
    // object's equality and hash.
    return createdOn;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  /**
   * Get clinicDetails
   * @return clinicDetails
  **/
  @ApiModelProperty(value = "")
  public ClinicDetails getClinicDetails() {
    return clinicDetails;
  }

  public void setClinicDetails(ClinicDetails clinicDetails) {
    this.clinicDetails = clinicDetails;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListSubscriptionDetails listSubscriptionDetails = (ListSubscriptionDetails) o;
    // Date.equals compares millisecond time values, so two Date objects for the same instant
    // match.
    return Objects.equals(this.subscriptionId, listSubscriptionDetails.subscriptionId) &&
        Objects.equals(this.createdOn, listSubscriptionDetails.createdOn) &&
        Objects.equals(this.clinicDetails, listSubscriptionDetails.clinicDetails);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (subscriptionId == null ? 0 : subscriptionId.hashCode());
    result = 31 * result + (createdOn == null ? 0 : createdOn.hashCode());
    // ClinicDetails.hashCode folds in b2BUnitId and the address, so any change in the nested
    // clinic data changes this hash.
    result = 31 * result + (clinicDetails == null ? 0 : clinicDetails.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListSubscriptionDetails {\n");
    
    sb.append("  subscriptionId: ").append(subscriptionId).append("\n");
    sb.append("  createdOn: ").append(createdOn).append("\n");
    // The nested ClinicDetails prints its own header on the same line, for example "
    // clinicDetails: class ClinicDetails {", followed by its field lines and closing brace.
    sb.append("  clinicDetails: ").append(clinicDetails).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
