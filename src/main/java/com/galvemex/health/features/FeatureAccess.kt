package com.galvemex.health.features

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.health.MetricType
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.features.internal.HealthFeature

/**
 * Reads the product information database of the SDK, handed in by the SDK.
 */
interface HealthInfoAccess {
    fun getProductVersions(productXPath: String): List<String>

    fun getInfoItemXml(
        productXPath: String,
        productVersion: String,
        baseProductVersion: String?,
        itemXPath: String,
    ): String?
}

/**
 * Product versions and supported-object lists of the hearing aid products.
 */
internal interface InfoRepository {
    fun getDeviceProductVersions(productKey: String): List<String>

    fun getDeviceSupportedObjectsXml(productKey: String, productVersion: String, baseProductVersion: String?): String?
}

/**
 * The device objects a product version supports.
 */
internal interface SupportedObjectsExtractor {
    fun extractForProductVersion(productKey: String, productVersion: String, baseProductVersion: String?): List<DeviceObjectId>

    fun extractForLatestProductVersion(productKey: String, baseProductVersion: String?): List<DeviceObjectId>
}

/**
 * The device objects a feature needs.
 */
internal interface RequiredObjectsProvider<T> {
    fun getRequiredObjects(feature: T): Set<DeviceObjectId>
}

/**
 * Keeps, of the given features, those whose required objects the device supports, for the
 * product version the device runs and for the newest one.
 */
internal class SupportedFeaturesFilter<T>(
    private val supportedObjectsExtractor: SupportedObjectsExtractor,
    private val requiredObjectsProvider: RequiredObjectsProvider<T>,
) {
    fun getSupportedFeatures(request: FeaturesRequest, features: Set<T>): SupportedFeatures<T> {
        val current = supportedObjectsExtractor
            .extractForProductVersion(request.productKey, request.productVersion, request.baseProductVersion).toSet()
        val latest = supportedObjectsExtractor
            .extractForLatestProductVersion(request.productKey, request.baseProductVersion).toSet()
        return SupportedFeatures(
            currentProductVersion = features.filter { current.containsAll(requiredObjectsProvider.getRequiredObjects(it)) }.toSet(),
            latestProductVersion = features.filter { latest.containsAll(requiredObjectsProvider.getRequiredObjects(it)) }.toSet(),
        )
    }
}

/**
 * Features switched off for some products or by configuration.
 */
internal interface FeatureSuppressor {
    fun isFeatureSuppressed(deviceType: String, feature: HealthFeature): Boolean
    fun isFeatureSuppressed(deviceType: String, feature: HealthFeatureLive): Boolean
    fun isFeatureSuppressed(deviceType: String, feature: HealthFeatureLog): Boolean
}

/**
 * Features and metrics switched off in this build of the component; none are.
 */
internal object HealthComponentConfig {
    private val suppressedFeatures: Set<Any> = emptySet()
    private val suppressedMetrics: Set<MetricType> = emptySet()

    fun isFeatureSuppressed(feature: HealthFeature): Boolean = feature in suppressedFeatures
    fun isFeatureSuppressed(feature: HealthFeatureLive): Boolean = feature in suppressedFeatures
    fun isFeatureSuppressed(feature: HealthFeatureLog): Boolean = feature in suppressedFeatures
    fun isMetricSuppressed(type: MetricType): Boolean = type in suppressedMetrics
}

/**
 * Answers device-object questions about a device's product.
 */
internal class DeviceObjectsHelper(private val supportedObjectsExtractor: SupportedObjectsExtractor) {
    fun supportedObjects(device: HCHealthDevice): List<DeviceObjectId> =
        supportedObjectsExtractor.extractForProductVersion(device.productKey, device.productVersion, device.baseProductVersion)
}

/**
 * Whether the device can tell on which side the phone is used.
 */
internal fun DeviceObjectsHelper.supportsPhoneEar(device: HCHealthDevice): Boolean =
    DeviceObjectId.PHONE_EAR_SIDE in supportedObjects(device)
