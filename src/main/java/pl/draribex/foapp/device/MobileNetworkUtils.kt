/*
 * Produces a text summary of cellular signal strength for the first cell that TelephonyManager
 * reports. getSignalLevel picks a formatter by the concrete CellInfo subtype. GSM, WCDMA and CDMA
 * give a single dBm number, while LTE and NR give pipe-separated lists of measurements in which
 * unavailable values are left empty. The result is an empty string when fine location is not
 * granted, when the API level is too low for a type, or when the cell type is not handled.
 */
package pl.draribex.foapp.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

object MobileNetworkUtils {
  // Int.MAX_VALUE marks an unavailable measurement
  private fun parseToResult(value: Int): String {
    // For example, rsrq reported as Int.MAX_VALUE yields "", so its slot in the joined string
    // stays empty.
    return if (value == Int.MAX_VALUE) "" else value.toString()
  }

  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  private fun get4gParam(cellInfoLte: CellInfoLte, block: (cellInfoLte: CellInfoLte) -> String): String {
    // The LTE values are only read on API O and above; below that the whole LTE summary is an
    // empty string.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      block(cellInfoLte)
    } else {
      ""
    }
  }

  @SuppressLint("MissingPermission")
  @RequiresApi(Build.VERSION_CODES.Q)
  private fun get5gCombinedRxLev(cellInfoNr: CellInfoNr): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfoNr.cellSignalStrength is CellSignalStrengthNr) {
      with(cellInfoNr.cellSignalStrength as CellSignalStrengthNr) {
        // Six values in SS then CSI order, each followed by " | ", so this string ends with a
        // trailing separator, unlike the LTE one.
        val ssRsrp = parseToResult(ssRsrp)
        val ssRsrq = parseToResult(ssRsrq)
        val ssSinr = parseToResult(ssSinr)
        val csiRsrp = parseToResult(csiRsrp)
        val csiRsrq = parseToResult(csiRsrq)
        val csiSinr = parseToResult(csiSinr)
        "$ssRsrp | $ssRsrq | $ssSinr | $csiRsrp | $csiRsrq | $csiSinr | "
      }
    } else {
      ""
    }
  }

  @SuppressLint("MissingPermission")
  @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  private fun getCellInfo(context: Context): CellInfo? {
    val telefonManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val fineLocationAccess =
      ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
    // allCellInfo is only queried when fine location is granted. Otherwise null sends
    // getSignalLevel to its empty-string branch.
    val allCellInfo: MutableList<CellInfo>? =
      if (fineLocationAccess == PackageManager.PERMISSION_GRANTED) telefonManager.allCellInfo else null
    // Only the first entry is used; an empty list also yields null.
    val currentCellInfo = allCellInfo?.firstOrNull()
    return currentCellInfo
  }

  fun getSignalLevel(ctx: Context): String {
    val cellInfo = getCellInfo(ctx)
    // CellInfoNr exists only from API Q, so its check is nested behind a version guard.
    return when (cellInfo) {
      is CellInfoGsm -> getGsmRxLev(cellInfo)
      is CellInfoLte -> get4gCombinedRxLev(cellInfo)
      is CellInfoWcdma -> get3gRxLev(cellInfo)
      is CellInfoCdma -> getCdmaRxLev(cellInfo)
      else ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          when (cellInfo) {
            is CellInfoNr -> get5gCombinedRxLev(cellInfo)
            else -> ""
          }
        } else {
          ""
        }
    }
  }

  /**
   * The dBm value is written as-is, without the Int.MAX_VALUE filtering used for LTE and NR.
   */
  private fun getGsmRxLev(cellInfoGsm: CellInfoGsm) = cellInfoGsm.cellSignalStrength.dbm.toString()

  private fun get4gCombinedRxLev(cellInfoLte: CellInfoLte) = get4gParam(cellInfoLte) {
    // For example, rsrp -95, rsrq unavailable, rssnr 10 and cqi unavailable give "-95 |  | 10 | ".
    val rsrp = parseToResult(cellInfoLte.cellSignalStrength.rsrp)
    val rsrq = parseToResult(cellInfoLte.cellSignalStrength.rsrq)
    val rssnr = parseToResult(cellInfoLte.cellSignalStrength.rssnr)
    val cqi = parseToResult(cellInfoLte.cellSignalStrength.cqi)
    "$rsrp | $rsrq | $rssnr | $cqi"
  }

  private fun get3gRxLev(cellInfoWcdma: CellInfoWcdma) = cellInfoWcdma.cellSignalStrength.dbm.toString()

  private fun getCdmaRxLev(cellInfoCdma: CellInfoCdma) = cellInfoCdma.cellSignalStrength.dbm.toString()

}
