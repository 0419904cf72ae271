/*
 * Builds share text that ends in a fixed hashtag and copies a bundled asset to share.png in the
 * app's external cache directory. copyAssetToShare returns that File. It returns null when
 * external storage is not mounted or any IOException occurs. Each call overwrites the same
 * share.png, so an earlier returned File then holds the newer image.
 */
package jp.telnevan.nyabel.android;

import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.telnevan.nyabel.common.NyabelApplication;

/**
 * 共有用画像を扱う
 */
public class ShareImageUtil {

	/**
	 * For example, event "A" and suffix "B" give "【A】B #ニャベルの塔".
	 */
	public static String buildShareText(String event, String suffix) {
		String status = "【" + event + "】";
		return status + suffix + " #ニャベルの塔";
	}

	public static File copyAssetToShare(String fileName) {

		BufferedOutputStream oStream = null;
		InputStream iStream = null;
		try {
			AssetManager mAssetManager = NyabelApplication.instance.getResources().getAssets();

			// The asset opens before the storage check, so a missing asset throws IOException and
			// the method returns null.
			iStream = mAssetManager.open(fileName);

			if (isExternalStorageMounted()) {
				File mImage = new File(NyabelApplication.instance.getExternalCacheDir().getPath(),
						"share.png");
				BufferedInputStream in = new BufferedInputStream(iStream);
				oStream = new BufferedOutputStream(new FileOutputStream(mImage));
				while (true) {
					// Copies one byte at a time; the buffered streams keep this from becoming a
					// system call per byte.
					int ch = in.read();
					if (ch == -1)
						break;
					oStream.write(ch);
				}
				// Both streams are closed in finally on every path, and any errors from closing
				// are ignored.
				oStream.flush();
				return mImage;

			} else {
				return null;
			}

		} catch (IOException ioe) {
			return null;
		} finally {
			if (oStream != null) {
				try {
					oStream.close();
				} catch (IOException e) {
				}
			}
			try {
				if (iStream != null)
					iStream.close();
			} catch (IOException e) {
			}
		}
	}

	private static final boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

}
