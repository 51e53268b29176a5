/*
 * Describes the products in a subscription as an optional left and right HearingInstrumentInfo and
 * a list of AccessoryInfo, each mapped by Gson to its JSON key. equals and hashCode delegate to
 * those nested types and to the list, so the equality rules of those types decide whether two sets
 * match.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * ProductSet
 */
@ApiModel(description = "")
public class ProductSet {
  @SerializedName("leftHearingInstrument")
  private HearingInstrumentInfo leftHearingInstrument = null;
  @SerializedName("rightHearingInstrument")
  private HearingInstrumentInfo rightHearingInstrument = null;
  /**
   * The list stays null when the JSON omits accessories. getAccessories returns the stored list
   * itself, so edits made through it change this object.
   */
  @SerializedName("accessories")
  private List<AccessoryInfo> accessories = null;

  @ApiModelProperty(value = "")
  public HearingInstrumentInfo getLeftHearingInstrument() {
    return leftHearingInstrument;
  }

  public void setLeftHearingInstrument(HearingInstrumentInfo leftHearingInstrument) {
    this.leftHearingInstrument = leftHearingInstrument;
  }

  @ApiModelProperty(value = "")
  public HearingInstrumentInfo getRightHearingInstrument() {
    return rightHearingInstrument;
  }

  public void setRightHearingInstrument(HearingInstrumentInfo rightHearingInstrument) {
    this.rightHearingInstrument = rightHearingInstrument;
  }

  @ApiModelProperty(value = "")
  public List<AccessoryInfo> getAccessories() {
    return accessories;
  }

  public void setAccessories(List<AccessoryInfo> accessories) {
    this.accessories = accessories;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProductSet productSet = (ProductSet) o;
    // List equality goes element by element in order, so the same accessories in another order
    // differ, and a null list never equals an empty one.
    return Objects.equals(this.leftHearingInstrument, productSet.leftHearingInstrument) &&
        Objects.equals(this.rightHearingInstrument, productSet.rightHearingInstrument) &&
        Objects.equals(this.accessories, productSet.accessories);
  }

  @Override
  public int hashCode() {
    return Objects.hash(leftHearingInstrument, rightHearingInstrument, accessories);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProductSet {\n");
    // Each nested value is printed through its own toString, and a missing side or list is printed
    // as null.
    sb.append("  leftHearingInstrument: ").append(leftHearingInstrument).append("\n");
    sb.append("  rightHearingInstrument: ").append(rightHearingInstrument).append("\n");
    sb.append("  accessories: ").append(accessories).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
