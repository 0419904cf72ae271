/*
 * A JUKI CatActor with the material4 texture and animation, touchable and moved by a RoamAction
 * that loops until start() clears the actions. It spawns in the band from y 300.
 */
package jp.telnevan.nyabel.cat;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.action.RoamAction;

public class JukiCat extends CatActor
implements com.badlogic.gdx.utils.Disposable {
    public JukiCat(CatType type, float amount, CatCallback cb) {
        super(GameAssets.loadTexture("animation/cat_material4_1@2x.png"), CatType.CAT_TYPE_JUKI, cb, amount, GameAssets.catMaterial4);
        this.a("cat");
        this.setTouchable(Touchable.enabled);
        this.a(Actions.forever(new RoamAction(5.0f, 100, 50, true, false)));
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        // Passing scale instead of parentAlpha keeps the parent's alpha out of the sprite.
        super.a(batch, this.scale);
    }

    @Override
    public void dispose() {
        this.e();
    }
}
