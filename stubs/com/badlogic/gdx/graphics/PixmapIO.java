// Stands in for libGDX's PixmapIO with its PNG writer: writes the pixmap as a real PNG, rows flipped as read from GL.
package com.badlogic.gdx.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class PixmapIO {
    public static class PNG {
        public PNG(int initialBufferSize) {}

        public void write(OutputStream out, Pixmap pixmap) throws IOException {
            BufferedImage image = new BufferedImage(pixmap.width, pixmap.height, BufferedImage.TYPE_INT_ARGB);
            byte[] p = pixmap.pixels.array();
            for (int y = 0; y < pixmap.height; y++)
                for (int x = 0; x < pixmap.width; x++) {
                    int i = ((pixmap.height - 1 - y) * pixmap.width + x) * 4;
                    image.setRGB(x, y, (p[i + 3] & 255) << 24 | (p[i] & 255) << 16 | (p[i + 1] & 255) << 8 | p[i + 2] & 255);
                }
            ImageIO.write(image, "png", out);
        }
    }
}
