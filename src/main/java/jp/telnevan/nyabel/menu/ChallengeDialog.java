/*
 * Builds a dialog from the blackArrow.png image and a two-line TitleTextBox chosen by challenge
 * index, and takes its size from the image. hideChallenge passes advance(false) to the text box.
 * When the box reports onTextFinished, the dialog calls showFlash on its stage.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.shop.ChallengeScreen;
import jp.telnevan.nyabel.common.NyabelApplication;

public class ChallengeDialog extends com.badlogic.gdx.scenes.scene2d.Group implements TextFinishedListener {

    private TitleTextBox challengeText;
    /**
     * Six rows of two string ids; row = challengeIndex % 6, so index 7 selects row 1
     * (challenge_2_*). A negative index gives a negative remainder and throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[][] challengeTextIds = {
            {R.string.challenge_1_1, R.string.challenge_1_2},
            {R.string.challenge_2_1, R.string.challenge_2_2},
            {R.string.challenge_3_1, R.string.challenge_3_2},
            {R.string.challenge_4_1, R.string.challenge_4_2},
            {R.string.challenge_5_1, R.string.challenge_5_2},
            {R.string.challenge_6_1, R.string.challenge_6_2},
    };

    public ChallengeDialog(int challengeIndex) {
        e();

        com.badlogic.gdx.graphics.Texture background = GameAssets.loadTexture("blackArrow.png");
        com.badlogic.gdx.scenes.scene2d.ui.Image dialog = new com.badlogic.gdx.scenes.scene2d.ui.Image(background);
        b(dialog);

        int row = challengeIndex % 6;
        char[][] text = {
                NyabelApplication.instance.getString(challengeTextIds[row][0]).toCharArray(),
                NyabelApplication.instance.getString(challengeTextIds[row][1]).toCharArray(),
        };
        // The text sits at x 10 and at a y 100 less than dialog.m().
        challengeText = new TitleTextBox(text, 10f, dialog.m() - 100f, this);
        b(challengeText);

        a_(dialog.l());
        c(dialog.m());
    }

    /**
     * Always passes false; the true path exists only on KaminoPanel's finishNow.
     */
    public void hideChallenge() {
        challengeText.advance(false);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.a(batch, parentAlpha);
    }

    /**
     * Assumes getStage() is a ChallengeScreen. Anywhere else the cast throws.
     */
    @Override
    public void onTextFinished() {
        ((ChallengeScreen)getStage()).showFlash();
    }
}
