/*
 * A tappable cat built on a scene2d Image that draws an animated Sprite instead of its texture.
 * The constructor picks a random spot in one of two bands chosen by CatType, a random animation
 * phase and a hidden score label. Each a(float) call advances the animation, syncs the sprite to
 * the actor and flips it by the direction positionChanged records. start() reports amount through
 * the CatCallback, may queue a tower quake for non-normal cats, fades the cat and floats the label
 * upward.
 */
package jp.telnevan.nyabel.cat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Locale;
import java.util.Random;

import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.common.data.EventData;
import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.assets.TowerAction;

public class CatActor extends com.badlogic.gdx.scenes.scene2d.ui.Image
implements com.badlogic.gdx.utils.Disposable {
    float margin = 50.0f;
    private CatCallback callback;
    private com.badlogic.gdx.graphics.g2d.Animation catAnim;
    private Sprite sprite;
    private float elapsed;
    /**
     * Set to 1.0 in the constructor; the shown subclasses pass it to the draw method in place of
     * parentAlpha.
     */
    public float scale;
    private float lastX;
    private CatType catType;
    private float anchorX;
    private float anchorY;
    private boolean movingRight;
    /**
     * Random offset in [0, 1) added to elapsed before a key frame is chosen, so separate cats are
     * offset in time.
     */
    private float phase;
    private float amount;
    private Label label;
    private float baseY;

    public CatActor(Texture texture, CatType type, CatCallback cb, float amount, com.badlogic.gdx.graphics.g2d.Animation anim) {
        super(texture);
        this.callback = cb;
        this.amount = amount;
        this.catType = type;
        // One decimal place, e.g. an amount of 3.0 gives "+3.0" before the fixed suffix character.
        String text = String.format(Locale.JAPANESE, "+%.1f\uff4d", Float.valueOf(amount));
        LabelStyle labelStyle = new LabelStyle(GameAssets.scoreFont, com.badlogic.gdx.graphics.Color.WHITE);
        this.label = new Label(text, labelStyle);
        this.label.b(1.0f, 1.0f, 1.0f, 1.0f);
        this.label.a(false);
        this.label.a("plus_label");
        this.setScale(1.0f);
        this.lastX = this.j();
        Random r = new Random();
        // NORMAL, SAGAWA, HAIKAN and JUKI share the band from y 300, and IRON and KINESIST take
        // the default band from 536. Random.nextInt throws IllegalArgumentException unless its
        // bound is positive, so (int)l() must stay below 640 and (int)m() below 236 or 330.
        switch (type) {
            case CAT_TYPE_HAIKAN: 
            case CAT_TYPE_JUKI: 
            case CAT_TYPE_SAGAWA: 
            case CAT_TYPE_NORMAL: {
                this.anchorX = 536.0f;
                this.anchorY = 300.0f;
                int px = r.nextInt(640 - (int)this.l());
                // With (int)m() at 36, py falls between 300 and 499 inclusive.
                int py = r.nextInt(236 - (int)this.m()) + 300;
                this.baseY = py;
                this.a(px, py);
                break;
            }
            default: {
                this.anchorX = 866.0f;
                this.anchorY = 536.0f;
                int px = r.nextInt(640 - (int)this.l());
                int py = r.nextInt(330 - (int)this.m()) + 536;
                this.a(px, py);
                break;
            }
        }
        this.catAnim = anim;
        this.phase = r.nextFloat();
        this.elapsed = 0.0f;
        this.sprite = new Sprite(this.catAnim.getKeyFrame(this.elapsed + this.phase));
        this.sprite.b(this.j(), this.k());
    }

    public void start() {
        SoundManager.playCatTap();
        this.callback.onAmount(this.amount);
        // Special cats may trigger a tower quake.
        if (this.catType != CatType.CAT_TYPE_NORMAL) {
            // The entry index is the ordinal plus 11, so SAGAWA (1) reads 12 and KINESIST (5)
            // reads 16. The list needs at least 17 entries, and that entry must be an EventData.
            EventData data = (EventData) NyabelDatabase.getFailedList().get(this.catType.ordinal() + 11);
            int odds = data.failedRate <= 94 ? 30 : 1;
            int luck = new Random().nextInt(100) + 1;
            // luck runs from 1 to 100, so odds 30 fires for luck 1 to 29, a 29% chance, and odds 1
            // never fires.
            if (odds > luck) {
                // listener is reached through the class, so every cat shares it and the latest
                // trigger overwrites it.
                ActionQueue.listener = this.catType;
                ActionQueue.enqueue(TowerAction.QUAKE_TOWER);
            }
        }
        // Removing the looping movement actions first leaves only the fade, so once the fade ends
        // a(float) finds no actions and calls A_().
        this.clearActions();
        this.a(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.5f));
        // For example, with l() at 120 and label.l() at 80, labelX is j() + 20.
        float labelX = this.j() + (this.l() - this.label.l()) / 2.0f;
        float labelY = this.k() + this.m();
        this.label.a(labelX, labelY);
        this.label.a(true);
        this.label.a(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(labelX, labelY + 80.0f, 0.6f),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.6f)));
        // getParent() must be non-null here, or this throws NullPointerException.
        this.getParent().b(this.label);
        this.a_(0.0f);
        this.c(0.0f);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        // The frame comes from elapsed plus phase, and the sprite is resynced to j(), k() and getColor()
        // on every frame.
        this.elapsed += delta;
        this.sprite.setRegion(this.catAnim.getKeyFrame(this.elapsed + this.phase));
        this.sprite.b(this.j(), this.k());
        this.sprite.setColor(this.getColor());
        this.sprite.setFlip(this.movingRight, false);
        this.sprite.setAlpha(this.getColor().a);
        // The subclasses' forever actions keep this from firing until start() clears them and the
        // fade completes.
        if (this.getActions().size == 0) {
            this.A_();
        }
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        this.sprite.draw(batch, parentAlpha);
    }

    @Override
    public void dispose() {
        this.e();
        this.sprite = null;
    }

    public void setScale(float s) {
        this.scale = s;
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        // Track the horizontal direction so the sprite can be flipped.
        this.movingRight = this.lastX < this.j();
        this.lastX = this.j();
    }
}
