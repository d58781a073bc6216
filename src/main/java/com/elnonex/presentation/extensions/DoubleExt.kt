package com.elnonex.presentation.extensions

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.toStringWithSmartPrecision(): String {
    // Zero, NaN and infinities return early: BigDecimal rejects NaN and infinity, and zero has no
    // non-zero digit.
    if (this == 0.0 || isNaN() || isInfinite()) return toString()
    val bigDecimal = BigDecimal(this)
    var idx = 0
    val initialValue = bigDecimal.toPlainString()
    // Find the first significant (non-zero) digit
    while (idx < initialValue.length) {
        val char = initialValue[idx]
        if (Character.isDigit(char) && char != '0') break
        ++idx
    }
    if (idx == initialValue.length) idx = -1
    // Scale is the index of the first non-zero character plus two: 0.25 gives index 2 and
    // "0.2500", while 12.5 gives "12.50".
    return bigDecimal.setScale(idx + 2, RoundingMode.HALF_UP).toPlainString()
}

fun Double.toStringWithoutE(): String {
    // As in toStringWithSmartPrecision, NaN and infinities are left to toString. valueOf keeps the
    // shortest decimal form, so 0.1 stays "0.1".
    if (isNaN() || isInfinite()) return toString()
    return BigDecimal.valueOf(this).toPlainString()
}
