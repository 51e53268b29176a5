/*
 * Wraps a list of hearing-instrument product DTOs under the JSON key items, mapped by Gson, and
 * equals, hashCode and toString all work on that list alone.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * IterablePhonakProductHearingInstrumentDTO
 */
@ApiModel(description = "")
public class IterablePhonakProductHearingInstrumentDTO {
  /**
   * Stays null when the JSON has no items key, so a caller iterating it must check for null before
   * looping.
   */
  @SerializedName("items")
  private List<PhonakProductHearingInstrumentDTO> items = null;

  @ApiModelProperty(value = "")
  public List<PhonakProductHearingInstrumentDTO> getItems() {
    return items;
  }

  public void setItems(List<PhonakProductHearingInstrumentDTO> items) {
    this.items = items;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IterablePhonakProductHearingInstrumentDTO iterablePhonakProductHearingInstrumentDTO = (IterablePhonakProductHearingInstrumentDTO) o;
    // Lists compare element by element in order, so equality also depends on the equals method of
    // the element type.
    return Objects.equals(this.items, iterablePhonakProductHearingInstrumentDTO.items);
  }

  @Override
  public int hashCode() {
    return Objects.hash(items);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IterablePhonakProductHearingInstrumentDTO {\n");
    sb.append("  items: ").append(items).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
