/*
 * Holds one set of receive-side counters as a plain value object that Gson fills from the JSON
 * keys named in the @SerializedName annotations. Every field is a boxed type that starts as null,
 * so a key missing from the input stays null and callers must check before unboxing. equals,
 * hashCode and toString each walk the same 16 fields in the same order, treating two nulls as
 * equal and a null as hash 0. A field added to the class has to be added to all three, or equal
 * objects could hash differently or print incompletely.
 */
package io.swagger.client.model.reporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * MediaReceiverStats
 */
@ApiModel(description = "")
public class MediaReceiverStats {
  /**
   * Gson matches the JSON key given in the annotation, not the Java field name, so renaming the
   * field leaves parsing unchanged, but editing the key string changes which JSON property fills
   * it.
   */
  @SerializedName("bytesReceived")
  private Long bytesReceived = null;

  /**
   * This is the only floating-point field, and equals compares it through Double.equals, which
   * compares bit patterns: NaN equals NaN while 0.0 and -0.0 differ, and its hash follows the same
   * bits.
   */
  @SerializedName("bytesReceivedPerSec")
  private Double bytesReceivedPerSec = null;

  @SerializedName("totalBytesReceived")
  private Long totalBytesReceived = null;

  /**
   * Unlike the other whole-number counters this one is an Integer, so a JSON value above
   * 2147483647 cannot be read into it, and equals against a Long holding the same number gives
   * false.
   */
  @SerializedName("jitter")
  private Integer jitter = null;

  @SerializedName("packetsDiscarded")
  private Long packetsDiscarded = null;

  @SerializedName("totalPacketsDiscarded")
  private Long totalPacketsDiscarded = null;

  @SerializedName("packetsLost")
  private Long packetsLost = null;

  @SerializedName("totalPacketsLost")
  private Long totalPacketsLost = null;

  @SerializedName("packetsReceived")
  private Long packetsReceived = null;

  @SerializedName("totalPacketsReceived")
  private Long totalPacketsReceived = null;

  @SerializedName("firCount")
  private Long firCount = null;

  @SerializedName("totalFirCount")
  private Long totalFirCount = null;

  @SerializedName("nackCount")
  private Long nackCount = null;

  @SerializedName("totalNackCount")
  private Long totalNackCount = null;

  @SerializedName("pliCount")
  private Long pliCount = null;

  @SerializedName("totalPliCount")
  private Long totalPliCount = null;


  /**
   * Each getter returns the stored box as it is, including null when the key was absent or never
   * set; auto-unboxing that result into a long throws NullPointerException.
   */
  @ApiModelProperty(value = "")
  public Long getBytesReceived() {
    return bytesReceived;
  }
  /**
   * Setters store the argument without checks, so null, negative or out-of-range values are
   * accepted and show up unchanged in equals, hashCode and toString.
   */
  public void setBytesReceived(Long bytesReceived) {
    this.bytesReceived = bytesReceived;
  }

  @ApiModelProperty(value = "")
  public Double getBytesReceivedPerSec() {
    return bytesReceivedPerSec;
  }
  public void setBytesReceivedPerSec(Double bytesReceivedPerSec) {
    this.bytesReceivedPerSec = bytesReceivedPerSec;
  }

  @ApiModelProperty(value = "")
  public Long getTotalBytesReceived() {
    return totalBytesReceived;
  }
  public void setTotalBytesReceived(Long totalBytesReceived) {
    this.totalBytesReceived = totalBytesReceived;
  }

  @ApiModelProperty(value = "")
  public Integer getJitter() {
    return jitter;
  }
  public void setJitter(Integer jitter) {
    this.jitter = jitter;
  }

  @ApiModelProperty(value = "")
  public Long getPacketsDiscarded() {
    return packetsDiscarded;
  }
  public void setPacketsDiscarded(Long packetsDiscarded) {
    this.packetsDiscarded = packetsDiscarded;
  }

  @ApiModelProperty(value = "")
  public Long getTotalPacketsDiscarded() {
    return totalPacketsDiscarded;
  }
  public void setTotalPacketsDiscarded(Long totalPacketsDiscarded) {
    this.totalPacketsDiscarded = totalPacketsDiscarded;
  }

  @ApiModelProperty(value = "")
  public Long getPacketsLost() {
    return packetsLost;
  }
  public void setPacketsLost(Long packetsLost) {
    this.packetsLost = packetsLost;
  }

  @ApiModelProperty(value = "")
  public Long getTotalPacketsLost() {
    return totalPacketsLost;
  }
  public void setTotalPacketsLost(Long totalPacketsLost) {
    this.totalPacketsLost = totalPacketsLost;
  }

  @ApiModelProperty(value = "")
  public Long getPacketsReceived() {
    return packetsReceived;
  }
  public void setPacketsReceived(Long packetsReceived) {
    this.packetsReceived = packetsReceived;
  }

  @ApiModelProperty(value = "")
  public Long getTotalPacketsReceived() {
    return totalPacketsReceived;
  }
  public void setTotalPacketsReceived(Long totalPacketsReceived) {
    this.totalPacketsReceived = totalPacketsReceived;
  }

  @ApiModelProperty(value = "")
  public Long getFirCount() {
    return firCount;
  }
  public void setFirCount(Long firCount) {
    this.firCount = firCount;
  }

  @ApiModelProperty(value = "")
  public Long getTotalFirCount() {
    return totalFirCount;
  }
  public void setTotalFirCount(Long totalFirCount) {
    this.totalFirCount = totalFirCount;
  }

  @ApiModelProperty(value = "")
  public Long getNackCount() {
    return nackCount;
  }
  public void setNackCount(Long nackCount) {
    this.nackCount = nackCount;
  }

  @ApiModelProperty(value = "")
  public Long getTotalNackCount() {
    return totalNackCount;
  }
  public void setTotalNackCount(Long totalNackCount) {
    this.totalNackCount = totalNackCount;
  }

  @ApiModelProperty(value = "")
  public Long getPliCount() {
    return pliCount;
  }
  public void setPliCount(Long pliCount) {
    this.pliCount = pliCount;
  }

  @ApiModelProperty(value = "")
  public Long getTotalPliCount() {
    return totalPliCount;
  }
  public void setTotalPliCount(Long totalPliCount) {
    this.totalPliCount = totalPliCount;
  }



  /**
   * Two objects are equal only when they have exactly the same runtime class and all 16 fields
   * match under a null-safe comparison.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means a subclass instance never equals a plain
    // MediaReceiverStats, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MediaReceiverStats mediaReceiverStats = (MediaReceiverStats) o;
    // Each term treats two nulls as equal and a null against a value as unequal, and the && chain
    // stops at the first mismatch. For example, bytesReceived 5 against 5 passes, then
    // bytesReceivedPerSec null against 1.0 ends the check with false.
    return (this.bytesReceived == null ? mediaReceiverStats.bytesReceived == null : this.bytesReceived.equals(mediaReceiverStats.bytesReceived)) &&
        (this.bytesReceivedPerSec == null ? mediaReceiverStats.bytesReceivedPerSec == null : this.bytesReceivedPerSec.equals(mediaReceiverStats.bytesReceivedPerSec)) &&
        (this.totalBytesReceived == null ? mediaReceiverStats.totalBytesReceived == null : this.totalBytesReceived.equals(mediaReceiverStats.totalBytesReceived)) &&
        (this.jitter == null ? mediaReceiverStats.jitter == null : this.jitter.equals(mediaReceiverStats.jitter)) &&
        (this.packetsDiscarded == null ? mediaReceiverStats.packetsDiscarded == null : this.packetsDiscarded.equals(mediaReceiverStats.packetsDiscarded)) &&
        (this.totalPacketsDiscarded == null ? mediaReceiverStats.totalPacketsDiscarded == null : this.totalPacketsDiscarded.equals(mediaReceiverStats.totalPacketsDiscarded)) &&
        (this.packetsLost == null ? mediaReceiverStats.packetsLost == null : this.packetsLost.equals(mediaReceiverStats.packetsLost)) &&
        (this.totalPacketsLost == null ? mediaReceiverStats.totalPacketsLost == null : this.totalPacketsLost.equals(mediaReceiverStats.totalPacketsLost)) &&
        (this.packetsReceived == null ? mediaReceiverStats.packetsReceived == null : this.packetsReceived.equals(mediaReceiverStats.packetsReceived)) &&
        (this.totalPacketsReceived == null ? mediaReceiverStats.totalPacketsReceived == null : this.totalPacketsReceived.equals(mediaReceiverStats.totalPacketsReceived)) &&
        (this.firCount == null ? mediaReceiverStats.firCount == null : this.firCount.equals(mediaReceiverStats.firCount)) &&
        (this.totalFirCount == null ? mediaReceiverStats.totalFirCount == null : this.totalFirCount.equals(mediaReceiverStats.totalFirCount)) &&
        (this.nackCount == null ? mediaReceiverStats.nackCount == null : this.nackCount.equals(mediaReceiverStats.nackCount)) &&
        (this.totalNackCount == null ? mediaReceiverStats.totalNackCount == null : this.totalNackCount.equals(mediaReceiverStats.totalNackCount)) &&
        (this.pliCount == null ? mediaReceiverStats.pliCount == null : this.pliCount.equals(mediaReceiverStats.pliCount)) &&
        (this.totalPliCount == null ? mediaReceiverStats.totalPliCount == null : this.totalPliCount.equals(mediaReceiverStats.totalPliCount));
  }

  /**
   * Folds the 16 field hashes into one int in declaration order, over the same fields equals
   * compares, so equal objects always hash alike.
   */
  @Override
  public int hashCode() {
    // Starting at 17 and multiplying by 31 at each step makes the result depend on field order.
    // int overflow wraps silently and does not throw. With every field null, each step adds 0,
    // giving 17 times 31 to the 16th power, reduced modulo 2 to the 32nd.
    int result = 17;
    // A null field adds 0, while a Long adds its value XORed with its upper 32 bits, so
    // bytesReceived 5 turns result 17 into 31*17+5 = 532.
    result = 31 * result + (this.bytesReceived == null ? 0: this.bytesReceived.hashCode());
    result = 31 * result + (this.bytesReceivedPerSec == null ? 0: this.bytesReceivedPerSec.hashCode());
    result = 31 * result + (this.totalBytesReceived == null ? 0: this.totalBytesReceived.hashCode());
    result = 31 * result + (this.jitter == null ? 0: this.jitter.hashCode());
    result = 31 * result + (this.packetsDiscarded == null ? 0: this.packetsDiscarded.hashCode());
    result = 31 * result + (this.totalPacketsDiscarded == null ? 0: this.totalPacketsDiscarded.hashCode());
    result = 31 * result + (this.packetsLost == null ? 0: this.packetsLost.hashCode());
    result = 31 * result + (this.totalPacketsLost == null ? 0: this.totalPacketsLost.hashCode());
    result = 31 * result + (this.packetsReceived == null ? 0: this.packetsReceived.hashCode());
    result = 31 * result + (this.totalPacketsReceived == null ? 0: this.totalPacketsReceived.hashCode());
    result = 31 * result + (this.firCount == null ? 0: this.firCount.hashCode());
    result = 31 * result + (this.totalFirCount == null ? 0: this.totalFirCount.hashCode());
    result = 31 * result + (this.nackCount == null ? 0: this.nackCount.hashCode());
    result = 31 * result + (this.totalNackCount == null ? 0: this.totalNackCount.hashCode());
    result = 31 * result + (this.pliCount == null ? 0: this.pliCount.hashCode());
    result = 31 * result + (this.totalPliCount == null ? 0: this.totalPliCount.hashCode());
    return result;
  }

  /**
   * Builds a multi-line dump with one indented line per field in declaration order.
   * StringBuilder.append prints a null field as the text null, so absent and unset values stay
   * visible.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MediaReceiverStats {\n");
    
    sb.append("  bytesReceived: ").append(bytesReceived).append("\n");
    sb.append("  bytesReceivedPerSec: ").append(bytesReceivedPerSec).append("\n");
    sb.append("  totalBytesReceived: ").append(totalBytesReceived).append("\n");
    sb.append("  jitter: ").append(jitter).append("\n");
    sb.append("  packetsDiscarded: ").append(packetsDiscarded).append("\n");
    sb.append("  totalPacketsDiscarded: ").append(totalPacketsDiscarded).append("\n");
    sb.append("  packetsLost: ").append(packetsLost).append("\n");
    sb.append("  totalPacketsLost: ").append(totalPacketsLost).append("\n");
    sb.append("  packetsReceived: ").append(packetsReceived).append("\n");
    sb.append("  totalPacketsReceived: ").append(totalPacketsReceived).append("\n");
    sb.append("  firCount: ").append(firCount).append("\n");
    sb.append("  totalFirCount: ").append(totalFirCount).append("\n");
    sb.append("  nackCount: ").append(nackCount).append("\n");
    sb.append("  totalNackCount: ").append(totalNackCount).append("\n");
    sb.append("  pliCount: ").append(pliCount).append("\n");
    sb.append("  totalPliCount: ").append(totalPliCount).append("\n");
    // The closing brace is followed by a newline, so this text ends its own line when it is
    // embedded in another object's toString.
    sb.append("}\n");
    return sb.toString();
  }
}
