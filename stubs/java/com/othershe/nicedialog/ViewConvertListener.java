// Stand-in for NiceDialog (com.othershe.nicedialog): ViewConvertListener, called with the inflated
// dialog layout so the caller can fill it in and wire its clicks.
package com.othershe.nicedialog;

public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
