package pl.obvolor.player.models;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.ToString;

@ToString
@AllArgsConstructor
public class RedPlaylist {
    private Map<String, List<RedSource>> sources;
    private RedDrm drm;
    private List<RedSubtitle> subtitles;

    public String serialize() {
        Gson gson = new GsonBuilder().create();

        // Gson writes the three fields as JSON, and Uri.encode escapes it so the whole document
        // fits in one query value.
        return "json://playlist?data=" + Uri.encode(gson.toJson(this));
    }

    public static RedPlaylistBuilder builder() {
        return new RedPlaylistBuilder();
    }

    @ToString
    public static class RedPlaylistBuilder {
        /**
         * Keys and values share an index across these two lists; they are always created and
         * cleared together, so one null check covers both.
         */
        private ArrayList<String> sources$key;
        private ArrayList<List<RedSource>> sources$value;
        private RedDrm drm;
        private ArrayList<RedSubtitle> subtitles;

        RedPlaylistBuilder() {
        }

        /**
         * Before any source call both lists are null and this does nothing.
         */
        public RedPlaylistBuilder clearSources() {
            if (this.sources$key != null) {
                this.sources$key.clear();
                this.sources$value.clear();
            }

            return this;
        }

        public RedPlaylistBuilder clearSubtitles() {
            if (this.subtitles != null) {
                this.subtitles.clear();
            }

            return this;
        }

        public RedPlaylistBuilder drm(RedDrm drm) {
            this.drm = drm;
            return this;
        }

        /**
         * A repeated key is stored twice here; with two or more entries, build() keeps the later
         * value under the key's first position.
         */
        public RedPlaylistBuilder source(String key, List<RedSource> value) {
            if (this.sources$key == null) {
                this.sources$key = new java.util.ArrayList<String>();
                this.sources$value = new java.util.ArrayList<List<RedSource>>();
            }

            this.sources$key.add(key);
            this.sources$value.add(value);
            return this;
        }

        /**
         * Entries are appended in the given map's iteration order; a null map throws
         * NullPointerException at entrySet().
         */
        public RedPlaylistBuilder sources(Map<? extends String, ? extends List<RedSource>> sources) {
            if (this.sources$key == null) {
                this.sources$key = new java.util.ArrayList<String>();
                this.sources$value = new java.util.ArrayList<List<RedSource>>();
            }

            for (Map.Entry<? extends String, ? extends List<RedSource>> $lombokEntry : sources.entrySet()) {
                this.sources$key.add($lombokEntry.getKey());
                this.sources$value.add($lombokEntry.getValue());
            }

            return this;
        }

        public RedPlaylistBuilder subtitle(RedSubtitle subtitle) {
            if (this.subtitles == null) {
                this.subtitles = new java.util.ArrayList<RedSubtitle>();
            }

            this.subtitles.add(subtitle);
            return this;
        }

        public RedPlaylistBuilder subtitles(Collection<? extends RedSubtitle> subtitle) {
            if (this.subtitles == null) {
                this.subtitles = new java.util.ArrayList<RedSubtitle>();
            }

            // A null collection makes addAll throw NullPointerException.
            this.subtitles.addAll(subtitle);
            return this;
        }

        public RedPlaylist build() {
            Map sources;
            // Zero keys give an empty map, one a singleton map, and more an insertion-ordered
            // LinkedHashMap wrapped unmodifiable.
            switch (sources$key == null ? 0 : sources$key.size()) {
                case 0:
                    sources = Collections.emptyMap();
                    break;
                case 1:
                    sources = Collections.singletonMap(sources$key.get(0), sources$value.get(0));
                    break;
                default:
                    // Capacity is about four thirds of the key count: 6 keys give 1 + 6 + 1 = 8,
                    // and 2 keys give 1 + 2 + 0 = 3 since -1 / 3 is 0; counts from 2^30 up use
                    // Integer.MAX_VALUE.
                    sources = new LinkedHashMap<>(sources$key.size() < 1073741824 ? 1 + sources$key.size() + (sources$key.size() - 3) / 3 : java.lang.Integer.MAX_VALUE);
                    for (int $i = 0; $i < sources$key.size(); $i++)
                        sources.put(sources$key.get($i), sources$value.get($i));
                    sources = Collections.unmodifiableMap(sources);
            }

            List subtitles;
            switch (this.subtitles == null ? 0 : this.subtitles.size()) {
                case 0:
                    subtitles = Collections.emptyList();
                    break;
                case 1:
                    subtitles = Collections.singletonList(this.subtitles.get(0));
                    break;
                default:
                    // The copy keeps later subtitle calls on this builder from changing a playlist
                    // already built.
                    subtitles = Collections.unmodifiableList(new ArrayList<>(this.subtitles));
                    break;
            }

            return new RedPlaylist(sources, drm, subtitles);
        }

    }
}
