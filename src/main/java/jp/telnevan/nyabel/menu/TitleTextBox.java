/*
 * TypewriterPanel placed at the given x and y. Its createLabel returns a white Label in
 * GameAssets.descriptionFont for the given text. ChallengeDialog uses it for its two-line
 * challenge text.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.assets.GameAssets;

public class TitleTextBox extends TypewriterPanel {
    public TitleTextBox(char[][] text, float x, float y, TextFinishedListener listener) {
        super(text, x, y, listener);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public com.badlogic.gdx.scenes.scene2d.ui.Label createLabel(String text) {
        return new com.badlogic.gdx.scenes.scene2d.ui.Label(text,
                new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.descriptionFont, com.badlogic.gdx.graphics.Color.WHITE));
    }
}
