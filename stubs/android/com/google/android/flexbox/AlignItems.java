// Stand-in for flexbox's AlignItems: how items sit across a flex line.
package com.google.android.flexbox;

public final class AlignItems {
    public static final int FLEX_START = 0;
    public static final int BASELINE = 3;

    private AlignItems() {
    }
}
