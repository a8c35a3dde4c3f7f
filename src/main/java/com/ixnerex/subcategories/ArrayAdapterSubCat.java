/*
 * Adapter that turns a list of BodyPartsHolder items into rows of the list_rowcategory layout,
 * each showing its item's name. getView inflates a row only when no recycled view is passed in. It
 * keeps the row's text and image views in a ViewHolder stored as the row's tag and sizes them once
 * through configurationscreen. Recycled rows get their holder back from the tag and only receive
 * new text.
 */
package com.ixnerex.subcategories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltalio.ixnerex.R;
import com.ixnerex.utility.iradtechUtility;

import java.util.List;

public class ArrayAdapterSubCat extends ArrayAdapter<BodyPartsHolder>{
    Context context;
    /**
     * Holds the row bound in the current getView call. configurationscreen works on this field, so
     * it must be assigned before that method runs.
     */
    ViewHolder holder = null;

    public ArrayAdapterSubCat(Context context, int resourceId,List<BodyPartsHolder> items) {
        super(context, resourceId, items);
        this.context = context;
    }


    private class ViewHolder {

        TextView txtDesc;
        ImageView acc_imv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        BodyPartsHolder rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_rowcategory, null);
            holder = new ViewHolder();
            holder.txtDesc = (TextView) convertView.findViewById(R.id.tv_category);
            holder.acc_imv = (ImageView) convertView.findViewById(R.id.acc_imv);


            configurationscreen();

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.txtDesc.setText((rowItem.getName()));


        return convertView;
    }

    /**
     * The text spans 90% of screen width with a 2% left margin, and the image is pinned to the
     * right edge with a 5% right margin; on a 1080-wide screen that is 972, 21 and 54 pixels.
     */
    public void configurationscreen() {

        /*Defining row text layout*/
        RelativeLayout.LayoutParams param_txtDesc = new RelativeLayout.LayoutParams(
                (iradtechUtility.mScreenWidth * 90 / 100),
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        param_txtDesc.addRule(RelativeLayout.CENTER_VERTICAL);
        param_txtDesc.leftMargin = iradtechUtility.mScreenWidth * 2 / 100;

        holder.txtDesc.setLayoutParams(param_txtDesc);

        /*Defining row accessory image layout*/
        RelativeLayout.LayoutParams param_accImv = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_accImv.addRule(RelativeLayout.CENTER_VERTICAL);
        param_accImv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param_accImv.rightMargin = iradtechUtility.mScreenWidth * 5 / 100;

        holder.acc_imv.setLayoutParams(param_accImv);
    }


}
