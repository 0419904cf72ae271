/*
 * Builds the challenge offer dialog. It picks a random challenge among the unlocked ones, fills in
 * the title, name, description, build length, success rate and picture, and wires the two buttons.
 * The chosen UnitData is kept in the challenge field so that ConfirmChallengeListener can start
 * it. CancelChallengeListener only opens a stop confirmation. Fonts come from applyFont in the
 * StyledDialogFragment base.
 */
package jp.telnevan.nyabel.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.android.widget.DefaultScaleImageView;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.UnitData;

public class ChallengeFragment extends StyledDialogFragment {

	/**
	 * Set in onCreateView and read by ConfirmChallengeListener when OK is tapped.
	 */
	UnitData challenge;

	/**
	 * Levels are zero-based, so level 0 shows as "ちゃれんじ1".
	 */
	private String formatTitle(UnitData challenge) {
		return "ちゃれんじ" + (challenge.level + 1);
	}

	private String formatLength(UnitData challenge) {
		// One decimal place; a build length of 2.5 shows as "+2.5ｍ".
		return String.format(Locale.JAPANESE, "+%.1fｍ", challenge.buildLength);
	}

	/**
	 * A success rate of 80 shows as "80％".
	 */
	private String formatSuccessRate(UnitData challenge) {
		return new StringBuilder().append(challenge.successRate).append("％").toString();
	}

	/**
	 * Levels 1 to 5 map to challenge2_big through challenge6_big. Level 0, and any level outside 0
	 * to 5, keeps challenge1_big.
	 */
	private int imageResource(UnitData challenge) {
		int id = R.drawable.challenge1_big;
		switch (challenge.level) {
		case 1:
			id = R.drawable.challenge2_big;
			break;

		case 2:
			id = R.drawable.challenge3_big;
			break;

		case 3:
			id = R.drawable.challenge4_big;
			break;

		case 4:
			id = R.drawable.challenge5_big;
			break;

		case 5:
			id = R.drawable.challenge6_big;
			break;
		}
		return id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_do_challenge, null);

		// maxLevel ends as the level of the last bought challenge in the unbroken bought run
		// from the start. If none is bought it stays 0, so the first challenge is still offered.
		int maxLevel = 0;
		ArrayList<UnitData> challenges = NyabelDatabase.getChallenges();
		for (UnitData challenge : challenges) {
			if (challenge.bought) {
				maxLevel = challenge.level;
			} else {
				break;
			}
		}

		// Picks evenly from 0 to maxLevel inclusive; with maxLevel 2 the draw is 0, 1 or 2.
		int level = new Random().nextInt(maxLevel + 1);
		// The level doubles as the list index, so the list must hold at least maxLevel + 1 entries
		// ordered by level.
		challenge = challenges.get(level);

		TextView title = (TextView) view.findViewById(R.id.title);
		applyFont(title);
		title.setText(formatTitle(challenge));

		TextView challengeName = (TextView) view.findViewById(R.id.challenge_name);
		applyFont(challengeName);
		challengeName.setText(challenge.name);

		TextView description = (TextView) view.findViewById(R.id.description);
		applyFont(description);
		description.setText(challenge.description);

		TextView buildLength = (TextView) view.findViewById(R.id.build_length);
		applyFont(buildLength);

		TextView buildLengthNumber = (TextView) view.findViewById(R.id.build_length_number);
		applyFont(buildLengthNumber);
		buildLengthNumber.setText(formatLength(challenge));

		TextView successRate = (TextView) view.findViewById(R.id.success_rate);
		applyFont(successRate);

		TextView successRateNumber = (TextView) view.findViewById(R.id.success_rate_number);
		applyFont(successRateNumber);
		successRateNumber.setText(formatSuccessRate(challenge));

		DefaultScaleImageView picture = (DefaultScaleImageView) view.findViewById(R.id.image);
		picture.setImageResource(imageResource(challenge));

		view.findViewById(R.id.cancel_button).setOnClickListener(new CancelChallengeListener(this));

		view.findViewById(R.id.ok_button).setOnClickListener(new ConfirmChallengeListener(this));

		return view;
	}

}
