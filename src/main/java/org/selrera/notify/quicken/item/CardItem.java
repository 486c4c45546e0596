package org.selrera.notify.quicken.item;

import android.view.View;

public final class CardItem implements Item {
    @Override
    public final int getType() {
        // Type 3. All fields are public and mutable, and whoever builds the card fills them.
        return 3;
    }

    //文字颜色
    public int titleColor;
    public int summaryColor;
    //按钮文本
    public CharSequence buttonText;
    //图标ID
    public int iconResId;
    //标题
    public CharSequence title;
    public CharSequence summary;
    //按钮背景
    public int buttonColor;
    public String url;
    public View.OnClickListener clickListener;
}
