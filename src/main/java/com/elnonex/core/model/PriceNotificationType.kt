/*
 * Alert kinds whose ordinals 0, 1 and 2 are what the converter stores, so their order matters.
 */
package com.elnonex.core.model

enum class PriceNotificationType {
    EXACTLY, INCREASE_BY, DECREASE_BY
}
