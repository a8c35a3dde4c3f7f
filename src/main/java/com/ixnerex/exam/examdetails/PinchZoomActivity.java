/*
 * Shows one asset image under a header in a TouchImageView, a view built in code that supports
 * touch zooming. onCreate adds that view to the layout and sizes it and the header from the screen
 * size in iradtechUtility. It then loads the image named, suffix included, by the "image_name"
 * extra.
 */
package com.ixnerex.exam.examdetails;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.peltalio.ixnerex.R;
import com.ixnerex.utility.iradtechUtility;

import java.io.IOException;
import java.io.InputStream;

public class PinchZoomActivity extends Activity {

	TouchImageView imageDetail;
	RelativeLayout header_relout,pinchzoom_relout;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.pinchzoom_view);

		// Creation of custom imageview supporting touch zoom
		imageDetail = new TouchImageView(this);		

		// header_relout must be found before configurationscreen runs, because the image is
		// anchored below it by id.
		header_relout=(RelativeLayout)findViewById(R.id.header_rel_out_pinchzoom);
		pinchzoom_relout=(RelativeLayout)findViewById(R.id.pinch_zoom_relout);
		
		// adding imgeview to the relative layout
		pinchzoom_relout.addView(imageDetail);

		// configuring the screen. using the screen width and height to configure the layout
		configurationscreen();

		// Getting image name from its previous activity.
		Intent pinchZoomIntent = getIntent();

		String picname = pinchZoomIntent.getStringExtra("image_name");

		try {

			// If the asset is missing, open throws, the view stays empty and the zoom limit is
			// never set.
			imageDetail.setImageBitmap(getTexturedBitmapFromAsset(picname));
			imageDetail.setMaxZoom(10f);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Bitmap getTexturedBitmapFromAsset(String strName) throws IOException {

		AssetManager mngr = getAssets();
		InputStream istr = mngr.open("ContentImages/" + strName);
		Bitmap texture = BitmapFactory.decodeStream(istr);
		istr.close();
		return texture;
	}

	/**
	 * The header takes 14% of the screen height, and the image fills the parent below it.
	 */
	public void configurationscreen()
	{
		RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth*iradtechUtility.VAR_PERCENT / 100,
				iradtechUtility.mScreenHeight*14 / 100);
		layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		header_relout.setLayoutParams(layoutParamsHeader);
		
		RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParamsImage.addRule(RelativeLayout.BELOW, header_relout.getId());
		layoutParamsImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageDetail.setLayoutParams(layoutParamsImage);
	}

}
