/*
 * Declares a review prompt that reports back through a callback once it finishes.
 */
package app.ixsaria.android.ui

interface InAppReviewManager {
    fun showRating(onCompleted: () -> Unit)
}
