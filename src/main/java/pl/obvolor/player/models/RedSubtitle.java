/*
 * Describes one subtitle track by language, url and label, built through a chained builder whose
 * setters can be called in any order. Unset fields stay null.
 */
package pl.obvolor.player.models;

import lombok.AllArgsConstructor;
import lombok.ToString;

@ToString
@AllArgsConstructor
public class RedSubtitle {
    public String language;
    public String url;
    public String label;

    public static RedSubtitleBuilder builder() {
        return new RedSubtitleBuilder();
    }

    @ToString
    public static class RedSubtitleBuilder {
        private String language;
        private String url;
        private String label;

        RedSubtitleBuilder() {
        }

        public RedSubtitleBuilder label(String label) {
            this.label = label;
            return this;
        }

        public RedSubtitleBuilder language(String language) {
            this.language = language;
            return this;
        }

        public RedSubtitleBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RedSubtitle build() {
            // The argument order must match the field order, since the generated constructor takes
            // fields in declaration order.
            return new RedSubtitle(language, url, label);
        }

    }
}
