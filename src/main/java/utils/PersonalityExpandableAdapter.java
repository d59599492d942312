/*
 * Feeds an expandable list with questions as groups and answers as children. The header list gives
 * the group order and text, and each group's answers are found in the map by that text. Group and
 * child rows are inflated from fixed layouts and bound again on every call. Ids are plain
 * positions, and hasStableIds reports false.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmetec.paytime.R;

import java.util.HashMap;
import java.util.List;

import models.AnswerPersonality;

/**
 * The personality questions as groups and their picture answers as children. Children are looked
 * up by question text. A checked child row shows through its activated background.
 */
public class PersonalityExpandableAdapter extends BaseExpandableListAdapter {

	Context context;
	List<String> listDataHeader;
	/**
	 * Keyed by the exact header strings. A header with no entry here makes getChildrenCount and
	 * getChild throw NullPointerException.
	 */
	HashMap<String, List<AnswerPersonality>> listDataChild;

	public PersonalityExpandableAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<AnswerPersonality>> listDataChild) {
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: with headers [A, B] and a map holding three answers under B,
		// getChildrenCount(1) is 3.
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids repeat across groups: child 0 of every group gets id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Inflating needs an Activity context. The question text is set again even when the
			// row is recycled.
			row = ((Activity) context).getLayoutInflater().inflate(R.layout.personality_group_row, parent, false);
		}

		TextView question = (TextView) row.findViewById(R.id.personality_group_question);
		question.setText((String) getGroup(groupPosition));

		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = ((Activity) context).getLayoutInflater().inflate(R.layout.personality_child_row, parent, false);
		}

		// Goes through getChild, so the same lookup by header text applies here as for the counts.
		AnswerPersonality answer = (AnswerPersonality) getChild(groupPosition, childPosition);

		ImageView image = (ImageView) row.findViewById(R.id.personality_child_image);
		TextView text = (TextView) row.findViewById(R.id.personality_child_text);
		image.setImageResource(answer.getImage());
		text.setText(answer.getText());

		return row;
	}

	/**
	 * Answers must be selectable, or the list never reports child clicks to the screen.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
