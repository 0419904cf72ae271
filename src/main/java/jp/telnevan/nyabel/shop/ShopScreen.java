/*
 * Builds the shop screen as one root group holding a background, a column of images chained from
 * the ad banner, three ResultPage instances for NEW_CHALLENGE, NEW_CAT and CAT_LENGTH, and a
 * ScreenTitleBar. The click listeners call showMenuGroup, which refreshes the chosen page, hands
 * it 640,0 and a 0.3 second moveTo to 0,0, and switches the title bar's nav mode on. onBack either
 * runs slideOutMenus on pages whose i() is true and switches nav mode off, or navigates to
 * GameState.MAIN. The three page fields are shared by showMenuGroup, onBack, onHide and
 * slideOutMenus.
 */
package jp.telnevan.nyabel.shop;

import com.badlogic.gdx.scenes.scene2d.Actor;

import jp.telnevan.nyabel.android.AdPrefs;
import jp.telnevan.nyabel.assets.ActorTextUtils;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.assets.GameScreen;
import jp.telnevan.nyabel.assets.GameState;
import jp.telnevan.nyabel.menu.ListMode;
import jp.telnevan.nyabel.menu.MenuItemType;
import jp.telnevan.nyabel.menu.ResultPage;
import jp.telnevan.nyabel.menu.ScreenTitleBar;
import jp.telnevan.nyabel.menu.TutorialPanel;
import jp.telnevan.nyabel.menu.TutorialType;

public class ShopScreen extends BaseScreen {
	/**
	 * Parent of every element on this screen; onBack scans its children for the "menu_info_group"
	 * string, and the constructor passes it to addActor only after filling it.
	 */
	com.badlogic.gdx.scenes.scene2d.Group root;
	/**
	 * Result listener given to each ResultPage, both in the constructor and when showMenuGroup has
	 * to build a page.
	 */
	jp.telnevan.nyabel.callback.ResultListener save;

    ResultPage newChallengeInfo;
    ResultPage newCatInfo;
    ResultPage catLengthInfo;

    /**
     * Title bar in SHOP list mode; showMenuGroup and onBack toggle its nav mode, and onHide and
     * setNekoCount call refreshExp and setExp on it.
     */
    ScreenTitleBar shopButton;
	public ShopScreen(com.badlogic.gdx.utils.viewport.Viewport nav, GameScreen game,  jp.telnevan.nyabel.callback.ResultListener listener) {
		super(nav, game);
		save = listener;
		root = new com.badlogic.gdx.scenes.scene2d.Group();
		
		com.badlogic.gdx.scenes.scene2d.ui.Image bg = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/bg1@2x.png"));
		bg.a(0, 0);
		root.b(bg);
		
		com.badlogic.gdx.scenes.scene2d.ui.Image adBanner = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("shop/ad_banner2@2x.png"));
		// The first argument is (640 - l()) / 2; for an l() of 600 it is 20. The images below use
		// the same formula.
		adBanner.a((640-adBanner.l())/2, 50);
		adBanner.a(new AdBannerClickListener(this));
		root.b(adBanner);
		
		com.badlogic.gdx.scenes.scene2d.ui.Image nekoNum = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("shop/shop_neko_num@2x.png"));
		// The second argument chains from the banner's m() plus k() plus a gap of 70; the next
		// three images use a gap of 20 from the one before, so each must be built after the one it
		// chains from. For an m() of 50 and a k() of 100 this gives 220.
		nekoNum.a((640 - nekoNum.l()) / 2, adBanner.m() + adBanner.k() + 70);
		root.b(nekoNum);
		nekoNum.a(new CatLengthClickListener(this));
		
		com.badlogic.gdx.scenes.scene2d.ui.Image newNeko = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("shop/shop_new_neko@2x.png"));
		newNeko.a((640 - newNeko.l()) / 2, nekoNum.m() + nekoNum.k() + 20);
		root.b(newNeko);
		newNeko.a(new NewCatClickListener(this));
		
		com.badlogic.gdx.scenes.scene2d.ui.Image newChallenge = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("shop/shop_new_challenge@2x.png"));
		newChallenge.a((640 - newChallenge.l()) / 2, newNeko.m() + newNeko.k() + 20);
		root.b(newChallenge);
		newChallenge.a(new NewChallengeClickListener(this));
		
		com.badlogic.gdx.scenes.scene2d.ui.Image shopDesc = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("shop/shop_description@2x.png"));
		shopDesc.a((640 - shopDesc.l()) / 2, newChallenge.m() + newChallenge.k() + 20);
		root.b(shopDesc);

		
		// Each page gets the "menu_info_group" string that onBack matches, and a(false), before it
		// is added under root.
		newChallengeInfo = new ResultPage(MenuItemType.NEW_CHALLENGE, save);
		newChallengeInfo.a("menu_info_group");
		newChallengeInfo.a(false);
        root.b(newChallengeInfo);
		newCatInfo = new ResultPage(MenuItemType.NEW_CAT, save);
		newCatInfo.a("menu_info_group");
		newCatInfo.a(false);
        root.b(newCatInfo);
		catLengthInfo = new ResultPage(MenuItemType.CAT_LENGTH, save);
		catLengthInfo.a("menu_info_group");
		catLengthInfo.a(false);
        root.b(catLengthInfo);

        shopButton = new ScreenTitleBar(ListMode.SHOP);
		// The second argument is 1036 minus the bar's own m().
		shopButton.a(0,1036-shopButton.m());
		root.b(shopButton);
		
		addActor(root);
		showIntroIfNeeded();
	}

	/**
	 * If the page's field is null, it is built first. It then gets refresh, a(true), then 640,0,
	 * and a queued moveTo to 0,0 over 0.3 seconds; slideOutMenus later moves it back to 640,0.
	 */
	void showMenuGroup(MenuItemType mode) {
		switch (mode) {
		case NEW_CHALLENGE:
			// Same setup as in the constructor: the string that onBack matches, then the page is
			// added under root.
			if (newChallengeInfo == null) {
				newChallengeInfo = new ResultPage(mode, save);
				newChallengeInfo.a("menu_info_group");
				root.b(newChallengeInfo);
			}
			newChallengeInfo.refresh();
			newChallengeInfo.a(true);
            newChallengeInfo.a(640, 0);
            newChallengeInfo.a(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(0, 0, 0.3f));
			break;
		case NEW_CAT:
			if (newCatInfo == null) {
				newCatInfo = new ResultPage(mode, save);
				newCatInfo.a("menu_info_group");
                root.b(newCatInfo);
			}
			newCatInfo.refresh();
			newCatInfo.a(true);
            newCatInfo.a(640, 0);
            newCatInfo.a(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(0, 0, 0.3f));
			break;
		case CAT_LENGTH:
			if (catLengthInfo == null) {
				catLengthInfo = new ResultPage(mode, save);
				catLengthInfo.a("menu_info_group");
                root.b(catLengthInfo);
			}
			catLengthInfo.refresh();
			catLengthInfo.a(true);
            catLengthInfo.a(640, 0);
            catLengthInfo.a(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(0, 0, 0.3f));
			break;
		default:
			break;
		}
		// Runs for every mode, the default branch included, so nav mode is switched on even when
		// no case matched.
		shopButton.setNavMode(true);
	}
	
	/**
	 * Adds the shop TutorialPanel only while AdPrefs.getFlag("show", "shop") returns true; its
	 * ShopCallback does nothing on completion.
	 */
	private void showIntroIfNeeded() {
		if (AdPrefs.getFlag("show", "shop")) {
			addActor(new TutorialPanel(TutorialType.SHOP, navigator.activity, new ShopCallback(this)));
		}
		
	}
	

	@Override
	public boolean onBack() {
		for (Actor a : root.getChildren()) {
			if (ActorTextUtils.textEquals(a,"menu_info_group")) {
				if (newChallengeInfo.i() || newCatInfo.i() || catLengthInfo.i()) {
					slideOutMenus();
					shopButton.setNavMode(false);
					return true;
				}
			}
		}
        navigateTo(GameState.MAIN);
		return true;
	}

	@Override
	public void onHide() {
		// Calls refreshExp on the title bar, then refresh only on the pages whose i() is true.
		shopButton.refreshExp();
		if (newChallengeInfo.i()) newChallengeInfo.refresh();
		if (newCatInfo.i()) newCatInfo.refresh();
		if (catLengthInfo.i()) catLengthInfo.refresh();
	}

    /**
     * Forwards num unchanged to the title bar's setExp.
     */
    public void setNekoCount(int num) {
        shopButton.setExp(num);
    }

    public void slideOutMenus() {
        // Only pages with i() true slide out, each with its own action: 0.3f to 640,0, the spot
        // showMenuGroup starts from, followed by MenuHideAction.
        if (newChallengeInfo.i()){
            // SequenceAction starts MenuHideAction only after the moveTo finishes; MenuHideAction
            // calls a(false) on the page and returns true, so it ends after a single step.
            newChallengeInfo.a(new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(640, 0, 0.3f), new MenuHideAction(this)));
        }
        if (newCatInfo.i()) {
            newCatInfo.a(new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(640, 0, 0.3f), new MenuHideAction(this)));
        }
        if (catLengthInfo.i()) {
            catLengthInfo.a(new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(640, 0, 0.3f), new MenuHideAction(this)));
        }
    }
}
