/*
 * Wraps a single PIN string, created either directly or through PinBuilder, whose pin method
 * stores the value and returns the builder so calls can chain before build.
 */
package pl.prilatro.obvolor.portal.models;

public class Pin {

    public String pin;

    public Pin(String pin) {
        this.pin = pin;
    }

    @Override
    @SuppressWarnings("all")
    public String toString() {
        return "Pin(pin=" + this.getPin() + ")";
    }

    public static PinBuilder builder() {
        return new PinBuilder();
    }

    public String getPin() {
        return this.pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @SuppressWarnings("all")
    public static class PinBuilder {
        private String pin;

        @Override
        @SuppressWarnings("all")
        public String toString() {
            return "Pin.PinBuilder(pin=" + this.pin + ")";
        }

        /**
         * Passes whatever pin was last set, or null if pin was never called; no format check is
         * made.
         */
        public Pin build() {
            return new Pin(pin);
        }

        public PinBuilder pin(String pin) {
            this.pin = pin;
            return this;
        }
    }
}
