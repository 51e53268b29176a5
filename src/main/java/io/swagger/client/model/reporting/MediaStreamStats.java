/*
 * Pairs an optional receive-side statistics object and an optional send-side one under the JSON
 * keys receiverStats and senderStats. Either side may be null when its key is missing, and equals,
 * hashCode and toString hand off to the nested classes for whichever side is present.
 */
package io.swagger.client.model.reporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * MediaStreamStats
 */
@ApiModel(description = "")
public class MediaStreamStats {
  @SerializedName("receiverStats")
  private MediaReceiverStats receiverStats = null;

  @SerializedName("senderStats")
  private MediaSenderStats senderStats = null;


  @ApiModelProperty(value = "")
  public MediaReceiverStats getReceiverStats() {
    // Returns the nested object itself, not a copy, so setting values on it changes what this
    // holder's equals and hashCode report.
    return receiverStats;
  }
  public void setReceiverStats(MediaReceiverStats receiverStats) {
    this.receiverStats = receiverStats;
  }

  @ApiModelProperty(value = "")
  public MediaSenderStats getSenderStats() {
    return senderStats;
  }
  public void setSenderStats(MediaSenderStats senderStats) {
    this.senderStats = senderStats;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MediaStreamStats mediaStreamStats = (MediaStreamStats) o;
    return (this.receiverStats == null ? mediaStreamStats.receiverStats == null : this.receiverStats.equals(mediaStreamStats.receiverStats)) &&
        (this.senderStats == null ? mediaStreamStats.senderStats == null : this.senderStats.equals(mediaStreamStats.senderStats));
  }

  @Override
  public int hashCode() {
    // With both sides null the result is 17*31*31 = 16337; otherwise each nested hashCode is
    // folded in, receiver first.
    int result = 17;
    result = 31 * result + (this.receiverStats == null ? 0: this.receiverStats.hashCode());
    result = 31 * result + (this.senderStats == null ? 0: this.senderStats.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MediaStreamStats {\n");
    
    // The nested toString output is appended unchanged, so its lines are not indented any further
    // under this one.
    sb.append("  receiverStats: ").append(receiverStats).append("\n");
    sb.append("  senderStats: ").append(senderStats).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
