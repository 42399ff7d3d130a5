/*
 * Declares a Koin module that tells the container how to build each screen's view model. Each
 * viewModel block is a factory that Koin runs when a screen asks for that view model type. Each
 * get() call fills one constructor argument, using the type Kotlin infers for the parameter at
 * that position. Adding or reordering constructor parameters therefore needs matching get() calls,
 * and a definition of each new type in some loaded module. If a type has no definition, the
 * failure shows up at run time when the screen asks for the view model, not at build time.
 * OttPlaybackViewModel is the only one that reads a parameter explicitly from params.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.prilatro.obvolor.portal.activities.viewmodels.MainActivityViewModel
import pl.prilatro.obvolor.portal.fragments.NavigationFragmentViewModel
import pl.prilatro.obvolor.portal.ui.vod.CatalogViewModel
import pl.prilatro.obvolor.portal.dialogs.rating.RatingDialogViewModel
import pl.prilatro.obvolor.portal.fragments.upsell.UpsellDialogViewModel
import pl.prilatro.obvolor.portal.fragments.loginV2.LoginV2ViewModel
import pl.prilatro.obvolor.portal.fragments.rent.RentConfirmationFragmentViewModel
import pl.prilatro.obvolor.portal.fragments.orders.MyOrdersFragmentViewModel
import pl.prilatro.obvolor.portal.fragments.hero.SectionHeroFragmentViewModel
import pl.prilatro.obvolor.portal.fragments.SectionFavouritesFragmentViewModel
import pl.prilatro.obvolor.portal.fragments.FavouritesFragmentViewModel
import pl.prilatro.obvolor.portal.fragments.epg.viewmodels.EpgLiveViewModel
import pl.prilatro.obvolor.portal.fragments.epg.viewmodels.EpgFragmentViewModel
import pl.prilatro.obvolor.portal.fragments.recommendation.RecommendedSectionFragmentViewModel
import pl.prilatro.obvolor.portal.fragments.BaseSectionsFragmentViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackControlsViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackSeasonsEpisodeViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.SeriesViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.OttPlaybackViewModel
import pl.prilatro.obvolor.portal.activities.viewmodels.SplashViewModel
import pl.prilatro.obvolor.portal.fragments.ScheduleViewModel

/**
 * None of these view models can be resolved unless this module is in the list of modules loaded
 * when Koin starts.
 */
val viewModelModule = module {

    // Koin stores the created instance in the requesting owner's ViewModelStore. Later requests
    // from the same activity or fragment, including after a configuration change, return that
    // instance instead of running the block again.
    viewModel {
        ScheduleViewModel(get())
    }

    viewModel {
        SplashViewModel(get(), get(), get())
    }

    // Run-time arguments that a screen passes with parametersOf are resolved by get() too: Koin
    // looks them up by type among the injected parameters when no definition gives that type.

    viewModel {
        MainActivityViewModel(get(), get(), get(), get(), get(), get())
    }

    viewModel {
        NavigationFragmentViewModel(get(), get(), get())
    }

    viewModel {
        CatalogViewModel(get(), get())
    }

    viewModel {
        RatingDialogViewModel(get(), get(), get(), get())
    }

    viewModel {
        UpsellDialogViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        LoginV2ViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        RentConfirmationFragmentViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        MyOrdersFragmentViewModel(get(), get(), get())
    }

    viewModel {
        // When two of these parameters share a type and no qualifier is given, both get() calls
        // resolve the same definition. They receive the same instance if it is a single, and
        // separate ones if it is a factory.
        SectionHeroFragmentViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        SectionFavouritesFragmentViewModel(get(), get())
    }

    viewModel {
        FavouritesFragmentViewModel(get(), get(), get())
    }

    viewModel {
        EpgLiveViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        EpgFragmentViewModel(get(), get())
    }

    viewModel {
        RecommendedSectionFragmentViewModel(get(), get())
    }

    viewModel {
        // Takes no constructor arguments, so this definition depends on no other definition in the
        // graph.
        BaseSectionsFragmentViewModel()
    }

    viewModel {
        // Its dependencies are resolved only on the owner's first request. Single-scoped
        // dependencies are shared with the other view models here, while factory-scoped ones are
        // created anew for this instance.
        PlaybackViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        // Like BaseSectionsFragmentViewModel, it is built without any injected dependency.
        PlaybackControlsViewModel()
    }

    viewModel {
        PlaybackSeasonsEpisodeViewModel(get())
    }

    viewModel {
        SeriesViewModel(get(), get(), get())
    }

    // The screen's PlaybackViewModel comes with parametersOf; get() would make another one.
    viewModel { params ->
        OttPlaybackViewModel(
            params.get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
