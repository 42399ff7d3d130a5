/*
 * Singleton-scoped bean whose noProgramText field is filled from the no_program string resource.
 */
package pl.prilatro.obvolor.portal.utils;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;

import pl.prilatro.obvolor.portal.R;

@EBean(scope = EBean.Scope.Singleton)
public class NoProgramFix {

    @StringRes(R.string.no_program)
    protected String noProgramText;
}
