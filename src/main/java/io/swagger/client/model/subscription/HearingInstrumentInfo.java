/*
 * Describes one hearing instrument by serial number, material number and color code, mapped to
 * JSON through Gson. All three are optional strings that start as null and together decide
 * equality, hash and printed form.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * HearingInstrumentInfo
 */
@ApiModel(description = "")
public class HearingInstrumentInfo {
    /**
     * The JSON keys serialNumber and sapMaterialNumber are the same as in AccessoryInfo, but an
     * instance of either class never equals one of the other because equals checks the exact
     * class.
     */
    @SerializedName("serialNumber")
    private String serialNumber = null;
    @SerializedName("sapMaterialNumber")
    private String sapMaterialNumber = null;
    @SerializedName("colorCode")
    private String colorCode = null;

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

  /**
   * Get colorCode
   * @return colorCode
  **/
  @ApiModelProperty(value = "")
  public String getColorCode() {
    return colorCode;
  }

  public void setColorCode(String colorCode) {
    this.colorCode = colorCode;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HearingInstrumentInfo hearingInstrumentInfo = (HearingInstrumentInfo) o;
    // All three strings must match, so two instruments with the same serial number but different
    // color codes are different values.
    return Objects.equals(this.serialNumber, hearingInstrumentInfo.serialNumber) &&
        Objects.equals(this.sapMaterialNumber, hearingInstrumentInfo.sapMaterialNumber) &&
        Objects.equals(this.colorCode, hearingInstrumentInfo.colorCode);
  }

  @Override
  public int hashCode() {
    // Order matters here. Example: with only colorCode set to "B" (hash 66), the result is
    // ((17·31+0)·31+0)·31+66 = 17·29791+66 = 506513.
    int result = 17;
    result = 31 * result + (serialNumber == null ? 0 : serialNumber.hashCode());
    result = 31 * result + (sapMaterialNumber == null ? 0 : sapMaterialNumber.hashCode());
    result = 31 * result + (colorCode == null ? 0 : colorCode.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class HearingInstrumentInfo {\n");
    
    // Each field prints on its own indented line in declaration order, and a null field prints as
    // null.
    sb.append("  serialNumber: ").append(serialNumber).append("\n");
    sb.append("  sapMaterialNumber: ").append(sapMaterialNumber).append("\n");
    sb.append("  colorCode: ").append(colorCode).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
