// Stand-in for ProPickerWrapper of the ProPicker image picker library, which no registry here
// serves: picks an image from the gallery, or takes a photo with the camera, and hands back the
// path of the picked file, copied into the app's cache. Nothing is handed back when the user
// cancels.
package com.shaon2016.propicker.util;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class ProPickerWrapper {
    private static final AtomicInteger KEYS = new AtomicInteger();

    public interface PathCallBack {
        void onPath(String path);
    }

    /** Picks an image from the gallery. */
    public static void open(ComponentActivity activity, PathCallBack callBack) {
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("propicker_" + KEYS.incrementAndGet(),
                new ActivityResultContracts.GetContent(), uri -> {
                    launcher[0].unregister();
                    if (uri != null) {
                        callBack.onPath(copy(activity, uri));
                    }
                });
        launcher[0].launch("image/*");
    }

    /** Takes a photo with the camera; source 0 is the camera. */
    public static void open(ComponentActivity activity, int source, PathCallBack callBack) {
        File photo = newFile(activity, ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
        ActivityResultLauncher<Uri>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("propicker_" + KEYS.incrementAndGet(),
                new ActivityResultContracts.TakePicture(), taken -> {
                    launcher[0].unregister();
                    if (Boolean.TRUE.equals(taken)) {
                        callBack.onPath(photo.getAbsolutePath());
                    }
                });
        launcher[0].launch(uri);
    }

    private static File newFile(ComponentActivity activity, String suffix) {
        File folder = new File(activity.getCacheDir(), "propicker");
        folder.mkdirs();
        return new File(folder, "IMG_" + System.currentTimeMillis() + "_" + KEYS.incrementAndGet() + suffix);
    }

    private static String copy(ComponentActivity activity, Uri uri) {
        String name = uri.getLastPathSegment();
        File file = newFile(activity, name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
            return file.getAbsolutePath();
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }
}
