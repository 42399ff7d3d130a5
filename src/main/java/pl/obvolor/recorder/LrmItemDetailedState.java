package pl.obvolor.recorder;

import lombok.Getter;
import lombok.Setter;

/**
 * Progress (0..1) and duration of one recorded item, as last read from its storage.
 */
@Getter
@Setter
public class LrmItemDetailedState {
    private float progress;
    private long duration;
}
