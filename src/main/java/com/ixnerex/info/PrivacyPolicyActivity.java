/*
 * Shows a privacy policy screen. onCreate inflates the layout, finds the header, body container,
 * title, text and scroller views and stores them in fields. It then loads the bundled asset
 * privacypolicy.txt into the text view and calls configurationscreen to size those views.
 * configurationscreen turns the shared static screen dimensions in iradtechUtility into pixel
 * sizes with integer percentages, so it needs those values set and the fields filled before it
 * runs.
 */
package com.ixnerex.info;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltalio.ixnerex.R;
import com.ixnerex.utility.iradtechUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PrivacyPolicyActivity extends Activity {
    
    RelativeLayout header_rel_out_privacy_policy,scroll_view__relout_privacy_policy;
    
    TextView privacy_policy_title_tv,privacy_policy_tv;
    ScrollView SCROLLER_ID;
    /**
     * Collects the file text and starts empty. If the asset can't be opened, the text view gets an
     * empty string; if reading fails partway, the lines read so far are kept and shown.
     */
    String res="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_view);

        header_rel_out_privacy_policy = (RelativeLayout) findViewById(R.id.header_rel_out_privacy_policy);
        scroll_view__relout_privacy_policy = (RelativeLayout) findViewById(R.id.scroll_view__relout_privacy_policy);

        privacy_policy_title_tv = (TextView) findViewById(R.id.privacy_policy_title_tv);
        privacy_policy_tv = (TextView) findViewById(R.id.privacy_policy_tv);
        SCROLLER_ID = (ScrollView) findViewById(R.id.SCROLLER_ID);

        try {
            AssetManager am = getAssets();
                    
                InputStream inputStream = am.open("privacypolicy.txt");

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream));

                String temp = reader.readLine();
                /* read till end of file */
                while (temp != null) {
                    // readLine drops the line terminator, so it is added back as a newline to keep
                    // the file's line breaks; lines "A" and "B" give "A\nB\n", with a trailing
                    // newline.
                    res += temp + "\n";
                    temp = reader.readLine();
                }
                reader.close();
            
            
            
        } catch (IOException ioException) {
            // Any IOException from opening or reading ends up here. The user sees a toast, and
            // onCreate carries on to show whatever res holds.
            Toast.makeText(getApplicationContext(),
                    "Error Opening the File !!!", Toast.LENGTH_LONG).show();

        }
         privacy_policy_tv.setText(res); 
        
        // Runs after the findViewById calls because it sets layout params on those fields.
        configurationscreen();
    }
    
    
    /**
     * Every size is an integer pixel count and the fraction is dropped. On a 1080x1920 screen the
     * header is 1080*100/100 = 1080 wide and 1920*14/100 = 268 tall, and the body container is
     * 1080 by 1536.
     */
    public void configurationscreen() {
        /*Defining header view RelativeLayout*/
        RelativeLayout.LayoutParams header_relout = new RelativeLayout.LayoutParams(
                (iradtechUtility.mScreenWidth * iradtechUtility.VAR_PERCENT / 100),
                (iradtechUtility.mScreenHeight * 14 / 100));

        header_relout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        header_rel_out_privacy_policy.setLayoutParams(header_relout);

        /*Defining body_relout RelativeLayout*/
        RelativeLayout.LayoutParams body_relout = new RelativeLayout.LayoutParams(
                (iradtechUtility.mScreenWidth * iradtechUtility.VAR_PERCENT / 100),
                (iradtechUtility.mScreenHeight * 80 / 100));
        body_relout.addRule(RelativeLayout.BELOW, header_rel_out_privacy_policy.getId());

        scroll_view__relout_privacy_policy.setLayoutParams(body_relout);
        
        /*Defining privacy_policy_title_tv layout*/
        RelativeLayout.LayoutParams privacy_policy_title_tv_relout
        = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
         privacy_policy_title_tv_relout.topMargin = iradtechUtility.mScreenHeight * 4 / 100;
        privacy_policy_title_tv_relout.addRule(RelativeLayout.BELOW, header_rel_out_privacy_policy.getId());
         
         
        privacy_policy_title_tv_relout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        privacy_policy_title_tv.setLayoutParams(privacy_policy_title_tv_relout);
        
        
        
        
        
        /*Defining scroll view layout*/
        RelativeLayout.LayoutParams scroller_relout
        = new RelativeLayout.LayoutParams((iradtechUtility.mScreenWidth * 90
                / 100), (iradtechUtility.mScreenHeight * 60
                        / 100));
         // The scroller is 90% of screen width by 60% of screen height, placed 5% of screen height
         // below the title and centred; on a 1080x1920 screen that is 972 by 1152 with a 96-pixel
         // gap.
         scroller_relout.topMargin = iradtechUtility.mScreenHeight * 5 / 100;
        scroller_relout.addRule(RelativeLayout.BELOW, privacy_policy_title_tv.getId());
         
         
        scroller_relout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        SCROLLER_ID.setLayoutParams(scroller_relout);
        
    }

}
