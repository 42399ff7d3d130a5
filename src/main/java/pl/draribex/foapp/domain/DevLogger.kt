/*
 * Declares a logging interface whose methods each take a String tag plus a message, a Throwable,
 * or both.
 */
package pl.draribex.foapp.domain

interface DevLogger {

  fun i(tag: String, message: String)

  fun d(tag: String, message: String)

  fun v(tag: String, message: String)

  fun w(tag: String, message: String)

  fun e(tag: String, message: String)

  fun e(tag: String, e: Throwable)

  fun e(tag: String, e: Throwable, message: String)
}
