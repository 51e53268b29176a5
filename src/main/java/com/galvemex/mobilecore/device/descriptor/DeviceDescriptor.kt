/*
 * Models a device descriptor as a fixed set of typed properties tied to one schema version, and
 * converts it to and from a byte array. Instances come only from the two companion `from`
 * factories. One checks caller-supplied values against each property's supported version range.
 * The other decodes the fields from raw bytes, using the schema version it reads first to decide
 * which fields exist. Both turn failed `require` checks into a failed Result, while `copy`
 * rethrows them. The byte form is built lazily by one DescriptorArrayBuilder in a fixed property
 * order; it backs `asUByteArray`, `equals` and `hashCode`, and the same builder's property list
 * feeds the log text.
 */
package com.galvemex.mobilecore.device.descriptor

import com.galvemex.mobilecore.device.descriptor.descriptors.BaseProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupId
import com.galvemex.mobilecore.device.descriptor.descriptors.ContraSerialNumber
import com.galvemex.mobilecore.device.descriptor.descriptors.ContraSerialNumberMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentificationMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceOptions
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceSide
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceSideMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceTestState
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceTestStateMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.Distributor
import com.galvemex.mobilecore.device.descriptor.descriptors.DistributorMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSideMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingType
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingTypeMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.FlexMode
import com.galvemex.mobilecore.device.descriptor.descriptors.FlexModeMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemType
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemTypeMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.LastPermanentProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.Locked
import com.galvemex.mobilecore.device.descriptor.descriptors.LockedMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrandMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabelMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.ProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.Receiver
import com.galvemex.mobilecore.device.descriptor.descriptors.ReceiverMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.SamVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.SchemaVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.descriptor.descriptors.ShellType
import com.galvemex.mobilecore.device.descriptor.descriptors.ShellTypeMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.TransactionalityVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.TransactionalityVersionMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.UpdateState
import com.galvemex.mobilecore.device.descriptor.descriptors.UpdateStateMetadata

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Immutable holder whose private constructor forces every instance through a `from` factory, so
 * the version checks there run for each descriptor. The fifteen non-null properties exist for
 * every schema. For the ten nullable ones, the factories decide per schema version whether a value
 * is required, allowed or rejected. Serialization is handed to DeviceDescriptorSerializer.
 */
@Serializable(with = DeviceDescriptorSerializer::class)
class DeviceDescriptor private constructor(
    val schemaVersion: SchemaVersion,
    val serialNumber: SerialNumber,
    val mainBrand: MainBrand,
    val privateLabel: PrivateLabel,
    val deviceLabel: DeviceLabel,
    val deviceOptions: DeviceOptions,
    val receiver: Receiver,
    val shellType: ShellType,
    val productId: ProductId,
    val baseProductId: BaseProductId,
    val transactionalityVersion: TransactionalityVersion,
    val flexMode: FlexMode,
    val lastPermanentProductId: LastPermanentProductId,
    val updateState: UpdateState,
    val fittingSide: FittingSide,
    val samVersion: SamVersion?,
    val fittingType: FittingType?,
    val locked: Locked?,
    val binauralGroupId: BinauralGroupId?,
    val deviceTestState: DeviceTestState?,
    val distributor: Distributor?,
    val hearingSystemType: HearingSystemType?,
    val crosIdentification: CrosIdentification?,
    val deviceSide: DeviceSide?,
    val contraSerialNumber: ContraSerialNumber?
) : LogMessage {

    /**
     * One builder per instance, created on first use by `asUByteArray`, `equals`, `hashCode` or
     * `toLogMessage`, and shared after that. Both the encoded bytes (`build`) and the logged
     * property list (`getDescriptorProperties`) come from it, so changing the order of the
     * `addProperty` calls changes both outputs together.
     */
    private val descriptorArrayBuilder: DescriptorArrayBuilder by lazy {
        DescriptorArrayBuilder().apply {
            addProperty(schemaVersion)
            addProperty(serialNumber)
            addProperty(mainBrand)
            addProperty(privateLabel)
            addProperty(deviceLabel)
            addProperty(deviceOptions)
            addProperty(receiver)
            addProperty(shellType)
            addProperty(productId)
            addProperty(baseProductId)
            addProperty(transactionalityVersion)
            addProperty(flexMode)
            addProperty(lastPermanentProductId)
            addProperty(updateState)
            addProperty(fittingSide)
            // From here on the order departs from the constructor's: `fittingType` and `locked`
            // come before `samVersion`, and `contraSerialNumber`, the last constructor parameter,
            // is added before `binauralGroupId`.
            addProperty(fittingType)
            addProperty(locked)
            addProperty(samVersion)
            addProperty(contraSerialNumber)
            addProperty(binauralGroupId)
            addProperty(deviceTestState)
            addProperty(distributor)
            addProperty(hearingSystemType)
            addProperty(crosIdentification)
            addProperty(deviceSide)
        }
    }

    /**
     * Encoded bytes, built once on first access and cached for the life of the instance. Equality
     * and hashing rely on this array, so two descriptors count as the same exactly when their
     * encodings match byte for byte.
     */
    val asUByteArray: UByteArray by lazy { descriptorArrayBuilder.build() }

    /**
     * False when `hearingSystemType` is null. Both factories force null for any schema outside
     * HearingSystemTypeMetadata.versionRange.
     */
    internal val isBimodal: Boolean
        get() = hearingSystemType == HearingSystemType.CI_BIMODAL_HI

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares runtime classes. A null `other` makes the right-hand side null, so the method
        // returns false; that also makes the unchecked cast below sound.
        if (this::class != other?.let { it::class }) return false

        // Equality is by encoded content rather than by comparing each field, so this call forces
        // the lazy encoding of both descriptors.
        return asUByteArray.contentEquals((other as DeviceDescriptor).asUByteArray)
    }

    /**
     * Kept consistent with `equals` because both derive from the same cached array.
     * `contentHashCode` walks that array again on each call.
     */
    override fun hashCode(): Int = asUByteArray.contentHashCode()

    /**
     * Builds a new descriptor through `from`, so every version rule is checked again for the
     * combined values. Unlike `from`, it throws: `getOrThrow` rethrows the
     * IllegalArgumentException held by a failed Result. Changing only `schemaVersion` can
     * therefore throw. For example, moving to a version outside DistributorMetadata.versionRange
     * while `distributor` keeps its old non-null value fails that property's "not supported"
     * check.
     */
    fun copy(
        schemaVersion: SchemaVersion = this.schemaVersion,
        serialNumber: SerialNumber = this.serialNumber,
        mainBrand: MainBrand = this.mainBrand,
        privateLabel: PrivateLabel = this.privateLabel,
        deviceLabel: DeviceLabel = this.deviceLabel,
        deviceOptions: DeviceOptions = this.deviceOptions,
        receiver: Receiver = this.receiver,
        shellType: ShellType = this.shellType,
        productId: ProductId = this.productId,
        baseProductId: BaseProductId = this.baseProductId,
        transactionalityVersion: TransactionalityVersion = this.transactionalityVersion,
        flexMode: FlexMode = this.flexMode,
        lastPermanentProductId: LastPermanentProductId = this.lastPermanentProductId,
        updateState: UpdateState = this.updateState,
        fittingSide: FittingSide = this.fittingSide,
        samVersion: SamVersion? = this.samVersion,
        fittingType: FittingType? = this.fittingType,
        locked: Locked? = this.locked,
        binauralGroupId: BinauralGroupId? = this.binauralGroupId,
        deviceTestState: DeviceTestState? = this.deviceTestState,
        distributor: Distributor? = this.distributor,
        hearingSystemType: HearingSystemType? = this.hearingSystemType,
        crosIdentification: CrosIdentification? = this.crosIdentification,
        deviceSide: DeviceSide? = this.deviceSide,
        contraSerialNumber: ContraSerialNumber? = this.contraSerialNumber
    ): DeviceDescriptor =
        from(
            schemaVersion = schemaVersion,
            serialNumber = serialNumber,
            mainBrand = mainBrand,
            privateLabel = privateLabel,
            deviceLabel = deviceLabel,
            deviceOptions = deviceOptions,
            receiver = receiver,
            shellType = shellType,
            productId = productId,
            baseProductId = baseProductId,
            transactionalityVersion = transactionalityVersion,
            flexMode = flexMode,
            lastPermanentProductId = lastPermanentProductId,
            updateState = updateState,
            fittingSide = fittingSide,
            samVersion = samVersion,
            fittingType = fittingType,
            locked = locked,
            binauralGroupId = binauralGroupId,
            deviceTestState = deviceTestState,
            distributor = distributor,
            hearingSystemType = hearingSystemType,
            crosIdentification = crosIdentification,
            deviceSide = deviceSide,
            contraSerialNumber = contraSerialNumber
        ).getOrThrow()

    /**
     * Labels each builder property with its class's simple name, first letter lowercased, so a
     * SerialNumber becomes `serialNumber=` followed by that property's own log text. The entries
     * are joined as `DeviceDescriptor(a=…, b=…)`. The `!!` throws if a property's class has no
     * simple name, as with an anonymous class.
     */
    override fun toLogMessage(): String {
        val propertiesLog = descriptorArrayBuilder.getDescriptorProperties().map {
            val propertyToken = it::class.simpleName!!.replaceFirstChar(Char::lowercaseChar)

            "$propertyToken=${it.toLogMessage()}"
        }

        return "${this::class.simpleName}(${propertiesLog.joinToString(", ")})"
    }

    companion object {
        const val LENGTH = 124

        /**
         * Checks caller-supplied properties against `schemaVersion` and reports the first broken
         * rule as Result.failure instead of throwing. Each non-null property must list
         * `schemaVersion` in its metadata's versionRange. For the nullable properties checked in
         * pairs further down, a value is required inside the range and forbidden outside it.
         * `fittingType`, `locked` and `contraSerialNumber` default to null; the other nullable
         * parameters have no default and must be passed explicitly, even as null.
         */
        fun from(
            schemaVersion: SchemaVersion,
            serialNumber: SerialNumber,
            mainBrand: MainBrand,
            privateLabel: PrivateLabel,
            deviceLabel: DeviceLabel,
            deviceOptions: DeviceOptions,
            receiver: Receiver,
            shellType: ShellType,
            productId: ProductId,
            baseProductId: BaseProductId,
            transactionalityVersion: TransactionalityVersion,
            flexMode: FlexMode,
            lastPermanentProductId: LastPermanentProductId,
            updateState: UpdateState,
            fittingSide: FittingSide,
            samVersion: SamVersion?,
            fittingType: FittingType? = null,
            locked: Locked? = null,
            binauralGroupId: BinauralGroupId?,
            deviceTestState: DeviceTestState?,
            distributor: Distributor?,
            hearingSystemType: HearingSystemType?,
            crosIdentification: CrosIdentification?,
            deviceSide: DeviceSide?,
            contraSerialNumber: ContraSerialNumber? = null
        ): Result<DeviceDescriptor> = try {
            // Each `require` throws IllegalArgumentException carrying its message. The catch at
            // the end turns the first one into a failure, so the checks after it never run and
            // only that one message is reported.
            require(schemaVersion in serialNumber.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${SerialNumber::class.simpleName}"
            }

            require(schemaVersion in mainBrand.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${MainBrand::class.simpleName}"
            }

            require(schemaVersion in privateLabel.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${PrivateLabel::class.simpleName}"
            }

            require(schemaVersion in deviceLabel.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${DeviceLabel::class.simpleName}"
            }

            require(schemaVersion in deviceOptions.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${DeviceOptions::class.simpleName}"
            }

            require(schemaVersion in receiver.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${Receiver::class.simpleName}"
            }

            require(schemaVersion in shellType.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${ShellType::class.simpleName}"
            }

            require(schemaVersion in productId.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${ProductId::class.simpleName}"
            }

            require(schemaVersion in baseProductId.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${BaseProductId::class.simpleName}"
            }

            require(schemaVersion in transactionalityVersion.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${TransactionalityVersion::class.simpleName}"
            }

            require(schemaVersion in flexMode.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${FlexMode::class.simpleName}"
            }

            require(schemaVersion in lastPermanentProductId.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${LastPermanentProductId::class.simpleName}"
            }

            require(schemaVersion in updateState.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${UpdateState::class.simpleName}"
            }

            require(schemaVersion in fittingSide.metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${FittingSide::class.simpleName}"
            }

            // `fittingType` and `locked` are range-checked only when given. Null is accepted for
            // them at any schema version, unlike the required/forbidden pairs further down.
            fittingType?.let {
                require(schemaVersion in fittingType.metadata.versionRange) {
                    "Schema version $schemaVersion is not supported by ${FittingType::class.simpleName}"
                }
            }

            locked?.let {
                require(schemaVersion in locked.metadata.versionRange) {
                    "Schema version $schemaVersion is not supported by ${Locked::class.simpleName}"
                }
            }

            // SamVersion's metadata is looked up per schema and may be null. The presence rules
            // below apply only when metadata exists.
            val samVersionMetadata = SamVersion.getMetadataForSchema(schemaVersion)
            // Stays null if `getMetadataForSchema` returned null. In that case the `let` block is
            // skipped and any `samVersion` the caller passed is not stored in the descriptor.
            var samVersionParam: SamVersion? = null
            samVersionMetadata?.let {
                // Together with the next check, this makes `samVersion` present exactly when
                // `schemaVersion` is inside the range. A null inside the range fails here, and a
                // value outside the range fails below.
                require(samVersion != null || schemaVersion !in it.versionRange) {
                    "${SamVersion::class.simpleName} is required for schema version $schemaVersion"
                }

                require(samVersion == null || schemaVersion in it.versionRange) {
                    "Schema version $schemaVersion is not supported by ${SamVersion::class.simpleName}"
                }
                // Reached only after both checks pass, so the stored value agrees with the
                // presence rule.
                samVersionParam = samVersion
            }

            // The stored `binauralGroupId` is whatever `validOrThrow` returns after checking it
            // against both serial numbers and the schema, not necessarily the argument itself.
            // Only an IllegalArgumentException from it becomes a failed Result.
            val binauralGroupIdParam = BinauralGroupId.validOrThrow(
                binauralGroupId = binauralGroupId,
                serialNumber = serialNumber,
                contraSerialNumber = contraSerialNumber,
                schemaVersion = schemaVersion
            )

            // Presence pair: inside DeviceTestStateMetadata.versionRange the value must be
            // non-null, and outside it must be null. For a schema outside the range, null passes
            // both checks while a value fails the second. The same pattern repeats below for
            // `distributor`, `hearingSystemType`, `crosIdentification`, `deviceSide` and
            // `contraSerialNumber`.
            require(deviceTestState != null || schemaVersion !in DeviceTestStateMetadata.versionRange) {
                "${DeviceTestState::class.simpleName} is required for schema version $schemaVersion"
            }

            require(deviceTestState == null || schemaVersion in DeviceTestStateMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${DeviceTestState::class.simpleName}"
            }

            require(distributor != null || schemaVersion !in DistributorMetadata.versionRange) {
                "${Distributor::class.simpleName} is required for schema version $schemaVersion"
            }

            require(distributor == null || schemaVersion in DistributorMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${Distributor::class.simpleName}"
            }

            require(hearingSystemType != null || schemaVersion !in HearingSystemTypeMetadata.versionRange) {
                "${HearingSystemType::class.simpleName} is required for schema version $schemaVersion"
            }

            require(hearingSystemType == null || schemaVersion in HearingSystemTypeMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${HearingSystemType::class.simpleName}"
            }

            require(crosIdentification != null || schemaVersion !in CrosIdentificationMetadata.versionRange) {
                "${CrosIdentification::class.simpleName} is required for schema version $schemaVersion"
            }

            require(crosIdentification == null || schemaVersion in CrosIdentificationMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${CrosIdentification::class.simpleName}"
            }

            require(deviceSide != null || schemaVersion !in DeviceSideMetadata.versionRange) {
                "${DeviceSide::class.simpleName} is required for schema version $schemaVersion"
            }

            require(deviceSide == null || schemaVersion in DeviceSideMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${DeviceSide::class.simpleName}"
            }

            // `contraSerialNumber` defaults to null. A caller whose schema lies inside
            // ContraSerialNumberMetadata.versionRange must pass it explicitly, or this check fails
            // with the "is required" message.
            require(contraSerialNumber != null || schemaVersion !in ContraSerialNumberMetadata.versionRange) {
                "${ContraSerialNumber::class.simpleName} is required for schema version $schemaVersion"
            }

            require(contraSerialNumber == null || schemaVersion in ContraSerialNumberMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${ContraSerialNumber::class.simpleName}"
            }

            // Every argument reaches the constructor unchanged except `samVersion` and
            // `binauralGroupId`, which take the values `samVersionParam` and
            // `binauralGroupIdParam` worked out above.
            Result.success(
                DeviceDescriptor(
                    schemaVersion = schemaVersion,
                    serialNumber = serialNumber,
                    mainBrand = mainBrand,
                    privateLabel = privateLabel,
                    deviceLabel = deviceLabel,
                    deviceOptions = deviceOptions,
                    receiver = receiver,
                    shellType = shellType,
                    productId = productId,
                    baseProductId = baseProductId,
                    transactionalityVersion = transactionalityVersion,
                    flexMode = flexMode,
                    lastPermanentProductId = lastPermanentProductId,
                    updateState = updateState,
                    fittingSide = fittingSide,
                    fittingType = fittingType,
                    locked = locked,
                    samVersion = samVersionParam,
                    contraSerialNumber = contraSerialNumber,
                    binauralGroupId = binauralGroupIdParam,
                    deviceTestState = deviceTestState,
                    distributor = distributor,
                    hearingSystemType = hearingSystemType,
                    crosIdentification = crosIdentification,
                    deviceSide = deviceSide,
                )
            )
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is captured. Any other exception thrown during
            // validation propagates to the caller unchanged.
            Result.failure(e)
        }

        /**
         * Decodes a descriptor from raw bytes. The schema version is read first because every
         * other field's presence depends on it. Enum-backed fields are read as the single byte at
         * their metadata's `positionRange.first` and matched against the entries' `value`; the
         * other fields use their own type's `fromOrThrow`. Only IllegalArgumentException becomes a
         * failed Result. A byte that matches no entry throws NoSuchElementException, an index past
         * the end of `data` throws an index exception, and `!!` on a null throws
         * NullPointerException; all of these escape to the caller.
         */
        internal fun from(data: UByteArray): Result<DeviceDescriptor> = try {
            // No schema version has been decoded yet at this point, so SchemaVersion.MAX_VALUE is
            // passed as the version argument. The `!!` turns a null result into a
            // NullPointerException rather than a failure.
            val schemaVersion = SchemaVersion.fromOrThrow(data, SchemaVersion.MAX_VALUE)!!

            // These decoders receive the decoded schema, and the `!!` makes serial number and both
            // product ids mandatory for every schema this method accepts.
            val serialNumber = SerialNumber.fromOrThrow(data, schemaVersion)!!
            val productId = ProductId.fromOrThrow(data, schemaVersion)!!
            val baseProductId = BaseProductId.fromOrThrow(data, schemaVersion)!!

            val mainBrand = with(MainBrandMetadata) {
                if (schemaVersion in versionRange) {
                    // Reads one byte at an absolute index into `data`, so no running offset is
                    // involved. The first MainBrand entry whose `value` equals that byte is
                    // chosen. If none matches, NoSuchElementException is thrown and is not
                    // converted by the catch.
                    val id = data[positionRange.first]

                    MainBrand.entries.firstOrNull { it.value == id }
                        ?: throw NoSuchElementException("${MainBrand::class.simpleName} element with id $id not found")
                } else {
                    null
                }
            }

            require(mainBrand != null || schemaVersion !in MainBrandMetadata.versionRange) {
                "${MainBrand::class.simpleName} is required for schema version $schemaVersion"
            }

            require(mainBrand == null || schemaVersion in MainBrandMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${MainBrand::class.simpleName}"
            }

            // The bare `!!` smart-casts `mainBrand` to non-null for the constructor call. For a
            // schema outside MainBrandMetadata.versionRange it throws NullPointerException instead
            // of returning a failure.
            mainBrand!!

            val privateLabel = with(PrivateLabelMetadata) {
                if (schemaVersion in versionRange) {
                    val id = data[positionRange.first]

                    PrivateLabel.entries.firstOrNull { it.value == id }
                        ?: throw NoSuchElementException("${PrivateLabel::class.simpleName} element with id $id not found")
                } else {
                    null
                }
            }

            require(privateLabel != null || schemaVersion !in PrivateLabelMetadata.versionRange) {
                "${PrivateLabel::class.simpleName} is required for schema version $schemaVersion"
            }

            require(privateLabel == null || schemaVersion in PrivateLabelMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${PrivateLabel::class.simpleName}"
            }

            // The same bare `!!` pattern makes `privateLabel`, and later `receiver`, `shellType`,
            // `transactionalityVersion`, `flexMode`, `updateState` and `fittingSide`, mandatory
            // for any schema this method can decode.
            privateLabel!!

            // DeviceLabel and DeviceOptions, like LastPermanentProductId further down, use their
            // own decoders instead of the one-byte entry lookup.
            val deviceLabel = DeviceLabel.fromOrThrow(data, schemaVersion)!!
            val deviceOptions = DeviceOptions.fromOrThrow(data, schemaVersion)!!

            val receiver = with(ReceiverMetadata) {
                if (schemaVersion in versionRange) {
                    val id = data[positionRange.first]

                    Receiver.entries.firstOrNull { it.value == id }
                        ?: throw NoSuchElementException("${Receiver::class.simpleName} element with id $id not found")
                } else {
                    null
                }
            }

            require(receiver != null || schemaVersion !in ReceiverMetadata.versionRange) {
                "${Receiver::class.simpleName} is required for schema version $schemaVersion"
            }

            require(receiver == null || schemaVersion in ReceiverMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${Receiver::class.simpleName}"
            }

            receiver!!

            val shellType = with(ShellTypeMetadata) {
                if (schemaVersion in versionRange) {
                    val id = data[positionRange.first]

                    ShellType.entries.firstOrNull { it.value == id }
                        ?: throw NoSuchElementException("${ShellType::class.simpleName} element with id $id not found")
                } else {
                    null
                }
            }

            require(shellType != null || schemaVersion !in ShellTypeMetadata.versionRange) {
                "${ShellType::class.simpleName} is required for schema version $schemaVersion"
            }

            require(shellType == null || schemaVersion in ShellTypeMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${ShellType::class.simpleName}"
            }

            shellType!!

            val transactionalityVersion =
                with(TransactionalityVersionMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        TransactionalityVersion.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${TransactionalityVersion::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(transactionalityVersion != null || schemaVersion !in TransactionalityVersionMetadata.versionRange) {
                "${TransactionalityVersion::class.simpleName} is required for schema version $schemaVersion"
            }

            require(transactionalityVersion == null || schemaVersion in TransactionalityVersionMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${TransactionalityVersion::class.simpleName}"
            }

            transactionalityVersion!!

            val flexMode =
                with(FlexModeMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        FlexMode.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${FlexMode::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(flexMode != null || schemaVersion !in FlexModeMetadata.versionRange) {
                "${FlexMode::class.simpleName} is required for schema version $schemaVersion"
            }

            require(flexMode == null || schemaVersion in FlexModeMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${FlexMode::class.simpleName}"
            }

            flexMode!!

            val lastPermanentProductId =
                LastPermanentProductId.fromOrThrow(data, schemaVersion)!!

            val updateState =
                with(UpdateStateMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        UpdateState.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${UpdateState::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(updateState != null || schemaVersion !in UpdateStateMetadata.versionRange) {
                "${UpdateState::class.simpleName} is required for schema version $schemaVersion"
            }

            require(updateState == null || schemaVersion in UpdateStateMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${UpdateState::class.simpleName}"
            }

            updateState!!

            val fittingSide =
                with(FittingSideMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        FittingSide.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${FittingSide::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(fittingSide != null || schemaVersion !in FittingSideMetadata.versionRange) {
                "${FittingSide::class.simpleName} is required for schema version $schemaVersion"
            }

            require(fittingSide == null || schemaVersion in FittingSideMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${FittingSide::class.simpleName}"
            }

            fittingSide!!

            // `fittingType` and `locked` use the same one-byte lookup but have no `!!`. Outside
            // their ranges they stay null and are stored as null.
            val fittingType =
                with(FittingTypeMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        FittingType.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${FittingType::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(fittingType != null || schemaVersion !in FittingTypeMetadata.versionRange) {
                "${FittingType::class.simpleName} is required for schema version $schemaVersion"
            }

            require(fittingType == null || schemaVersion in FittingTypeMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${FittingType::class.simpleName}"
            }

            val locked =
                with(LockedMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        Locked.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${Locked::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(locked != null || schemaVersion !in LockedMetadata.versionRange) {
                "${Locked::class.simpleName} is required for schema version $schemaVersion"
            }

            require(locked == null || schemaVersion in LockedMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${Locked::class.simpleName}"
            }

            // These three decoders are called without `!!`, so a null result is stored as an
            // absent property. Unlike in the typed `from`, `binauralGroupId` here comes straight
            // from its decoder and is not passed through `validOrThrow`.
            val contraSerialNumber =
                ContraSerialNumber.fromOrThrow(data, schemaVersion)

            val samVersion =
                SamVersion.fromOrThrow(data, schemaVersion)

            val binauralGroupId =
                BinauralGroupId.fromOrThrow(data, schemaVersion)

            // From here to `deviceSide`, each field uses the one-byte lookup and the presence
            // pair, and each stays nullable. A value appears only for schemas inside that field's
            // range.
            val deviceTestState =
                with(DeviceTestStateMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        DeviceTestState.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${DeviceTestState::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(deviceTestState != null || schemaVersion !in DeviceTestStateMetadata.versionRange) {
                "${DeviceTestState::class.simpleName} is required for schema version $schemaVersion"
            }

            require(deviceTestState == null || schemaVersion in DeviceTestStateMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${DeviceTestState::class.simpleName}"
            }

            val distributor =
                with(DistributorMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        Distributor.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${Distributor::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(distributor != null || schemaVersion !in DistributorMetadata.versionRange) {
                "${Distributor::class.simpleName} is required for schema version $schemaVersion"
            }

            require(distributor == null || schemaVersion in DistributorMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${Distributor::class.simpleName}"
            }

            val hearingSystemType =
                with(HearingSystemTypeMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        HearingSystemType.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${HearingSystemType::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(hearingSystemType != null || schemaVersion !in HearingSystemTypeMetadata.versionRange) {
                "${HearingSystemType::class.simpleName} is required for schema version $schemaVersion"
            }

            require(hearingSystemType == null || schemaVersion in HearingSystemTypeMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${HearingSystemType::class.simpleName}"
            }

            val crosIdentification =
                with(CrosIdentificationMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        CrosIdentification.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${CrosIdentification::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(crosIdentification != null || schemaVersion !in CrosIdentificationMetadata.versionRange) {
                "${CrosIdentification::class.simpleName} is required for schema version $schemaVersion"
            }

            require(crosIdentification == null || schemaVersion in CrosIdentificationMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${CrosIdentification::class.simpleName}"
            }

            val deviceSide =
                with(DeviceSideMetadata) {
                    if (schemaVersion in versionRange) {
                        val id = data[positionRange.first]

                        DeviceSide.entries.firstOrNull { it.value == id }
                            ?: throw NoSuchElementException("${DeviceSide::class.simpleName} element with id $id not found")
                    } else {
                        null
                    }
                }

            require(deviceSide != null || schemaVersion !in DeviceSideMetadata.versionRange) {
                "${DeviceSide::class.simpleName} is required for schema version $schemaVersion"
            }

            require(deviceSide == null || schemaVersion in DeviceSideMetadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${DeviceSide::class.simpleName}"
            }

            // Each field was located through its own metadata position or decoder rather than a
            // shared offset, so the order in which they are read above does not affect the result.
            // Re-encoding the descriptor through `asUByteArray` follows the builder's order, not
            // this reading order.
            Result.success(
                DeviceDescriptor(
                    schemaVersion = schemaVersion,
                    serialNumber = serialNumber,
                    mainBrand = mainBrand,
                    privateLabel = privateLabel,
                    deviceLabel = deviceLabel,
                    deviceOptions = deviceOptions,
                    receiver = receiver,
                    shellType = shellType,
                    productId = productId,
                    baseProductId = baseProductId,
                    transactionalityVersion = transactionalityVersion,
                    flexMode = flexMode,
                    lastPermanentProductId = lastPermanentProductId,
                    updateState = updateState,
                    fittingSide = fittingSide,
                    fittingType = fittingType,
                    locked = locked,
                    samVersion = samVersion,
                    contraSerialNumber = contraSerialNumber,
                    binauralGroupId = binauralGroupId,
                    deviceTestState = deviceTestState,
                    distributor = distributor,
                    hearingSystemType = hearingSystemType,
                    crosIdentification = crosIdentification,
                    deviceSide = deviceSide,
                )
            )
        } catch (e: IllegalArgumentException) {
            // Same narrow catch as the typed factory: only failed `require` checks, and
            // IllegalArgumentExceptions from the decoders, become Result.failure.
            Result.failure(e)
        }
    }
}
