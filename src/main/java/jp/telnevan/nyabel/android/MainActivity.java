/*
 * Hosts the libGDX game inside an Android layout and answers the game's callbacks by changing
 * overlay views, showing dialogs or starting intents. onCreate prepares the database, binds the
 * overlays, embeds a GameScreen that receives this activity in all five callback roles, schedules
 * the daily alarms, starts loading the ad list, shows the consent dialog and calls install
 * tracking. Changes to Android views are posted with runOnUiThread, and changes to GameScreen
 * state are posted with postRunnable to the libGDX thread. The AidLoader is created only after the
 * ad list arrives; until then, showAd just finishes the activity on exit.
 */
package jp.telnevan.nyabel.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.List;

import jp.dalsano.aid.AidLoader;
import jp.dalsano.aid.ShowTiming;
import jp.melviria.tracking.android.AdStoreConnector;
import jp.melviria.tracking.android.permission.ChecBoxDialog;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.android.dialog.ChallengeDialog;
import jp.telnevan.nyabel.android.dialog.FeverDialogFragment;
import jp.telnevan.nyabel.android.dialog.ResultDialogFragment;
import jp.telnevan.nyabel.android.dialog.ReviewDialog;
import jp.telnevan.nyabel.android.dialog.ThanksDialog;
import jp.telnevan.nyabel.android.notification.AlarmScheduler;
import jp.telnevan.nyabel.android.view.DefenceTowerView;
import jp.telnevan.nyabel.android.view.SuccessChallengeView;
import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.GameCallbacks;
import jp.telnevan.nyabel.assets.GameScreen;
import jp.telnevan.nyabel.assets.GameState;
import jp.telnevan.nyabel.callback.ItemCallback;
import jp.telnevan.nyabel.callback.ResultListener;
import jp.telnevan.nyabel.common.AdListener;
import jp.telnevan.nyabel.common.AdLoader;
import jp.telnevan.nyabel.common.AdModel;
import jp.telnevan.nyabel.common.AdNetwork;
import jp.telnevan.nyabel.common.ItemLookup;
import jp.telnevan.nyabel.common.NyabelApplication;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.common.data.CatData;
import jp.telnevan.nyabel.common.data.UnitData;
import jp.telnevan.nyabel.shop.BuildListener;

/**
 * ゲームのホスト。libGDXの画面の上にスプラッシュ、アイコン広告、結果表示、設定を重ねる。
 */
public class MainActivity extends AndroidApplication implements GameCallbacks, ItemCallback, BuildListener, ResultListener, AdListener {

    /**
     * Debug override for every roll: null rolls at random, true forces failure and accidents,
     * false forces success.
     */
    public static Boolean sharedFlag;

    private GameScreen gameScreen;
    private View splash;
    private View iconAd;
    private SuccessChallengeView successView;
    private DefenceTowerView defenceView;
    private View settingView;
    /**
     * Set by onCivilizationDeveloped and read when the defence overlay is tapped; it stays null
     * until a civilization name matches an Era.
     */
    private Era developedEra;
    /**
     * Stays null until onLoaded sees an AID entry, and showAd and onDestroy both check it for
     * null.
     */
    private AidLoader aidLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scenes read the player row while they are built, so the data comes first.
        if (!NyabelDatabase.databaseExists()) NyabelDatabase.createTables();
        NyabelDatabase.reload();

        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.activity_main);
        splash = findViewById(R.id.splash);
        iconAd = findViewById(R.id.icon_ad);
        successView = (SuccessChallengeView) findViewById(R.id.success_challenge);
        defenceView = (DefenceTowerView) findViewById(R.id.defence_tower);
        settingView = findViewById(R.id.setting);
        // Tapping the defence result hides it and opens the fever dialog for the era stored by the
        // last onCivilizationDeveloped.
        defenceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 文明が進化したら、その画像をシェアできる
                v.setVisibility(View.GONE);
                FeverDialogFragment.newInstance(developedEra).show(getFragmentManager(), "fever");
            }
        });
        // Any tap on the settings overlay hides it again.
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
        CompoundButton sound = (CompoundButton) findViewById(R.id.sound);
        // The switch starts from the stored sound setting, and each change is written straight
        // back through SoundManager.
        sound.setChecked(SoundManager.isSoundEnabled());
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                SoundManager.setSoundEnabled(checked);
            }
        });

        // The activity fills every listener parameter, so all game callbacks arrive at the methods
        // below.
        gameScreen = new GameScreen(this, this, this, this, this);
        // libGDX starts with a default configuration, and its view goes inside the game_view
        // container, so the content view with its overlays stays in place.
        View gameView = initializeForView(gameScreen, new AndroidApplicationConfiguration());
        ((ViewGroup) findViewById(R.id.game_view)).addView(gameView);

        // 朝と夜のお知らせ
        AlarmScheduler.scheduleAlarmAt(1000, 8, 0);
        AlarmScheduler.scheduleAlarmAt(2000, 20, 0);

        // The result comes back through onLoaded or onError, because this activity is passed as
        // the AdListener.
        AdLoader.getInstance().loadAds(this, "nyabel/ads", this);
        // インストール計測: 送信の同意を聞いてから
        new ChecBoxDialog().show(this, null);
        // Called right after the dialog is shown, without waiting for an answer; TrackingTest's
        // launch test expects no request to arrive before the positive button is pressed.
        AdStoreConnector.track(this, null);
    }

    @Override
    public void onLoaded(List ads) {
        for (Object ad : ads) {
            AdModel model = (AdModel) ad;
            // Only the first AID entry creates a loader; later AID entries and other networks are
            // skipped. An entry that is not an AdModel throws ClassCastException.
            if (model.ssp == AdNetwork.AID && aidLoader == null) {
                aidLoader = new AidLoader(model.adId, this);
                aidLoader.startLoading();
            }
        }
    }

    @Override
    public void onError(String error) {
        // 広告なしで続ける
    }

    private void showAd(final ShowTiming timing) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a loader, only ON_EXIT has an effect: it finishes the activity, so the
                // back key still quits.
                if (aidLoader != null) aidLoader.showDialog(timing);
                else if (timing == ShowTiming.ON_EXIT) finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The loader is stopped before the activity is torn down by super.onDestroy.
        if (aidLoader != null) aidLoader.stopLoading();
        super.onDestroy();
    }

    public void finishSplash() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                splash.setVisibility(View.GONE);
            }
        });
    }

    public void trackEvent(String screenName) {
        // The screen name set on the tracker stays set, so later hits from the same tracker carry
        // it too.
        Tracker tracker = ((NyabelApplication) getApplication()).getTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void setIconAdVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so a hidden icon takes no layout space.
                iconAd.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void showAdOffer() {
        // showAdOffer, openAdBanner and openRecommendTab all open the same on-demand ad dialog.
        showAd(ShowTiming.ON_DEMAND);
    }

    public void openAdBanner() {
        showAd(ShowTiming.ON_DEMAND);
    }

    @Override
    public void openRecommendTab() {
        showAd(ShowTiming.ON_DEMAND);
    }

    public void showReviewDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReviewDialog.newInstance().show(getFragmentManager(), "review");
            }
        });
    }

    public void showSettings() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                settingView.setVisibility(View.VISIBLE);
            }
        });
    }

    private Intent shareIntent(File image, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Without an image the intent shares plain text; with one it is typed image/png and
        // carries a file URI as EXTRA_STREAM.
        intent.setType(image == null ? "text/plain" : "image/png");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        return intent;
    }

    public void shareImage(File image, String text) {
        startActivity(shareIntent(image, text));
    }

    public void shareImageForResult(File image, String text) {
        // Request code 100 gets no special handling, because onActivityResult acts only on 200.
        startActivityForResult(shareIntent(image, text), 100);
    }

    @Override
    public void saveScreenshot(final File image, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shares right away with startActivity, not with the for-result variant.
                shareImage(image, text);
            }
        });
    }

    @Override
    public void openChallengeTab() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ChallengeDialog().show(getFragmentManager(), "challenge");
            }
        });
    }

    @Override
    public void onCivilizationDeveloped(final int exp, final String civilization) {
        // 神の裁きの曲から新しい時代の曲へ
        gameScreen.showMainUi();
        // Every era is compared, so if several names match, the last one in Era.values() wins;
        // with no match, developedEra keeps its previous value.
        for (Era era : Era.values()) {
            if (ItemLookup.getItemName(era).equals(civilization)) developedEra = era;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is filled in before the overlay is made visible, so it never shows
                // stale numbers.
                defenceView.showDefenceResult(exp, civilization);
                defenceView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onChallengeBuilt(final String title, final String message, final int drawableId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ResultDialogFragment.newInstance(title, message, drawableId).show(getFragmentManager(), "failed");
            }
        });
    }

    @Override
    public void onBuildProgress(final float length, final int exp) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                successView.showChallengeResult(length, exp);
                successView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResult(CatData cat) {
        // The cat's result dialog is built on the UI thread, with this activity and the cat passed
        // in.
        runOnUiThread(new DialogRunnable(this, cat));
    }

    public void startChallenge(final UnitData challenge) {
        // postRunnable runs the block on the libGDX thread between frames, so no frame is drawn
        // between forwardToChallenge and changeState.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                gameScreen.forwardToChallenge(challenge);
                gameScreen.changeState(GameState.CHALLENGE);
            }
        });
    }

    /**
     * ゲーム画面を再描画: the shop re-reads the EXP and its open pages.
     */
    public void redrawGameScreen() {
        // goBack runs on the libGDX thread, like the other GameScreen changes.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                gameScreen.goBack();
            }
        });
    }

    public void resetPrologue() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                gameScreen.changeState(GameState.PROLOGUE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly. The check runs on the
        // libGDX thread because it reads GameScreen, and showAd then moves back to the UI thread.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                // The shop and history scenes take the key themselves.
                if (!gameScreen.canGoBack()) showAd(ShowTiming.ON_EXIT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: back from the store page that ReviewDialog opened; the review is written, so it is not asked again
        if (requestCode == 200) {
            AdPrefs.setFlag("show", "review");
            // The flag is stored before the thanks dialog opens, so the review prompt is not shown
            // again even if the dialog is dismissed.
            ThanksDialog.newInstance().show(getFragmentManager(), "thanks");
        }
    }
}
