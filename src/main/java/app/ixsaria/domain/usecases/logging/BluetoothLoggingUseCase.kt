/*
 * Abstract parent for parameterless, suspending Bluetooth logging use cases.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

abstract class BluetoothLoggingUseCase : UnitSuspendedBaseUseCase<Unit>
