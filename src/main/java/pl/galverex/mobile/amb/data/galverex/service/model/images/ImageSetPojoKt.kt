@file:JvmName("ImageSetPojoKt")

package pl.galverex.mobile.amb.data.galverex.service.model.images

import pl.galverex.mobile.amb.data.util.addHttpsSchemeIfNeeded

/**
 *
 * @see addHttpsSchemeIfNeeded
 */
fun ImageSetPojo.get16x9ImageUri(): String? = this.aspect16x9?.firstOrNull()?.mainUrl?.addHttpsSchemeIfNeeded()

/**
 *
 * @see addHttpsSchemeIfNeeded
 */
fun ImageSetPojo.get1x1ImageUri(): String? = this.aspect1x1?.firstOrNull()?.mainUrl?.addHttpsSchemeIfNeeded()

/**
 *
 * @see addHttpsSchemeIfNeeded
 */
fun ImageSetPojo.get3x4ImageUri(): String? = this.aspect3x4?.firstOrNull()?.mainUrl?.addHttpsSchemeIfNeeded()

/**
 *
 * @see addHttpsSchemeIfNeeded
 */
fun ImageSetPojo.getMini16x9ImageUri(): String? =
    (this.aspect16x9?.firstOrNull()?.miniUrl ?: this.get16x9ImageUri())?.addHttpsSchemeIfNeeded()

/**
 *
 * @see addHttpsSchemeIfNeeded
 */
fun ImageSetPojo.getMini1x1ImageUri(): String? =
    (this.aspect1x1?.firstOrNull()?.miniUrl ?: this.get1x1ImageUri())?.addHttpsSchemeIfNeeded()

/**
 *
 * @see addHttpsSchemeIfNeeded
 */
fun ImageSetPojo.getMini3x4ImageUri(): String? =
    (this.aspect3x4?.firstOrNull()?.miniUrl ?: this.get3x4ImageUri())?.addHttpsSchemeIfNeeded()
