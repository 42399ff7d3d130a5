/*
 * Extension functions choose an image URI for an item by trying its artworks, images and logos in
 * a fixed order for each image kind, and return an empty string when no source gives one. A
 * further extension maps a nullable splash screen pojo onto the domain splash screen enum by name.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.service.pojo.img.get16x9ImageUri
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.get3x4ImageUri
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.getMini16x9ImageUri
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.getMini1x1ImageUri
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.SplashScreenPojo
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem

/**
 * The large background prefers artworks over images, while the cover and vertical cover functions
 * below prefer images over artworks.
 */
fun IxdaDorItemPojo.getBigBgImageUri(): String {
    return artworks?.get16x9ImageUri() ?: images?.get16x9ImageUri() ?: ""
}

fun IxdaDorItemPojo.getCoverImageUri(): String {
    return images?.getMini16x9ImageUri() ?: artworks?.getMini16x9ImageUri() ?: ""
}

fun IxdaDorItemPojo.getLogoImageUri(): String {
    return logos?.getMini1x1ImageUri() ?: images?.getMini1x1ImageUri() ?: artworks?.getMini1x1ImageUri() ?: ""
}

fun IxdaDorItemPojo.getVerticalCoverImageUri(): String {
    return images?.get3x4ImageUri() ?: artworks?.get3x4ImageUri() ?: ""
}

// Unknown or missing values fall back to NONE
fun SplashScreenPojo?.toType(): PlaybackableItem.SplashScreen {
    // valueOf throws for a name the enum lacks, and runCatching turns that throw into null so the
    // elvis falls through.
    return runCatching {
        PlaybackableItem.SplashScreen.valueOf(this?.name ?: "")
    }.getOrNull() ?: PlaybackableItem.SplashScreen.NONE
}
