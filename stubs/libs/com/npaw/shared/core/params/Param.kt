// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.shared.core.params

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Param(val key: String, val priority: Int)
