/*
 * Checks toFirmwareUpdateError both ways. A ValidationError becomes a FirmwareUpdateError.Generic
 * that keeps the message text and holds the original as its cause, while a FirmwareUpdateError
 * such as DeviceBricked comes back as the very same instance.
 */
package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.errors.ValidationError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FirmwareUpdateErrorExtensionsTest {

    @Test
    fun otherFailuresBecomeGenericErrorsWhileFirmwareUpdateErrorsPassThrough() {
        val cause = ValidationError("Could not read HI battery requirements")

        val mapped = cause.toFirmwareUpdateError()

        assertTrue(mapped is FirmwareUpdateError.Generic)
        assertEquals("Could not read HI battery requirements", mapped.message)
        assertSame(cause, mapped.cause)
        val bricked = FirmwareUpdateError.DeviceBricked("Device is bricked", "SN1")
        assertSame(bricked, bricked.toFirmwareUpdateError())
    }
}
