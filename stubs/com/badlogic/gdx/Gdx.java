// Stands in for libGDX's Gdx: the static graphics, audio, input, files and GL holders.
package com.badlogic.gdx;

import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gdx {
    // Defaults let scene code run before a backend is up; AndroidApplication replaces them.
    public static Graphics graphics = new Graphics();
    public static Audio audio = new Audio();
    public static Input input = new Input();
    public static Files files = new Files(null);
    public static com.badlogic.gdx.graphics.GL20 gl = new com.badlogic.gdx.graphics.GL20();

    /** Frame size in pixels and the last frame's delta in seconds (not clamped). */
    public static class Graphics {
        public int width = 640, height = 1036;
        public float deltaTime;

        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public float getDeltaTime() { return deltaTime; }
    }

    /** Sounds are kept with their file and play count; nothing is heard. */
    public static class Audio {
        public com.badlogic.gdx.audio.Sound newSound(FileHandle file) { return new Sound(file); }
    }

    public static class Sound implements com.badlogic.gdx.audio.Sound {
        public final FileHandle file;
        public int plays;

        Sound(FileHandle file) { this.file = file; }

        public long a() { return ++plays; }

        public void dispose() {}
    }

    public static class Input {
        public InputProcessor processor;

        public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
    }

    /** Touches in screen pixels (y down), as the backend delivers them. */
    public interface InputProcessor {
        boolean touchDown(int screenX, int screenY, int pointer, int button);
        boolean touchUp(int screenX, int screenY, int pointer, int button);
        boolean touchDragged(int screenX, int screenY, int pointer);
    }

    /** Internal files are the app's assets (or src/main/assets when no AssetManager is given). */
    public static class Files {
        final AssetManager assets;

        public Files(AssetManager assets) { this.assets = assets; }

        public FileHandle internal(String path) { return new FileHandle(this, path); }
    }

    public static class FileHandle {
        final Files files;
        public final String path;

        FileHandle(Files files, String path) {
            this.files = files;
            this.path = path;
        }

        public InputStream read() {
            try {
                return files.assets != null ? files.assets.open(path) : new FileInputStream("src/main/assets/" + path);
            } catch (IOException ex) {
                throw new RuntimeException("Couldn't load file: " + path, ex);
            }
        }
    }
}
