/*
 * Reads the SupportedHpCommandsMobile tags from an XML document and derives the single-command and
 * multi-command maximum PDU sizes as HpMaxPdus. Both sizes start at the Hp defaults and are
 * overwritten by matching attributes as tags are visited.
 */
package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory
import com.galvemex.mobilecore.protocols.hp.Hp

public object SupportedHpCommandsParser {

    private const val SUPPORTED_HP_COMMANDS_TAG = "SupportedHpCommandsMobile"
    private const val HP_MAX_PDU_ATTRIBUTE_NAME = "HpMaxPdu"
    private const val HP_MULTI_COMMAND_MAX_PDU_ATTRIBUTE_NAME = "HpMultiCommandMaxPdu"

    public suspend fun parseSupportedHpCommands(
        supportedHpCommandsXml: String,
        infoAccessXmlParserFactory: InfoAccessXmlParserFactory
    ): Result<HpMaxPdus> {
        val xmlParser = infoAccessXmlParserFactory.create(supportedHpCommandsXml)

        // map does not catch, so a non-numeric attribute throws from this call instead of
        // returning a failure.
        return xmlParser.getAttributesOfTag(tag = SUPPORTED_HP_COMMANDS_TAG).map { hpMaxPdu ->

            // assume peripheral is capable for legacy HP protocol (default)
            var hpMaxPduValue = Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT
            // 293 marks a multi-command PDU size that was not given
            var hpMultiCommandMaxPdu = Hp.MAX_MULTI_COMMAND_SIZE_DEFAULT

            // With no tags both defaults stay; with several, the last tag carrying an attribute
            // wins.
            hpMaxPdu.forEach { attribute ->
                val currentPduSize = attribute[HP_MAX_PDU_ATTRIBUTE_NAME]
                if (currentPduSize != null) {
                    hpMaxPduValue = currentPduSize.toInt()
                }
                val currentMultiCommandMaxPdu = attribute[HP_MULTI_COMMAND_MAX_PDU_ATTRIBUTE_NAME]
                if (currentMultiCommandMaxPdu != null) {
                    hpMultiCommandMaxPdu = currentMultiCommandMaxPdu.toInt()
                }
            }

            // A multi-command size equal to its default falls back to the single-command default,
            // not to hpMaxPduValue, so HpMaxPdu="500" alone gives HpMaxPdus(500,
            // Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT).
            val compatibleHpMultiCommandMaxPdu = if (hpMultiCommandMaxPdu != Hp.MAX_MULTI_COMMAND_SIZE_DEFAULT) {
                hpMultiCommandMaxPdu
            } else {
                Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT
            }

            HpMaxPdus(hpMaxPduValue, compatibleHpMultiCommandMaxPdu)
        }
    }
}
