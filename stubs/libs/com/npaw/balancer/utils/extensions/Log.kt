// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.balancer.utils.extensions

object Log {
    private val category = com.npaw.shared.extensions.Log.Category("NpawBalancer")

    val com.npaw.shared.extensions.Log.balancer: com.npaw.shared.extensions.Log.Category
        get() = category
}
