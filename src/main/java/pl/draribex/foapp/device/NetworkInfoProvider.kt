/*
 * Reports the device's active connection and its cellular details through NetworkInfoRepo, reading
 * them from TelephonyManager, ConnectivityManager and the carriers content provider. Both system
 * services are fetched lazily on first use and shared by every getter. Most SIM-dependent values
 * pass through getTelephonyParamString or getTelephonyParamInt, which give null when there is no
 * SIM or AndroidDeviceInfoProvider.isEmulator() is true, so callers must expect null from most
 * getters. Cellular type codes come from getCellularNetworkType, whose negative sentinels for a
 * missing permission or SIM fall through to null or OTHER in the mappers.
 */
package pl.draribex.foapp.device

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellIdentityWcdma
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import androidx.core.content.ContextCompat
import pl.draribex.foapp.domain.repo.analytics.NetworkInfoRepo
import java.util.Locale

class NetworkInfoProvider(private val ctx: Context) :
  NetworkInfoRepo {

  /**
   * Sentinels that getCellularNetworkType returns instead of a real type code; both are negative,
   * so they match no branch in the mappers.
   */
  companion object {
    const val NETWORK_NO_PERMISSION = -100
    const val NETWORK_NO_SIM_CARD = -200
  }

  /**
   * Lazy, so the service is looked up on the first telephony query rather than at construction.
   */
  private val telephonyManager: TelephonyManager by lazy {
    ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
  }

  private val connectivityManager: ConnectivityManager by lazy {
    ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  }

  /**
   * SIM_STATE_UNKNOWN and SIM_STATE_ABSENT count as no SIM, so every other state passes this check.
   */
  private fun hasSim(): Boolean {
    val state = telephonyManager.simState
    return state != TelephonyManager.SIM_STATE_UNKNOWN && state != TelephonyManager.SIM_STATE_ABSENT
  }

  /**
   * Groups the raw code from getCellularNetworkType into speed classes, for example 13 gives
   * CLASS_4G, while the -100 and -200 sentinels and any unlisted code give null.
   */
  override fun getCellularNetworkClass(): NetworkInfoRepo.CellularNetworkClass? =
    when (getCellularNetworkType()) {
      1 -> NetworkInfoRepo.CellularNetworkClass.CLASS_SLOW_2G
      2, 4, 7, 11 -> NetworkInfoRepo.CellularNetworkClass.CLASS_2G
      3, 5, 6, 8, 9, 10, 12, 14, 15 -> NetworkInfoRepo.CellularNetworkClass.CLASS_3G
      13 -> NetworkInfoRepo.CellularNetworkClass.CLASS_4G
      20 -> NetworkInfoRepo.CellularNetworkClass.CLASS_5G
      else -> null
    }

  /**
   * Permission is checked before the SIM, so with both missing the result is
   * NETWORK_NO_PERMISSION; dataNetworkType is read only when both checks pass.
   */
  private fun getCellularNetworkType(): Int {
    return when {
      ContextCompat.checkSelfPermission(
        ctx,
        Manifest.permission.READ_PHONE_STATE
      ) != PackageManager.PERMISSION_GRANTED -> NETWORK_NO_PERMISSION
      !hasSim() -> NETWORK_NO_SIM_CARD
      else -> telephonyManager.dataNetworkType
    }
  }

  /**
   * Null on Q and later and also below O, so only O up to Q with READ_PHONE_STATE reads imei, and
   * then still only with a SIM and off an emulator.
   */
  override fun getIMEI(): String? {
    return when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> null
      ContextCompat.checkSelfPermission(
        ctx,
        Manifest.permission.READ_PHONE_STATE
      ) != PackageManager.PERMISSION_GRANTED -> null
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> getTelephonyParamString { telephonyManager.imei }
      else -> null
    }
  }

  @SuppressLint("HardwareIds")
  override fun getIMSI(): String? {
    // Same Q cutoff and permission check as getIMEI, but with no lower API bound before
    // subscriberId is read.
    return when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> null
      ContextCompat.checkSelfPermission(
        ctx,
        Manifest.permission.READ_PHONE_STATE
      ) != PackageManager.PERMISSION_GRANTED -> null
      else -> getTelephonyParamString { telephonyManager.subscriberId }
    }
  }

  /**
   * Only a cellular transport is broken down further, and the cellular code is read only in that
   * case; unlisted codes, including both sentinels, become OTHER.
   */
  override fun getNetworkTechnology(): NetworkInfoRepo.NetworkTechnology {
    return when (getNetworkTypeApi23Plus()) {
      NetworkInfoRepo.NetworkType.ETHERNET -> NetworkInfoRepo.NetworkTechnology.ETHERNET
      NetworkInfoRepo.NetworkType.WIFI -> NetworkInfoRepo.NetworkTechnology.WIFI
      NetworkInfoRepo.NetworkType.CELLULAR -> {
        when (getCellularNetworkType()) {
          1 -> NetworkInfoRepo.NetworkTechnology.GPRS
          2 -> NetworkInfoRepo.NetworkTechnology.EDGE
          3 -> NetworkInfoRepo.NetworkTechnology.UMTS
          13 -> NetworkInfoRepo.NetworkTechnology.LTE
          15 -> NetworkInfoRepo.NetworkTechnology.HSPA_PLUS
          8 -> NetworkInfoRepo.NetworkTechnology.HSDPA
          9 -> NetworkInfoRepo.NetworkTechnology.HSUPA
          10 -> NetworkInfoRepo.NetworkTechnology.HSPA
          else -> NetworkInfoRepo.NetworkTechnology.OTHER
        }
      }
      else -> NetworkInfoRepo.NetworkTechnology.OTHER
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  private fun getNetworkTypeApi23Plus(): NetworkInfoRepo.NetworkType {
    val network = connectivityManager.activeNetwork
    val capabilities = connectivityManager.getNetworkCapabilities(network)
    // The order of checks sets priority when a network reports several transports: ethernet over
    // Wi-Fi, Wi-Fi over cellular, then Bluetooth. Null capabilities, as when there is no active
    // network, give OTHER.
    return when {
      capabilities == null -> NetworkInfoRepo.NetworkType.OTHER
      capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
        NetworkInfoRepo.NetworkType.ETHERNET

      (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
          capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) ->
        NetworkInfoRepo.NetworkType.WIFI

      capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
        NetworkInfoRepo.NetworkType.CELLULAR

      capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ->
        NetworkInfoRepo.NetworkType.BLUETOOTH
      else -> NetworkInfoRepo.NetworkType.OTHER
    }
  }

  private fun getNetworkTypeApiPre23(): NetworkInfoRepo.NetworkType {
    val networkInfo = connectivityManager.activeNetworkInfo
    return when {
      networkInfo != null -> when (networkInfo.type) {
        ConnectivityManager.TYPE_WIFI -> NetworkInfoRepo.NetworkType.WIFI
        ConnectivityManager.TYPE_ETHERNET -> NetworkInfoRepo.NetworkType.ETHERNET
        ConnectivityManager.TYPE_BLUETOOTH -> NetworkInfoRepo.NetworkType.BLUETOOTH
        ConnectivityManager.TYPE_MOBILE -> NetworkInfoRepo.NetworkType.CELLULAR
        else -> NetworkInfoRepo.NetworkType.OTHER
      }
      else -> NetworkInfoRepo.NetworkType.OTHER
    }
  }

  /**
   * Unlike the string variant, this also requires an API level above O_MR1, so on O_MR1 and lower
   * both signal getters return null.
   */
  private fun getTelephonyParamInt(function: () -> Int?): Int? {
    return if (hasSim() && !AndroidDeviceInfoProvider.isEmulator() &&
      Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1
    ) {
      function.invoke()
    } else {
      null
    }
  }

  private fun getTelephonyParamString(function: () -> String?): String? {
    return if (hasSim() && !AndroidDeviceInfoProvider.isEmulator()) {
      function.invoke()
    } else {
      null
    }
  }

  override fun getAPN(): String? {
    return getTelephonyParamString {
      // use closes the cursor on every path; on an empty cursor moveToNext returns false,
      // getString throws, and getOrNull turns that into null, as it does for a failing query.
      runCatching {
        ctx.contentResolver.query(
          Uri.withAppendedPath(Telephony.Carriers.CONTENT_URI, "preferapn"),
          arrayOf(Telephony.Carriers.APN),
          null,
          null,
          null
        ).use {
          it?.moveToNext()
          it?.getString(0)
        }
      }.getOrNull()
    }
  }

  override fun getCGI(): String? {
    return getTelephonyParamString {
      // Any exception inside, including a failed cast on the older path, ends as null through
      // getOrNull.
      runCatching {
        // Returns null straight from the outer lambda, so the permission case never reaches
        // runCatching's result.
        if (ContextCompat.checkSelfPermission(
            ctx,
            Manifest.permission.READ_PHONE_STATE
          ) != PackageManager.PERMISSION_GRANTED
        ) return@getTelephonyParamString null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          // Only the first cell reported by allCellInfo is used; an empty or null list leaves
          // identity null and the result null.
          val cellInfo = telephonyManager.allCellInfo?.firstOrNull()
          val identity = cellInfo?.cellIdentity
          // LTE example: ci 0x1A2B3C gives hex "1a2b3c", trimmed to "1a2b", parsed as 6699, so the
          // result is MCC-MNC-6699. TD-SCDMA takes MCC and MNC from the SIM operator, and NR
          // returns only nci.
          when (identity) {
            is CellIdentityWcdma ->
              "${identity.mccString}-${identity.mncString}-${identity.lac}-${identity.cid}"
            is CellIdentityLte -> {
              // cell id without its last hex byte
              val hexEnb = identity.ci.toString(16).substring(
                0,
                identity.ci.toString(16).length - 2
              )
              "${identity.mccString}-${identity.mncString}-${hexEnb.toInt(16)}"
            }
            is CellIdentityTdscdma -> "${getMCC()}-${getMNC()}-${identity.lac}-${identity.cid}"
            is CellIdentityGsm ->
              "${identity.mccString}-${identity.mncString}-${identity.lac}-${identity.cid}"
            is CellIdentityNr -> "${identity.nci}"
            else -> null
          }
        } else {
          // Below R the legacy cell location is cast to GsmCellLocation; any other type makes the
          // cast throw, which becomes null. Locale.ENGLISH keeps the formatted digits ASCII.
          @Suppress("DEPRECATION")
          val cellLocation = telephonyManager.cellLocation as GsmCellLocation
          String.format(
            Locale.ENGLISH,
            "%s-%s-%d-%d",
            getMCC(),
            getMNC(),
            cellLocation.lac,
            cellLocation.cid
          )
        }
      }.getOrNull()
    }
  }

  /**
   * Gated by the Int helper, so it also needs an API level above O_MR1; a null signalStrength
   * gives null.
   */
  override fun getCellularSignalStrength() =
    getTelephonyParamInt { telephonyManager.signalStrength?.gsmSignalStrength }

  override fun getMCC(): String? {
    return getTelephonyParamString {
      // For simOperator "26001" the first three characters "260" are the MCC and getMNC returns
      // the rest, "01"; a null or shorter string gives 0 or its length, fails the check and yields
      // null.
      if (telephonyManager.simOperator?.length ?: 0 >= 5) {
        telephonyManager.simOperator?.substring(0, 3)
      } else {
        null
      }
    }
  }

  override fun getMNC(): String? {
    return getTelephonyParamString {
      if (telephonyManager.simOperator?.length ?: 0 >= 5) {
        telephonyManager.simOperator?.substring(3)
      } else {
        null
      }
    }
  }

  /**
   * Gated only by SIM presence and the emulator check, with no permission check.
   */
  override fun getNetworkName(): String? {
    return getTelephonyParamString { telephonyManager.networkOperatorName }
  }

  /**
   * Always takes the capabilities-based path.
   */
  override fun getNetworkType(): NetworkInfoRepo.NetworkType? {
    return getNetworkTypeApi23Plus()
  }

  override fun getSignalLevel(): Int? =
    getTelephonyParamInt { telephonyManager.signalStrength?.level }

  /**
   * Delegates to MobileNetworkUtils with no SIM or emulator gate here, and returns a non-null
   * String.
   */
  override fun getSignalLevelAdditionalParams(): String {
    return MobileNetworkUtils.getSignalLevel(ctx)
  }
}
