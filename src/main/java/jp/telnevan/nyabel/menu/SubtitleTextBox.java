package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.assets.GameAssets;

public class SubtitleTextBox extends TypewriterPanel {
    /**
     * Uses the TypewriterPanel constructor that takes a boolean instead of a position. Labels use
     * dialogFont.
     */
    public SubtitleTextBox(char[][] text, TextFinishedListener listener) {
        super(text, true, listener);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public com.badlogic.gdx.f.a.b.g createLabel(String text) {
        return new com.badlogic.gdx.f.a.b.g(text,
                new com.badlogic.gdx.f.a.b.h(GameAssets.dialogFont, com.badlogic.gdx.graphics.b.b));
    }

}
