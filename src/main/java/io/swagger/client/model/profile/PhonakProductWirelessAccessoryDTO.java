/*
 * Represents a wireless-accessory record holding an id alongside a serial number and a material
 * number. It is filled by Gson from JSON or by setters. It carries the same data as the accessory
 * request beans plus the id, and all three fields feed equals, hashCode and toString together.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhonakProductWirelessAccessoryDTO
 */
@ApiModel(description = "")
public class PhonakProductWirelessAccessoryDTO {
  /**
   * The id is the only field the accessory request beans do not have.
   */
  @SerializedName("id")
  private String id = null;
  @SerializedName("serialNumber")
  private String serialNumber = null;
  @SerializedName("sapMaterialNumber")
  private String sapMaterialNumber = null;

  @ApiModelProperty(value = "")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @ApiModelProperty(value = "")
  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  @ApiModelProperty(value = "")
  public String getSapMaterialNumber() {
    return sapMaterialNumber;
  }

  public void setSapMaterialNumber(String sapMaterialNumber) {
    this.sapMaterialNumber = sapMaterialNumber;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhonakProductWirelessAccessoryDTO phonakProductWirelessAccessoryDTO = (PhonakProductWirelessAccessoryDTO) o;
    // The id takes part in equality, so the same serial and material numbers under two different
    // ids compare unequal.
    return Objects.equals(this.id, phonakProductWirelessAccessoryDTO.id) &&
        Objects.equals(this.serialNumber, phonakProductWirelessAccessoryDTO.serialNumber) &&
        Objects.equals(this.sapMaterialNumber, phonakProductWirelessAccessoryDTO.sapMaterialNumber);
  }

  @Override
  public int hashCode() {
    // All-null yields 31^3 = 29791. Changing a field while the bean sits in a HashSet changes its
    // hash and strands the entry.
    return Objects.hash(id, serialNumber, sapMaterialNumber);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhonakProductWirelessAccessoryDTO {\n");
    // Null values print as null rather than being skipped.
    sb.append("  id: ").append(id).append("\n");
    sb.append("  serialNumber: ").append(serialNumber).append("\n");
    sb.append("  sapMaterialNumber: ").append(sapMaterialNumber).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
