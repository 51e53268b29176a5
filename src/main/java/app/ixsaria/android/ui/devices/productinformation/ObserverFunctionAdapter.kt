package app.ixsaria.android.ui.devices.productinformation

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to a function and compares equal by that function.
internal class ObserverFunctionAdapter(
  private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  /**
   * Two adapters wrapping the same function compare equal, so an observer lookup treats them as
   * one. The hash code follows the same function to keep it consistent with equals.
   */
  override fun equals(other: Any?): Boolean =
      other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
