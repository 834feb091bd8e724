// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): PositionData, the bounds of a
// title view and of its content (the text) inside the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;
}
