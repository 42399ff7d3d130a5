/*
 * Decrypts Base64 text with AES in CBC mode, using a hex key and a hex initialization vector, and
 * returns null instead of throwing on any failure.
 */
package pl.draribex.foapp.data.source.ixdador.helper

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.decodeHex
import timber.log.Timber

private const val DEFAULT_AES_KEY = "REPLACE_WITH_DEFAULT_AES_KEY_HEX"
/**
 * Read from the portal.config.key system property when it is set; the extension function below
 * passes this value as the key.
 */
private val DEFAULT_AES_IV = System.getProperty("portal.config.key", "REPLACE_WITH_SECONDARY_AES_KEY_HEX")

/**
 * Tries to decrypt url with given configuration (_context and _keyVector, static keys by default).
 * When exception occurs during decryption - returns null, otherwise returns properly decrypted url.
 */
fun String.takeIfValid(_context: String?) = takeIfValid(this, _context, DEFAULT_AES_IV)

/**
 * A null key or context returns null at once; keyVector supplies the key and context supplies the
 * IV.
 */
fun takeIfValid(_url: String?, _context: String?, _keyVector: String? = DEFAULT_AES_KEY): String? {
	val keyVector = _keyVector ?: return null
	val context = _context ?: return null

	try {
		val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

		val key = keyVector.decodeHex().toByteArray()
		val iv = context.decodeHex().toByteArray()

		val secretKeySpec = SecretKeySpec(key, "AES")
		val ivParameterSpec = IvParameterSpec(iv)

		cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
		val encodedUrlBytes = Base64.decode(_url, Base64.DEFAULT)
		val decryptedBytes = cipher.doFinal(encodedUrlBytes)
		return String(decryptedBytes).trim()
	} catch (throwable: Throwable) {
		Timber.e(throwable)
	}

	return null
}
