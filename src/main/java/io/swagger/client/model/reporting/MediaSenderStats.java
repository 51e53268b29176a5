/*
 * Holds one set of send-side counters and a round-trip value as a Gson-mapped value object built
 * the same way as MediaReceiverStats. It has six nullable boxed fields, a null-safe equals over
 * all of them, a matching 17/31 hashCode and a toString with one line per field. Missing JSON keys
 * leave fields null, so callers check before unboxing, and any added field belongs in equals,
 * hashCode and toString alike.
 */
package io.swagger.client.model.reporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * MediaSenderStats
 */
@ApiModel(description = "")
public class MediaSenderStats {
  @SerializedName("bytesSent")
  private Long bytesSent = null;

  /**
   * As a Double this field is compared through Double.equals, so NaN matches NaN and 0.0 differs
   * from -0.0 in both equals and hashCode.
   */
  @SerializedName("bytesSentPerSec")
  private Double bytesSentPerSec = null;

  @SerializedName("totalBytesSent")
  private Long totalBytesSent = null;

  @SerializedName("packetsSent")
  private Long packetsSent = null;

  @SerializedName("totalPacketsSent")
  private Long totalPacketsSent = null;

  /**
   * This is an Integer while the counters above are Long, so equals against a Long of the same
   * number is false, and values beyond the int range cannot be read into it.
   */
  @SerializedName("roundTripTime")
  private Integer roundTripTime = null;


  @ApiModelProperty(value = "")
  public Long getBytesSent() {
    return bytesSent;
  }
  /**
   * Stores the value without validation; passing null returns the field to its initial null state.
   */
  public void setBytesSent(Long bytesSent) {
    this.bytesSent = bytesSent;
  }

  @ApiModelProperty(value = "")
  public Double getBytesSentPerSec() {
    return bytesSentPerSec;
  }
  public void setBytesSentPerSec(Double bytesSentPerSec) {
    this.bytesSentPerSec = bytesSentPerSec;
  }

  @ApiModelProperty(value = "")
  public Long getTotalBytesSent() {
    return totalBytesSent;
  }
  public void setTotalBytesSent(Long totalBytesSent) {
    this.totalBytesSent = totalBytesSent;
  }

  @ApiModelProperty(value = "")
  public Long getPacketsSent() {
    return packetsSent;
  }
  public void setPacketsSent(Long packetsSent) {
    this.packetsSent = packetsSent;
  }

  @ApiModelProperty(value = "")
  public Long getTotalPacketsSent() {
    return totalPacketsSent;
  }
  public void setTotalPacketsSent(Long totalPacketsSent) {
    this.totalPacketsSent = totalPacketsSent;
  }

  @ApiModelProperty(value = "")
  public Integer getRoundTripTime() {
    return roundTripTime;
  }
  public void setRoundTripTime(Integer roundTripTime) {
    this.roundTripTime = roundTripTime;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Matching the exact class means a subclass instance never compares equal, which keeps equals
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MediaSenderStats mediaSenderStats = (MediaSenderStats) o;
    return (this.bytesSent == null ? mediaSenderStats.bytesSent == null : this.bytesSent.equals(mediaSenderStats.bytesSent)) &&
        (this.bytesSentPerSec == null ? mediaSenderStats.bytesSentPerSec == null : this.bytesSentPerSec.equals(mediaSenderStats.bytesSentPerSec)) &&
        (this.totalBytesSent == null ? mediaSenderStats.totalBytesSent == null : this.totalBytesSent.equals(mediaSenderStats.totalBytesSent)) &&
        (this.packetsSent == null ? mediaSenderStats.packetsSent == null : this.packetsSent.equals(mediaSenderStats.packetsSent)) &&
        (this.totalPacketsSent == null ? mediaSenderStats.totalPacketsSent == null : this.totalPacketsSent.equals(mediaSenderStats.totalPacketsSent)) &&
        (this.roundTripTime == null ? mediaSenderStats.roundTripTime == null : this.roundTripTime.equals(mediaSenderStats.roundTripTime));
  }

  @Override
  public int hashCode() {
    // With all six fields null every step adds 0, so the result is 17 times 31 to the sixth power,
    // 15087562577, which wraps in int arithmetic to -2092306607.
    int result = 17;
    result = 31 * result + (this.bytesSent == null ? 0: this.bytesSent.hashCode());
    result = 31 * result + (this.bytesSentPerSec == null ? 0: this.bytesSentPerSec.hashCode());
    result = 31 * result + (this.totalBytesSent == null ? 0: this.totalBytesSent.hashCode());
    result = 31 * result + (this.packetsSent == null ? 0: this.packetsSent.hashCode());
    result = 31 * result + (this.totalPacketsSent == null ? 0: this.totalPacketsSent.hashCode());
    result = 31 * result + (this.roundTripTime == null ? 0: this.roundTripTime.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // A null field prints as the word null rather than being skipped.
    StringBuilder sb = new StringBuilder();
    sb.append("class MediaSenderStats {\n");
    
    sb.append("  bytesSent: ").append(bytesSent).append("\n");
    sb.append("  bytesSentPerSec: ").append(bytesSentPerSec).append("\n");
    sb.append("  totalBytesSent: ").append(totalBytesSent).append("\n");
    sb.append("  packetsSent: ").append(packetsSent).append("\n");
    sb.append("  totalPacketsSent: ").append(totalPacketsSent).append("\n");
    sb.append("  roundTripTime: ").append(roundTripTime).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
