// Stand-in for XPopup (com.lxj.xpopup): XPopup.Builder, which makes the popups: a list at the bottom
// of the screen or attached under a view (entries are TextViews; picking one calls the
// OnSelectListener and closes the list), a custom popup, or an image viewer.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view an attach list opens under. */
        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        public BasePopupView asBottomList(String title, String[] data, OnSelectListener selectListener) {
            return new ListPopupView(context, title, data, selectListener, null, 0, 0);
        }

        /**
         * iconIds is ignored here, so entries show text only, whereas XPopup draws the given icon
         * beside each entry.
         */
        public BasePopupView asAttachList(String[] data, int[] iconIds, int offsetX, int offsetY, OnSelectListener selectListener) {
            // With no earlier atView call, this shows a bottom-style list, whereas XPopup's attach
            // popups throw when shown without a view to attach to.
            return new ListPopupView(context, null, data, selectListener, atView, offsetX, offsetY);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }

        /**
         * Opens on urls[currentPosition]. isInfinite, the placeholder settings and isShowSaveBtn are
         * taken for a finite pager without placeholder or save button, the form the callers ask for.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  boolean isInfinite, int placeholderColor, int placeholderStroke,
                                                  int placeholderRadius, boolean isShowSaveBtn,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            return new ImageViewerPopupView(context)
                    .setSrcView(srcView, currentPosition)
                    .setImageUrls(urls)
                    .setXPopupImageLoader(imageLoader)
                    .setSrcViewUpdateListener(srcViewUpdateListener);
        }
    }

    /** A list of entries, at the bottom of the screen, or under atView when one is given. */
    private static class ListPopupView extends BasePopupView {
        private final String title;
        private final String[] data;
        private final OnSelectListener selectListener;
        private final View atView;
        private final int offsetX;
        private final int offsetY;

        ListPopupView(Context context, String title, String[] data, OnSelectListener selectListener,
                      View atView, int offsetX, int offsetY) {
            super(context);
            this.title = title;
            this.data = data;
            this.selectListener = selectListener;
            this.atView = atView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            if (atView != null) {
                setBackgroundColor(Color.TRANSPARENT);
            }
        }

        @Override
        protected int getMaxHeight() {
            return (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);
        }

        @Override
        protected FrameLayout.LayoutParams getContentLayoutParams() {
            if (atView == null) {
                return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            int windowWidth = getResources().getDisplayMetrics().widthPixels;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The list always opens below atView here, whereas XPopup's attach list opens above
            // the view when there is too little room below it.
            lp.topMargin = location[1] + atView.getHeight() + offsetY;
            if (location[0] + atView.getWidth() / 2 > windowWidth / 2) {
                lp.gravity = Gravity.TOP | Gravity.END;
                lp.rightMargin = windowWidth - location[0] - atView.getWidth() - offsetX;
            } else {
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.leftMargin = location[0] + offsetX;
            }
            return lp;
        }

        @Override
        protected void createContent(ViewGroup container) {
            Context context = getContext();
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    getResources().getDisplayMetrics());
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.BLACK);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(padding, padding, padding, padding);
                list.addView(titleView);
            }
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                final TextView item = new TextView(context);
                item.setText(data[i]);
                item.setTextColor(0xFF333333);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                item.setGravity(atView == null ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
                item.setPadding(padding, padding, padding, padding);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectListener != null) {
                            selectListener.onSelect(position, data[position]);
                        }
                        dismiss();
                    }
                });
                list.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(list);
            container.addView(scrollView);
        }
    }
}
