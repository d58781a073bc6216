// Stand-in for SectionedRecyclerViewAdapter's Section: a run of item rows, optionally followed by a footer row.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Section {
    final int itemResourceId;
    final Integer footerResourceId;
    private boolean hasFooter;

    protected Section(SectionParameters parameters) {
        this.itemResourceId = parameters.itemResourceId;
        this.footerResourceId = parameters.footerResourceId;
        this.hasFooter = parameters.footerResourceId != null;
    }

    /** The footer row is shown only while this is true and the section has a footer layout. */
    public final void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public final boolean hasFooter() {
        return hasFooter && footerResourceId != null;
    }

    /** Rows this section takes in the list: its items, plus the footer when shown. */
    public final int getSectionItemsTotal() {
        // There is never a header row here, while the library's sections can also have a header,
        // which its total counts.
        return getContentItemsTotal() + (hasFooter() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** Binds the item at the given position within this section. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
