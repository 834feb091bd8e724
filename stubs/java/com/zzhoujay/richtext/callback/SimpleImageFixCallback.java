// Stand-in for RichText's SimpleImageFixCallback (com.zzhoujay.richtext.callback): hook called
// once per image before it is shown; the default does nothing.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public class SimpleImageFixCallback {

    public void onInit(ImageHolder holder) {
    }
}
