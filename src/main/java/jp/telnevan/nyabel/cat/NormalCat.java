package jp.telnevan.nyabel.cat;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.graphics.g2d.d;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.action.RoamAction;

/**
 * Uses CatActor's first placement branch and roams within RoamAction.defaultBounds.
 */
public class NormalCat extends CatActor
implements com.badlogic.gdx.utils.f {
    public NormalCat(float amount, CatCallback cb) {
        super(GameAssets.loadTexture("animation/cat_material1_1@2x.png"), CatType.CAT_TYPE_NORMAL, cb, amount, GameAssets.catMaterial1);
        this.a("cat");
        this.a(l.enabled);
        this.a(a_2.a(new RoamAction(0.5f, 14, 8,
                RoamAction.defaultBounds)));
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public void a(d batch, float parentAlpha) {
        // scale is passed where parentAlpha goes. It stays 1.0f unless setScale changes it.
        super.a(batch, this.scale);
    }

    @Override
    public void dispose() {
        this.e();
    }
}
