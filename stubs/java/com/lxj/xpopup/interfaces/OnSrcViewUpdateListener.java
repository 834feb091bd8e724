// Stand-in for XPopup (com.lxj.xpopup): OnSrcViewUpdateListener, told when the image viewer moves
// to another image so it can point the viewer at that image's source view.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
