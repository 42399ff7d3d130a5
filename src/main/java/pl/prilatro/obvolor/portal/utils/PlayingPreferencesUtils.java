/*
 * Chooses the audio track index and subtitle id to apply to playback by matching stored preferred
 * ids against the tracks and subtitle languages actually available. getPreferredPreferences tests
 * each candidate id through containsAudio and containsSubtitles and returns a PlayingPreferences
 * whose unset fields stay null.
 */
package pl.prilatro.obvolor.portal.utils;

import android.text.TextUtils;

import java.util.List;

import pl.obvolor.player.MultiaudioController;
import pl.obvolor.player.SubtitlesController;

public class PlayingPreferencesUtils {

    /**
     * Gives the position of the first track whose id equals trackId, or null when trackId is null
     * or not found; TextUtils.equals also accepts a null track id. Example: ids [pl, en] with
     * trackId en give 1.
     */
    public static Integer containsAudio(List<MultiaudioController.AudioTrack> tracks, String trackId) {
        if (trackId == null) {
            return null;
        }
        for (int i = 0; i < tracks.size(); i++) {
            String id = tracks.get(i).getId();
            if(TextUtils.equals(id, trackId)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Gives back subtitleId itself when some language has that id and null otherwise, so the
     * result can go straight into setSubtitles.
     */
    public static String containsSubtitles(List<SubtitlesController.Language> subtitles, String subtitleId) {
        if (subtitleId == null) {
            return null;
        }
        for (SubtitlesController.Language language : subtitles) {
            if (language.getId().equals(subtitleId)) {
                return subtitleId;
            }
        }
        return null;
    }

    public static PlayingPreferences getPreferredPreferences(String subtitleAutoEnabledId, String audioTrackPreferredId, String subtitlePreferredId, List<MultiaudioController.AudioTrack> audioTracks, List<SubtitlesController.Language> subtitles) {
        PlayingPreferences playingPreferences = new PlayingPreferences();
        Integer audioContentId = containsAudio(audioTracks, audioTrackPreferredId);
        String subtitleContentId = containsSubtitles(subtitles, subtitlePreferredId);
        // Priority is fixed: both preferences when both are available, else whichever one is
        // available, else subtitleAutoEnabledId matched first as an audio id and only then as a
        // subtitle id. Example: preferred audio en found and preferred subtitle de missing set
        // only audioIndex.
        if (audioTrackPreferredId != null && subtitlePreferredId != null && audioContentId != null && subtitleContentId != null) {
            //AUDIO + SUBTITLES
            playingPreferences.setAudioIndex(audioContentId);
            playingPreferences.setSubtitles(subtitleContentId);

        } else if (audioTrackPreferredId != null && audioContentId != null) {
            //ONLY AUDIO
            playingPreferences.setAudioIndex(audioContentId);

        } else if (subtitlePreferredId != null && subtitleContentId != null) {
            //ONLY SUBTITLES
            playingPreferences.setSubtitles(subtitleContentId);
        } else if (containsAudio(audioTracks, subtitleAutoEnabledId) != null) {
            //AUDIO BASED ON CHANNEL (subtitleAutoEnabledId)
            playingPreferences.setAudioIndex(containsAudio(audioTracks, subtitleAutoEnabledId));
        } else if (containsSubtitles(subtitles, subtitleAutoEnabledId) != null) {
            //SUBTITLE BASED ON CHANNEL (subtitleAutoEnabledId)
            playingPreferences.setSubtitles(containsSubtitles(subtitles, subtitleAutoEnabledId));
        }
        return playingPreferences;
    }

    /**
     * A null field here means that setting was left unselected.
     */
    public static class PlayingPreferences {
        public Integer audioIndex;
        public String subtitles;

        public Integer getAudioIndex() {
            return audioIndex;
        }
        public String getSubtitles() {
            return subtitles;
        }

        public void setAudioIndex(Integer audioIndex) {
            this.audioIndex = audioIndex;
        }
        public void setSubtitles(String subtitles) {
            this.subtitles = subtitles;
        }
    }
}
