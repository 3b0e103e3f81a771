// Stand-in for PictureSelector 2.x (a fork, not served): the options of one pick, and the pick.
// forResult hands the choosing to the system: its picker (ACTION_GET_CONTENT) for the gallery,
// its camera app (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE) for the camera. The chosen media
// are copied into the picker's cache (PictureFileUtils) on a worker thread, or made local there
// by the cache engine when one is given, and handed to the listener on the main looper as the
// whole selection: the
// selection given in plus the new media (single mode: the new medium alone), within the counts,
// the video length and the GIF option. Fewer than the minimum, or no answer, is onCancel. The
// picker's own screens (styles, crop, compression, languages, previews, sounds) don't exist
// here: those options are taken without effect.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    final Activity activity;
    private final int chooseMode;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int maxVideoSelectNum = 1;
    private int selectionMode = 2;
    private boolean gif;
    private int videoMaxSecond;
    private List<LocalMedia> selection = new ArrayList<>();
    private PictureWindowAnimationStyle windowAnimationStyle;
    private CacheResourcesEngine cacheEngine;
    private OnResultCallbackListener<LocalMedia> listener;

    PictureSelectionModel(Activity activity, int chooseMode, boolean camera) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }
    public PictureSelectionModel minSelectNum(int n) { minSelectNum = n; return this; }
    public PictureSelectionModel maxVideoSelectNum(int n) { maxVideoSelectNum = n; return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    public PictureSelectionModel isGif(boolean show) { gif = show; return this; }
    public PictureSelectionModel videoMaxSecond(int seconds) { videoMaxSecond = seconds; return this; }
    public PictureSelectionModel selectionData(List<LocalMedia> data) { selection = data; return this; }
    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) { windowAnimationStyle = style; return this; }
    public PictureSelectionModel loadCacheResourcesCallback(CacheResourcesEngine engine) { cacheEngine = engine; return this; }

    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel theme(int themeId) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean b) { return this; }
    public PictureSelectionModel isUseCustomCamera(boolean b) { return this; }
    public PictureSelectionModel setLanguage(int language) { return this; }
    public PictureSelectionModel isPageStrategy(boolean b) { return this; }
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) { return this; }
    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle style) { return this; }
    public PictureSelectionModel setRecyclerAnimationMode(int mode) { return this; }
    public PictureSelectionModel isWithVideoImage(boolean b) { return this; }
    public PictureSelectionModel isMaxSelectEnabledMask(boolean b) { return this; }
    public PictureSelectionModel minVideoSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel isReturnEmpty(boolean b) { return this; }
    public PictureSelectionModel closeAndroidQChangeWH(boolean b) { return this; }
    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean b) { return this; }
    public PictureSelectionModel setRequestedOrientation(int orientation) { return this; }
    public PictureSelectionModel isOriginalImageControl(boolean b) { return this; }
    public PictureSelectionModel isSingleDirectReturn(boolean b) { return this; }
    public PictureSelectionModel isPreviewImage(boolean b) { return this; }
    public PictureSelectionModel isPreviewVideo(boolean b) { return this; }
    public PictureSelectionModel isEnablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel imageFormat(String suffix) { return this; }
    public PictureSelectionModel isEnableCrop(boolean b) { return this; }
    public PictureSelectionModel isCompress(boolean b) { return this; }
    public PictureSelectionModel compressQuality(int quality) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel isOpenClickSound(boolean b) { return this; }
    public PictureSelectionModel cutOutQuality(int quality) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel isNotPreviewDownload(boolean b) { return this; }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        this.listener = listener;
        PictureSelectorFragment.start(this);
        if (windowAnimationStyle != null && windowAnimationStyle.activityEnterAnimation != 0) {
            activity.overridePendingTransition(windowAnimationStyle.activityEnterAnimation,
                    windowAnimationStyle.activityExitAnimation);
        }
    }

    /** Opens the medium at position with the system's viewer for its type, if there is one. */
    public void openExternalPreview(int position, List<LocalMedia> media) {
        // Unlike PictureSelector, which opens its own preview screen, this hands the medium to
        // whatever system app handles its type, and nothing opens when no app does.
        LocalMedia item = media.get(position);
        String path = item.getPath() != null ? item.getPath() : item.getUrl();
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(path), item.getMimeType())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (view.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(view);
        }
    }

    Intent pickIntent() {
        if (camera) {
            return new Intent(chooseMode == PictureMimeType.ofVideo()
                    ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (chooseMode == PictureMimeType.ofImage()) intent.setType("image/*");
        else if (chooseMode == PictureMimeType.ofVideo()) intent.setType("video/*");
        else if (chooseMode == PictureMimeType.ofAudio()) intent.setType("audio/*");
        else intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        if (selectionMode == 2) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    /** The answer of the system's picker or camera. */
    void deliver(Context context, boolean ok, Intent data) {
        if (!ok || data == null) {
            listener.onCancel();
            return;
        }
        Context app = context.getApplicationContext();
        new Thread(() -> {
            List<LocalMedia> picked = pick(app, data);
            new Handler(Looper.getMainLooper()).post(() -> answer(picked));
        }).start();
    }

    private List<LocalMedia> pick(Context context, Intent data) {
        List<LocalMedia> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) addPicked(context, clip.getItemAt(i).getUri(), picked);
        } else if (data.getData() != null) {
            addPicked(context, data.getData(), picked);
        } else if (data.getParcelableExtra("data") instanceof Bitmap) {
            // Without EXTRA_OUTPUT, the camera app returns only a small thumbnail bitmap in
            // "data", so a camera photo is kept here at that size, while PictureSelector saves the
            // full-size picture to a file.
            File file = new File(PictureFileUtils.getCacheDir(context, PictureMimeType.ofImage()), System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                picked.add(new LocalMedia(file.getAbsolutePath(), file.getAbsolutePath(), "image/jpeg"));
            } catch (IOException e) {
                Log.e("PictureSelector", "can't keep the photo", e);
            }
        }
        return picked;
    }

    private void answer(List<LocalMedia> picked) {
        List<LocalMedia> result = new ArrayList<>(selectionMode == 2 ? selection : new ArrayList<>());
        int videos = 0;
        for (LocalMedia m : result) {
            if (PictureMimeType.getMimeType(m.getMimeType()) == PictureMimeType.ofVideo()) videos++;
        }
        for (LocalMedia m : picked) {
            boolean video = PictureMimeType.getMimeType(m.getMimeType()) == PictureMimeType.ofVideo();
            if (result.size() >= maxSelectNum || !gif && "image/gif".equals(m.getMimeType())
                    || video && (videos >= maxVideoSelectNum || videoMaxSecond > 0 && duration(m) > videoMaxSecond * 1000L)) {
                continue;
            }
            if (video) videos++;
            result.add(m);
        }
        if (result.isEmpty() || result.size() < minSelectNum) {
            listener.onCancel();
        } else {
            listener.onResult(result);
        }
    }

    private void addPicked(Context context, Uri uri, List<LocalMedia> picked) {
        String mime = context.getContentResolver().getType(uri);
        if (mime == null) mime = URLConnection.guessContentTypeFromName(uri.getPath());
        if (mime == null) mime = chooseMode == PictureMimeType.ofVideo() ? "video/mp4" : "image/jpeg";
        try {
            String realPath;
            if ("file".equals(uri.getScheme())) {
                realPath = uri.getPath();
            } else if (cacheEngine != null) {
                realPath = cacheEngine.onCachePath(context, uri.toString());
            } else {
                // realPath here is a copy in the picker's cache under a new name, not the medium's
                // own file on storage, which is what PictureSelector's realPath points to.
                File dir = PictureFileUtils.getCacheDir(context, PictureMimeType.getMimeType(mime));
                dir.mkdirs();
                File file = new File(dir, System.nanoTime() + "." + mime.substring(mime.indexOf('/') + 1));
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
                realPath = file.getAbsolutePath();
            }
            if (realPath != null) picked.add(new LocalMedia(uri.toString(), realPath, mime));
        } catch (IOException | RuntimeException e) {
            Log.e("PictureSelector", "can't read " + uri, e);
        }
    }

    private static long duration(LocalMedia media) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(media.getRealPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
