/*
 * Carries the text of a new message as a body that Gson maps under the key "text". This one field
 * drives equals, hashCode and toString.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Text of a new message in a feedback thread.
 */
@ApiModel(description = "")
public class MessageInput {
  /**
   * Stored as given, so null, empty and blank text are all accepted here.
   */
  @SerializedName("text")
  private String text = null;

  @ApiModelProperty(value = "")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MessageInput messageInput = (MessageInput) o;
    return Objects.equals(this.text, messageInput.text);
  }

  @Override
  public int hashCode() {
    // A text of "a" hashes to 31 + 97 = 128, because the single value is wrapped in an array
    // before hashing.
    return Objects.hash(text);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MessageInput {\n");
    sb.append("  text: ").append(text).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
