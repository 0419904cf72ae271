/*
 * Builds a list screen's header bar whose layout depends on the ListMode. The close and back
 * buttons share one corner position, and setNavMode gives them opposite values so that one stands
 * in for the other. HISTORY adds a centred history title and a pocket icon on the right. Any other
 * mode gets the shop title shifted left and a question icon. SHOP mode alone also gets an exp
 * label, which refreshExp fills from the stored player.
 */
package jp.telnevan.nyabel.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.StageProgress;

public class ScreenTitleBar extends Group {
    /**
     * Moves the shop title 70 off centre to leave room for the exp label placed at its end.
     */
    private float titleOffset = 70;
    Image closeButton;
    Image backButton;
    Label expLabel;

    public ScreenTitleBar(final ListMode listMode) {
        a_(640);
        c(80);

        b(new Image(GameAssets.loadLinearTexture("history/bar_base.png")));

        {
            float margin;

            closeButton = new Image(GameAssets.loadLinearTexture("navi_close.png"));
            closeButton.a(new MainMenuListener(this));
            // Computed once and reused for the back button, so both buttons sit at the same spot.
            margin = (this.m() - closeButton.m()) / 2;
            closeButton.a(margin, margin);
            b(closeButton);

            backButton = new Image(GameAssets.loadLinearTexture("navi_back.png"));
            backButton.a(new ModeChangeListener(this, listMode));
            backButton.a(margin, margin);
            backButton.a(false);
            b(backButton);

            Image navi;
            // SHOP falls through to default here, so any mode but HISTORY gets the shop layout;
            // the second switch gives the exp label to SHOP only.
            switch (listMode) {
                case HISTORY:
                    navi = new Image(GameAssets.loadLinearTexture("history/history_navi_title.png"));
                    navi.a((640 - navi.l()) / 2, (this.m() - navi.m()) / 2);

                    Image pocket = new Image(GameAssets.loadLinearTexture("shop/UULIcon@2x.png"));
                    pocket.a(640 - pocket.l() - 20, (this.m() - pocket.m()) / 2);
                    pocket.a(new ShowListListener(this));
                    b(pocket);

                    break;
                case SHOP:
                default:
                    navi = new Image(GameAssets.loadLinearTexture("shop/shop_navi_title@2x.png"));
                    navi.a((640 - navi.l()) / 2 - titleOffset, (this.m() - navi.m()) / 2);

                    Image question = new Image(GameAssets.loadLinearTexture("navi_question@2x.png"));
                    question.a(640 - question.l() - 20, (this.m() - question.m()) / 2);
                    question.a(new ResetListListener(this));
                    b(question);
                    break;
            }
            b(navi);

            switch (listMode) {
                case SHOP:
                    LabelStyle labelStyle = new LabelStyle(GameAssets.expFont, Color.WHITE);
                    // Placeholder text; the refreshExp call at the end of the constructor replaces
                    // it.
                    expLabel = new Label("01,234EXP", labelStyle);
                    expLabel.a(navi.j() + navi.l(), (this.m() - expLabel.m()) / 2);
                    b(expLabel);
                    break;
                case HISTORY:
                default:
                    break;
            }
        }

        refreshExp();
    }

    /**
     * Left-pads exp with spaces to six characters. Example: 1234 has a log10 of 3.09, so 4 digits
     * and 2 spaces give "  1234EXP". Zero is treated as one digit because log10(0) is negative
     * infinity, and seven or more digits get no padding.
     */
    public void refreshExp() {
        if (expLabel != null) {
            StageProgress state = NyabelDatabase.getPlayer();
            int digitCount = (int) Math.log10(state.exp) + 1;
            int padding = 6 - (state.exp == 0 ? 1 : digitCount);
            String paddingStr = "";
            for (int i = 0; i < padding; i++) {
                paddingStr = " " + paddingStr;
            }
            String count = paddingStr + state.exp;
            expLabel.a((CharSequence) (count + "EXP"));
        }
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        super.a(batch, parentAlpha);
    }

    /**
     * Only SHOP mode creates expLabel. The text set here is then replaced by refreshExp, which
     * shows the stored player exp.
     */
    public void setExp(int exp) {
        expLabel.a((CharSequence) (exp + "EXP"));
        refreshExp();
    }

    /**
     * Passes isChangeMode to the back button and its negation to the close button. It then starts
     * a one-second fadeIn on whichever button reports true from i().
     */
    public void setNavMode(boolean isChangeMode) {
        backButton.a(isChangeMode);
        if (backButton.i()) {
            backButton.a(Actions.fadeIn(1));
        }
        closeButton.a(!isChangeMode);
        if (closeButton.i()) {
            closeButton.a(Actions.fadeIn(1));
        }
    }
}
