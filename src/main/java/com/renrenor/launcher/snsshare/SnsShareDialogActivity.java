/*
 * Shows a grid of apps that can receive a share, plus one extra cell at the end that opens
 * QRCodeActivity. onCreate reads the message, subject, optional URI and display texts from Intent
 * extras and asks ShareHelper for the targets. It then picks one of three outcomes: close, share
 * directly, or show the grid. ShareAdapter and onItemClick share resolveList and itemCount, where
 * itemCount is one more than the number of targets, so the last position means the QR cell.
 */
package com.renrenor.launcher.snsshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ui.lib.R;

import java.util.List;

public class SnsShareDialogActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * message, subject and uri are only forwarded to ShareHelper, while title and summary are only
     * shown in the dialog.
     */
    private String message;
    private String subject;
    private Uri uri;

    private String title;
    private String summary;
    private Context context;
    private List<ResolveInfo> resolveList;
    private ShareAdapter adapter;
    private GridView gridView;
    private LayoutInflater inflater;
    /**
     * Grid size: the number of share targets plus one for the trailing QR cell.
     */
    private int itemCount;
    /**
     * Passed to ShareHelper.getShareTargets to choose which targets are offered.
     */
    private boolean wallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(-1220631361);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        message = intent.getStringExtra("extra_sns_message");
        subject = intent.getStringExtra("extra_sns_subject");

        String uriString = intent.getStringExtra("extra_uri");
        wallpaper = intent.getBooleanExtra("extra_share_wallpaper", false);

        title = intent.getStringExtra("extra_title");
        summary = intent.getStringExtra("extra_summary");
        // An empty title or summary leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = findViewById(R.id.dialog_title);
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(summary)) {
            TextView messageView = findViewById(com.eut.plain.R.id.dialog_message);
            messageView.setText(summary);
        }

        // Without an extra_uri the uri stays null and is passed on as null.
        if (uriString != null) {
            uri = Uri.parse(uriString);
        }

        // The application context backs the inflater, the icon and label loading, and every
        // ShareHelper call.
        context = this.getApplicationContext();
        inflater = LayoutInflater.from(context);

        gridView = findViewById(com.eut.plain.R.id.gridView);
        resolveList = ShareHelper.getShareTargets(context, wallpaper);
        if (resolveList == null) {
            finish();
        } else {
            // With zero or one target no choice is needed, so the dialog closes and shareDefault
            // sends the content directly.
            if (resolveList.size() < 2) {
                finish();
                ShareHelper.shareDefault(context, message, subject, uri);
            } else {
                // For example, three targets give four cells: positions 0 to 2 for the apps and 3
                // for the QR code.
                itemCount = resolveList.size() + 1;
                adapter = new ShareAdapter();
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(this);

                findViewById(com.eut.plain.R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Backs the grid with the targets in resolveList followed by the QR cell, reading the
     * activity's fields directly.
     */
    private final class ShareAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return itemCount;
        }

        @Override
        public final Object getItem(int position) {
            // The last position maps to no ResolveInfo, so it yields null.
            if (resolveList != null && position != itemCount - 1) {
                return resolveList.get(position);
            }
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are recycled: the first inflation stores a ViewHolder in the view's tag, and
            // later calls reuse it instead of looking up the children again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(com.eut.plain.R.layout.sns_share_dialog_item, parent, false);
                holder.icon = convertView.findViewById(com.eut.plain.R.id.app_icon);
                holder.label = convertView.findViewById(com.eut.plain.R.id.app_label);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            if (position == itemCount - 1) {
                // last item opens the QR code screen
                holder.icon.setImageResource(-1250747006);
                holder.icon.setBackgroundResource(-2012645900);
                holder.label.setText(-2113711061);
            } else {
                ResolveInfo info = resolveList.get(position);
                holder.icon.setImageDrawable(info.loadIcon(context.getPackageManager()));
                // Clears the background the QR cell sets, because a recycled view may have been
                // that cell.
                holder.icon.setBackgroundResource(0);
                holder.label.setText(info.loadLabel(context.getPackageManager()));
            }
            return convertView;
        }
    }

    /**
     * Caches the icon and label views of one grid cell.
     */
    static final class ViewHolder {
        ImageView icon;
        TextView label;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (resolveList != null) {
            // The QR cell starts QRCodeActivity; any other position shares to the tapped app's
            // package.
            if (position == itemCount - 1) {
                Intent intent = new Intent(SnsShareDialogActivity.this, QRCodeActivity.class);
                startActivity(intent);
                finish();
            } else {
                try {
                    ResolveInfo target = resolveList.get(position);
                    String packageName = target.activityInfo.packageName;
                    // Only the target's package name is handed on, not its activity name.
                    ShareHelper.shareToPackage(context, packageName, message, subject, uri);
                } catch (Exception ex) {
                    // sharing failures are ignored
                }
            }
            // Runs after either branch, so the dialog closes whether or not the share succeeded.
            finish();
        }
    }
}
