/*
 * Two-value side enum, LEFT and RIGHT, visible only in this package.
 */
package com.galvemex.distancesupport.model.device;

enum DevicePosition
{
	LEFT, RIGHT
}
