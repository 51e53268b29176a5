/*
 * Holds one session identifier that Gson reads from and writes to the JSON key sessionId, with
 * equals, hashCode and a multi-line toString all based on it. The field stays null until the JSON
 * supplies it or setSessionId assigns it, and nothing checks the value.
 */
package io.swagger.client.model.reporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ParticipantEventRequest
 */
@ApiModel(description = "")
public class ParticipantEventRequest {
  @SerializedName("sessionId")
  private String sessionId = null;

  @ApiModelProperty(value = "")
  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ParticipantEventRequest participantEventRequest = (ParticipantEventRequest) o;
    // Objects.equals makes two requests with null identifiers equal to each other, but a null
    // never equals a set value.
    return Objects.equals(this.sessionId, participantEventRequest.sessionId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sessionId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ParticipantEventRequest {\n");
    sb.append("  sessionId: ").append(sessionId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
