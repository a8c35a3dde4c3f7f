/*
 * Records the display size into static iradtechUtility fields that later screens use for layout,
 * and reads the disclaimer-accepted flag from default SharedPreferences. After SPLASH_TIME_OUT it
 * opens either the main category list or the disclaimer, then finishes. Leaving the screen early
 * cancels the pending switch.
 */
package com.peltalio.ixnerex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ixnerex.info.DisclaimerActivity;
import com.ixnerex.utility.iradtechUtility;

public class SplashActivity extends Activity {

	/**
	 * Delay in milliseconds before the next screen opens.
	 */
	private static int SPLASH_TIME_OUT = 3000;
	Boolean isDisclaimerAccpted=false;
	Handler splashHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		setScreenParameters();
		loadSavedPreferences("isDisclaimerAccpted");
		
		// Created on the main thread, so the posted Runnable runs there and may start activities.
		splashHandler = new Handler();
		splashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Runs once the splash timer is over; opens the disclaimer until it has been accepted
				if(isDisclaimerAccpted)
				{
				Intent i = new Intent(SplashActivity.this, MainCategoryActivity.class);
				startActivity(i);
				}
				else
				{
					Intent i = new Intent(SplashActivity.this, DisclaimerActivity.class);
					startActivity(i);
				}
				// close this activity
				finish();
			}
		}, SPLASH_TIME_OUT);

	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the timer runs out opens no further screen.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	//Used to Load SharedPreferences
	public void loadSavedPreferences(String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);   
        // A missing key reads as false, so until the flag is saved as true the disclaimer is
        // shown.
        isDisclaimerAccpted=sharedPreferences.getBoolean(key, false);
        
    } 
	
	/**
	 * Must run before any screen that sizes views from mScreenWidth or mScreenHeight; until then
	 * both values hold no measured size.
	 */
	public void setScreenParameters() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		iradtechUtility.mScreenHeight = metrics.heightPixels;
		iradtechUtility.mScreenWidth = metrics.widthPixels;
		
		Log.e("height", "" + iradtechUtility.mScreenHeight);
		Log.e("width", "" + iradtechUtility.mScreenWidth);
		
		System.out.println("Height = " + iradtechUtility.mScreenHeight);
		System.out.println("Width = " + iradtechUtility.mScreenWidth);
	}

}
