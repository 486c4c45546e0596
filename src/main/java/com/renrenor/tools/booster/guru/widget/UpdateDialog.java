/*
 * Builds the update dialog from R.layout.update_dialog and exposes its views as final fields for
 * the caller to fill and wire up. setTitle writes into the layout's own title view, because the
 * dialog has no window title.
 */
package com.renrenor.tools.booster.guru.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenor.tools.booster.R;

/**
 * The dialog that offers a new version: title, text, an optional image, download and close.
 */
public class UpdateDialog extends Dialog {
    public final TextView titleView;
    public final TextView messageView;
    public final ImageView imageView;
    public final View closeLayout;
    public final TextView downloadButton;
    public final View closeButton;
    /** The image shown, recycled when the dialog goes. */
    public Bitmap bitmap;

    public UpdateDialog(Context context) {
        super(context);
        // Must come before setContentView; Android does not allow window features to be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog);
        titleView = findViewById(R.id.update_dialog_title);
        messageView = findViewById(R.id.update_dialog_message);
        imageView = findViewById(R.id.update_dialog_image);
        closeLayout = findViewById(R.id.update_dialog_close_layout);
        downloadButton = findViewById(R.id.update_dialog_download);
        closeButton = findViewById(R.id.update_dialog_close);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes the text into the layout's title view, since the window's own title was removed
        // above.
        titleView.setText(title);
    }
}
