/*
 * Binds each proposal question to a row with agree and disagree buttons and records the choice in
 * the item's answer: -1 for none, 1 for agree, 2 for disagree. Rows are reused without a holder,
 * so views are looked up on every bind and the listeners are replaced to match the current
 * position.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talmetec.paytime.R;

import java.util.ArrayList;

import models.PropuseItem;

public class PropuseCustomAdapter extends ArrayAdapter<PropuseItem> {

	int layoutResourceId;	
	Context context;
	ArrayList<PropuseItem> data =new ArrayList<PropuseItem>();

	private int[]colors =new int[] {0xFFD9EEF5, 0xFFF2F2F2};

	public PropuseCustomAdapter(Context context, int layoutResourceId,ArrayList<PropuseItem> data) 
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data=data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View row = convertView;
		if(row == null)
		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);			
		}

		PropuseItem principal_propuse=data.get(position);		

		TextView tv_question = (TextView) row.findViewById(R.id.propuse_question);
		tv_question.setText(principal_propuse.getQuestion());

		final ImageButton button_agree = (ImageButton) row.findViewById(R.id.btn_agree);
		final ImageButton button_disagree = (ImageButton) row.findViewById(R.id.btn_disagree);
		
		int answer_value=principal_propuse.getAnswer();
		
		// The stored answer sets both buttons' selected state, so a reused row doesn't keep the
		// previous item's choice for -1, 1 or 2.
		switch(answer_value){
				case -1:button_agree.setSelected(false);button_disagree.setSelected(false);break;
				case 1:button_agree.setSelected(true);button_disagree.setSelected(false);break;
				case 2:button_agree.setSelected(false);button_disagree.setSelected(true);break;
				default:break;
		}
				
		/*Setting the listener to agree*/

		button_agree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PropuseItem propuse =data.get(position);

				// Selecting agree clears disagree, found through the shared parent view, so at
				// most one button is selected; tapping a selected button clears it and resets the
				// answer to -1.
				if (!v.isSelected()){
					ImageButton bt_dis = (ImageButton) ((View) v.getParent()).findViewById(R.id.btn_disagree);
					bt_dis.setSelected(false);
					v.setSelected(true);
					propuse.setAnswer(1);
				}
				else{
					v.setSelected(false);
					propuse.setAnswer(-1);
				}
					
			}
		});
		/*Setting the listener to disagree*/
		button_disagree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PropuseItem propuse =data.get(position);

				// Mirrors the agree handler, storing 2 when disagree becomes selected.
				if (!v.isSelected()){
					ImageButton bt_agree = (ImageButton) ((View) v.getParent()).findViewById(R.id.btn_agree);
					bt_agree.setSelected(false);
					v.setSelected(true);
					propuse.setAnswer(2);
				}
				else{
					v.setSelected(false);
					propuse.setAnswer(-1);
				}
			}
		});

		return row;
	}	
	
	
	
	
}
