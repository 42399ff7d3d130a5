/*
 * Catalog screen that logs a view event each time it starts and reports no in-app destinations.
 */
package pl.prilatro.obvolor.portal.ui.vod

import org.androidannotations.annotations.EFragment
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.utils.routings.InAppDestinationListener

@EFragment(R.layout.fragment_screen_catalog)
open class CatalogScreenFragment : CatalogFragment(), InAppDestinationListener {
    override fun onStart() {
        super.onStart()
        // `onStart` runs again after returning from the background, so the view is logged once per
        // start.
        viewModel.logViewEvent(catalogParams, sectionReference)
    }

    override fun getInAppDestinations(): List<String> {
        return emptyList()
    }
}
