/*
 * Shows a user's avatar by setting a placeholder at once and then fetching the image
 * asynchronously from the session's avatar endpoint with the ptid appended. The finished bitmap is
 * applied on the UI thread. A view tag holding the latest requested URL keeps a reused view from
 * showing an older request's image.
 */
package com.caltetor.core.databinding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.caltetor.core.R;
import com.caltetor.data.session.SessionManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Image adapters shared by the app's layouts. */
public class ImageBindingAdapter {
    /**
     * One client shared by every avatar load, so all of them share its connection pool and
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Shows a user's avatar from the session's avatar endpoint, a grey disc until it has loaded or
     * where it can't be; hidden where there is no user.
     */
    public static void loadAvatar(ImageView view, String ptid) {
        // The placeholder is set before any early return, so a reused view never keeps the
        // previous user's image.
        view.setImageResource(R.drawable.ic_avatar);
        view.setVisibility(TextUtils.isEmpty(ptid) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(ptid)) {
            return;
        }
        String url = SessionManager.getInstance().getAvatarEndpoint() + ptid;
        // The tag is compared when the answer arrives: if the view was rebound to another ptid in
        // the meantime, the older bitmap is dropped.
        view.setTag(R.id.avatar_url, url);
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            // A failed request leaves the placeholder in place.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    // A non-2xx answer, or bytes BitmapFactory can't decode, gives null, and the
                    // placeholder stays.
                    Bitmap avatar = answer.isSuccessful() ? BitmapFactory.decodeStream(answer.body().byteStream()) : null;
                    // OkHttp runs the callback on its own thread, so the view is changed through
                    // post on the UI thread.
                    view.post(() -> {
                        if (avatar != null && url.equals(view.getTag(R.id.avatar_url))) {
                            view.setImageBitmap(avatar);
                        }
                    });
                }
            }
        });
    }
}
