/*
 * Wraps the serial number, material number and side that a caller fills through setters and hands
 * to Gson as a hearing-instrument update body. No field is validated or required, so any mix of
 * null and set values can be built and serialized. Equality, hashing and the debug string each
 * cover exactly those three fields.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PhonakProductHearingInstrumentUpdateRequestDTO
 */
@ApiModel(description = "")
public class PhonakProductHearingInstrumentUpdateRequestDTO {
  /**
   * The JSON key comes from the annotation, so this field maps to serialNumber no matter what the
   * Java name is.
   */
  @SerializedName("serialNumber")
  private String serialNumber = null;
  @SerializedName("sapMaterialNumber")
  private String sapMaterialNumber = null;
  @SerializedName("side")
  private String side = null;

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

  @ApiModelProperty(value = "")
  public String getSide() {
    return side;
  }

  public void setSide(String side) {
    this.side = side;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // A null or foreign-class argument returns false before the cast, so the cast below cannot
    // throw.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PhonakProductHearingInstrumentUpdateRequestDTO phonakProductHearingInstrumentUpdateRequestDTO = (PhonakProductHearingInstrumentUpdateRequestDTO) o;
    // Objects.equals treats two nulls as equal and never calls equals on a null reference. Partly
    // filled beans therefore compare without a NullPointerException.
    return Objects.equals(this.serialNumber, phonakProductHearingInstrumentUpdateRequestDTO.serialNumber) &&
        Objects.equals(this.sapMaterialNumber, phonakProductHearingInstrumentUpdateRequestDTO.sapMaterialNumber) &&
        Objects.equals(this.side, phonakProductHearingInstrumentUpdateRequestDTO.side);
  }

  @Override
  public int hashCode() {
    return Objects.hash(serialNumber, sapMaterialNumber, side);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Each line is indented two spaces and ends in a newline, giving a multi-line block that
    // closes with a brace line.
    sb.append("class PhonakProductHearingInstrumentUpdateRequestDTO {\n");
    sb.append("  serialNumber: ").append(serialNumber).append("\n");
    sb.append("  sapMaterialNumber: ").append(sapMaterialNumber).append("\n");
    sb.append("  side: ").append(side).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
