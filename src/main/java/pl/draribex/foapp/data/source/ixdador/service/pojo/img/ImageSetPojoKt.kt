/*
 * Extension getters that take the first image of one aspect list and return its main or mini URL
 * after addHttpsSchemeIfNeeded. They return null when the list is null or empty or the URL is
 * missing.
 */
@file:JvmName("ImageSetPojoKt")

package pl.draribex.foapp.data.source.ixdador.service.pojo.img

import pl.draribex.foapp.data.source.utils.addHttpsSchemeIfNeeded

internal fun ImageSetPojo.get16x9ImageUri(): String? {
    return aspect16x9?.firstOrNull()?.mainUrl?.addHttpsSchemeIfNeeded()
}

internal fun ImageSetPojo.get1x1ImageUri(): String? {
    return aspect1x1?.firstOrNull()?.mainUrl?.addHttpsSchemeIfNeeded()
}

internal fun ImageSetPojo.get3x4ImageUri(): String? {
    return aspect3x4?.firstOrNull()?.mainUrl?.addHttpsSchemeIfNeeded()
}

/**
 * When miniUrl is null, the main URL is used instead. That value has already passed through
 * addHttpsSchemeIfNeeded and passes through it again here.
 */
internal fun ImageSetPojo.getMini16x9ImageUri(): String? {
    return (aspect16x9?.firstOrNull()?.miniUrl
            ?: this.get16x9ImageUri())?.addHttpsSchemeIfNeeded()
}

internal fun ImageSetPojo.getMini1x1ImageUri(): String? {
    return (aspect1x1?.firstOrNull()?.miniUrl
            ?: this.get1x1ImageUri())?.addHttpsSchemeIfNeeded()
}

internal fun ImageSetPojo.getMini3x4ImageUri(): String? {
    return (aspect3x4?.firstOrNull()?.miniUrl
            ?: this.get3x4ImageUri())?.addHttpsSchemeIfNeeded()
}
