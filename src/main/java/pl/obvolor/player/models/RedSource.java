/*
 * Holds one playlist source address, built through a small chained builder; @ToString and
 * @AllArgsConstructor supply its text form and constructor.
 */
package pl.obvolor.player.models;

import lombok.AllArgsConstructor;
import lombok.ToString;

@ToString
@AllArgsConstructor
public class RedSource {
    private String src;

    public static RedSourceBuilder builder() {
        return new RedSourceBuilder();
    }

    @ToString
    public static class RedSourceBuilder {
        private String src;

        RedSourceBuilder() {
        }

        public RedSourceBuilder src(String src) {
            this.src = src;
            return this;
        }

        public RedSource build() {
            // An unset src stays null.
            return new RedSource(src);
        }

    }
}
