/*
 * Carries one accessory's serial number and material number as a Gson-mapped bean. Both fields
 * start as null, are set through setters, and together decide equality, hashing and the printed
 * form.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * AccessoryInfo
 */
@ApiModel(description = "")
public class AccessoryInfo {
    /**
     * Both strings are stored as given, and an empty string and null are different values for
     * equals.
     */
    @SerializedName("serialNumber")
    private String serialNumber = null;
    @SerializedName("sapMaterialNumber")
    private String sapMaterialNumber = null;

  /**
   * Get serialNumber
   * @return serialNumber
  **/
  @ApiModelProperty(value = "")
  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  /**
   * Get sapMaterialNumber
   * @return sapMaterialNumber
  **/
  @ApiModelProperty(value = "")
  public String getSapMaterialNumber() {
    return sapMaterialNumber;
  }

  public void setSapMaterialNumber(String sapMaterialNumber) {
    this.sapMaterialNumber = sapMaterialNumber;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AccessoryInfo accessoryInfo = (AccessoryInfo) o;
    // Two accessories are equal only when both strings match, with null matching null; a matching
    // serial number alone is not enough.
    return Objects.equals(this.serialNumber, accessoryInfo.serialNumber) &&
        Objects.equals(this.sapMaterialNumber, accessoryInfo.sapMaterialNumber);
  }

  @Override
  public int hashCode() {
    // Example: with serialNumber "A" (hash 65) and sapMaterialNumber null, the result is
    // (17·31+65)·31+0 = 592·31 = 18352.
    int result = 17;
    result = 31 * result + (serialNumber == null ? 0 : serialNumber.hashCode());
    result = 31 * result + (sapMaterialNumber == null ? 0 : sapMaterialNumber.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AccessoryInfo {\n");
    
    sb.append("  serialNumber: ").append(serialNumber).append("\n");
    sb.append("  sapMaterialNumber: ").append(sapMaterialNumber).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
