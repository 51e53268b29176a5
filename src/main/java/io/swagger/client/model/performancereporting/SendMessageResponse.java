/*
 * Holds a single messageId UUID read from JSON or written to JSON through Gson, with equals,
 * hashCode and toString based on that one field.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * SendMessageResponse
 */
@ApiModel(description = "")
public class SendMessageResponse {
  @SerializedName("messageId")
  private UUID messageId = null;

  @ApiModelProperty(value = "")
  public UUID getMessageId() {
    return messageId;
  }

  public void setMessageId(UUID messageId) {
    this.messageId = messageId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SendMessageResponse sendMessageResponse = (SendMessageResponse) o;
    return Objects.equals(this.messageId, sendMessageResponse.messageId);
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps the id in an array, so a null id hashes to 31 rather than 0, and a set id
    // gives 31 plus the UUID's own hash.
    return Objects.hash(messageId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SendMessageResponse {\n");
    // A null id is written out as the text null.
    sb.append("  messageId: ").append(messageId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
