/*
 * Turns a PlaybackError into events on the wrapped PlayerEventLogger. Every error logs a
 * playback_error event carrying its diagnostic code. Decoder errors also log a decoder_error event
 * that describes the device.
 */
package pl.obvolor.player.logger;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import pl.obvolor.player.models.PlaybackError;
import pl.obvolor.player.utils.PlayerEventLogger;

public class DiagnosticLogger {

    public PlayerEventLogger logger;

    public DiagnosticLogger(PlayerEventLogger logger) {
        this.logger = logger;
    }

    public void logError(PlaybackError playbackError){
        logErrorGeneral(playbackError);
        // ERROR_DECODER is the only code that gets a second event, and it is sent after the
        // general one.
        if(playbackError.getCode() == PlaybackError.ERROR_DECODER)
            logErrorDecoder(playbackError);
    }

    public final void logErrorDecoder(PlaybackError playbackError) {
        Map<String, String> errorParams = new HashMap<>();
        // Joins manufacturer, model, OS release and build fingerprint with '|' into one value.
        errorParams.put("device", Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.FINGERPRINT);
        logger.logEvent("decoder_error", errorParams);
    }

    public final void logErrorGeneral(PlaybackError playbackError) {
        Map<String, String> errorParams = new HashMap<>();
        errorParams.put("error_message", playbackError.getDiagnosticCode());
        logger.logEvent("playback_error", errorParams);
    }
}
