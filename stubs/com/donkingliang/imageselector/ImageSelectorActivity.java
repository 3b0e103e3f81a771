// Stand-in for the ImageSelector library (not served): a screen without a view that starts the
// system's picker (ACTION_GET_CONTENT: images, or images and videos), copies the chosen files
// into the app's cache (image_selector) on a worker thread, and finishes with "select_result"
// (their paths), the extra the app reads. Nothing chosen finishes with RESULT_CANCELED and no
// data.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_ONLY_IMAGE = "only_image";
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // In this stub the choice goes to the system's picker, unlike the library, whose own
        // screen shows a grid of the device's images.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (getIntent().getBooleanExtra(EXTRA_ONLY_IMAGE, true)) {
            pick.setType("image/*");
        } else {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 0) != 1);
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 0);
        if (max > 0 && uris.size() > max) uris = uris.subList(0, max);
        List<Uri> chosen = uris;
        new Thread(() -> {
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : chosen) {
                String path = localPath(uri);
                if (path != null) paths.add(path);
            }
            runOnUiThread(() -> {
                if (paths.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent result = new Intent();
                    result.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
                    setResult(RESULT_OK, result);
                }
                finish();
            });
        }).start();
    }

    private String localPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String mime = getContentResolver().getType(uri);
        String extension = mime == null ? "jpg" : mime.substring(mime.indexOf('/') + 1);
        File dir = new File(getCacheDir(), "image_selector");
        dir.mkdirs();
        // Each content URI is copied here, so the returned paths point to copies in the cache,
        // unlike the library, which returns the media files' own paths.
        File file = new File(dir, System.nanoTime() + "." + extension);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.e("ImageSelector", "can't read " + uri, e);
            return null;
        }
    }
}
