/*
 * Shows a centred title ending in "LEVEL:" and the era ordinal plus one, with alpha set to
 * elapsed/3. Once elapsed reaches 5 it calls onCutinDone with its finished flag and then A_().
 * finishNow jumps elapsed to 5 and sets finished, so the next a(float) reports true at once.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.GameAssets;

public class NameCardActor extends EventPanel {

    private com.badlogic.gdx.scenes.scene2d.ui.Label nameLabel;
    private float elapsed;
    private CutinListener listener;
    private boolean finished;

    public NameCardActor(Era level, CutinListener listener) {
        nameLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(createTitle(level),
                new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.titleFont, com.badlogic.gdx.graphics.Color.WHITE));
        nameLabel.a((640 - nameLabel.l()) / 2, (1036 - nameLabel.m()) / 2);
        nameLabel.b(1, 1, 1, 0);
        b(nameLabel);

        elapsed = 0;

        this.listener = listener;
        finished = false;
    }

    private String createTitle(Era level) {
        // Ordinal 0 gives "LEVEL:1".
        String level_i = "神の裁き\n" + "LEVEL:" + (level.ordinal() + 1);
        return level_i;
    }

    @Override
    public void finishNow() {
        elapsed = 5;
        finished = true;
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        elapsed += delta;

        nameLabel.b(1, 1, 1, elapsed / 3f);
        if(elapsed >= 5.0f) {
            listener.onCutinDone(finished);
            A_();
        }
    }
}
