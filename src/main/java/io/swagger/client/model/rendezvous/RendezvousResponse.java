/*
 * Pairs a rendezvous id with a serial number, both read by Gson from JSON keys of the same names.
 * It adds the serial number to the fetch bean's single id. Equality, hashing and toString use both
 * values.
 */
package io.swagger.client.model.rendezvous;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * RendezvousResponse
 */
@ApiModel(description = "")
public class RendezvousResponse {
  @SerializedName("rendezvousId")
  private String rendezvousId = null;
  /**
   * Kept as a string, so leading zeros or letters in a serial number survive the JSON round trip
   * unchanged.
   */
  @SerializedName("serialNumber")
  private String serialNumber = null;

  @ApiModelProperty(value = "")
  public String getRendezvousId() {
    return rendezvousId;
  }

  public void setRendezvousId(String rendezvousId) {
    this.rendezvousId = rendezvousId;
  }

  @ApiModelProperty(value = "")
  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RendezvousResponse rendezvousResponse = (RendezvousResponse) o;
    // The id and the serial number must both match; the same id with a different serial number
    // gives an unequal bean.
    return Objects.equals(this.rendezvousId, rendezvousResponse.rendezvousId) &&
        Objects.equals(this.serialNumber, rendezvousResponse.serialNumber);
  }

  @Override
  public int hashCode() {
    // With both values null, the result is 961.
    return Objects.hash(rendezvousId, serialNumber);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RendezvousResponse {\n");
    sb.append("  rendezvousId: ").append(rendezvousId).append("\n");
    sb.append("  serialNumber: ").append(serialNumber).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
