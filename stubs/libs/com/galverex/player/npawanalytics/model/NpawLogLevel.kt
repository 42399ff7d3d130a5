// Stand-in for the maker's NPAW analytics wrapper (com.galverex.player.npawanalytics), for building and running here:
// only the members the app calls; it records what it is given.
package com.galverex.player.npawanalytics.model

enum class NpawLogLevel {
    SILENT, ERROR, WARNING, NOTICE, DEBUG, VERBOSE;

    companion object {
        // An unknown level is SILENT.
        fun create(level: String?): NpawLogLevel = values().firstOrNull { it.name.equals(level, ignoreCase = true) } ?: SILENT
    }
}
