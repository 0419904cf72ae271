/*
 * A KINESIST CatActor with the material6 texture and animation that spawns in the band from y 536.
 * It runs two forever actions in parallel: a DriftAction and an alpha pulse.
 */
package jp.telnevan.nyabel.cat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.action.DriftAction;

public class KinesistCat extends CatActor
implements com.badlogic.gdx.utils.Disposable {
    public KinesistCat(CatType type, float amount, CatCallback cb) {
        super(GameAssets.loadTexture("animation/cat_material6_1@2x.png"), CatType.CAT_TYPE_KINESIST, cb, amount, GameAssets.catMaterial6);
        this.a("cat");
        this.setTouchable(Touchable.enabled);
        // scaleTo changes only alpha: down to 0.7 over 0.5 s and back to 1.0 over 0.5 s, a 1 s
        // cycle that a(float) copies into the sprite each call.
        SequenceAction scaleTo = Actions.sequence();
        scaleTo.addAction(Actions.alpha(0.7f, 0.5f));
        scaleTo.addAction(Actions.alpha(1.0f, 0.5f));
        this.a(Actions.parallel(Actions.forever(new DriftAction(2.5f, 14, 8,
                DriftAction.defaultBounds)), Actions.forever(scaleTo)));
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        super.a(batch, this.scale);
    }

    @Override
    public void dispose() {
        this.e();
    }
}
