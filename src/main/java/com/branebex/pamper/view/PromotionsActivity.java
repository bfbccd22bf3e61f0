/*
 * Sets up the promotions screen. It reads the saved auth token and promo code from the app's
 * private preferences, styles the labels, wires the cancel, redeem and share buttons to their
 * listener classes, and starts a credits request whose reply goes to PromotionsCreditHandler.
 */
package com.branebex.pamper.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.session.ApiClient;

public class PromotionsActivity extends android.support.v7.app.AppCompatActivity {

	private TextView promoDescription, promoCodeText, applyPromoLabel, shareLabel;
	private Button cancelButton, shareButton;
	private EditText promoCodeInput;
	private String authToken;
	private Button redeemButton;
	private Typeface font;
	private SharedPreferences prefs;
	/**
	 * Package-private, unlike the other views, so other classes in this package can reach it.
	 */
	TextView availableCreditsText;

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotions);
		prefs = getSharedPreferences(getString(R.string.prefs_filename), MODE_PRIVATE);
		// A missing token reads as "" and is still sent to fetchCredits below.
		authToken = prefs.getString(getString(R.string.auth_token), "");
		String promoCode = prefs.getString(getString(R.string.pref_promo_code), "");
		cancelButton = (Button) findViewById(R.id.btnPromoCancel);
		promoDescription = (TextView) findViewById(R.id.tvPromoDescription);
		promoCodeText = (TextView) findViewById(R.id.tvPromoCode);
		availableCreditsText = (TextView) findViewById(R.id.tvPromoAvailableCredits);
		applyPromoLabel = (TextView) findViewById(R.id.tvApplyPromoLabel);
		promoCodeInput = (EditText) findViewById(R.id.etPromoCode);
		redeemButton = (Button) findViewById(R.id.btnRedeem);
		shareLabel = (TextView) findViewById(R.id.tvShareLabel);
		shareButton = (Button) findViewById(R.id.btnShare);
		font = Typeface.createFromAsset(getAssets(), "fonts/futuracondensed.ttf");
		promoDescription.setTypeface(null, Typeface.BOLD);
		promoCodeText.setTypeface(font);
		availableCreditsText.setTypeface(null, Typeface.BOLD);
		applyPromoLabel.setTypeface(null, Typeface.BOLD);
		promoCodeInput.setTypeface(null, Typeface.BOLD);
		redeemButton.setTypeface(null, Typeface.BOLD);
		shareLabel.setTypeface(null, Typeface.BOLD);
		// A stored literal "null" string keeps the layout's default text; any other value,
		// including the "" default, replaces it.
		if (!promoCode.equals("null")) {
			promoCodeText.setText(promoCode); }
		// Each listener receives this activity.
		cancelButton.setOnClickListener(new PromotionsHomeClickListener(this));
		redeemButton.setOnClickListener(new PromotionsRedeemClickListener(this));
		shareButton.setOnClickListener(new PromotionsShareClickListener(this));
		// Started last, after every view has been looked up and every listener set.
		ApiClient client = new ApiClient(PromotionsActivity.this);
		client.fetchCredits(authToken, new PromotionsCreditHandler(this));
	}
	
	/**
	 * Same Calligraphy wrapping as the other activities, applied before the layout is inflated.
	 */
	@Override
	protected void attachBaseContext (Context newBase) { 
		super.attachBaseContext(new uk.co.chrisjenkins.calligraphy.CalligraphyContextWrapper(newBase)); 
	}
}
