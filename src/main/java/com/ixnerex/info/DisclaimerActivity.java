/*
 * A single screen whose only behaviour is the accept button's listener, attached in onCreate once
 * the layout is inflated.
 */
package com.ixnerex.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.peltalio.ixnerex.MainCategoryActivity;
import com.peltalio.ixnerex.R;

/**
 * Shows the disclaimer until it is accepted; accepting stores isDisclaimerAccpted, which
 * SplashActivity reads, and opens the main list.
 */
public class DisclaimerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disclaimer_view);

		// The button is only found after setContentView above has inflated the layout.
		findViewById(R.id.accept_button_disclaimer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// apply() writes the flag in the background; the key string must match the
				// reader's character for character.
				PreferenceManager.getDefaultSharedPreferences(DisclaimerActivity.this).edit()
						.putBoolean("isDisclaimerAccpted", true).apply();
				startActivity(new Intent(DisclaimerActivity.this, MainCategoryActivity.class));
				// Finishing removes the disclaimer from the back stack, so Back from the main list
				// does not come here.
				finish();
			}
		});
	}
}
