/*
 * For each model Glide asks for, returns a fetcher that renders the app's icon drawable into a
 * bitmap and encodes it to PNG in memory. The requested width and height are ignored, and the
 * bitmap follows the drawable's own size. The factory creates a loader each time it is asked and
 * keeps no state.
 */
package com.lanvavik.booster.gm.launchpad.glidemodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Loads an app's icon from the package manager as PNG data for Glide.
 */
public final class AppIconModelLoader implements StreamModelLoader<AppIconModel> {
    private final Context context;

    AppIconModelLoader(Context context) {
        // Keeps the application context, so a loader held by Glide does not keep an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final AppIconModel model, int width, int height) {
        return new DataFetcher<InputStream>() {
            @Override
            public InputStream loadData(Priority priority) throws Exception {
                // Throws NameNotFoundException for a package that is not installed, which fails
                // the load.
                Drawable icon = context.getPackageManager().getApplicationIcon(model.packageName);
                // Drawables without an intrinsic size report -1, and createBitmap rejects sizes
                // below 1, so each side is raised to at least 1; a -1 by -1 drawable yields a 1 by
                // 1 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                        Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                icon.draw(new Canvas(bitmap));
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                return new ByteArrayInputStream(png.toByteArray());
            }

            // Nothing to release, since the stream lives only in memory.
            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                // Glide keys its caches by this id, so every load of the same package shares one
                // entry.
                return "app_icon:" + model.packageName;
            }

            // Nothing to stop, since all the work happens synchronously inside loadData.
            @Override
            public void cancel() {
            }
        };
    }

    public static final class Factory implements ModelLoaderFactory<AppIconModel, InputStream> {
        @Override
        public ModelLoader<AppIconModel, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new AppIconModelLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
