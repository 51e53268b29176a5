/*
 * Lists the error codes that an exception log entry can carry, and ExceptionLogItemInfo stores one
 * of them in its exception field. No constant has an explicit value, so each is identified only by
 * its name and by its declaration order. Any code that relies on ordinal() will read a different
 * constant if constants are reordered or inserted.
 */
package com.galvemex.remotecontrol.interfacemodel.features.exceptionlog

/**
 * Error code of an exception log item.
 */
enum class DeviceObjectErrorCode {
    /**
     * None is declared first, so its ordinal is 0.
     */
    None,
    Queue,
    Memory,
    Timeout,
    Sequence,
    Crc,
    Id,
    RxIf,
    Version,
    Length,
    Destination,
    UnknownId,
    /**
     * This starts the block of 62 constants with the ExceptionT prefix. It spans ordinals 12
     * through 73, and this constant has ordinal 12.
     */
    ExceptionTNoMemory,
    ExceptionTInvalidDataAccess,
    ExceptionTUnexpectedHwState,
    ExceptionTIllegalConfiguration,
    ExceptionTMpoProtection,
    ExceptionTSwTimerReleaseError,
    ExceptionTWdReloadError,
    ExceptionTDspError,
    ExceptionTIrqWithoutHandler,
    ExceptionTChainedAllocError,
    ExceptionTDacInitializationError,
    ExceptionTRegprotError,
    ExceptionTMutuallyExclusiveHibanUc,
    ExceptionTWatchdogCallback,
    ExceptionTDllSmiError,
    ExceptionTFileOpencloseError,
    ExceptionTFileAccessError,
    ExceptionTInstanceNotInitialized,
    ExceptionTCpError,
    ExceptionTIllegalRamWriteDetected,
    ExceptionTSupervisedTimeout,
    ExceptionTTimerStartError,
    ExceptionTGmrUnknownPowerPin,
    ExceptionTSystickImpossibleReload,
    ExceptionTMainWaitOnReset,
    ExceptionTAssertHalt,
    ExceptionTCadcBusy,
    ExceptionTShutdown,
    ExceptionTPowerCycle,
    ExceptionTInvalidTuning,
    ExceptionTHibanCommonQFull,
    ExceptionTMarconiPowerFail,
    ExceptionTMarconiOtherFails,
    ExceptionTHiCtrlQFull,
    ExceptionTDspAccessWhileMute,
    ExceptionTBwncTimerStartError,
    ExceptionTAzcTimerStartError,
    ExceptionTHardFault,
    ExceptionTAudioPath,
    ExceptionTMarconiSmiResetError,
    ExceptionTMarconiHostAssert,
    ExceptionTDspParamUpdateTimeout,
    ExceptionTOsErrStack,
    ExceptionTOsErrOther,
    ExceptionTAccelInitializationError,
    ExceptionTAccelTimeout,
    ExceptionTDspmbox,
    ExceptionTDspRampTimeout,
    ExceptionTVnvmNotOk,
    ExceptionTNmi,
    ExceptionTShannonNotStarted,
    ExceptionTShannonHostAssert,
    ExceptionTOvervoltage,
    ExceptionTBluetooth,
    ExceptionTTransactionalityError,
    ExceptionTAccessControlError,
    ExceptionTGhz24GeneralError,
    ExceptionTGhz24CommunicationError,
    ExceptionTShannonUnexpectedReset,
    ExceptionTErrHeap,
    ExceptionTDebugException,
    ExceptionTNvmErrorBatteryTooLow,
    /**
     * Unknown is declared last and has ordinal 74, which makes 75 constants in all.
     */
    Unknown
}
