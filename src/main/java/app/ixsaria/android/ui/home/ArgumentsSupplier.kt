/*
 * Supplies the fragment's arguments Bundle, read when invoked.
 */
package app.ixsaria.android.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ArgumentsSupplier constructor(
  private val fragment: Fragment,
) : () -> Bundle {
  /**
   * Missing arguments are an error, not an empty Bundle.
   */
  public override operator fun invoke(): Bundle = fragment.getArguments()
    ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
}
