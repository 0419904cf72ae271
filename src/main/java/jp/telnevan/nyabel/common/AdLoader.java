/*
 * Loads ad settings from the network: loadAds checks connectivity, then starts a new thread
 * running an AdFetchTask, which calls back into httpGet for the body. Results reach the listener
 * through a Handler created on the calling thread, so loadAds must be called on a thread with a
 * Looper, such as the main thread. getInstance lazily creates a shared instance.
 */
package jp.telnevan.nyabel.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class AdLoader {
    private static AdLoader instance = null;

    /**
     * Reads the whole body as UTF-8 text, and the connect and the read each time out after 10
     * seconds. Any failure, including a non-HTTPS URL failing the cast, is rethrown as a plain
     * Exception carrying the original's text, and the connection is disconnected whenever it was
     * opened.
     */
    String httpGet(String url) throws Exception {
        HttpsURLConnection connection = null;
        try {
            URL urlObj = new URL(url);
            connection = (HttpsURLConnection)urlObj.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();

            InputStream is = connection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[1024];
            int read = 0;
            while ((read = br.read(buf)) >= 0) {
                sb.append(buf, 0, read);
            }
            return sb.toString();
        }
        catch (Exception e) {
            throw new Exception(e.toString());
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public final static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }


    private static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public final void loadAds(Context context, final String path, final AdListener listener) {

        // When offline, the error is reported at once on the calling thread and no thread is
        // started.
        if (!isOnline(context)) {
            listener.onError("AdAPI Error : offline");
            return;
        }

        Handler handler = new Handler();
        new Thread(new AdFetchTask(this, path, handler, listener)).start();
    }
}
