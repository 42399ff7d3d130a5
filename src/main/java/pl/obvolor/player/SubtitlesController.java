/*
 * Declares how subtitles are handled: choosing a language, turning them on and off, and setting
 * font scale and colours. Language is an immutable value holding an id, a display name and whether
 * it is the selected one.
 */
package pl.obvolor.player;

import java.util.List;

public interface SubtitlesController {

    List<Language> getAvailableLanguages();
    void setCurrentLanguage(String id);
    String getCurrentLanguageId();
    List<Language> getSubtitlesFromRenderers();
    void disable();
    void enable();
    boolean isAvailable();
    boolean isEnabled();
    float getFontScale();
    void setFontScale(float scale);

    void setBackgroundColor(int color);
    void setFontColor(int color);
    int getBackgroundColor();
    int getFontColor();

    /**
     * Fields are public and final. toString quotes id and name, so a null id or name prints as
     * 'null' inside quotes.
     */
    class Language {

        public final String id;
        public final String name;
        public final boolean current;

        public Language(String id, String name, boolean current) {
            this.id = id;
            this.name = name;
            this.current = current;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCurrent() {
            return current;
        }

        @Override
        public String toString() {
            return "Language{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", current=" + current +
                    '}';
        }
    }

}
