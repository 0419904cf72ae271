/*
 * Shows the current tower's generation and length on a background image. The constructor stacks
 * four labels from the top, each placed relative to the k() of the one above, then calls refresh.
 * refresh reads NyabelDatabase.tower and rewrites the two value labels, so it must be called again
 * whenever the tower changes.
 */
package jp.telnevan.nyabel.menu;

import java.util.Locale;

import jp.telnevan.nyabel.assets.Colors;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.Gauge;

/**
 * タワーのステータスパネルを表示
 * 塔の階層数とタワーの高さを表示
 */
public class TowerStatusPanel extends com.badlogic.gdx.scenes.scene2d.Group
{
	private float margin = 20f;
	 com.badlogic.gdx.scenes.scene2d.ui.Label towerTitleLabel, floorValueLabel, heightTitleLabel, heightValueLabel;

	public TowerStatusPanel()
	{
		 com.badlogic.gdx.scenes.scene2d.ui.Image background = new  com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("history/history_status_background.png"));
		b(background);
		a_(background.l());
		c(background.m());

		//レイアウトする
		towerTitleLabel = new  com.badlogic.gdx.scenes.scene2d.ui.Label("ただいまの塔",
				new  com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.heightFont, Colors.tertiary));
		// The label texts set here are replaced by the first refresh.
		towerTitleLabel.a(10, m() - towerTitleLabel.m());
		b(towerTitleLabel);

		floorValueLabel = new  com.badlogic.gdx.scenes.scene2d.ui.Label("塔目",
				new  com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.heightFont, Colors.tertiary));
		floorValueLabel.a(l() - floorValueLabel.l() - margin, towerTitleLabel.k() - floorValueLabel.m());
		b(floorValueLabel);
		
		heightTitleLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("現在の高さ",
				new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.heightFont, Colors.tertiary));
		// The +10 pulls the height title up, closer to the floor value above it.
		heightTitleLabel.a(10, floorValueLabel.k() - heightTitleLabel.m() + 10);
		b(heightTitleLabel);
		
		heightValueLabel = new  com.badlogic.gdx.scenes.scene2d.ui.Label("メートル",
				new  com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.heightFont, Colors.tertiary));
		heightValueLabel.a(l() - heightValueLabel.l() - margin, heightTitleLabel.k() - heightValueLabel.m());
		b(heightValueLabel);

		refresh();
	}

	public void refresh()
	{
		Gauge tower = NyabelDatabase.tower;
		/**
		 * 塔の高さを表示
		 * 「塔目」分も計算しつつ
		 */

		String inserted = String.format(Locale.JAPAN, "%d塔目", tower.generation);
		floorValueLabel.a((CharSequence) inserted);

		// The digit count shifts the label left by 20 per digit. With generation 12, log10 gives
		// about 1.08, so 2 digits and a shift of 40.
		int towerDigit = (int)Math.log10(tower.generation) + 1;
		// The floor value is shifted left by 20 per digit, on top of margin, so the value stays
		// right-aligned inside the panel.
		floorValueLabel.a(l() - floorValueLabel.l() - margin - towerDigit * 20, towerTitleLabel.k() - floorValueLabel.m());

		String definedHeight = String.format(Locale.JAPAN, "%.1fメートル", tower.length);
		heightValueLabel.a((CharSequence) definedHeight);
		// The +2 covers the decimal point and the single decimal. A length of 123.4 gives 3 digits,
		// so (3 + 2) * 20 = 100.
		int heightDigit = (int) Math.log10(tower.length) + 1;
		heightValueLabel.a(l() - heightValueLabel.l() - margin - (heightDigit + 2) * 20 ,  heightTitleLabel.k() - heightValueLabel.m());
	}
}
