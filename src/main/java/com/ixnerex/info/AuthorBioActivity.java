package com.ixnerex.info;

import android.app.Activity;
import android.os.Bundle;

import com.peltalio.ixnerex.R;

/**
 * Shows a short bio of the authors.
 */
public class AuthorBioActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authorbio_view);
	}
}
