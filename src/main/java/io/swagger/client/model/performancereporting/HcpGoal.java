/*
 * Describes one goal by its identifier, tag and text, which Gson maps under the keys "id", "tag"
 * and "text". Equality covers all three fields, so two goals with the same id but edited text
 * compare unequal. Code that matches goals by id must compare the getId() values instead.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * HcpGoal
 */
@ApiModel(description = "")
public class HcpGoal {
  @SerializedName("id")
  private UUID id = null;
  /**
   * A free-form string that this class stores without any format or allowed-value check.
   */
  @SerializedName("tag")
  private String tag = null;
  @SerializedName("text")
  private String text = null;

  @ApiModelProperty(value = "")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  @ApiModelProperty(value = "")
  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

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
    HcpGoal hcpGoal = (HcpGoal) o;
    return Objects.equals(this.id, hcpGoal.id) &&
        Objects.equals(this.tag, hcpGoal.tag) &&
        Objects.equals(this.text, hcpGoal.text);
  }

  @Override
  public int hashCode() {
    // Field order matters for the hash, which is ((31 + h(id)) × 31 + h(tag)) × 31 + h(text), with
    // null counted as 0.
    return Objects.hash(id, tag, text);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HcpGoal {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  tag: ").append(tag).append("\n");
    sb.append("  text: ").append(text).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
