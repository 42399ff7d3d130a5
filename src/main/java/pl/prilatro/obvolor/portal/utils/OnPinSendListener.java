/*
 * Callbacks for a PIN being sent, confirmed, or failing with a message.
 */
package pl.prilatro.obvolor.portal.utils;

import pl.prilatro.obvolor.portal.models.Pin;

public interface OnPinSendListener {
    void onPinSend(Pin pin);
    void onPinConfirmation();
    void onPinError(String errorMessage);
}
