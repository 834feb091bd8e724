/*
 * Declares a callback that receives a tapped item view and its position.
 */
package com.talrivel.widget;

import android.view.View;

public interface SwipeItemClickListener {

    void onItemClick(View itemView, int position);
}
