/*
 * Koin module where each injection builds a new EpgProgramAdapter from six resolved dependencies.
 */
package pl.prilatro.obvolor.portal.di

import org.koin.dsl.module
import pl.prilatro.obvolor.portal.views.adapters.epgAdapter.EpgProgramAdapter

val adaptersModule = module {
    factory { EpgProgramAdapter(get(), get(), get(), get(), get(), get()) }

}
