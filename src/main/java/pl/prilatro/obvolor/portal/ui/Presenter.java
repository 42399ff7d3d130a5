/*
 * Contract for a presenter that is bound to a view of type UI by attach and released by detach.
 */
package pl.prilatro.obvolor.portal.ui;

public interface Presenter<UI> {

    void attach(UI view);

    void detach();
}
