/*
 * Checks Whitelist lookups by hearing-aid type and private label: a listed pair yields an entry
 * with a name, family and color. A label with no name for the type, or an unknown type, yields
 * nothing.
 */
package app.ixsaria.data.repositories.local.hiinfo

import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class WhitelistTest {

    @Test
    fun `a listed type gets the name of its private label and the picture keys of its family`() {
        val entry = Whitelist.getEntry(HiType._067_1242, HiPrivateLabel.SELECTIC)!!
        assertEquals("Luna R7-C", entry.name)
        assertEquals("audeo-b-direct", entry.family)
        assertEquals("P6", entry.color)
    }

    @Test
    fun `a label without a name for the type, and an unknown type, are not whitelisted`() {
        assertFalse(Whitelist.contains(HiType._067_1241, HiPrivateLabel.COSTCO))
        assertNull(Whitelist.getEntry(HiType.UNKNOWN, HiPrivateLabel.NO))
    }
}
