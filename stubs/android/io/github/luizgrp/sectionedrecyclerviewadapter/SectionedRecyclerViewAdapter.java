// Stand-in for SectionedRecyclerViewAdapter: one RecyclerView adapter over several tagged sections, in the order they were added.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPES_PER_SECTION = 2;

    private final Map<String, Section> sections = new LinkedHashMap<>();
    private final Map<String, Integer> viewTypeBases = new HashMap<>();
    private int nextViewTypeBase;

    /** Adds a section under the tag; a section already under that tag is replaced in place. */
    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        // Two view types are reserved per section here; the library reserves more, also for
        // header, loading, failed and empty rows.
        viewTypeBases.put(tag, nextViewTypeBase);
        nextViewTypeBase += TYPES_PER_SECTION;
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) count += section.getSectionItemsTotal();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            int size = section.getSectionItemsTotal();
            if (position < size) {
                int kind = position < section.getContentItemsTotal() ? TYPE_ITEM : TYPE_FOOTER;
                return viewTypeBases.get(entry.getKey()) + kind;
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<String, Integer> entry : viewTypeBases.entrySet()) {
            int kind = viewType - entry.getValue();
            if (kind != TYPE_ITEM && kind != TYPE_FOOTER) continue;
            Section section = sections.get(entry.getKey());
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (kind == TYPE_ITEM) {
                View view = inflater.inflate(section.itemResourceId, parent, false);
                return section.getItemViewHolder(view);
            }
            View view = inflater.inflate(section.footerResourceId, parent, false);
            return section.getFooterViewHolder(view);
        }
        throw new IllegalArgumentException("Invalid view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections.values()) {
            int size = section.getSectionItemsTotal();
            if (position < size) {
                // Footer rows are never bound here, whereas the library calls the section's
                // onBindFooterViewHolder for them.
                if (position < section.getContentItemsTotal()) section.onBindItemViewHolder(holder, position);
                return;
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }
}
