/*
 * Shows one row of the result screen after a failed build, filling the same labels in one of three
 * ways chosen by setView. Every value comes from the static fields in GameConfig, so
 * GameConfig.apply must run before setView, or the row shows those fields' defaults. Each show
 * method sets the visibility of the optional labels again, so the same view can move between
 * states without keeping an earlier state's visibility.
 */
package jp.telnevan.nyabel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.common.GameConfig;
import jp.telnevan.nyabel.common.GrowthRate;

public class BonusItemView extends LinearLayout {
    private View root;
    private TextView titleText;
    private TextView nowStatesText;
    private TextView conversionText;
    private TextView resultText;
    private ImageView arrow;
    private TextView beforeText;

    public BonusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as parent and attaching returns this view, so root is the
        // BonusItemView itself and hiding root hides the whole row.
        root = LayoutInflater.from(context).inflate(R.layout.view_bonus_item, this);

        titleText = (TextView) root.findViewById(R.id.title);
        nowStatesText = (TextView) root.findViewById(R.id.now_states);
        conversionText = (TextView) root.findViewById(R.id.conversion);
        resultText = (TextView) root.findViewById(R.id.result);
        arrow = (ImageView) root.findViewById(R.id.arrow);
        beforeText = (TextView) root.findViewById(R.id.before);
    }

    private void showCivilizationView() {
        root.setVisibility(View.VISIBLE);
        titleText.setText("失敗時の文明");
        nowStatesText.setVisibility(View.VISIBLE);
        nowStatesText.setText(GameConfig.name);
        conversionText.setText("EXP");
        resultText.setText(" +" + GameConfig.buyExp + "EXP ");
        arrow.setVisibility(View.GONE);
        beforeText.setVisibility(View.GONE);
    }

    private void showCauseView() {
        root.setVisibility(View.VISIBLE);
        titleText.setText("原因");
        nowStatesText.setVisibility(View.VISIBLE);
        nowStatesText.setText(GameConfig.stateText);
        conversionText.setText("成功率");
        // The stored rate goes on the left of the arrow in beforeText, and the rate from
        // GrowthRate.nextRate goes on the right in resultText.
        int successRate = GrowthRate.nextRate(GameConfig.successRate);
        resultText.setText(" " + successRate + "% ");
        arrow.setVisibility(View.VISIBLE);
        beforeText.setVisibility(View.VISIBLE);
        beforeText.setText(" " + GameConfig.successRate + "% ");
    }

    private void showFirstFailView() {
        // When this is not a first failure the row becomes INVISIBLE, which unlike GONE keeps its
        // space in the layout.
        if (GameConfig.isFirst) {
            root.setVisibility(View.VISIBLE);
            titleText.setText("初めての失敗");
            // INVISIBLE rather than GONE keeps the label's slot, so the other labels stay in
            // place.
            nowStatesText.setVisibility(View.INVISIBLE);
            conversionText.setText("建設ボーナス");
            // The stored values are offsets from 100: beforeValue 20 and resultValue 50 show as "
            // 120% " and then " 150% ".
            resultText.setText(" " + (GameConfig.resultValue + 100) + "% ");
            arrow.setVisibility(View.VISIBLE);
            beforeText.setVisibility(View.VISIBLE);
            beforeText.setText(" " + (GameConfig.beforeValue + 100) + "% ");
        } else {
            root.setVisibility(View.INVISIBLE);
        }
    }

    public void setView(BonusState state) {
        switch (state) {
            case CIVILIZATION:
                showCivilizationView();
                break;
            case CAUSE:
                showCauseView();
                break;
            // IS_FIRST and any value without its own case share the first-failure branch.
            case IS_FIRST:
            default:
                showFirstFailView();
                break;
        }
    }
}
