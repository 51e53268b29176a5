/*
 * Memberless marker type for the wrapped intent that AppIntentFactory.createPendingIntent returns.
 */
package app.ixsaria.domain.models.debug.e2etests

interface AppPendingIntent
