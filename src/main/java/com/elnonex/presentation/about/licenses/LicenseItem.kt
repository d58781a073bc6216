/*
 * One library's license entry, filled by Gson from the JSON keys libName, year, author and
 * licenseType. licenseType should equal one of the three lowercase constants.
 */
package com.elnonex.presentation.about.licenses

import com.google.gson.annotations.SerializedName

const val LICENCE_APACHE: String = "apache"
const val LICENCE_BSD: String = "bsd"
const val LICENCE_MIT: String = "mit"

data class LicenseItem(
    @field:SerializedName("libName") val libName: String,
    @field:SerializedName("year") val year: String,
    @field:SerializedName("author") val author: String,
    @field:SerializedName("licenseType") val licenseType: String
)
