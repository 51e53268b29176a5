/*
 * Binds a source Hi to a context UUID. Equality is by identity.
 */
package app.ixsaria.domain.models

import java.util.UUID

class HiMetadata(
    val sourceHi: Hi,
    val contextId: UUID,
)
