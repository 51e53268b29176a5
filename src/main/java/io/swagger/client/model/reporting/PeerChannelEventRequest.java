/*
 * Holds one reporting event about a peer channel session as a mutable bean that Gson maps to and
 * from JSON. Each field is bound to the JSON key named in its @SerializedName, starts as null, and
 * is read and written through a plain getter and setter pair. Every field is a boxed type, so a
 * key missing from the JSON stays null rather than becoming false or 0.0. equals, hashCode and
 * toString all walk the same seven fields in the same order, so two instances that compare equal
 * always produce the same hash.
 */
package io.swagger.client.model.reporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * PeerChannelEventRequest
 */
@ApiModel(description = "")
public class PeerChannelEventRequest {
    /**
     * The getter marks this required through ApiModelProperty, but that annotation only describes
     * the model; the setter stores null like any other value.
     */
    @SerializedName("sessionId")
    private String sessionId = null;
    @SerializedName("endUserId")
    private UUID endUserId = null;
    @SerializedName("hcpId")
    private UUID hcpId = null;
    /**
     * As a boxed Boolean this has three states: true, false, and null when the key was absent.
     */
    @SerializedName("isAppInBackground")
    private Boolean isAppInBackground = null;
    @SerializedName("connectionType")
    private String connectionType = null;
    /**
     * No range is checked here or on batteryStatus; any Double, including NaN or a negative value,
     * is stored exactly as given.
     */
    @SerializedName("connectionStrength")
    private Double connectionStrength = null;
    @SerializedName("batteryStatus")
    private Double batteryStatus = null;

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
   * Get endUserId
   * @return endUserId
  **/
  @ApiModelProperty(value = "")
  public UUID getEndUserId() {
    return endUserId;
  }

  public void setEndUserId(UUID endUserId) {
    this.endUserId = endUserId;
  }

  /**
   * Get hcpId
   * @return hcpId
  **/
  @ApiModelProperty(value = "")
  public UUID getHcpId() {
    return hcpId;
  }

  public void setHcpId(UUID hcpId) {
    this.hcpId = hcpId;
  }

  /**
   * Get isAppInBackground
   * @return isAppInBackground
  **/
  @ApiModelProperty(value = "")
  public Boolean getIsAppInBackground() {
    return isAppInBackground;
  }

  public void setIsAppInBackground(Boolean isAppInBackground) {
    this.isAppInBackground = isAppInBackground;
  }

  /**
   * Get connectionType
   * @return connectionType
  **/
  @ApiModelProperty(value = "")
  public String getConnectionType() {
    return connectionType;
  }

  public void setConnectionType(String connectionType) {
    this.connectionType = connectionType;
  }

  /**
   * Get connectionStrength
   * @return connectionStrength
  **/
  @ApiModelProperty(value = "")
  public Double getConnectionStrength() {
    return connectionStrength;
  }

  public void setConnectionStrength(Double connectionStrength) {
    this.connectionStrength = connectionStrength;
  }

  /**
   * Get batteryStatus
   * @return batteryStatus
  **/
  @ApiModelProperty(value = "")
  public Double getBatteryStatus() {
    return batteryStatus;
  }

  public void setBatteryStatus(Double batteryStatus) {
    this.batteryStatus = batteryStatus;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() instead of using instanceof means a subclass instance never equals a
    // plain PeerChannelEventRequest, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PeerChannelEventRequest peerChannelEventRequest = (PeerChannelEventRequest) o;
    // Objects.equals is null-safe, so two null fields match but null never matches a value. For
    // the Double fields it defers to Double.equals, so NaN equals NaN while 0.0 and -0.0 count as
    // different.
    return Objects.equals(this.sessionId, peerChannelEventRequest.sessionId) &&
        Objects.equals(this.endUserId, peerChannelEventRequest.endUserId) &&
        Objects.equals(this.hcpId, peerChannelEventRequest.hcpId) &&
        Objects.equals(this.isAppInBackground, peerChannelEventRequest.isAppInBackground) &&
        Objects.equals(this.connectionType, peerChannelEventRequest.connectionType) &&
        Objects.equals(this.connectionStrength, peerChannelEventRequest.connectionStrength) &&
        Objects.equals(this.batteryStatus, peerChannelEventRequest.batteryStatus);
  }

  @Override
  public int hashCode() {
    // Starts at 17, then for each field multiplies the running total by 31 and adds that field's
    // hash, or 0 when the field is null, so the order of fields changes the result. An all-null
    // instance yields 17 multiplied by 31 seven times, with int overflow wrapping silently.
    int result = 17;
    result = 31 * result + (sessionId == null ? 0 : sessionId.hashCode());
    result = 31 * result + (endUserId == null ? 0 : endUserId.hashCode());
    result = 31 * result + (hcpId == null ? 0 : hcpId.hashCode());
    result = 31 * result + (isAppInBackground == null ? 0 : isAppInBackground.hashCode());
    result = 31 * result + (connectionType == null ? 0 : connectionType.hashCode());
    result = 31 * result + (connectionStrength == null ? 0 : connectionStrength.hashCode());
    result = 31 * result + (batteryStatus == null ? 0 : batteryStatus.hashCode());
    return result;
  }


  @Override
  public String toString()  {
    // Builds a multi-line dump with one indented "name: value" line per field; a null field prints
    // as the text null.
    StringBuilder sb = new StringBuilder();
    sb.append("class PeerChannelEventRequest {\n");
    
    sb.append("  sessionId: ").append(sessionId).append("\n");
    sb.append("  endUserId: ").append(endUserId).append("\n");
    sb.append("  hcpId: ").append(hcpId).append("\n");
    sb.append("  isAppInBackground: ").append(isAppInBackground).append("\n");
    sb.append("  connectionType: ").append(connectionType).append("\n");
    sb.append("  connectionStrength: ").append(connectionStrength).append("\n");
    sb.append("  batteryStatus: ").append(batteryStatus).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
