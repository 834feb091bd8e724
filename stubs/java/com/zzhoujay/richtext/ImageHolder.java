// Stand-in for RichText's ImageHolder (com.zzhoujay.richtext.ImageHolder): the source and layout
// settings of one <img>, handed to the image fix callback.
package com.zzhoujay.richtext;

public class ImageHolder {

    public enum ScaleType {
        fit_auto
    }

    private String source;
    private ScaleType scaleType;

    ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
