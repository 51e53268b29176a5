/*
 * Models one JSON Patch operation with op, path, value and from, which Gson serializes under those
 * names. The class stores whatever strings it is given: it does not check that op names a valid
 * operation or that path and from are JSON Pointers. In the standard, value is used by add,
 * replace and test, and from by move and copy. Fields left null are by default omitted from Gson
 * output.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * One JSON Patch operation.
 */
@ApiModel(description = "")
public class Operation {
  @SerializedName("op")
  private String op = null;
  @SerializedName("path")
  private String path = null;
  /**
   * Typed as Object, so when Gson reads JSON it fills this field with generic forms such as Double
   * for numbers, String, Boolean, lists and maps. A value read as 5.0 is therefore not equal to an
   * Integer 5 set in code.
   */
  @SerializedName("value")
  private Object value = null;
  @SerializedName("from")
  private String from = null;

  @ApiModelProperty(value = "")
  public String getOp() {
    return op;
  }

  public void setOp(String op) {
    this.op = op;
  }

  @ApiModelProperty(value = "")
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  @ApiModelProperty(value = "")
  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  @ApiModelProperty(value = "")
  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Operation operation = (Operation) o;
    return Objects.equals(this.op, operation.op) &&
        Objects.equals(this.path, operation.path) &&
        Objects.equals(this.value, operation.value) &&
        Objects.equals(this.from, operation.from);
  }

  @Override
  public int hashCode() {
    return Objects.hash(op, path, value, from);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Operation {\n");
    sb.append("  op: ").append(op).append("\n");
    sb.append("  path: ").append(path).append("\n");
    sb.append("  value: ").append(value).append("\n");
    sb.append("  from: ").append(from).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
