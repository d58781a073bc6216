package com.elnonex.presentation.about.licenses

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ViewHolderLayoutContainer
import kotlinx.android.synthetic.main.item_list_license.*

class LicensesAdapter : RecyclerView.Adapter<ViewHolderLayoutContainer>() {

    // Replacing the whole list is the only way to update it, and the setter redraws every row
    // rather than working out what changed.
    var dataset: List<LicenseItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderLayoutContainer {
        return ViewHolderLayoutContainer(LayoutInflater.from(parent.context).inflate(R.layout.item_list_license, parent, false))
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun onBindViewHolder(holder: ViewHolderLayoutContainer, position: Int) {
        holder.libName.text = dataset[position].libName
        holder.copyright.text = holder.itemView.context.getString(R.string.license_copyright, dataset[position].year, dataset[position].author)
        // Matching is exact and case-sensitive, so a JSON value such as "Apache" throws when that
        // row is bound, not when the file is parsed.
        holder.desc.text = when (dataset[position].licenseType) {
            LICENCE_APACHE -> holder.itemView.context.getString(R.string.license_apache_desc)
            LICENCE_BSD -> holder.itemView.context.getString(R.string.license_bsd_desc)
            LICENCE_MIT -> holder.itemView.context.getString(R.string.license_mit_desc)
            else -> throw IllegalArgumentException("Wrong licence type")
        }
    }
}
