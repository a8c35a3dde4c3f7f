/*
 * Turns ExamsHolder items into list rows that show each exam's name, and inflates list_rowcategory
 * only when the list offers no view to recycle. On first build a row's text and image views are
 * found once, cached in a ViewHolder stored as the row's tag, and sized from the screen width by
 * configurationscreen. Recycled rows get their holder back from that tag, and only the text is
 * refilled per item.
 */
package com.ixnerex.exam;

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

public class ArrayAdapterExams extends ArrayAdapter<ExamsHolder> {
	
	Context context;
	/**
	 * Shared between getView and configurationscreen: configurationscreen sizes whatever holder
	 * this field points to, so getView must assign the new holder before calling it.
	 */
	ViewHolder holder = null;
	
	public ArrayAdapterExams(Context context, int textViewResourceId, List<ExamsHolder> examarraylist)
	{
		super(context, textViewResourceId, examarraylist);
		this.context = context;
		
	}
	
	private class ViewHolder{
		TextView txtDesc;
		ImageView acc_imv;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row=convertView;
		ExamsHolder exam = getItem(position);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			
			row = inflater.inflate(R.layout.list_rowcategory, null);
			
			holder = new ViewHolder();
			holder.txtDesc = (TextView) row.findViewById(R.id.tv_category);
			holder.acc_imv = (ImageView) row.findViewById(R.id.acc_imv);
	        
	        configurationscreen();
			
	        row.setTag(holder);			
		} else
		{
			holder = (ViewHolder)row.getTag();
		}
		
		holder.txtDesc.setText(exam.getName());
		
		return row;

	}
	
	public void configurationscreen(){
		
		// Label width is 90% of the screen width and its left margin 2%, with integer division
		// truncating: at 1080 px wide that gives 972 and 21 (1080*2/100 = 21.6).
		RelativeLayout.LayoutParams Labellayout = new RelativeLayout.LayoutParams((iradtechUtility.mScreenWidth)*90/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
		Labellayout.addRule(RelativeLayout.CENTER_VERTICAL);

		Labellayout.leftMargin = (iradtechUtility.mScreenWidth)*2/100;
		holder.txtDesc.setLayoutParams(Labellayout);
	
		RelativeLayout.LayoutParams accimV = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		accimV.addRule(RelativeLayout.CENTER_VERTICAL);
		accimV.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		accimV.rightMargin = (iradtechUtility.mScreenWidth)*5/100;
		holder.acc_imv.setLayoutParams(accimV);
		
	}

}
