/*
 * ViewHolder that exposes its item view as a LayoutContainer, enabling Kotlin synthetic view
 * lookups on each holder.
 */
package com.elnonex.presentation.base

import android.support.v7.widget.RecyclerView
import android.view.View
import kotlinx.android.extensions.LayoutContainer

open class ViewHolderLayoutContainer(override val containerView: View?) : RecyclerView.ViewHolder(containerView), LayoutContainer {
}
