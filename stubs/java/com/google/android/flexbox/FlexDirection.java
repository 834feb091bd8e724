// Stand-in for flexbox (com.google.android.flexbox): FlexDirection values.
package com.google.android.flexbox;

public @interface FlexDirection {
    /** Items go left to right, wrapping onto new rows. */
    int ROW = 0;
}
