/*
 * Holds one rating record as a plain mutable bean that Gson fills from JSON or writes to JSON,
 * using the @SerializedName key on each field. Every field starts null and changes only through
 * its setter. equals, hashCode and toString all read the same five fields, which keeps equal
 * objects hashing alike.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * Rating
 */
@ApiModel(description = "")
public class Rating {
  /**
   * Gson matches the JSON string to these constant names exactly, case included, so "Neutral" maps
   * but "neutral" does not, and a name with no match reads as null.
   */
  public enum TypeEnum {
    Neutral, Positive, Negative
  }

  @SerializedName("id")
  private UUID id = null;
  @SerializedName("tag")
  private String tag = null;
  @SerializedName("text")
  private String text = null;
  @SerializedName("type")
  private TypeEnum type = null;
  /**
   * A Boolean wrapper, so null, true and false are three distinct states, and a caller unboxing it
   * must handle null first.
   */
  @SerializedName("isSelected")
  private Boolean isSelected = null;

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

  @ApiModelProperty(value = "")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  @ApiModelProperty(value = "")
  public Boolean getIsSelected() {
    return isSelected;
  }

  public void setIsSelected(Boolean isSelected) {
    this.isSelected = isSelected;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Rating rating = (Rating) o;
    return Objects.equals(this.id, rating.id) &&
        Objects.equals(this.tag, rating.tag) &&
        Objects.equals(this.text, rating.text) &&
        Objects.equals(this.type, rating.type) &&
        Objects.equals(this.isSelected, rating.isSelected);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, tag, text, type, isSelected);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Rating {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  tag: ").append(tag).append("\n");
    sb.append("  text: ").append(text).append("\n");
    sb.append("  type: ").append(type).append("\n");
    sb.append("  isSelected: ").append(isSelected).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
