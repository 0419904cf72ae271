/*
 * Fills a status bar from NyabelDatabase.tower and NyabelDatabase.player and keeps it current
 * through its setters. Each number label is bound to a column x value, and each setter first
 * changes the text, then calls a_ with the new preferred width and re-places the label from the
 * column x and half of l(). Captions are placed once. The distance appears twice, in the
 * MeterGauge and as a one-decimal label, and setDistance updates both. setGauge moves only the
 * TowerGrowth target, and update(era) passes the era to both meters.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.stage.MeterGauge;
import jp.telnevan.nyabel.stage.TowerGrowth;
import jp.telnevan.nyabel.common.ItemLookup;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.Gauge;
import jp.telnevan.nyabel.common.data.StageProgress;

/**
 * Status bar with three columns at x 80, 290 and 500: tower generation, tower length and player EXP.
 * The constructor reads NyabelDatabase.tower and NyabelDatabase.player, so both must be loaded
 * before it runs.
 */
public class MainScreen extends BaseScreen {
    private com.badlogic.gdx.scenes.scene2d.ui.Label levelLabel;
    private com.badlogic.gdx.scenes.scene2d.ui.Label levelCaption;
    private com.badlogic.gdx.scenes.scene2d.ui.Label distanceLabel;
    private com.badlogic.gdx.scenes.scene2d.ui.Label distanceCaption;
    private com.badlogic.gdx.scenes.scene2d.ui.Label scoreLabel;
    private com.badlogic.gdx.scenes.scene2d.ui.Label expCaption;
    private com.badlogic.gdx.scenes.scene2d.ui.Label messageLabel;
    private TowerGrowth gaugeMeter;
    private MeterGauge distanceMeter;
    private final float leftColumnX;
    private final float midColumnX;
    private final float rightColumnX;

    public MainScreen(Era era) {
        leftColumnX = 80.0f;
        midColumnX  = 290.0f;
        rightColumnX = 500.0f;

        // Only the constructor reads labelY; setLevel, setScore and setDistanceLabel write 110
        // themselves, so a changed labelY has to be matched there or the numbers jump on their
        // first update.
        float labelY = 110.0f;
        float captionY = 80.0f;

        com.badlogic.gdx.graphics.Texture texture = GameAssets.loadTexture("mainStatus@2x.png");
        com.badlogic.gdx.scenes.scene2d.ui.Image image = new com.badlogic.gdx.scenes.scene2d.ui.Image(texture);

        image.a(0, 0);
        b(image);
        Gauge info = NyabelDatabase.tower;

        distanceMeter = new MeterGauge(info.length, era);
        distanceMeter.a(300, 20);
        b(distanceMeter);

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.statFont, com.badlogic.gdx.graphics.Color.WHITE);
        // The " 1" text is replaced by setLevel(info.generation) two lines down, which also
        // re-places the label.
        levelLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(" 1", labelStyle);
        levelLabel.a(leftColumnX - levelLabel.l() /2, 110);

        setLevel(info.generation);
        b(levelLabel);

        levelCaption = new com.badlogic.gdx.scenes.scene2d.ui.Label("塔目", labelStyle);
        levelCaption.a(leftColumnX - levelCaption.l() /2, captionY);

        b(levelCaption);
        
        distanceLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(info.length+"", labelStyle);
        distanceLabel.a(midColumnX - distanceLabel.l() /2, labelY);
        // Replaces the raw info.length+"" text with the one-decimal form used by setDistance.
        setDistanceLabel(info.length);
        b(distanceLabel);

        distanceCaption = new com.badlogic.gdx.scenes.scene2d.ui.Label("メートル", labelStyle);
        distanceCaption.a(midColumnX - distanceCaption.l() /2, captionY);

        b(distanceCaption);
        
        StageProgress player = NyabelDatabase.player;

        // The "0" is replaced at once by setScore(player.exp).
        scoreLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("0", labelStyle);
        scoreLabel.a(rightColumnX - scoreLabel.l() /2, labelY);
        setScore(player.exp);
        b(scoreLabel);
        expCaption = new com.badlogic.gdx.scenes.scene2d.ui.Label("EXP", labelStyle);
        expCaption.a(rightColumnX - expCaption.l() /2, captionY);
        b(expCaption);
        
        // The message starts as the item name for the era passed in; setMessage replaces it later.
        String defaultMessage = ItemLookup.getItemName(era);

        messageLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(defaultMessage, labelStyle);
        messageLabel.a(30f, 30f);
        b(messageLabel);

        com.badlogic.gdx.graphics.Texture shareImage = GameAssets.loadLinearTexture("mainShare@2x.png");
        com.badlogic.gdx.scenes.scene2d.ui.Image share = new com.badlogic.gdx.scenes.scene2d.ui.Image(shareImage);
        share.a(480f, -70f);
        // ShareListener casts getParent() to MainGameScreen, so the share tap needs this screen's
        // parent to be a MainGameScreen.
        share.a(new ShareListener(this));
        b(share);

        com.badlogic.gdx.graphics.Texture settingImage = GameAssets.loadLinearTexture("mainSetting@2x.png");
        com.badlogic.gdx.scenes.scene2d.ui.Image setting = new com.badlogic.gdx.scenes.scene2d.ui.Image(settingImage);
        setting.a(550f, -70f);
        // SettingsListener casts getStage() to shop.MainScreen before calling showSettings.
        setting.a(new SettingsListener(this));
        b(setting);

        // Receives the same info.length and era as distanceMeter, so both meters start from the same
        // value.
        gaugeMeter = new TowerGrowth(info.length, era);
        b(gaugeMeter);
    }

    /**
     * The label keeps only the number last set, so call this after player.exp changes elsewhere.
     */
    public void refreshScore() {
        StageProgress player = NyabelDatabase.player;
        setScore(player.exp);
    }

    @Override
    public void update(Era era) {
        super.update(era);
        gaugeMeter.setStage(era);
        distanceMeter.update(era);
    }

    public void setLevel(int level) {
        // The text changes before getPrefWidth is read, so the next two calls use the new text;
        // for example, going from 9 to 10, the width and x both come from "10".
        this.levelLabel.a((CharSequence) ("" + level));
        this.levelLabel.a_(levelLabel.getPrefWidth());
        levelLabel.a(leftColumnX - levelLabel.l() /2, 110);
    }

    public void setMessage(String message) {
        this.messageLabel.a((CharSequence) message);
    }

    public void setScore(int score) {
        this.scoreLabel.a((CharSequence) ("" + score));
        this.scoreLabel.a_(scoreLabel.getPrefWidth());
        scoreLabel.a(rightColumnX - scoreLabel.l() /2, 110);
    }

    public void setDistanceLabel(float height) {
        // Rounds to one decimal in the default locale, so 12.34f gives "12.3", and the decimal
        // mark follows the device locale.
        String label = String.format("%.1f", height);
        
        distanceLabel.a((CharSequence) (label + ""));
        distanceLabel.a_(distanceLabel.getPrefWidth());
        distanceLabel.a(midColumnX - distanceLabel.l() /2, 110);
    }

    /**
     * setDistanceLabel alone changes only the text; this keeps the meter and the label in step.
     */
    public void setDistance(float height) {
        distanceMeter.setValue(height);
        setDistanceLabel(height);
    }

    /**
     * Only the growth gauge's target moves; the distance label and MeterGauge stay as they were.
     */
    public void setGauge(float future) {
        gaugeMeter.setTarget(future);
    }

}
