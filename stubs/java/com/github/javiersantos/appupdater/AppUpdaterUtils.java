// Stand-in for the AppUpdater library (com.github.javiersantos:appupdater), which no registry here
// serves: the store check. The app's store listing is a small JSON read from the URL in the system
// property "appupdater.listing.url":
// {"latestVersion": "1.2", "latestVersionCode": 12, "releaseNotes": "...", "url": "https://..."}
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.pm.PackageInfoCompat;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class AppUpdaterUtils {
    public static final String LISTING_URL_PROPERTY = "appupdater.listing.url";

    private final Context context;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    private UpdateListener listener;

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    /**
     * The chosen source is stored but never read: the listing always comes from the URL in the
     * system property, whereas the library fetches the store or page that this value names.
     */
    public AppUpdaterUtils setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    // Reads the listing on a background thread and answers on the main thread.
    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppUpdaterError error = null;
                Update update = null;
                boolean newer = false;
                String text = null;
                try {
                    text = read(System.getProperty(LISTING_URL_PROPERTY));
                } catch (IOException e) {
                    error = AppUpdaterError.NETWORK_NOT_AVAILABLE;
                }
                if (text != null) {
                    try {
                        JSONObject json = new JSONObject(text);
                        update = new Update(json.getString("latestVersion"), json.getInt("latestVersionCode"),
                                json.optString("releaseNotes", ""), new URL(json.getString("url")));
                        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        newer = update.getLatestVersionCode() > PackageInfoCompat.getLongVersionCode(info);
                    } catch (Exception e) {
                        error = AppUpdaterError.JSON_ERROR;
                    }
                }
                final AppUpdaterError failure = error;
                final Update result = update;
                final boolean available = newer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onFailed(failure);
                        } else {
                            listener.onSuccess(result, available);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(String url) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("no store listing set");
        }
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
