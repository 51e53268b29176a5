/*
 * Ground type of an implant, either CASE or RING.
 */
package com.galvemex.monitoring;

public enum MOImplantGroundType {
  CASE,
  RING
}
