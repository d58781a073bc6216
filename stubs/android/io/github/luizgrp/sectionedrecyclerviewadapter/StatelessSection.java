// Stand-in for SectionedRecyclerViewAdapter's StatelessSection: a Section whose rows are always its content items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class StatelessSection extends Section {

    public StatelessSection(SectionParameters parameters) {
        super(parameters);
    }
}
