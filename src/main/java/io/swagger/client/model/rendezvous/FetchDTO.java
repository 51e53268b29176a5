/*
 * Wraps one rendezvous id string, which Gson writes to and reads from JSON under the key
 * rendezvousId.
 */
package io.swagger.client.model.rendezvous;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * FetchDTO
 */
@ApiModel(description = "")
public class FetchDTO {
  /**
   * Starts null and stays null until setRendezvousId is called or Gson finds the key.
   */
  @SerializedName("rendezvousId")
  private String rendezvousId = null;

  @ApiModelProperty(value = "")
  public String getRendezvousId() {
    return rendezvousId;
  }

  public void setRendezvousId(String rendezvousId) {
    this.rendezvousId = rendezvousId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FetchDTO fetchDTO = (FetchDTO) o;
    // Equality is decided by the id alone, with null matching only null. hashCode uses the same
    // single field, giving 31 when it is null.
    return Objects.equals(this.rendezvousId, fetchDTO.rendezvousId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(rendezvousId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FetchDTO {\n");
    sb.append("  rendezvousId: ").append(rendezvousId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
