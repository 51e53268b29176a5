/*
 * Bundles a session string with audio and video stream stats, a list of per-channel
 * DataChannelStats and a relay flag, each mapped by Gson to the JSON key in its annotation. Every
 * field is independently nullable and set through its own setter. equals, hashCode and toString
 * walk all five fields in the same order and hand the nested objects to their own equals, hashCode
 * and toString.
 */
package io.swagger.client.model.reporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "")
public class ConferenceStatsRequest  {
  
  @SerializedName("sessionId")
  private String sessionId = null;

  @SerializedName("audioStats")
  private MediaStreamStats audioStats = null;

  @SerializedName("videoStats")
  private MediaStreamStats videoStats = null;

  /**
   * The list is stored and returned by reference, so later changes a caller makes to it are seen
   * by this object and change its equals and hashCode results.
   */
  @SerializedName("dataChannelStats")
  private List<DataChannelStats> dataChannelStats = null;

  /**
   * Boxed, so it has three states; in equals a null is not equal to Boolean.FALSE.
   */
  @SerializedName("isRelayed")
  private Boolean isRelayed = null;

 /**
   * Get sessionId
   * @return sessionId
  **/
  @ApiModelProperty(required = true, value = "")
  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

 /**
   * Get audioStats
   * @return audioStats
  **/
  @ApiModelProperty(value = "")
  public MediaStreamStats getAudioStats() {
    return audioStats;
  }

  public void setAudioStats(MediaStreamStats audioStats) {
    this.audioStats = audioStats;
  }

 /**
   * Get videoStats
   * @return videoStats
  **/
  @ApiModelProperty(value = "")
  public MediaStreamStats getVideoStats() {
    return videoStats;
  }

  public void setVideoStats(MediaStreamStats videoStats) {
    this.videoStats = videoStats;
  }

 /**
   * Get dataChannelStats
   * @return dataChannelStats
  **/
  @ApiModelProperty(value = "")
  public List<DataChannelStats> getDataChannelStats() {
    return dataChannelStats;
  }

  public void setDataChannelStats(List<DataChannelStats> dataChannelStats) {
    this.dataChannelStats = dataChannelStats;
  }

 /**
   * Get isRelayed
   * @return isRelayed
  **/
  @ApiModelProperty(value = "")
  public Boolean getIsRelayed() {
    return isRelayed;
  }

  public void setIsRelayed(Boolean isRelayed) {
    this.isRelayed = isRelayed;
  }


  /**
   * A null field matches only a null field; the list comparison goes element by element in order,
   * so the same DataChannelStats in a different order make the requests unequal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ConferenceStatsRequest conferenceStatsRequest = (ConferenceStatsRequest) o;
    return (this.sessionId == null ? conferenceStatsRequest.sessionId == null : this.sessionId.equals(conferenceStatsRequest.sessionId)) &&
        (this.audioStats == null ? conferenceStatsRequest.audioStats == null : this.audioStats.equals(conferenceStatsRequest.audioStats)) &&
        (this.videoStats == null ? conferenceStatsRequest.videoStats == null : this.videoStats.equals(conferenceStatsRequest.videoStats)) &&
        (this.dataChannelStats == null ? conferenceStatsRequest.dataChannelStats == null : this.dataChannelStats.equals(conferenceStatsRequest.dataChannelStats)) &&
        (this.isRelayed == null ? conferenceStatsRequest.isRelayed == null : this.isRelayed.equals(conferenceStatsRequest.isRelayed));
  }

  @Override
  public int hashCode() {
    // Uses the same 17-and-31 scheme as the other models; with all five fields null the result is
    // 486695567.
    int result = 17;
    result = 31 * result + (sessionId == null ? 0: sessionId.hashCode());
    result = 31 * result + (audioStats == null ? 0: audioStats.hashCode());
    result = 31 * result + (videoStats == null ? 0: videoStats.hashCode());
    result = 31 * result + (dataChannelStats == null ? 0: dataChannelStats.hashCode());
    result = 31 * result + (isRelayed == null ? 0: isRelayed.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ConferenceStatsRequest {\n");
    
    sb.append("  sessionId: ").append(sessionId).append("\n");
    sb.append("  audioStats: ").append(audioStats).append("\n");
    sb.append("  videoStats: ").append(videoStats).append("\n");
    // Prints through List.toString, which wraps the elements in brackets and separates them with
    // commas, so each channel's multi-line block appears inside that bracketed list.
    sb.append("  dataChannelStats: ").append(dataChannelStats).append("\n");
    sb.append("  isRelayed: ").append(isRelayed).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
