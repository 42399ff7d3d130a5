/*
 * Holds the video entries of a SMIL document and picks among them: getFilteredVideos keeps the HLS
 * entries that fit a screen size, and getBestVideo takes the widest.
 */
package pl.obvolor.player.models;

import java.util.ArrayList;
import java.util.List;

public class SMILFile {
    private List<SMILVideo> video;

    public static SMILVideo getBestVideo(List<SMILVideo> videos) {
        // An empty list throws IndexOutOfBoundsException here; on equal widths the earlier video
        // wins, since the test is strictly greater.
        SMILVideo bestVideo = videos.get(0);

        for (SMILVideo video : videos) {
            if (video.getWidth() > bestVideo.getWidth()) {
                bestVideo = video;
            }
        }

        return bestVideo;
    }

    public List<SMILVideo> getFilteredVideos(int width, int height) {
        List<SMILVideo> filteredVideos = new ArrayList<>();

        for (SMILVideo video : this.video) {
            if (video.filter(width, height)) {
                filteredVideos.add(video);
            }
        }

        return filteredVideos;
    }
}
