/*
 * TypewriterPanel built through the constructor that takes the true flag. Its createLabel returns
 * a white Label in GameAssets.dialogFont for the given text. KaminoPanel uses it for its two
 * lines.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.assets.GameAssets;

public class SubtitleTextBox extends TypewriterPanel {
    public SubtitleTextBox(char[][] text, TextFinishedListener listener) {
        super(text, true, listener);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public com.badlogic.gdx.scenes.scene2d.ui.Label createLabel(String text) {
        return new com.badlogic.gdx.scenes.scene2d.ui.Label(text,
                new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.dialogFont, com.badlogic.gdx.graphics.Color.WHITE));
    }

}
