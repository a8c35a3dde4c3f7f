package com.ixnerex.info;

import android.app.Activity;
import android.os.Bundle;

import com.peltalio.ixnerex.R;

/**
 * Shows the advertisement that the last row of the main list names.
 */
public class AdvertActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advert_view);
	}
}
