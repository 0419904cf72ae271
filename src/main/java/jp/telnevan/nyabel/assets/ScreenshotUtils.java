/*
 * Reads the GL framebuffer into a Pixmap, optionally reversing its row order, and saves a
 * full-screen capture as a PNG in the app's external cache directory. `saveScreenshot` uses the
 * capture without flipping and returns the written file, or null on failure.
 */
package jp.telnevan.nyabel.assets;

import android.os.Environment;

import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import jp.telnevan.nyabel.common.NyabelApplication;

public class ScreenshotUtils {

  /**
   * Flipping copies rows in reverse order into a scratch array at 4 bytes per pixel; with h=3,
   * output row 0 is source row 2.
   */
  public static com.badlogic.gdx.graphics.Pixmap createFlippedPixmap(int x, int y, int w, int h, boolean flip) {
    com.badlogic.gdx.graphics.Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);

    if (flip) {
      // Flip the pixmap upside down
      ByteBuffer pixels = pixmap.getPixels();
      int numBytes = w * h * 4;
      byte[] lines = new byte[numBytes];
      int numBytesPerLine = w * 4;
      for (int i = 0; i < h; i++) {
        ((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
        pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
      }
      ((Buffer) pixels).clear();
      pixels.put(lines);
    }

    return pixmap;
  }

  /**
   * Returns null when external storage isn't mounted, the cache dir is null or the image can't
   * be written.
   */
  public static File saveScreenshot() {
    String storageState = Environment.getExternalStorageState();
    if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
      return null;
    }

    BufferedOutputStream buffer = null;
    File ssFile = null;
    try {
      File dir = NyabelApplication.instance.getExternalCacheDir();
      // A null cache dir throws here, and the catch below turns that into a null result.
      String path = dir.getPath();
      // The file name uses the current milliseconds, so captures made in different milliseconds
      // get distinct names.
      ssFile = new File(path, "ss" + System.currentTimeMillis() + ".png");
      buffer = new BufferedOutputStream(new FileOutputStream(ssFile));
      com.badlogic.gdx.graphics.Pixmap pixmap = createFlippedPixmap(0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), false);
      // 1024 is the encoder's initial buffer size in bytes.
      PixmapIO.PNG writer = new PixmapIO.PNG(1024);
      writer.write(buffer, pixmap);
      pixmap.dispose();
    } catch (Exception e) {
      e.printStackTrace();
      ssFile = null;
    } finally {
      if (buffer != null) {
        try {
          buffer.close();
        } catch (IOException ignored) {
          // A failed close also yields null, even after the PNG was written.
          ssFile = null;
        }
      }
    }
    return ssFile;
  }
}
