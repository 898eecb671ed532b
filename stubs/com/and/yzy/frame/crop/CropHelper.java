// Stand-in for the app framework's photo pick/crop helper (not served by any registry). There is
// no crop screen of its own: cropping is left to the device's gallery. A result is copied into
// CropParams.uri, then handed on as is (onPhotoCropped) or as a compressed copy (onCompressed).
// The camera gets the same file as a content:// uri from the manifest's FileProvider
// (<package>.fileprovider).
package com.and.yzy.frame.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropHelper {

    private static final String TAG = "CropHelper";

    public static final int REQUEST_CROP = 127;
    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_GALLERY = 129;

    public static Intent buildCameraIntent(CropParams params) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(params.context,
                params.context.getPackageName() + ".fileprovider", new File(params.uri.getPath())));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Intent buildGalleryIntent(CropParams params) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (params.enable) {
            intent.putExtra("crop", "true");
            if (params.outputX > 0 && params.outputY > 0) {
                intent.putExtra("aspectX", params.outputX);
                intent.putExtra("aspectY", params.outputY);
                intent.putExtra("outputX", params.outputX);
                intent.putExtra("outputY", params.outputY);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
        }
        return intent;
    }

    public static void clearCachedCropFile(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            new File(uri.getPath()).delete();
        }
    }

    /**
     * For REQUEST_CAMERA, REQUEST_CROP and REQUEST_GALLERY with RESULT_OK: a picture returned as
     * data.getData() is copied into params.uri (the camera and the crop write there themselves);
     * then the handler gets onCompressed with a compressed copy when params.compress is set,
     * otherwise onPhotoCropped(params.uri). Other results are ignored.
     */
    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        if (handler == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP && requestCode != REQUEST_GALLERY) {
            return;
        }
        CropParams params = handler.getCropParams();
        if (params == null || params.uri == null) {
            return;
        }
        File target = new File(params.uri.getPath());
        try {
            Uri picked = data == null ? null : data.getData();
            if (picked != null && !picked.equals(params.uri)) {
                try (InputStream in = params.context.getContentResolver().openInputStream(picked)) {
                    if (in == null) {
                        throw new IOException("no content at " + picked);
                    }
                    copy(in, target);
                }
            }
            if (!target.isFile() || target.length() == 0) {
                Log.w(TAG, "no picture in " + target);
                return;
            }
            if (params.compress) {
                handler.onCompressed(Uri.fromFile(compress(params, target)));
            } else {
                handler.onPhotoCropped(params.uri);
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "could not read the picture", e);
        }
    }

    /** Writes compress_<time>.jpg next to the source: a JPEG re-encode, or the bytes as they are. */
    private static File compress(CropParams params, File source) throws IOException {
        File out = new File(source.getParentFile(), "compress_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            if (params.outputX > 0 && params.outputY > 0
                    && (bitmap.getWidth() > params.outputX || bitmap.getHeight() > params.outputY)) {
                float scale = Math.min((float) params.outputX / bitmap.getWidth(),
                        (float) params.outputY / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            try (OutputStream os = new FileOutputStream(out)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os) && out.length() > 0) {
                    return out;
                }
            }
        }
        try (InputStream in = new FileInputStream(source)) {
            copy(in, out);
        }
        return out;
    }

    private static void copy(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
    }
}
