// Stand-in for XPopup (com.lxj.xpopup): CenterPopupView, a popup whose content (getImplLayoutId())
// sits in the middle of the screen, at most 80% of the screen wide.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
