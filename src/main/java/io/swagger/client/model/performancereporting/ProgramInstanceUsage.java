/*
 * Describes usage for one program entry as kept in HiUsage's programUsage list: an integer program
 * type and instance plus left, right and average usage times in seconds, each tied to a JSON key
 * by SerializedName. Type and instance stay plain Integers with no mapping to names here. Every
 * field is boxed and null until set, and equals, hashCode and toString cover all five fields in
 * one fixed order.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class ProgramInstanceUsage {
  
  @SerializedName("programType")
  private Integer programType = null;
 /**
   * 
   * @return programType
  **/
  @ApiModelProperty(value = "")
  public Integer getProgramType() {
    return programType;
  }

  public void setProgramType(Integer programType) {
    this.programType = programType;
  }

  /**
   * Compared by value through equals, so two entries with the same type and instance but different
   * times are still unequal.
   */
  @SerializedName("programInstance")
  private Integer programInstance = null;
 /**
   * 
   * @return programInstance
  **/
  @ApiModelProperty(value = "")
  public Integer getProgramInstance() {
    return programInstance;
  }

  public void setProgramInstance(Integer programInstance) {
    this.programInstance = programInstance;
  }

  /**
   * Seconds as a Long; null means no value, apart from 0, and the setters apply no bound or sign
   * check.
   */
  @SerializedName("leftUsageTimeSeconds")
  private Long leftUsageTimeSeconds = null;
 /**
   * 
   * @return leftUsageTimeSeconds
  **/
  @ApiModelProperty(value = "")
  public Long getLeftUsageTimeSeconds() {
    return leftUsageTimeSeconds;
  }

  public void setLeftUsageTimeSeconds(Long leftUsageTimeSeconds) {
    this.leftUsageTimeSeconds = leftUsageTimeSeconds;
  }

  @SerializedName("rightUsageTimeSeconds")
  private Long rightUsageTimeSeconds = null;
 /**
   * 
   * @return rightUsageTimeSeconds
  **/
  @ApiModelProperty(value = "")
  public Long getRightUsageTimeSeconds() {
    return rightUsageTimeSeconds;
  }

  public void setRightUsageTimeSeconds(Long rightUsageTimeSeconds) {
    this.rightUsageTimeSeconds = rightUsageTimeSeconds;
  }

  @SerializedName("averageUsageTimeSeconds")
  private Long averageUsageTimeSeconds = null;
 /**
   * 
   * @return averageUsageTimeSeconds
  **/
  @ApiModelProperty(value = "")
  public Long getAverageUsageTimeSeconds() {
    return averageUsageTimeSeconds;
  }

  public void setAverageUsageTimeSeconds(Long averageUsageTimeSeconds) {
    this.averageUsageTimeSeconds = averageUsageTimeSeconds;
  }

 
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProgramInstanceUsage programInstanceUsage = (ProgramInstanceUsage) o;
    // Integer and Long are compared with equals rather than ==, which matters because boxed values
    // outside the small cached range are separate objects even when numerically equal.
    return (this.programType == null ? programInstanceUsage.programType == null : this.programType.equals(programInstanceUsage.programType)) &&
        (this.programInstance == null ? programInstanceUsage.programInstance == null : this.programInstance.equals(programInstanceUsage.programInstance)) &&
        (this.leftUsageTimeSeconds == null ? programInstanceUsage.leftUsageTimeSeconds == null : this.leftUsageTimeSeconds.equals(programInstanceUsage.leftUsageTimeSeconds)) &&
        (this.rightUsageTimeSeconds == null ? programInstanceUsage.rightUsageTimeSeconds == null : this.rightUsageTimeSeconds.equals(programInstanceUsage.rightUsageTimeSeconds)) &&
        (this.averageUsageTimeSeconds == null ? programInstanceUsage.averageUsageTimeSeconds == null : this.averageUsageTimeSeconds.equals(programInstanceUsage.averageUsageTimeSeconds));
  }

  @Override
  public int hashCode() {
    // With every field null the fold gives 17 * 31^5 = 486,695,567, which fits in an int; a
    // programType of 2 alone adds 2 * 31^4 = 1,847,042, giving 488,542,609.
    int result = 17;
    result = 31 * result + (this.programType == null ? 0: this.programType.hashCode());
    result = 31 * result + (this.programInstance == null ? 0: this.programInstance.hashCode());
    result = 31 * result + (this.leftUsageTimeSeconds == null ? 0: this.leftUsageTimeSeconds.hashCode());
    result = 31 * result + (this.rightUsageTimeSeconds == null ? 0: this.rightUsageTimeSeconds.hashCode());
    result = 31 * result + (this.averageUsageTimeSeconds == null ? 0: this.averageUsageTimeSeconds.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // This block also appears nested inside HiUsage.toString through its list.
    sb.append("class ProgramInstanceUsage {\n");
    
    sb.append("  programType: ").append(programType).append("\n");
    sb.append("  programInstance: ").append(programInstance).append("\n");
    sb.append("  leftUsageTimeSeconds: ").append(leftUsageTimeSeconds).append("\n");
    sb.append("  rightUsageTimeSeconds: ").append(rightUsageTimeSeconds).append("\n");
    sb.append("  averageUsageTimeSeconds: ").append(averageUsageTimeSeconds).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
