/*
 * Holds one field name and one message string under the JSON keys field and message. Gson fills
 * both values, and equals, hashCode and toString compare and print them.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ValidationError
 */
@ApiModel(description = "")
public class ValidationError {
  /**
   * field may be null, and under Objects.equals a null matches only another null.
   */
  @SerializedName("field")
  private String field = null;
  @SerializedName("message")
  private String message = null;

  @ApiModelProperty(value = "")
  public String getField() {
    return field;
  }

  public void setField(String field) {
    this.field = field;
  }

  @ApiModelProperty(value = "")
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ValidationError validationError = (ValidationError) o;
    // Two errors on the same field with different messages are not equal, so a HashSet holding
    // both keeps them as separate entries.
    return Objects.equals(this.field, validationError.field) &&
        Objects.equals(this.message, validationError.message);
  }

  @Override
  public int hashCode() {
    return Objects.hash(field, message);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ValidationError {\n");
    sb.append("  field: ").append(field).append("\n");
    sb.append("  message: ").append(message).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
