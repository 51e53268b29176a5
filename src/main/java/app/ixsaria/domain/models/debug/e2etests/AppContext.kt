/*
 * Memberless marker type passed as context to intent creation and broadcasts.
 */
package app.ixsaria.domain.models.debug.e2etests

interface AppContext
