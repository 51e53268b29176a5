/*
 * Holds one message of a thread: its identifier, creation time, origin, text and author name,
 * which Gson maps under the SerializedName keys. The origin is limited to the two OriginEnum
 * constants. Every field takes part in equals, hashCode and toString, so a message with the same
 * id but a different text or timestamp is not equal.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * One message of a feedback thread.
 */
@ApiModel(description = "")
public class Message {
  /**
   * Gson reads the origin by its exact constant name, so a string such as "endUser", or any value
   * outside these two constants, becomes a null origin rather than an error.
   */
  public enum OriginEnum {
    EndUser, HealthCareProfessional
  }

  @SerializedName("id")
  private UUID id = null;
  /**
   * Date equality compares milliseconds, so two creation times that differ by 1 ms make messages
   * unequal even when they share an id.
   */
  @SerializedName("createdOn")
  private Date createdOn = null;
  @SerializedName("origin")
  private OriginEnum origin = null;
  @SerializedName("text")
  private String text = null;
  @SerializedName("authorFullName")
  private String authorFullName = null;

  @ApiModelProperty(value = "")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  /**
   * Returns the stored Date itself, so mutating it changes this message's equality and hash.
   */
  @ApiModelProperty(value = "")
  public Date getCreatedOn() {
    return createdOn;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  @ApiModelProperty(value = "")
  public OriginEnum getOrigin() {
    return origin;
  }

  public void setOrigin(OriginEnum origin) {
    this.origin = origin;
  }

  @ApiModelProperty(value = "")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  @ApiModelProperty(value = "")
  public String getAuthorFullName() {
    return authorFullName;
  }

  public void setAuthorFullName(String authorFullName) {
    this.authorFullName = authorFullName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Message message = (Message) o;
    return Objects.equals(this.id, message.id) &&
        Objects.equals(this.createdOn, message.createdOn) &&
        Objects.equals(this.origin, message.origin) &&
        Objects.equals(this.text, message.text) &&
        Objects.equals(this.authorFullName, message.authorFullName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, createdOn, origin, text, authorFullName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Message {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  createdOn: ").append(createdOn).append("\n");
    sb.append("  origin: ").append(origin).append("\n");
    sb.append("  text: ").append(text).append("\n");
    sb.append("  authorFullName: ").append(authorFullName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
