/*
 * Downloads one image URL off the main thread, decodes it and shrinks it if it is wider than the
 * target width. It then shows the result in the given ImageView on the main thread. Only the first
 * URL passed to execute is used.
 */
package com.welbevia.hscutari.qrcodereader.ui.scanText.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    private final ImageView imageView;
    private final int targetWidth;

    public ImageLoadTask(ImageView imageView, int targetWidth) {
        this.imageView = imageView;
        this.targetWidth = targetWidth;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        String url = urls[0];
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(url)) {
            // An empty URL yields null, which leaves the view as it is.
            return null;
        }
        try {
            InputStream stream = FirebasePerfUrlConnection.openStream(new URL(url));
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (Exception e) {
            // Failures are only logged; bitmap stays null and nothing is shown.
            Log.e("ImageDownloadTask", "Image download failed: " + url);
        }
        // Scale wide images down to the target width, keeping the aspect ratio.
        if (bitmap != null && bitmap.getWidth() > this.targetWidth) {
            // Height keeps the aspect ratio: a target of 200 on an 800 by 600 image gives 200 /
            // 800 * 600 = 150.
            int height = (int) ((float) this.targetWidth / bitmap.getWidth() * bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, this.targetWidth, height, false);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // AsyncTask skips this method after cancel, so a cancelled load never reaches the view.
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
