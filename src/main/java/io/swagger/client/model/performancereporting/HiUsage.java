/*
 * Carries one usage report as a Gson-mapped bean: two timestamps, left, right and average daily
 * wearing times in seconds, a list of per-program entries and a validity flag. The programUsage
 * list nests ProgramInstanceUsage objects, so mapping this object also maps each element through
 * that class, and equals, hashCode and toString recurse into those elements. All fields are boxed
 * and start null, so a missing key stays apart from a zero or false value.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

@ApiModel(description = "")
public class HiUsage {
  
  /**
   * Date is mutable and the getter returns this same instance, so changing the returned Date
   * changes this object and its hash code.
   */
  @SerializedName("submissionTime")
  private Date submissionTime = null;
 /**
   * 
   * @return submissionTime
  **/
  @ApiModelProperty(value = "")
  public Date getSubmissionTime() {
    return submissionTime;
  }

  public void setSubmissionTime(Date submissionTime) {
    this.submissionTime = submissionTime;
  }

  @SerializedName("lastLoggingResetTime")
  private Date lastLoggingResetTime = null;
 /**
   * 
   * @return lastLoggingResetTime
  **/
  @ApiModelProperty(value = "")
  public Date getLastLoggingResetTime() {
    return lastLoggingResetTime;
  }

  public void setLastLoggingResetTime(Date lastLoggingResetTime) {
    this.lastLoggingResetTime = lastLoggingResetTime;
  }

  /**
   * Boxed Long rather than long, so an absent value stays null instead of reading as 0 seconds;
   * callers that unbox it must check for null first.
   */
  @SerializedName("leftDailyWearingTimeSeconds")
  private Long leftDailyWearingTimeSeconds = null;
 /**
   * 
   * @return leftDailyWearingTimeSeconds
  **/
  @ApiModelProperty(value = "")
  public Long getLeftDailyWearingTimeSeconds() {
    return leftDailyWearingTimeSeconds;
  }

  public void setLeftDailyWearingTimeSeconds(Long leftDailyWearingTimeSeconds) {
    this.leftDailyWearingTimeSeconds = leftDailyWearingTimeSeconds;
  }

  @SerializedName("rightDailyWearingTimeSeconds")
  private Long rightDailyWearingTimeSeconds = null;
 /**
   * 
   * @return rightDailyWearingTimeSeconds
  **/
  @ApiModelProperty(value = "")
  public Long getRightDailyWearingTimeSeconds() {
    return rightDailyWearingTimeSeconds;
  }

  public void setRightDailyWearingTimeSeconds(Long rightDailyWearingTimeSeconds) {
    this.rightDailyWearingTimeSeconds = rightDailyWearingTimeSeconds;
  }

  /**
   * Stored as received: nothing in this class derives it from the left and right values, so the
   * three are not tied to each other.
   */
  @SerializedName("averageDailyWearingTimeSeconds")
  private Long averageDailyWearingTimeSeconds = null;
 /**
   * 
   * @return averageDailyWearingTimeSeconds
  **/
  @ApiModelProperty(value = "")
  public Long getAverageDailyWearingTimeSeconds() {
    return averageDailyWearingTimeSeconds;
  }

  public void setAverageDailyWearingTimeSeconds(Long averageDailyWearingTimeSeconds) {
    this.averageDailyWearingTimeSeconds = averageDailyWearingTimeSeconds;
  }

  @SerializedName("programUsage")
  private List<ProgramInstanceUsage> programUsage = null;
 /**
   * 
   * @return programUsage
  **/
  @ApiModelProperty(value = "")
  public List<ProgramInstanceUsage> getProgramUsage() {
    // Returns the stored list itself, so adding or removing entries through it changes this
    // report; a null list and an empty list are different states and compare unequal.
    return programUsage;
  }

  public void setProgramUsage(List<ProgramInstanceUsage> programUsage) {
    this.programUsage = programUsage;
  }

  /**
   * Boolean rather than boolean, so three states exist: true, false, and null when nothing was
   * set.
   */
  @SerializedName("hasValidityPeriodElapsed")
  private Boolean hasValidityPeriodElapsed = null;
 /**
   * 
   * @return hasValidityPeriodElapsed
  **/
  @ApiModelProperty(value = "")
  public Boolean getHasValidityPeriodElapsed() {
    return hasValidityPeriodElapsed;
  }

  public void setHasValidityPeriodElapsed(Boolean hasValidityPeriodElapsed) {
    this.hasValidityPeriodElapsed = hasValidityPeriodElapsed;
  }

 
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HiUsage hiUsage = (HiUsage) o;
    // Dates compare by millisecond instant, and lists need the same size with pairwise-equal
    // ProgramInstanceUsage elements in the same order, so the same program entries in another
    // order make two reports unequal.
    return (this.submissionTime == null ? hiUsage.submissionTime == null : this.submissionTime.equals(hiUsage.submissionTime)) &&
        (this.lastLoggingResetTime == null ? hiUsage.lastLoggingResetTime == null : this.lastLoggingResetTime.equals(hiUsage.lastLoggingResetTime)) &&
        (this.leftDailyWearingTimeSeconds == null ? hiUsage.leftDailyWearingTimeSeconds == null : this.leftDailyWearingTimeSeconds.equals(hiUsage.leftDailyWearingTimeSeconds)) &&
        (this.rightDailyWearingTimeSeconds == null ? hiUsage.rightDailyWearingTimeSeconds == null : this.rightDailyWearingTimeSeconds.equals(hiUsage.rightDailyWearingTimeSeconds)) &&
        (this.averageDailyWearingTimeSeconds == null ? hiUsage.averageDailyWearingTimeSeconds == null : this.averageDailyWearingTimeSeconds.equals(hiUsage.averageDailyWearingTimeSeconds)) &&
        (this.programUsage == null ? hiUsage.programUsage == null : this.programUsage.equals(hiUsage.programUsage)) &&
        (this.hasValidityPeriodElapsed == null ? hiUsage.hasValidityPeriodElapsed == null : this.hasValidityPeriodElapsed.equals(hiUsage.hasValidityPeriodElapsed));
  }

  @Override
  public int hashCode() {
    // Uses the same 17 and 31 fold in equals' field order; List.hashCode mixes element hashes by
    // position, so reordering entries also changes this value, and changing any field while the
    // object sits in a hash-based collection leaves it under the old hash.
    int result = 17;
    result = 31 * result + (this.submissionTime == null ? 0: this.submissionTime.hashCode());
    result = 31 * result + (this.lastLoggingResetTime == null ? 0: this.lastLoggingResetTime.hashCode());
    result = 31 * result + (this.leftDailyWearingTimeSeconds == null ? 0: this.leftDailyWearingTimeSeconds.hashCode());
    result = 31 * result + (this.rightDailyWearingTimeSeconds == null ? 0: this.rightDailyWearingTimeSeconds.hashCode());
    result = 31 * result + (this.averageDailyWearingTimeSeconds == null ? 0: this.averageDailyWearingTimeSeconds.hashCode());
    result = 31 * result + (this.programUsage == null ? 0: this.programUsage.hashCode());
    result = 31 * result + (this.hasValidityPeriodElapsed == null ? 0: this.hasValidityPeriodElapsed.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class HiUsage {\n");
    
    sb.append("  submissionTime: ").append(submissionTime).append("\n");
    sb.append("  lastLoggingResetTime: ").append(lastLoggingResetTime).append("\n");
    sb.append("  leftDailyWearingTimeSeconds: ").append(leftDailyWearingTimeSeconds).append("\n");
    sb.append("  rightDailyWearingTimeSeconds: ").append(rightDailyWearingTimeSeconds).append("\n");
    sb.append("  averageDailyWearingTimeSeconds: ").append(averageDailyWearingTimeSeconds).append("\n");
    // The list prints through its own toString, which puts each element's multi-line
    // ProgramInstanceUsage text inside brackets separated by commas.
    sb.append("  programUsage: ").append(programUsage).append("\n");
    sb.append("  hasValidityPeriodElapsed: ").append(hasValidityPeriodElapsed).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
