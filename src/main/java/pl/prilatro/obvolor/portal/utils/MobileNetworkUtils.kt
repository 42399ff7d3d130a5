/*
 * Reads the first cell that TelephonyManager reports and turns its signal strength into a string.
 * getSignalLevel drives it: getCellInfo supplies the cell, and the cell's type picks a formatter.
 * 2G and 3G cells give one dBm value, LTE and NR give several measurements joined with " | ", and
 * any unavailable or unsupported case gives an empty string.
 */
package pl.prilatro.obvolor.portal.utils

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

import androidx.core.content.ContextCompat

object MobileNetworkUtils {
  fun getSignalLevel(ctx: Context):String {
    val cellInfo = getCellInfo(ctx)


    // NR is tested first and only from Android Q, where CellInfoNr exists; a null cell matches no
    // branch and gives "".
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoNr) {
      get5gCombinedRxLev(cellInfo)
    } else if (cellInfo is CellInfoGsm) {
      //2g
      getGsmRxLev(cellInfo)
    } else if (cellInfo is CellInfoCdma) {
      //2g
      getCdmaRxLev(cellInfo)
    } else if (cellInfo is CellInfoWcdma) {
      //3g
      get3gRxLev(cellInfo)
    } else if (cellInfo is CellInfoLte) {
      //4g
      get4gCombinedRxLev(cellInfo)
    } else ""
  }

  fun getCellInfo(context: Context): CellInfo? {
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    // Both location permissions must be granted, otherwise no cell list is requested and null is
    // returned.
    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      val cellInfoList = tm.allCellInfo
      if (cellInfoList != null && cellInfoList.isNotEmpty()) {
        // Only the first cell is used, in the order TelephonyManager returns them.
        return cellInfoList.firstOrNull()
      }
    }

    return null
  }

  fun get3gRxLev(sig: CellInfoWcdma): String {
    return sig.cellSignalStrength.dbm.toString()
  }

  fun getCdmaRxLev(sig: CellInfoCdma): String {
    return sig.cellSignalStrength.dbm.toString()
  }

  fun getGsmRxLev(sig: CellInfoGsm): String {
    return sig.cellSignalStrength.dbm.toString()
  }

  fun get5gCombinedRxLev(sig: CellInfoNr): String {
    // The strength comes typed as the base class, so it is checked and cast before the SS and CSI
    // fields are read.
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && sig.cellSignalStrength is CellSignalStrengthNr) {
      val sig5G = sig.cellSignalStrength as CellSignalStrengthNr

      val sb5G = StringBuffer()
      sb5G.append("" + parseToResult(sig5G.ssRsrp)) //SS-RSRP or SS-RSRQ or SS-SINR
      sb5G.append(" | " + parseToResult(sig5G.ssRsrq))
      sb5G.append(" | " + parseToResult(sig5G.ssSinr))
      sb5G.append(" | " + parseToResult(sig5G.csiRsrp)) //CSI-RSRP or CSI-RSRQ or CSI-SINR
      sb5G.append(" | " + parseToResult(sig5G.csiRsrq))
      sb5G.append(" | " + parseToResult(sig5G.csiSinr))
      // The result ends with a trailing separator, e.g. "-95 | -11 | 20 | -97 | -12 | 18 | ".
      sb5G.append(" | ")
      sb5G.toString()
    }
    else ""
  }

  fun get4gCombinedRxLev(sig: CellInfoLte): String {
    // RSRP -100, RSRQ unavailable, RSSNR 12 and CQI 7 give "-100 |  | 12 | 7", with no trailing
    // separator.
    return get4gParam(sig) {
      val sb4G = StringBuffer()
      sb4G.append("" + parseToResult(it.cellSignalStrength.rsrp)) //4G -> RSRP
      sb4G.append(" | " + parseToResult(it.cellSignalStrength.rsrq)) //4G -> RSRQ
      sb4G.append(" | " + parseToResult(it.cellSignalStrength.rssnr)) //4G -> RSSNR/SINR
      sb4G.append(" | " + parseToResult(it.cellSignalStrength.cqi)) //4G -> CQI
      sb4G.toString()
    }
  }


  /**
   * The formatter runs only from Android O, so the LTE fields it reads are never touched on older
   * releases.
   */
  fun get4gParam(sig: CellInfoLte, function: (CellInfoLte)-> String): String {
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      function(sig)
    } else "" //no 4G signal strength parameters below Android O
  }

  fun parseToResult(valueFromSignal: Int): String {
    // Int.MAX_VALUE is the platform's marker for an unavailable measurement, so it becomes an
    // empty slot instead of 2147483647.
    return if(valueFromSignal != Int.MAX_VALUE) "" + valueFromSignal else ""
  }
}
