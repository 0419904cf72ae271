package jp.telnevan.nyabel.cat;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.k;
import com.badlogic.gdx.f.a.l;
import com.badlogic.gdx.graphics.g2d.d;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.action.DriftAction;

public class KinesistCat extends CatActor
implements com.badlogic.gdx.utils.f {
    public KinesistCat(CatType type, float amount, CatCallback cb) {
        // KINESIST uses the default placement branch, with py from 536 up.
        super(GameAssets.loadTexture("animation/cat_material6_1@2x.png"), CatType.CAT_TYPE_KINESIST, cb, amount, GameAssets.catMaterial6);
        this.a("cat");
        this.a(l.enabled);
        // Two steps each take 0.5f as the second argument, to 0.7f and then back to 1.0f. The pair
        // is wrapped together with the drift into one action.
        k scaleTo = a_2.a();
        scaleTo.a(a_2.a(0.7f, 0.5f));
        scaleTo.a(a_2.a(1.0f, 0.5f));
        this.a(a_2.a(a_2.a(new DriftAction(2.5f, 14, 8,
                DriftAction.defaultBounds)), a_2.a(scaleTo)));
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public void a(d batch, float parentAlpha) {
        super.a(batch, this.scale);
    }

    @Override
    public void dispose() {
        this.e();
    }
}
