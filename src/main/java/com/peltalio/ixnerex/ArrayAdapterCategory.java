/*
 * Renders each AnatomicalHolder as a list row showing its name, inflating
 * R.layout.list_rowcategory. Recycled rows are reused through a ViewHolder kept in the row view's
 * tag. Screen-scaled layout params are applied only when a row is first inflated, so recycled rows
 * keep the params they were given then.
 */
package com.peltalio.ixnerex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnerex.utility.iradtechUtility;

import java.util.List;

public class ArrayAdapterCategory extends ArrayAdapter<AnatomicalHolder> {

	Context context;

	public ArrayAdapterCategory(Context context, int resourceId, List<AnatomicalHolder> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	private class ViewHolder {
		TextView txtDesc;
		ImageView acc_imv;
	}
	
	/**
	 * Shared across getView calls; configurationscreen reads it, so it must point at the freshly
	 * built holder before that method runs.
	 */
	ViewHolder holder = null;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnatomicalHolder rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Only new rows are inflated and sized; a recycled row brings its holder back from the
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_rowcategory, null);
			holder = new ViewHolder();
			holder.txtDesc = (TextView) convertView
					.findViewById(R.id.tv_category);
			holder.acc_imv = (ImageView) convertView.findViewById(R.id.acc_imv);
			
			configurationscreen();
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Only the text is bound per position; the image keeps whatever the row layout gives it.
		holder.txtDesc.setText(rowItem.getName());
		
		return convertView;
	}
	
	/**
	 * On a 1080 px wide screen the text gets 972 px width and a 21 px left margin, and the image
	 * gets a 54 px right margin.
	 */
	public void configurationscreen(){
		RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth*90/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout_params.addRule(RelativeLayout.CENTER_VERTICAL);
	    layout_params.leftMargin = iradtechUtility.mScreenWidth*2/100;
	    holder.txtDesc.setLayoutParams(layout_params);
		
	    RelativeLayout.LayoutParams layout_params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    layout_params1.addRule(RelativeLayout.CENTER_VERTICAL);
	    layout_params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    layout_params1.rightMargin=iradtechUtility.mScreenWidth*5/100;
	    holder.acc_imv.setLayoutParams(layout_params1);
	}
}
