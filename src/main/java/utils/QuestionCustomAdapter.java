/*
 * Binds each question to a row with yes and no buttons and stores the chosen option's
 * question_option_id in the item's duration field, with 0 meaning no answer. The yes option is
 * looked up by the localized tit_yes string and the no option by the literal No, so both names
 * must match the item's answers. Rows alternate between two background colors by position.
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

import models.AnswerJson;
import models.QuestionJSON;

public class QuestionCustomAdapter extends ArrayAdapter<QuestionJSON> {

    int layoutResourceId;
    Context context;
    ArrayList<QuestionJSON> data = new ArrayList<QuestionJSON>();
    private int[] colors = new int[]{0xFFD9EEF5, 0xFFF2F2F2};

    public QuestionCustomAdapter(Context context, int layoutResourceId, ArrayList<QuestionJSON> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);


        }

        // The item is read fresh on every bind because rows are reused for other positions.
        QuestionJSON principal_propuse = data.get(position);

        TextView tv_question = (TextView) row.findViewById(R.id.propuse_question);
        tv_question.setText(principal_propuse.getName());

        final ImageButton button_agree = (ImageButton) row.findViewById(R.id.btn_agree);
        final ImageButton button_disagree = (ImageButton) row.findViewById(R.id.btn_disagree);
        // A recycled row shows this item's stored answer, not the one of the item it showed before.
        int chosen = principal_propuse.getDuration();
        // The chosen != 0 check keeps both buttons cleared when nothing has been answered, even if
        // an option's id is 0.
        button_agree.setSelected(chosen != 0 && chosen == principal_propuse.getAnswerbyname(context.getString(R.string.tit_yes)).getQuestion_option_id());
        button_disagree.setSelected(chosen != 0 && chosen == principal_propuse.getAnswerbyname("No").getQuestion_option_id());

        // Even positions take the first color and odd positions the second; for example position 3
        // gives 3 % 2 = 1.
        int colorPos = position % colors.length;
        row.setBackgroundColor(colors[colorPos]);


        /*Setting the listener to agree*/
        button_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionJSON propuse = data.get(position);

                // Choosing yes clears no, found through the shared parent, and stores the yes
                // option's id; tapping yes again clears it and stores 0. The no handler below
                // works the same way with the No option.
                if (!v.isSelected()) {
                    ImageButton bt_dis = (ImageButton) ((View) v.getParent()).findViewById(R.id.btn_disagree);
                    bt_dis.setSelected(false);
                    v.setSelected(true);
                    AnswerJson auxanswer = propuse.getAnswerbyname(context.getString(R.string.tit_yes));
                    propuse.setDuration(auxanswer.getQuestion_option_id());
                } else {
                    v.setSelected(false);
                    propuse.setDuration(0);
                }
            }
        });
        /*Setting the listener to disagree*/
        button_disagree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                QuestionJSON propuse = data.get(position);

                if (!v.isSelected()) {
                    ImageButton bt_agree = (ImageButton) ((View) v.getParent()).findViewById(R.id.btn_agree);
                    bt_agree.setSelected(false);
                    v.setSelected(true);
                    AnswerJson auxanswer = propuse.getAnswerbyname("No");
                    propuse.setDuration(auxanswer.getQuestion_option_id());

                } else {
                    v.setSelected(false);
                    propuse.setDuration(0);
                }
            }
        });

        return row;
    }


}
