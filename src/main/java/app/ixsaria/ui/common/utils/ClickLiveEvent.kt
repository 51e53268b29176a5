/*
 * Unit LiveEvent for clicks: fireEvent sets the value, postFireEvent posts it.
 */
package app.ixsaria.ui.common.utils

class ClickLiveEvent : LiveEvent<Unit>() {
    fun fireEvent() {
        setValue(Unit)
    }
    fun postFireEvent() {
        postValue(Unit)
    }
}
