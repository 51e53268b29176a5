/*
 * Holds one device record as a plain mutable bean that Gson fills from and writes to JSON, with
 * each private field tied to a JSON key by its SerializedName annotation. Two nested enums limit
 * the side and private label to fixed sets, while display name, version, label and serial number
 * stay free strings. Every field starts null, so a key missing from the JSON stays null rather
 * than taking a default, and equals, hashCode and toString all walk the same six fields in the
 * same order.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class HiDeviceInfo {
  
	
  /**
   * Gson matches these constants by their Java names, since none has its own SerializedName, so
   * renaming a constant changes the JSON text this field accepts and produces.
   */
  public enum AssignedSideEnum {
    Left,
    Right,
  };
  @SerializedName("assignedSide")
  private AssignedSideEnum assignedSide = null;
 /**
   * 
   * @return assignedSide
  **/
  @ApiModelProperty(value = "")
  public AssignedSideEnum getAssignedSide() {
    return assignedSide;
  }

  public void setAssignedSide(AssignedSideEnum assignedSide) {
    this.assignedSide = assignedSide;
  }

  @SerializedName("displayName")
  private String displayName = null;
 /**
   * 
   * @return displayName
  **/
  @ApiModelProperty(value = "")
  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  
	
  /**
   * Matched to JSON strings by exact constant name and case, like AssignedSideEnum, so only a
   * string spelled as one of these names maps onto a constant.
   */
  public enum PrivateLabelEnum {
    Unknown,
    No,
    NHS,
    Lapperre,
    SpecSaver,
    Vista,
    Costco,
    Argosy,
    Istok,
    Hansaton,
    Selectic,
    NovaSense,
    Amplifon,
  };
  @SerializedName("privateLabel")
  private PrivateLabelEnum privateLabel = null;
 /**
   * 
   * @return privateLabel
  **/
  @ApiModelProperty(value = "")
  public PrivateLabelEnum getPrivateLabel() {
    return privateLabel;
  }

  public void setPrivateLabel(PrivateLabelEnum privateLabel) {
    this.privateLabel = privateLabel;
  }

  @SerializedName("hiVersion")
  private String hiVersion = null;
 /**
   * 
   * @return hiVersion
  **/
  @ApiModelProperty(value = "")
  public String getHiVersion() {
    return hiVersion;
  }

  public void setHiVersion(String hiVersion) {
    this.hiVersion = hiVersion;
  }

  @SerializedName("hiLabel")
  private String hiLabel = null;
 /**
   * 
   * @return hiLabel
  **/
  @ApiModelProperty(value = "")
  public String getHiLabel() {
    return hiLabel;
  }

  public void setHiLabel(String hiLabel) {
    this.hiLabel = hiLabel;
  }

  @SerializedName("serialNumber")
  private String serialNumber = null;
 /**
   * 
   * @return serialNumber
  **/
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
    // Compares exact runtime classes instead of using instanceof, so a subclass instance is never
    // equal to a plain HiDeviceInfo, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HiDeviceInfo hiDeviceInfo = (HiDeviceInfo) o;
    // Each field is compared null-safely: two nulls match, a null against a non-null does not, and
    // otherwise the value's own equals decides.
    return (this.assignedSide == null ? hiDeviceInfo.assignedSide == null : this.assignedSide.equals(hiDeviceInfo.assignedSide)) &&
        (this.displayName == null ? hiDeviceInfo.displayName == null : this.displayName.equals(hiDeviceInfo.displayName)) &&
        (this.privateLabel == null ? hiDeviceInfo.privateLabel == null : this.privateLabel.equals(hiDeviceInfo.privateLabel)) &&
        (this.hiVersion == null ? hiDeviceInfo.hiVersion == null : this.hiVersion.equals(hiDeviceInfo.hiVersion)) &&
        (this.hiLabel == null ? hiDeviceInfo.hiLabel == null : this.hiLabel.equals(hiDeviceInfo.hiLabel)) &&
        (this.serialNumber == null ? hiDeviceInfo.serialNumber == null : this.serialNumber.equals(hiDeviceInfo.serialNumber));
  }

  @Override
  public int hashCode() {
    // Seeds with 17 and folds each field as 31 * result + hash, with null counting as 0, in the
    // order equals uses; with all six fields null this is 17 * 31^6 = 15,087,562,577, which wraps
    // in int arithmetic to -2,092,306,607.
    int result = 17;
    result = 31 * result + (this.assignedSide == null ? 0: this.assignedSide.hashCode());
    result = 31 * result + (this.displayName == null ? 0: this.displayName.hashCode());
    result = 31 * result + (this.privateLabel == null ? 0: this.privateLabel.hashCode());
    result = 31 * result + (this.hiVersion == null ? 0: this.hiVersion.hashCode());
    result = 31 * result + (this.hiLabel == null ? 0: this.hiLabel.hashCode());
    result = 31 * result + (this.serialNumber == null ? 0: this.serialNumber.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // StringBuilder.append writes a null field as the text null and an enum by its constant name.
    sb.append("class HiDeviceInfo {\n");
    
    sb.append("  assignedSide: ").append(assignedSide).append("\n");
    sb.append("  displayName: ").append(displayName).append("\n");
    sb.append("  privateLabel: ").append(privateLabel).append("\n");
    sb.append("  hiVersion: ").append(hiVersion).append("\n");
    sb.append("  hiLabel: ").append(hiLabel).append("\n");
    sb.append("  serialNumber: ").append(serialNumber).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
