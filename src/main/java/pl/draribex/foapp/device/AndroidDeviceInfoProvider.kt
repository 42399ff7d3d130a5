/*
 * Gathers device identity and description values for AndroidDeviceInfoRepo from Android Build
 * fields, secure settings and resource checks. Most properties read platform values again on each
 * access; only the terminal type is computed once, through a lazy delegate. The deviceInfo string
 * is built by passing six fields through formatAsDeviceInfo. serialNumber checks the phone-state
 * permissions before asking the platform, reports denials to Crashlytics and returns an empty
 * string instead of throwing.
 */
package pl.draribex.foapp.device

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import pl.draribex.foapp.app.ResUtils
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo
import timber.log.Timber
import java.util.UUID

class AndroidDeviceInfoProvider(private val app: Application, private val isStb: Boolean) :
  AndroidDeviceInfoRepo {

  companion object {
    const val TERMINAL_TYPE_TV = "TV"
    const val TERMINAL_TYPE_TABLET = "TABLET"
    const val TERMINAL_TYPE_PHONE = "PHONE"

    /**
     * Returns true if any Build-based check matches. The first clause needs both brand and device
     * to start with "generic"; every other clause is enough on its own. The result is logged
     * through Timber on each call.
     */
    fun isEmulator(): Boolean {
      val brand = Build.BRAND
      val device = Build.DEVICE
      val fingerprint = Build.FINGERPRINT
      val hardware = Build.HARDWARE
      val model = Build.MODEL
      val manufacturer = Build.MANUFACTURER
      val product = Build.PRODUCT
      val emulator = (
        brand.startsWith("generic") && device.startsWith("generic")
          || fingerprint.startsWith("generic")
          || fingerprint.startsWith("unknown")
          || hardware.contains("goldfish")
          || hardware.contains("ranchu")
          || model.contains("google_sdk")
          || model.contains("Emulator")
          || model.contains("Android SDK built for x86")
          || manufacturer.contains("Genymotion")
          || product.contains("sdk_google")
          || product.contains("google_sdk")
          || product.contains("sdk")
          || product.contains("sdk_x86")
          || product.contains("vbox86p")
          || product.contains("emulator")
          || product.contains("simulator")
        )
      Timber.d("isEmulator=$emulator")
      return emulator
    }
  }

  /**
   * Order matters: the TV resource check or the isStb constructor flag wins over the tablet check,
   * so a device that also counts as a tablet still yields TV.
   */
  private fun determineTerminalType(): String {
    return when {
      ResUtils.isTv() || isStb -> TERMINAL_TYPE_TV
      ResUtils.isTablet() -> TERMINAL_TYPE_TABLET
      else -> TERMINAL_TYPE_PHONE
    }
  }

  /**
   * Resolved on the first read of terminalType and reused afterwards, so later resource changes do
   * not alter it.
   */
  private val currentTerminalType by lazy {
    determineTerminalType()
  }

  // Falls back to a random dash-less UUID when no Android ID is available
  @SuppressLint("HardwareIds")
  private fun getSystemId(context: Context): String {
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    return if (TextUtils.isEmpty(androidId)) {
      UUID.randomUUID().toString().replace("-", "")
    } else {
      androidId
    }
  }

  /**
   * getSystemId runs on every read and nothing here caches its result, so when no Android ID
   * exists each read yields a new random UUID.
   */
  override val deviceId: String
    get() {
      return getSystemId(app)
    }

  override val platformName: String
    get() {
      return "ANDROID"
    }

  override val terminalType: String
    get() {
      return currentTerminalType
    }

  override val osName: String
    get() {
      return "Android"
    }

  override val osVersion: String
    get() {
      return Build.VERSION.RELEASE
    }

  override val osVersionWithBuildNumber: String
    get() {
      // For example, release "13" and display "TQ3A" give "13 | TQ3A".
      return "$osVersion | ${Build.DISPLAY}"
    }

  override val maker: String
    get() {
      return Build.MANUFACTURER
    }

  val agent: String
    get() {
      // The model name with the maker name removed, as done in formatModel.
      return formatModel(maker)
    }

  val agentVersion: String
    get() {
      return Build.BOARD
    }

  val appVersion: String
    get() {
      return "1.22.5(370)"
    }

  override val deviceInfo: String
    get() {
      // Each of the six fields ends with ';' and has its inner semicolons replaced, so splitting
      // the result on ';' gives back exactly six parts.
      return formatAsDeviceInfo(agent) +
          formatAsDeviceInfo(agentVersion) +
          formatAsDeviceInfo("Android") +
          formatAsDeviceInfo(osVersionWithBuildNumber) +
          formatAsDeviceInfo(maker) +
          formatAsDeviceInfo(appVersion)
    }

  @get:SuppressLint("MissingPermission", "HardwareIds")
  @get:TargetApi(Build.VERSION_CODES.O)
  override val serialNumber: String
    get() {
      // Up to API 27 the static Build.SERIAL field is read directly. Later levels need
      // Build.getSerial() plus one of the two phone-state permissions.
      return if (Build.VERSION.SDK_INT <= 27) {
        Build.SERIAL
      } else {
        val hasPhoneStatePerm =
          app.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
              PackageManager.PERMISSION_GRANTED
        val hasPrivilegedPhoneStatePerm = app.checkCallingOrSelfPermission(
          "android.permission.READ_PRIVILEGED_PHONE_STATE"
        ) ==
            PackageManager.PERMISSION_GRANTED

        if (hasPhoneStatePerm || hasPrivilegedPhoneStatePerm) {
          // getSerial can still throw SecurityException after the permission check passes; the
          // exception is recorded and an empty string is returned.
          try {
            Build.getSerial()
          } catch (e: SecurityException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
          }
        } else {
          // With neither permission granted, a SecurityException is built only to report both
          // permission flags to Crashlytics; it is never thrown.
          val exception = SecurityException(
            "${Manifest.permission.READ_PHONE_STATE}=$hasPhoneStatePerm android.permission.READ_PRIVILEGED_PHONE_STATE=$hasPrivilegedPhoneStatePerm"
          )
          FirebaseCrashlytics.getInstance().recordException(exception)
          ""
        }
      }
    }

  private fun formatAsDeviceInfo(value: String): String {
    // For example, "a;b" becomes "a_b;".
    return "${value.replace(";", "_")};"
  }

  // Strips the maker name (as given, lower- and upper-case) from the model name
  private fun formatModel(maker: String): String {
    // For example, maker "Samsung" and model "SAMSUNG SM-G991B": the exact and lowercase passes
    // find nothing, the uppercase pass leaves " SM-G991B", and trim gives "SM-G991B". Matches are
    // removed anywhere in the model, not only at the start.
    return Build.MODEL
      .replace(maker, "")
      .replace(maker.lowercase(), "")
      .replace(maker.uppercase(), "")
      .trim()
  }

}
