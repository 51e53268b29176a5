/*
 * When invoked, removes the given ForegroundObserver from the lifecycle of the manager's process
 * lifecycle owner.
 */
package app.ixsaria.data.background

internal class RemoveForegroundObserver(
    private val manager: BackgroundWorkManager,
    private val observer: ForegroundObserver
) {
    operator fun invoke() {
        manager.processLifecycleOwner.get().lifecycle.removeObserver(observer)
    }
}
