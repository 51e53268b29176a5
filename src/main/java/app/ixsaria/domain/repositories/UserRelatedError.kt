/*
 * Single detail-free error value, the failure type of UserRepository results.
 */
package app.ixsaria.domain.repositories

object UserRelatedError
