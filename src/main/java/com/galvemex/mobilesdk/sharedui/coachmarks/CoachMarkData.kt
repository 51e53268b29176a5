/*
 * Carries one coach-mark page's title, text and animation resource ids; Serializable so it fits in
 * a Bundle.
 */
package com.galvemex.mobilesdk.sharedui.coachmarks

import java.io.Serializable

class CoachMarkData(val title: Int, val text: Int, val imageId: Int) : Serializable
