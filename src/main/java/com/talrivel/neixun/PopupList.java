package com.talrivel.neixun;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Long-press menu: a dark strip of text items shown just above the touch point. Tapping an item
 * closes the strip and reports the item's index.
 */
public class PopupList {
    private Context context;

    public PopupList(Context context) {
        this.context = context;
    }

    /**
     * @param contextView     the pressed view
     * @param contextPosition its position in the list
     * @param rawX            touch point on the screen
     * @param rawY            touch point on the screen
     * @param items           item texts, reported back by index
     */
    public void showPopupListWindow(final View contextView, final int contextPosition, float rawX, float rawY,
                                    List<String> items, final PopupListListener listener) {
        ViewParent parent = contextView.getParent();
        View adapterView = parent instanceof View ? (View) parent : contextView;
        if (listener != null && !listener.showPopupList(adapterView, contextView, contextPosition)) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setBackgroundColor(Color.parseColor("#CC000000"));
        final PopupWindow popupWindow = new PopupWindow(strip, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14f);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onPopupListClick(contextView, contextPosition, position);
                    }
                }
            });
            strip.addView(item);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        strip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (int) rawX - strip.getMeasuredWidth() / 2;
        int y = (int) rawY - strip.getMeasuredHeight() - padding;
        popupWindow.showAtLocation(contextView, Gravity.TOP | Gravity.START, Math.max(x, 0), Math.max(y, 0));
    }

    public interface PopupListListener {
        /** Whether the menu may open for this view. */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}
