/*
 * When invoked, adds the given ForegroundObserver to the lifecycle of the manager's process
 * lifecycle owner.
 */
package app.ixsaria.data.background

internal class AddForegroundObserver(
    private val manager: BackgroundWorkManager,
    private val observer: ForegroundObserver
) {

    operator fun invoke() {
        manager.processLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
