/*
 * Two-value enum naming a left or a right selection; no other values exist.
 */
package com.galvemex.phonak.dsapp.commonui.dropdown

enum class DropDownTabSelection
{
    LEFT,
    RIGHT,
}
