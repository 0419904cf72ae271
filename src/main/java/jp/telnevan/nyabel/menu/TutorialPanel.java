/*
 * Builds a tutorial card for a TutorialType. a_ and c are called with the image's l() and m(), and
 * imageWidth and imageHeight are then read back from the group. A close button with normal and
 * pressed textures is placed 40 up and at the middle of imageWidth, and the group is centred in a
 * 640 by 1036 area. The constructor hides the icon ad. The button's TutorialCloseListener runs the
 * DoneCallback and shows the ad again for types other than SHOP and GOD.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.assets.GameAssets;

public class TutorialPanel extends com.badlogic.gdx.scenes.scene2d.Group {

    public TutorialPanel(TutorialType type, MainActivity mainActivity, DoneCallback callback) {

        String imagePath = imagePath(type);
        com.badlogic.gdx.graphics.Texture tex = GameAssets.loadTexture(imagePath);
        com.badlogic.gdx.scenes.scene2d.ui.Image image = new com.badlogic.gdx.scenes.scene2d.ui.Image(tex);
        b(image);
        a_(image.l());
        c(image.m());


        float imageWidth = l();
        float imageHeight = m();

        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeTex = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(new com.badlogic.gdx.graphics.g2d.TextureRegion(GameAssets.loadLinearTexture("close/closeButton.png")));
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable closeDownTex = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(new com.badlogic.gdx.graphics.g2d.TextureRegion(GameAssets.loadLinearTexture("close/closeButtonOn.png")));
        com.badlogic.gdx.scenes.scene2d.ui.Button close = new com.badlogic.gdx.scenes.scene2d.ui.Button(closeTex, closeDownTex);

        // Centres the button across the card by (imageWidth - close.l()) / 2, so values of 500 and
        // 100 give x 200.
        close.a((imageWidth - close.l()) / 2, 40);

        b(close);


        close.a(new TutorialCloseListener(this, type, callback, mainActivity));

        // An image 540 by 836 lands at ((640 - 540) / 2, (1036 - 836) / 2) = (50, 100).
        a((640.0f - imageWidth) / 2, (1036.0f - imageHeight) / 2);

        // Stays hidden until TutorialCloseListener shows it again on close.
        mainActivity.setIconAdVisible(false);

    }

    /**
     * Each of the seven TutorialType constants has a case; a constant without one would yield the
     * bare "tutorial/" path.
     */
    private String imagePath(TutorialType tutorial) {
        String path = "tutorial/";
        switch (tutorial) {
            case QUAKE:
                path += "TUBeginner@2x.png";
                break;
            case CHALLANGE:
                path += "TUImageChallenge@2x.png";
                break;
            case FEVER:
                path += "TUImageFever@2x.png";
                break;
            case SHOP:
                path += "TUImageShop@2x.png";
                break;
            case GOD:
                path += "TUImageJOG@2x.png";
                break;
            case MAIN:
                path += "TUImageMain@2x.png";
                break;
            case FAILED:
                path += "TUImageFail@2x.png";
                break;
        }
        return path;
    }
}
