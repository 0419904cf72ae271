/*
 * An IRON CatActor with the material5 texture and animation, touchable and moved by a DriftAction
 * that repeats until start() clears the actions. It spawns in the band from y 536.
 */
package jp.telnevan.nyabel.cat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.action.DriftAction;

public class IronCat extends CatActor
implements com.badlogic.gdx.utils.Disposable {
    public IronCat(CatType type, float amount, CatCallback cb) {
        super(GameAssets.loadTexture("animation/cat_material5_1@2x.png"), CatType.CAT_TYPE_IRON, cb, amount, GameAssets.catMaterial5);
        this.a("cat");
        this.setTouchable(Touchable.enabled);
        DriftAction action = new DriftAction(2.0f, 50, 30, true);
        this.a(Actions.forever(action));
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        // scale replaces parentAlpha, so the parent's alpha never reaches the sprite.
        super.a(batch, this.scale);
    }

    @Override
    public void dispose() {
        this.e();
    }
}
