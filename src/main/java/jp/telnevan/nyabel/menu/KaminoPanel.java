/*
 * Event panel showing two images and a two-line SubtitleTextBox whose text depends on the Era.
 * setFinished is the only way to the text box and just calls advance. KaminoClickListener passes
 * false, while finishNow and a true constructor result pass true. When the text box reports
 * onTextFinished, the panel first notifies its GodEventListener and then calls e() on the box.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.common.NyabelApplication;

public class KaminoPanel extends EventPanel implements TextFinishedListener {

    private SubtitleTextBox textBox;
    private GodEventListener listener;

    public KaminoPanel(Era level, GodEventListener listener, boolean result) {
        com.badlogic.gdx.graphics.Texture base = GameAssets.loadTexture("kamino_sabaki_base@2x.png");
        com.badlogic.gdx.scenes.scene2d.ui.Image baseImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(base);
        baseImage.a(16, 0);
        b(baseImage);

        com.badlogic.gdx.graphics.Texture up = GameAssets.loadTexture("kamino_sabaki_arrow@2x.png");
        com.badlogic.gdx.scenes.scene2d.ui.Image upImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(up);
        upImage.a(530, 30);
        b(upImage);

        char[][] text = createText(level);
        textBox = new SubtitleTextBox(text, this);
        textBox.a(30, 100);
        b(textBox);

        this.listener = listener;
        a(new KaminoClickListener(this));

        // A false result makes no call here; only true advances the text at construction.
        if(result) {
            setFinished(result);
        }
    }

    /**
     * NEKOPOTAMIA through POST_NEKOISM pick string sets 2 to 6, and any other Era uses set 1. The
     * result always holds exactly two char arrays.
     */
    private char[][] createText(Era level) {
        char[] japanese1;
        char[] japanese2;
        switch (level) {
            case NEKOPOTAMIA:
                japanese1 = NyabelApplication.instance.getString(R.string.god_text_2_1).toCharArray();
                japanese2 = NyabelApplication.instance.getString(R.string.god_text_2_2).toCharArray();
                break;
            case RONYA:
                japanese1 = NyabelApplication.instance.getString(R.string.god_text_3_1).toCharArray();
                japanese2 = NyabelApplication.instance.getString(R.string.god_text_3_2).toCharArray();
                break;
            case RUNEKSSANS:
                japanese1 = NyabelApplication.instance.getString(R.string.god_text_4_1).toCharArray();
                japanese2 = NyabelApplication.instance.getString(R.string.god_text_4_2).toCharArray();
                break;
            case NYAN_REVOLUTION:
                japanese1 = NyabelApplication.instance.getString(R.string.god_text_5_1).toCharArray();
                japanese2 = NyabelApplication.instance.getString(R.string.god_text_5_2).toCharArray();
                break;
            case POST_NEKOISM:
                japanese1 = NyabelApplication.instance.getString(R.string.god_text_6_1).toCharArray();
                japanese2 = NyabelApplication.instance.getString(R.string.god_text_6_2).toCharArray();
                break;
            default:
                japanese1 = NyabelApplication.instance.getString(R.string.god_text_1_1).toCharArray();
                japanese2 = NyabelApplication.instance.getString(R.string.god_text_1_2).toCharArray();
                break;
        }

        char[][] text = {japanese1, japanese2};
        return text;
    }

    @Override
    public void finishNow() {
        setFinished(true);
    }

    @Override
    public void a(float delta) {
        super.a(delta);

    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.a(batch, parentAlpha);

    }

    public void setFinished(boolean result) {
        textBox.advance(result);
    }

    @Override
    public void onTextFinished() {
        listener.onComplete();
        textBox.e();
    }
}
