/*
 * Holds two module-internal relative path constants, HOT and RECENT.
 */
package com.elnonex.data.api.util

object NewsApi {
    internal const val HOT = "top-headlines/"
    internal const val RECENT = "everything/"
}
