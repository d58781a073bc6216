// Stand-in for flexbox's JustifyContent: where a flex line's items go along the line.
package com.google.android.flexbox;

public final class JustifyContent {
    public static final int FLEX_START = 0;
    /**
     * FLEX_END and the library's spacing modes are not defined in this stub, only these two
     * values.
     */
    public static final int CENTER = 2;

    private JustifyContent() {
    }
}
