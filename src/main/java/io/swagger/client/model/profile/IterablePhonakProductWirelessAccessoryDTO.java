/*
 * Wraps a list of wireless-accessory product DTOs under the JSON key items, mapped by Gson, and
 * equals, hashCode and toString depend only on that list.
 */
package io.swagger.client.model.profile;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * IterablePhonakProductWirelessAccessoryDTO
 */
@ApiModel(description = "")
public class IterablePhonakProductWirelessAccessoryDTO {
  /**
   * Gson fills this from a JSON array. A missing key leaves it null, while an empty array gives an
   * empty list, which is not equal to null.
   */
  @SerializedName("items")
  private List<PhonakProductWirelessAccessoryDTO> items = null;

  @ApiModelProperty(value = "")
  public List<PhonakProductWirelessAccessoryDTO> getItems() {
    return items;
  }

  public void setItems(List<PhonakProductWirelessAccessoryDTO> items) {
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
    IterablePhonakProductWirelessAccessoryDTO iterablePhonakProductWirelessAccessoryDTO = (IterablePhonakProductWirelessAccessoryDTO) o;
    return Objects.equals(this.items, iterablePhonakProductWirelessAccessoryDTO.items);
  }

  @Override
  public int hashCode() {
    // The result is 31 plus the list's hashCode, or 31 when the list is null, because Objects.hash
    // wraps the single value in an array.
    return Objects.hash(items);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IterablePhonakProductWirelessAccessoryDTO {\n");
    sb.append("  items: ").append(items).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
