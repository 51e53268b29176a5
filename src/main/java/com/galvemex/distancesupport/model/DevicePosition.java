/*
 * Package-private enum naming two sides, LEFT and RIGHT.
 */
package com.galvemex.distancesupport.model;

enum DevicePosition {
	LEFT, RIGHT
}
