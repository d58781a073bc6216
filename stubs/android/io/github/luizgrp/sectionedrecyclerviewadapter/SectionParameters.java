// Stand-in for SectionedRecyclerViewAdapter's SectionParameters: the layouts a section's rows are inflated from.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {
    final int itemResourceId;
    final Integer footerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.footerResourceId = builder.footerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int itemResourceId;
        private Integer footerResourceId;

        private Builder() {
        }

        public Builder itemResourceId(int resourceId) {
            itemResourceId = resourceId;
            return this;
        }

        public Builder footerResourceId(int resourceId) {
            footerResourceId = resourceId;
            return this;
        }

        /**
         * No header, loading, failed or empty layouts can be set here, unlike the library's
         * builder.
         */
        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
