// Stand-in for the app's slider module (com.example.sliderlibrary.SliderTypes.TextSliderView):
// a slide made of its image filling the slider.
package com.example.sliderlibrary.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    /** The flag's meaning in the original module is unknown; it does not change the slide here. */
    public TextSliderView(Context context, boolean flag) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(mContext);
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
