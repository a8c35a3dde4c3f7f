package com.ixnerex.info;

import android.app.Activity;
import android.os.Bundle;

import com.peltalio.ixnerex.R;

/**
 * Shows the cover: a picture and the app's title.
 */
public class CoverActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cover_view);
	}
}
