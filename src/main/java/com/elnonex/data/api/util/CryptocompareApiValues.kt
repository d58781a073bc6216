/*
 * Holds a public constant, unlike the module-internal path and argument objects.
 */
package com.elnonex.data.api.util

object CryptocompareApiValues {
    const val MEDIA_ANALYTICS = "market"
}
