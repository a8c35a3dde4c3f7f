/*
 * Lists the subcategories of one category and opens the exam details for the one tapped. onCreate
 * reads categories_id and categories_name from the launching intent and shows the name on the
 * header button. It parses iSubCategories.xml with that id into BodyPartsHolder rows and shows
 * them through ArrayAdapterSubCat. A tap parses iExams.xml for the tapped row's id and passes the
 * first exam's fields to ExamDetailsActivity as intent extras. The home button finishes this
 * activity.
 */
package com.ixnerex.subcategories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.peltalio.ixnerex.R;
import com.ixnerex.exam.ExamsHolder;
import com.ixnerex.exam.XMLPullParserHandlerExams;
import com.ixnerex.exam.examdetails.ExamDetailsActivity;
import com.ixnerex.utility.iradtechUtility;

import java.io.IOException;
import java.util.ArrayList;

public class SubcategoriesActivity extends Activity{

    RelativeLayout header_rel_out_subcategories;

    Button selectedcategorybutton, homebutton_subcategories;

    ListView subcategories_lv;

    /**
     * Set to this activity in every onCreate, so it refers to the most recently created instance.
     */
    public static Context context_subcat;

    String categories_name;

    ArrayList<BodyPartsHolder> bodyPartArraylist;

    /**
     * Filled again on each list tap with the exams parsed for the tapped subcategory.
     */
    ArrayList<ExamsHolder> examsArraylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subcategories_view);

        header_rel_out_subcategories = (RelativeLayout) findViewById(R.id.header_rel_out_subcategories);

        selectedcategorybutton = (Button) findViewById(R.id.selected_category_btn);
        subcategories_lv = (ListView) findViewById(R.id.subcategories_listview);
        homebutton_subcategories = (Button) findViewById(R.id.homebutton_subcategories);


        context_subcat = this;

        // Runs after the findViewById calls because it sets layout params on those fields.
        configurationscreen();

        Intent receivedIntent = getIntent();
        String categories_id= receivedIntent.getStringExtra("categories_id");
        categories_name = receivedIntent.getStringExtra("categories_name");

        selectedcategorybutton.setText(categories_name);

        try {
            // The subcategory file is parsed together with the category id. If opening the asset
            // throws, no adapter is set and the list shows nothing.
            bodyPartArraylist = new XMLPullParserHandlerSubCat().parse(this.getAssets().open("iSubCategories.xml"),categories_id);

            ArrayAdapterSubCat bodyPartAdapter = new ArrayAdapterSubCat(
                    this, R.layout.list_rowcategory, bodyPartArraylist);

            subcategories_lv.setAdapter(bodyPartAdapter);


        } catch (IOException e) {
            e.printStackTrace();
        }


        subcategories_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {
                // position indexes bodyPartArraylist directly; this matches the rows shown because
                // the adapter was built over that same list.
                final BodyPartsHolder determineId_forbodypart = bodyPartArraylist.get(position);

                try {
                    examsArraylist = new XMLPullParserHandlerExams().parse(getAssets().open("iExams.xml"),determineId_forbodypart.getId());

                    // Only the first exam parsed for the subcategory is sent on, and any further
                    // matches are ignored.
                    final ExamsHolder exam_holder = examsArraylist.get(0);

                    // The six image names and six titles each go in under a numbered key, along
                    // with the title, the CDATA body and the id. The receiving activity has to
                    // read them with these exact key strings.
                    Intent intent = new Intent(SubcategoriesActivity.this, ExamDetailsActivity.class);
                    intent.putExtra("exam_image1_name", exam_holder.getImage1());
                    intent.putExtra("exam_image2_name", exam_holder.getImage2());
                    intent.putExtra("exam_image3_name", exam_holder.getImage3());
                    intent.putExtra("exam_image4_name", exam_holder.getImage4());
                    intent.putExtra("exam_image5_name", exam_holder.getImage5());
                    intent.putExtra("exam_image6_name", exam_holder.getImage6());

                    intent.putExtra("exam_image1_title", exam_holder.getImageTitle1());
                    intent.putExtra("exam_image2_title", exam_holder.getImageTitle2());
                    intent.putExtra("exam_image3_title", exam_holder.getImageTitle3());
                    intent.putExtra("exam_image4_title", exam_holder.getImageTitle4());
                    intent.putExtra("exam_image5_title", exam_holder.getImageTitle5());
                    intent.putExtra("exam_image6_title", exam_holder.getImageTitle6());

                    intent.putExtra("exam_title", exam_holder.getName());

                    intent.putExtra("exam_detail_cdata", exam_holder.getCdata());
                    intent.putExtra("exam_id", exam_holder.getId());

                    // If an ExamDetailsActivity is already at the top of the task, the intent goes
                    // to that instance through onNewIntent and no second instance is created.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (IOException e1) {
                    // On IOException nothing is started and the tap has no visible effect.
                    e1.printStackTrace();
                }
            }
        });

        homebutton_subcategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();


            }
        });

    }

    /**
     * The header is full width and 14% of screen height, pinned to the top. The home button is 20%
     * by 8% of the screen, pinned top-right with a 3% top margin and a 2% right margin; on a
     * 1080x1920 screen it is 216 by 153 pixels with margins of 57 and 21.
     */
    public void configurationscreen() {
        /*Defining header view RelativeLayout*/
        RelativeLayout.LayoutParams header_relout = new RelativeLayout.LayoutParams(
                (iradtechUtility.mScreenWidth * iradtechUtility.VAR_PERCENT / 100),
                (iradtechUtility.mScreenHeight * 14 / 100));

        header_relout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        header_rel_out_subcategories.setLayoutParams(header_relout);

        RelativeLayout.LayoutParams homebutton_subcategories_relout = new RelativeLayout.LayoutParams(
                (iradtechUtility.mScreenWidth * 20/ 100),
                (iradtechUtility.mScreenHeight * 8 / 100));
        homebutton_subcategories_relout.topMargin = iradtechUtility.mScreenHeight * 3 / 100;
        homebutton_subcategories_relout.rightMargin = iradtechUtility.mScreenWidth * 2 / 100;
        homebutton_subcategories_relout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        homebutton_subcategories_relout
                .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        homebutton_subcategories.setLayoutParams(homebutton_subcategories_relout);


        RelativeLayout.LayoutParams param_selectedcategorybutton = new RelativeLayout.LayoutParams(
                (iradtechUtility.mScreenWidth * iradtechUtility.VAR_PERCENT / 100),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_selectedcategorybutton.addRule(RelativeLayout.BELOW, header_rel_out_subcategories.getId());

        selectedcategorybutton.setLayoutParams(param_selectedcategorybutton);


        // The list takes the full width and wraps its height, directly below the category button,
        // which is itself placed below the header.
        RelativeLayout.LayoutParams param_categories_listview = new RelativeLayout.LayoutParams(
                (iradtechUtility.mScreenWidth * iradtechUtility.VAR_PERCENT / 100),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_categories_listview.addRule(RelativeLayout.BELOW, selectedcategorybutton.getId());

        subcategories_lv.setLayoutParams(param_categories_listview);

    }
}
