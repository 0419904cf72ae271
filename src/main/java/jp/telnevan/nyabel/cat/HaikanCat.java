/*
 * A HAIKAN CatActor with the material3 texture and animation, touchable and moved by a
 * BounceAction that repeats until start() clears the actions. It spawns in the band from y 300.
 */
package jp.telnevan.nyabel.cat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.action.BounceAction;

public class HaikanCat extends CatActor
implements com.badlogic.gdx.utils.Disposable {
    private float angle;
    private float originY;

    public HaikanCat(CatType type, float amount, CatCallback cb) {
        super(GameAssets.loadTexture("animation/cat_material3_1@2x.png"), CatType.CAT_TYPE_HAIKAN, cb, amount, GameAssets.catMaterial3);
        this.a("cat");
        this.setTouchable(Touchable.enabled);
        this.a(Actions.forever(new BounceAction(0.7f, 60, 60, true,
                false)));
        this.angle = 0.0f;
        this.originY = this.k();
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        // Sprite.draw gets scale, which the constructor sets to 1.0, as its alpha modulation, so
        // the parent's alpha does not dim this cat.
        super.a(batch, this.scale);
    }

    @Override
    public void dispose() {
        this.e();
    }
}
