package pl.draribex.foapp.appstructure.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every entry is a factory, so each injection builds a new use case. The receiver is the resolving
 * scope, and the lambda argument carries any injection parameters.
 */
val useCaseModule: Module = module {
    factory { GetPlayListUseCaseFactory(this, it) }
    factory { GetPlayerInactivityConfigUseCaseFactory(this, it) }
    factory { GetPlayerLostConnectionDataUseCaseFactory(this, it) }
    factory { ClearUserBookmarksUseCaseFactory(this, it) }
    factory { GetLoginBannerUseCaseFactory(this, it) }
    factory { GetBasicLoginRequestBuilderFactory(this, it) }
    factory { LoginWithCredentialsUseCaseFactory(this, it) }
    factory { OnLoginSuccessUseCaseFactory(this, it) }
    factory { IsPhoneValidUseCaseFactory(this, it) }
    factory { GetLoginPartnersUseCaseFactory(this, it) }
    factory { SocialLoginUseCaseFactory(this, it) }
    factory { LegacyAddToFavoritesUseCaseFactory(this, it) }
    factory { RatingEventUseCaseFactory(this, it) }
    factory { GetAudioAndSubsLanguagesForPlayerUseCaseFactory(this, it) }
}
