/*
 * Maps each HP command to the one-byte id it carries on the wire, and turns a received id back
 * into the matching command. The constructor parameter holds the id used for encoding. The
 * companion lookup does the reverse and returns a Result, so an unrecognised byte becomes a
 * failure instead of an exception.
 */
package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.errors.HpCommandTypeUnknownError

/**
 * Each constant's id is distinct, so the lookup in from can match at most one entry. Adding a
 * constant with an id already in use would make the later one unreachable through from.
 */
enum class HpCommandType(val id: UByte) {
    GET_IDENTIFICATION(0x00u),
    HI_REBOOT(0x02u),
    READ_MEM(0x04u),
    WRITE_MEM(0x06u),
    INIT_NVM(0x08u),
    READ_NVM(0x0Au),
    WRITE_NVM(0x0Cu),
    SET_NVM_SPEED(0x0Eu),
    SET_NVM_VOLTAGE(0x10u),
    INIT_TRANSACTION(0x12u),
    GET_BATTERY_STATE(0x14u),
    WRITE_TRANSACTION(0x16u),
    WRITE_NVM_CACHED(0x18u),
    FLUSH_NVM_CACHE(0x1Au),
    SET_SYSTEM_MODE(0x1Cu),
    GET_LAST_ERROR(0x1Eu),
    GET_ID(0x20u),
    RESET_CORTI(0x22u),
    CALL_COMMAND(0x24u),
    VERIFY_NVM(0x26u),
    INIT_DSP_MEM_ACCESS(0x28u),
    SET_NVM_CACHE(0x2Au),
    DEVICE(0x2Cu),
    RESET_MARCONI(0x2Eu),
    INIT_COMMUNICATION_TO_MARCONI(0x30u),
    WRITE_READ_MARCONI(0x32u),
    PING(0x34u),
    SET_GET_HIBAN_ADDRESS_AND_NETWORK_IDS(0x36u),
    VERIFY_FS(0x38u),
    ENTER_FITTING(0x3Au),
    MUTE_HI(0x3Cu),
    SET_GET_HIBAN_PARAMETERS(0x3Eu),
    LOAD_DSP_PAR_FILE(0x40u),
    ACTIVATE(0x42u),
    GET_HI_STATE(0x44u),
    FREEZE_DSP_STATE(0x46u),
    SET_GET_HIBAN_TX_LEVEL(0x48u),
    SET_GET_HIBAN_CARRIER_DETECT_THRESHOLD(0x4Au),
    SET_BLE_CONNECTION_REPLACEMENT_POLICY(0x4Cu),
    WRITE_OBJECTS(0x4Eu),
    SET_BLE_PAIRING_STORAGE_CATEGORY(0x50u),
    SUGGEST_BLE_CONNECTION_PARAMETER_UPDATE(0x52u),
    READ_TRANSACTION(0x54u),
    GET_BOOT_INFO(0x56u),
    READ_OBJECTS(0x58u),
    REBOOT_AND_OPEN_PAIRING_WINDOW(0x5Au),
    WRITE_ARRAY_OBJECTS_ELEMENTS(0x60u),
    READ_ARRAY_OBJECTS_ELEMENTS(0x62u),
    READ_WRITE_REGISTER(0x64u),
    PLAY_LED(0x66u),
    SET_STOCK_CONDITION(0x68u),
    /**
     * Ids jump here from 0x68u to 0x80u, so a byte in between, such as 0x70u, has no constant and
     * from reports it as unknown.
     */
    PLAY_SOUNDS(0x80u),
    PLAY_USERDEF_SINE_TONE(0x82u),
    PLAY_USERDEF_NOISE_TONE(0x84u),
    CONTINUE_PLAYING(0x86u),
    READ_DATA_LOGGING_ITEM(0x8Cu),
    WRITE_DATA_LOGGING_ITEM(0x8Eu),
    START_STOP_DATA_LOGGING(0x90u),
    STORE_RESTORE_DATA_LOGGING_ITEMS(0x92u),
    SEND_RC_CMD(0x94u),
    ENTER_MEASUREMENT_STATE(0x96u),
    TRIGGER_EVENT(0x98u),
    CONFIGURE_STREAMING(0xA0u),
    GET_BOOT_SELECTION(0xBAu),
    SET_BOOT_SELECTION(0xBCu),
    SET_IDENTIFICATION(0xBEu),
    BULK_TRANSFER_OPEN(0xC0u),
    BULK_TRANSFER_CLOSE(0xC2u),
    LISTEN_ON(0xC4u),
    MUTE_INPUTS_FOR_SIGNAL_GENERATOR(0xC6u),
    WRITE_BIN_STORAGE(0xC8u),
    READ_BIN_STORAGE(0xCAu),
    GET_US_AS(0xCCu);

    companion object {
        /**
         * Returns the [HpCommandType] for the given [id].
         *
         * @param id The byte representing the [HpCommandType]
         * @return The matching [HpCommandType] or [HpCommandTypeUnknownError] if the [id] does not belong to a known [HpCommandType]
         */
        fun from(id: UByte): Result<HpCommandType> {
            // Scans entries in declaration order and stops at the first id match. For example,
            // 0x34u yields PING, while 0x01u matches nothing, so the elvis branch returns
            // HpCommandTypeUnknownError carrying that byte.
            entries.firstOrNull { it.id == id }?.let {
                return Result.success(it)
            } ?: return Result.failure(HpCommandTypeUnknownError(id))
        }
    }
}
