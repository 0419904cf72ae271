/*
 * Plays the opening story. The dialogue lines, the cat art and a skip label sit in root. rebuild
 * restarts a RisingGauge on the text group, and when it completes it calls onTap, just like a
 * screen tap. onTap starts a short flash fade, and when that ends the screen goes to MAIN_RESET.
 * The flash check stops repeated taps, or a tap plus the gauge ending, from starting a second
 * transition.
 */
package jp.telnevan.nyabel.shop;

import jp.telnevan.nyabel.action.ActionListener;
import jp.telnevan.nyabel.action.FadeInAction;
import jp.telnevan.nyabel.action.RisingGauge;
import jp.telnevan.nyabel.action.TriggerCallback;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.assets.GameScreen;
import jp.telnevan.nyabel.assets.GameState;
import jp.telnevan.nyabel.common.SoundManager;

public class IntroScreen extends BaseScreen {
    /**
     * Fourteen lines, blank strings included, which buildDialogue uses for spacing.
     */
    String[] dialogueLines = {
            "そらにうかんだまぁるいところの模様が",
            "おさかなにみえる", "",
            "そう思ったねこたちは",
            "仲間をあつめて「まぁるいところ」に",
            "行ってみることにした。", "", "しかし、",
            "ねこたちがどんどん塔を高くしていくことを",
            "よく思っていない神様は",
            "ねこたちの建造を邪魔してくる。", "",
            "はたして、ねこたちは",
            "月にたどり着くことができるのか!?"
    };

    private com.badlogic.gdx.scenes.scene2d.Group root;
    private com.badlogic.gdx.scenes.scene2d.Group textGroup;
    private com.badlogic.gdx.scenes.scene2d.ui.Image flash;

    public IntroScreen(com.badlogic.gdx.utils.viewport.Viewport skin, GameScreen callback) {
        super(skin, callback);

        root = new com.badlogic.gdx.scenes.scene2d.Group();

        root.e();
        root.setSize(640, 640);

        com.badlogic.gdx.scenes.scene2d.ui.Image introImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/IntroImage@2x.png"));
        introImage.a(0, (1036 - introImage.m()) / 2);
        root.b(introImage);

        buildDialogue();

        com.badlogic.gdx.scenes.scene2d.ui.Image catsImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/cats@2x.png"));
        catsImage.a(0, 0);
        root.b(catsImage);

        com.badlogic.gdx.scenes.scene2d.ui.Label skipLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("スキップ",
                new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.skipFont, com.badlogic.gdx.graphics.Color.WHITE));
        skipLabel.a(400, 150);
        root.b(skipLabel);

        addActor(root);

        addListener(new com.badlogic.gdx.scenes.scene2d.utils.DragListener() {
            @Override
            public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
                onTap();
                super.b(event, x, y, pointer, button);
                SoundManager.playTap();
            }
        });

        // The flash is created after the other children and before rebuild, because rebuild resets
        // the flash.
        createFlash();
        rebuild();
    }

    /**
     * Line i, counting from 1, is placed at y 14 minus 30 times i. The first line sits at -16 and
     * the last at -406, relative to the text group.
     */
    private void buildDialogue() {
        int i = 0;
        textGroup = new com.badlogic.gdx.scenes.scene2d.Group();
        for (String line : dialogueLines) {
            i++;
            com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(line,
                    new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.messageFont, com.badlogic.gdx.graphics.Color.WHITE));
            label.a((640 - label.l()) / 2, dialogueLines.length - (i*30));
            textGroup.b(label);
        }
        root.b(textGroup);
    }

    final void onTap() {
        // A fade is started only while the flash has no actions. A second tap, or the gauge
        // finishing after a tap, does nothing. rebuild clears the flash actions, which allows a
        // new fade.
        if (flash.getActions().size < 1) {
            flash.a(new FadeInAction(0, 1.0f, 0.2f, new TriggerCallback() {

                @Override
                public void onTrigger() {
                    navigateTo(GameState.MAIN_RESET);
                }
            }));
        }
    }

    private void createFlash() {
        flash = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("flash@2x.png"));
        root.b(flash);
    }

    @Override
    public void rebuild() {
        super.rebuild();
        // The text group is put back at 0,0 and its old actions are dropped, so the gauge always
        // starts from the beginning.
        textGroup.a(0, 0);
        textGroup.clearActions();
        textGroup.a(new RisingGauge(1.0f, new ActionListener() {

            @Override
            public void onComplete() {
                onTap();
            }
        }));

        // createFlash already ran in the constructor, so this branch runs only if flash is null.
        if (flash == null) {
            createFlash();
        }

        flash.a(0, 0);
        flash.b(1, 1, 1, 0);
        flash.clearActions();
    }
}
