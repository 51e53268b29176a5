/*
 * One random UUID that is created on first access and then reused for the whole process.
 */
package app.ixsaria.data.providers

import java.util.UUID

internal val constAppSessionId = UUID.randomUUID()
