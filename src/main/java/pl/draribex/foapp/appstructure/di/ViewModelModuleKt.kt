package pl.draribex.foapp.appstructure.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.prilatro.obvolor.portal.activities.viewmodels.SplashViewModel
import pl.prilatro.obvolor.portal.fragments.ScheduleViewModel

val viewModelModule = module {

    // Koin resolves each get() by type, and instances follow the ViewModel lifecycle.
    viewModel {
        ScheduleViewModel(get())
    }

    viewModel {
        SplashViewModel(get(), get(), get())
    }
}
