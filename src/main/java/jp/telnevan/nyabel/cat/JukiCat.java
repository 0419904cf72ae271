package jp.telnevan.nyabel.cat;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.graphics.g2d.d;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.action.RoamAction;

public class JukiCat extends CatActor
implements com.badlogic.gdx.utils.f {
    public JukiCat(CatType type, float amount, CatCallback cb) {
        // JUKI takes the first placement branch, with py from 300 up. As a non-normal type, it may
        // trigger a quake in start().
        super(GameAssets.loadTexture("animation/cat_material4_1@2x.png"), CatType.CAT_TYPE_JUKI, cb, amount, GameAssets.catMaterial4);
        this.a("cat");
        this.a(l.enabled);
        this.a(a_2.a(new RoamAction(5.0f, 100, 50, true, false)));
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public void a(d batch, float parentAlpha) {
        // scale is passed in place of parentAlpha.
        super.a(batch, this.scale);
    }

    @Override
    public void dispose() {
        this.e();
    }
}
