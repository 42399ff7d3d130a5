package pl.obvolor.recorder;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * What the record manager needs to record one item: its playlist, session, bitrate (in kbit/s),
 * licence duration, request headers and the audio languages to keep. Any field may be null.
 */
@Getter
@Builder
public class LrmItemOptions {
    private String playlistUrl;
    private Integer playlistPosition;
    private String videoSessionId;
    private int bitrate;
    private Long licenseTimeout;
    private Map<String, String> requestHeaders;
    private List<String> audioIds;
}
