/*
 * A unit reduced to its id and name. It compares, hashes and prints by both fields.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * B2BUnit
 */
@ApiModel(description = "")
public class B2BUnit {
  @SerializedName("id")
  private UUID id = null;
  @SerializedName("name")
  private String name = null;

  @ApiModelProperty(value = "")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Matches only the exact class, so a subclass instance is never equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    B2BUnit b2BUnit = (B2BUnit) o;
    return Objects.equals(this.id, b2BUnit.id) &&
        Objects.equals(this.name, b2BUnit.name);
  }

  @Override
  public int hashCode() {
    // With both fields null the hash is 31*31 = 961. With only the name set, the hash depends on
    // the name's String hash.
    return Objects.hash(id, name);
  }

  @Override
  public String toString() {
    // For a null id and the name "North", this gives "class B2BUnit {\n  id: null\n  name:
    // North\n}\n".
    StringBuilder sb = new StringBuilder();
    sb.append("class B2BUnit {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  name: ").append(name).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
