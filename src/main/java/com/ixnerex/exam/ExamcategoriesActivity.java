/*
 * Shows the exams of one subcategory: it reads the category and subcategory names and the
 * subcategory id from the launching intent, parses the matching Exam entries from the bundled
 * iExams.xml asset, and lists them through ArrayAdapterExams. Layout is sized from the screen
 * dimensions held in iradtechUtility before any data is loaded. Tapping a row copies every field
 * of that exam into extras and opens ExamDetailsActivity. The home button closes this screen and
 * the activity that SubcategoriesActivity.context_subcat references.
 */
package com.ixnerex.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.peltalio.ixnerex.R;
import com.ixnerex.exam.examdetails.ExamDetailsActivity;
import com.ixnerex.subcategories.SubcategoriesActivity;
import com.ixnerex.utility.iradtechUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ExamcategoriesActivity extends Activity {
	
		Button homebutton_examcategories, selectedcat_exambutton, selectedsubcat_exambutton;
		/**
		 * Holds the parsed exams, and the same list backs the adapter, so a clicked row's position
		 * indexes it directly; it stays null if opening the asset throws.
		 */
		ArrayList<ExamsHolder> examsArraylist;
		RelativeLayout header_rel_out_examcategories;
		ListView examcategories_lv;
		String subcategories_name;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);			
			setContentView(R.layout.examcategories_view);		
			header_rel_out_examcategories = (RelativeLayout) findViewById(R.id.header_rel_out_examcategories);
			selectedcat_exambutton = (Button) findViewById(R.id.selected_category_exambtn);
			selectedsubcat_exambutton = (Button) findViewById(R.id.selected_subcategory_exambtn);
			examcategories_lv = (ListView) findViewById(R.id.examcategories_listview);
			homebutton_examcategories = (Button) findViewById(R.id.homebutton_examcategories);
			
			// Must run after every findViewById above, since it sets layout params on those
			// fields.
			configurationscreen();
			
            Intent myIntent = getIntent();
    		// Matched by the parser against each Exam's SubCategoryId attribute; it must be
    		// present, because the parser calls equals on it and a null id throws.
    		String subcategories_id = myIntent.getStringExtra("subcategory_id"); 
    		subcategories_name = myIntent.getStringExtra("subcategory_name"); 
    		String categories_name = myIntent.getStringExtra("category_name");
    		selectedcat_exambutton.setText(categories_name);
    		selectedsubcat_exambutton.setText(subcategories_name);
				
			 
	  	     try {
	  	    	InputStream examsStream = getAssets().open("iExams.xml");
	  	    	examsArraylist = new XMLPullParserHandlerExams().parse(examsStream,subcategories_id);
	  	    	// An IOException from open or close skips the adapter setup below and leaves the
	  	    	// list empty, while parse catches its own errors and returns whatever it
	  	    	// collected.
	  	    	examsStream.close();
	  	    	ArrayAdapterExams examadapter = new ArrayAdapterExams(ExamcategoriesActivity.this, R.layout.list_rowcategory, examsArraylist);
	  	    	examcategories_lv.setAdapter(examadapter);
	  	    	
	  	     } catch (IOException e) {
					e.printStackTrace();
	  	     }
			
			examcategories_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parentView, View itemView,
						int position, long rowId) {
					
					ExamsHolder Details_from_list = examsArraylist.get(position);
					
					Intent intent = new Intent(ExamcategoriesActivity.this, ExamDetailsActivity.class);
					intent.putExtra("exam_image1_name", Details_from_list.getImage1());
		            intent.putExtra("exam_image2_name", Details_from_list.getImage2());
		            intent.putExtra("exam_image3_name", Details_from_list.getImage3());
		            intent.putExtra("exam_image4_name", Details_from_list.getImage4());
		            intent.putExtra("exam_image5_name", Details_from_list.getImage5());
		            intent.putExtra("exam_image6_name", Details_from_list.getImage6());
		            
		            intent.putExtra("exam_image1_title", Details_from_list.getImageTitle1());
		            intent.putExtra("exam_image2_title", Details_from_list.getImageTitle2());
		            intent.putExtra("exam_image3_title", Details_from_list.getImageTitle3());
		            intent.putExtra("exam_image4_title", Details_from_list.getImageTitle4());
		            intent.putExtra("exam_image5_title", Details_from_list.getImageTitle5());
		            intent.putExtra("exam_image6_title", Details_from_list.getImageTitle6());	            
		            intent.putExtra("exam_title", Details_from_list.getName());
		            intent.putExtra("exam_detail_cdata", Details_from_list.getCdata());
		            intent.putExtra("exam_id", Details_from_list.getId());
		            // SINGLE_TOP makes Android reuse an ExamDetailsActivity already at the top of
		            // the task instead of stacking a second one.
		            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		            startActivity(intent);
				}
				
			});
	  	   
	  	     
	  	  homebutton_examcategories.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Finishes this screen first and then the subcategory activity held in the
					// static field, so both are removed from the back stack.
					finish();
					( (Activity) SubcategoriesActivity.context_subcat).finish();
				}
			});
		}

		public void configurationscreen(){
			
			// The header spans VAR_PERCENT of the screen width and 14% of its height: at 1920 px
			// high that is 268 px, since 26880/100 truncates.
			RelativeLayout.LayoutParams app_header = new RelativeLayout.LayoutParams((iradtechUtility.mScreenWidth)*iradtechUtility.VAR_PERCENT/100, ((iradtechUtility.mScreenHeight)*14/100));
     		app_header.addRule(RelativeLayout.ALIGN_TOP);
     		header_rel_out_examcategories.setLayoutParams(app_header);
			
			// The home button is 20% wide and 8% high with a 3% top margin, so on a 1080x1920
			// screen it is 216 by 153 with a 57 px margin.
			RelativeLayout.LayoutParams homeBtnParams = new RelativeLayout.LayoutParams((iradtechUtility.mScreenWidth)*20/100, (iradtechUtility.mScreenHeight)*8/100);
			homeBtnParams.topMargin = (iradtechUtility.mScreenHeight)*3/100;
			homeBtnParams.rightMargin = (iradtechUtility.mScreenWidth)*2/100;
			homeBtnParams.addRule(RelativeLayout.ALIGN_TOP);
			homeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			homebutton_examcategories.setLayoutParams(homeBtnParams);
			
			RelativeLayout.LayoutParams layoutparams_selectedCat = new RelativeLayout.LayoutParams((iradtechUtility.mScreenWidth)*iradtechUtility.VAR_PERCENT/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The BELOW rules chain the header, category button, subcategory button and list from
			// top to bottom, and each referenced view needs an id from the layout for getId to
			// anchor on.
			layoutparams_selectedCat.addRule(RelativeLayout.BELOW, header_rel_out_examcategories.getId());
			selectedcat_exambutton.setLayoutParams(layoutparams_selectedCat);
			
			RelativeLayout.LayoutParams layoutparams_selectedsubCat = new RelativeLayout.LayoutParams((iradtechUtility.mScreenWidth)*iradtechUtility.VAR_PERCENT/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutparams_selectedsubCat.addRule(RelativeLayout.BELOW, selectedcat_exambutton.getId());
			selectedsubcat_exambutton.setLayoutParams(layoutparams_selectedsubCat);
			
			RelativeLayout.LayoutParams layoutparams_listview = new RelativeLayout.LayoutParams((iradtechUtility.mScreenWidth)*iradtechUtility.VAR_PERCENT/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutparams_listview.addRule(RelativeLayout.BELOW, selectedsubcat_exambutton.getId());
			examcategories_lv.setLayoutParams(layoutparams_listview);
			
		}
				
		
		

}
