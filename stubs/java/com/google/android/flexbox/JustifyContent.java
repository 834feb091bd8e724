// Stand-in for flexbox (com.google.android.flexbox): JustifyContent values.
package com.google.android.flexbox;

public @interface JustifyContent {
    /** Items are packed toward the start of each row. */
    int FLEX_START = 0;
}
