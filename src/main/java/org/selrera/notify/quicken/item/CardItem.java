/*
 * Plain data entry of type 3 with public fields for colours, an icon resource, texts, a URL and a
 * click listener. Going by the code, the inline comments sit above unrelated fields.
 */
package org.selrera.notify.quicken.item;

import android.view.View;

public final class CardItem implements Item {
    @Override
    public final int getType() {
        return 3;
    }

    //文字颜色
    public int buttonColor;
    public int iconResId;
    //按钮文本
    public CharSequence buttonText;
    //图标ID
    public int backgroundColor;
    //标题
    public CharSequence title;
    public CharSequence summary;
    //按钮背景
    public int hillColor;
    public String url;
    public View.OnClickListener clickListener;
}
