/*
 * Pairs a B2B unit identifier with a nested ClinicAddress as a Gson-mapped bean. Because the
 * address is an object, equality, hashing and printing of a ClinicDetails reach into
 * ClinicAddress's own equals, hashCode and toString.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ClinicDetails
 */
@ApiModel(description = "")
public class ClinicDetails {
    @SerializedName("b2BUnitId")
    private String b2BUnitId = null;
    @SerializedName("address")
    private ClinicAddress address = null;

  /**
   * Get b2BUnitId
   * @return b2BUnitId
  **/
  @ApiModelProperty(value = "")
  public String getB2BUnitId() {
    return b2BUnitId;
  }

  public void setB2BUnitId(String b2BUnitId) {
    this.b2BUnitId = b2BUnitId;
  }

  /**
   * Get address
   * @return address
  **/
  @ApiModelProperty(value = "")
  public ClinicAddress getAddress() {
    return address;
  }

  public void setAddress(ClinicAddress address) {
    this.address = address;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ClinicDetails clinicDetails = (ClinicDetails) o;
    // The address is compared through ClinicAddress.equals, so what counts as the same address is
    // decided by that class.
    return Objects.equals(this.b2BUnitId, clinicDetails.b2BUnitId) &&
        Objects.equals(this.address, clinicDetails.address);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (b2BUnitId == null ? 0 : b2BUnitId.hashCode());
    result = 31 * result + (address == null ? 0 : address.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ClinicDetails {\n");
    
    sb.append("  b2BUnitId: ").append(b2BUnitId).append("\n");
    // The address's own toString is appended as is, so its lines follow without extra indentation;
    // a null address prints as null.
    sb.append("  address: ").append(address).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
