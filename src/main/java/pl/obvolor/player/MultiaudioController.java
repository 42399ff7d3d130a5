/*
 * Declares how audio tracks are listed, queried and switched. AudioTrack is an immutable value
 * pairing a track id with whether that track was playing when the value was built.
 */
package pl.obvolor.player;

import java.util.List;

public interface MultiaudioController {

    boolean isAvailable();

    List<AudioTrack> getAvailableTracks();

    int getCurrentTrack();

    void setCurrentTrack(int current);

    /**
     * Fields are public and final, so the getters only mirror them.
     */
    class AudioTrack {

        public final String id;
        public final boolean current;

        public AudioTrack(String id, boolean current) {
            this.id = id;
            this.current = current;
        }

        @Override
        public String toString() {
            return "AudioTrack[" +
                    "id=" + id +
                    ", current=" + current +
                    ']';
        }

        public String getId() {
            return id;
        }

        public boolean isCurrent() {
            return current;
        }
    }
}
