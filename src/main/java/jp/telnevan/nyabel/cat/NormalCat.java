/*
 * A NORMAL CatActor with the material1 texture and animation, touchable and moved by a RoamAction
 * within the default bounds until start() clears the actions. It spawns in the band from y 300.
 */
package jp.telnevan.nyabel.cat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.action.RoamAction;

public class NormalCat extends CatActor
implements com.badlogic.gdx.utils.Disposable {
    public NormalCat(float amount, CatCallback cb) {
        super(GameAssets.loadTexture("animation/cat_material1_1@2x.png"), CatType.CAT_TYPE_NORMAL, cb, amount, GameAssets.catMaterial1);
        this.a("cat");
        this.setTouchable(Touchable.enabled);
        this.a(Actions.forever(new RoamAction(0.5f, 14, 8,
                RoamAction.defaultBounds)));
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        // scale stands in for parentAlpha, so the parent's alpha has no effect on this sprite.
        super.a(batch, this.scale);
    }

    @Override
    public void dispose() {
        this.e();
    }
}
