/*
 * A SAGAWA CatActor with the material2 texture and animation, touchable and moved by a RoamAction
 * within the default bounds until start() clears the actions. It spawns in the band from y 300.
 */
package jp.telnevan.nyabel.cat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.action.RoamAction;

public class SagawaCat extends CatActor
implements com.badlogic.gdx.utils.Disposable {
    public SagawaCat(CatType type, float amount, CatCallback cb) {
        super(GameAssets.loadTexture("animation/cat_material2_1@2x.png"), CatType.CAT_TYPE_SAGAWA, cb, amount, GameAssets.catMaterial2);
        this.a("cat");
        this.setTouchable(Touchable.enabled);
        this.a(Actions.forever(new RoamAction(1.3f, 80, 30,
                RoamAction.defaultBounds)));
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        // The sprite gets scale as its alpha modulation, so the parent's alpha is ignored here.
        super.a(batch, this.scale);
    }

    @Override
    public void dispose() {
        this.e();
    }
}
