/*
 * Exposes read-only device and operating-system descriptors as plain strings, read synchronously
 * without any Rx wrapper.
 */
package pl.draribex.foapp.domain.repo

interface AndroidDeviceInfoRepo {
    val deviceId: String

    val terminalType: String

    val deviceInfo: String

    val serialNumber: String

    val osVersionWithBuildNumber: String

    val osVersion: String

    val osName: String

    val maker: String

    val platformName: String
}
