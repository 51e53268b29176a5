/*
 * Names a left or right position, separate from the fitting side.
 */
package com.galvemex.remotesupport.common.dto;

public enum Position {
    LEFT, RIGHT
}
