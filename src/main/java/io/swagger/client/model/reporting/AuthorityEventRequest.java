/*
 * Holds a session string and two UUIDs as a mutable bean whose fields Gson maps to and from the
 * JSON keys in the SerializedName annotations. Getters and setters pass values straight through.
 * equals and hashCode compare every field null-safely, so they agree with each other, and toString
 * prints one field per line.
 */
package io.swagger.client.model.reporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.UUID;

@ApiModel(description = "")
public class AuthorityEventRequest  {
  
  /**
   * Marked required for the API docs, but nothing here enforces it, and a new instance starts with
   * null.
   */
  @SerializedName("sessionId")
  private String sessionId = null;

  @SerializedName("endUserId")
  private UUID endUserId = null;

  @SerializedName("hcpId")
  private UUID hcpId = null;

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
   * Uses getClass rather than instanceof, so a subclass instance never equals an instance of this
   * class; two nulls in the same field count as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthorityEventRequest authorityEventRequest = (AuthorityEventRequest) o;
    return (this.sessionId == null ? authorityEventRequest.sessionId == null : this.sessionId.equals(authorityEventRequest.sessionId)) &&
        (this.endUserId == null ? authorityEventRequest.endUserId == null : this.endUserId.equals(authorityEventRequest.endUserId)) &&
        (this.hcpId == null ? authorityEventRequest.hcpId == null : this.hcpId.equals(authorityEventRequest.hcpId));
  }

  @Override
  public int hashCode() {
    // Starts at 17 and multiplies by 31 for each field, with a null adding 0; with all three
    // fields null the result is 17*31*31*31 = 506447.
    int result = 17;
    result = 31 * result + (sessionId == null ? 0: sessionId.hashCode());
    result = 31 * result + (endUserId == null ? 0: endUserId.hashCode());
    result = 31 * result + (hcpId == null ? 0: hcpId.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthorityEventRequest {\n");
    
    sb.append("  sessionId: ").append(sessionId).append("\n");
    sb.append("  endUserId: ").append(endUserId).append("\n");
    sb.append("  hcpId: ").append(hcpId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
