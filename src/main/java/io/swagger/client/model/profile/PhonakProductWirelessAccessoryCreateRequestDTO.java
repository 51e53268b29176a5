/*
 * Holds the serial number and material number for creating a wireless-accessory record; unlike the
 * hearing-instrument beans it has no side field. Gson reads and writes both fields by their
 * annotated keys. equals, hashCode and toString each use both of them.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhonakProductWirelessAccessoryCreateRequestDTO
 */
@ApiModel(description = "")
public class PhonakProductWirelessAccessoryCreateRequestDTO {
  /**
   * Gson uses the annotation key, not the field name, when reading or writing JSON, so the key
   * string fixes the wire format.
   */
  @SerializedName("serialNumber")
  private String serialNumber = null;
  @SerializedName("sapMaterialNumber")
  private String sapMaterialNumber = null;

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
    // The exact class check keeps this bean from ever equalling the accessory patch or update
    // bean, even with identical values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhonakProductWirelessAccessoryCreateRequestDTO phonakProductWirelessAccessoryCreateRequestDTO = (PhonakProductWirelessAccessoryCreateRequestDTO) o;
    return Objects.equals(this.serialNumber, phonakProductWirelessAccessoryCreateRequestDTO.serialNumber) &&
        Objects.equals(this.sapMaterialNumber, phonakProductWirelessAccessoryCreateRequestDTO.sapMaterialNumber);
  }

  @Override
  public int hashCode() {
    // With both fields null, Objects.hash returns 31*31 = 961. Equal beans always produce equal
    // hashes because equals and hashCode read the same two fields.
    return Objects.hash(serialNumber, sapMaterialNumber);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PhonakProductWirelessAccessoryCreateRequestDTO {\n");
    sb.append("  serialNumber: ").append(serialNumber).append("\n");
    sb.append("  sapMaterialNumber: ").append(sapMaterialNumber).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
