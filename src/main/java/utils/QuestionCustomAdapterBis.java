/*
 * Binds each question to a row whose agree and disagree images show the stored answer, using a
 * holder kept in the row tag. The answer is the question_option_id stored in the item's duration
 * field, matched against the ids of the options named by the localized tit_yes string and the
 * literal No. The holder also records the bound position, so getPosition and getViewHolder let
 * callers map a tapped view back to its item. No click handling is set up here.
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

import models.QuestionJSON;

public class QuestionCustomAdapterBis extends ArrayAdapter<QuestionJSON> {

    int layoutResourceId;
    Context context;
    ArrayList<QuestionJSON> data = new ArrayList<QuestionJSON>();
    private int[] colors = new int[]{0xFFD9EEF5, 0xFFF2F2F2};

    public QuestionCustomAdapterBis(Context context, int layoutResourceId, ArrayList<QuestionJSON> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        FileHolder holder;
        if (row == null) {

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new FileHolder();
            holder.button_agree = (ImageButton) row.findViewById(R.id.btn_agree);
            holder.button_disagree = (ImageButton) row.findViewById(R.id.btn_disagree);
            holder.tv_question = (TextView) row.findViewById(R.id.propuse_question);

            // The background color is chosen only when the row is inflated, from the position it
            // was first created for.
            final int colorPos = position % colors.length;
            row.setBackgroundColor(colors[colorPos]);
            row.setTag(holder);

        } else {
            //doesn't need to get all the information again
            holder = (FileHolder) row.getTag();
        }

        // Updated on every bind, since a reused row may now show a different item.
        holder.position = position;

        holder.tv_question.setText(data.get(position).getName());
        getphoto(holder, position);


        return row;
    }

    public void getphoto(FileHolder holder, int position) {
        // Shows the agree/disagree images matching the stored answer

        QuestionJSON propuse = data.get(position);
        int auxvalor = propuse.getDuration();
        int auxsi = propuse.getAnswerbyname(context.getString(R.string.tit_yes)).getQuestion_option_id();
        int auxno = propuse.getAnswerbyname("No").getQuestion_option_id();

        // Maps the stored id to 1 for yes, 2 for no and 0 otherwise; yes is tested first, so if
        // both options shared an id it would count as yes. Example: duration 7 with yes id 7 shows
        // ic_agree_on and plain ic_disagree.
        auxvalor = auxvalor == auxsi ? 1 : auxvalor == auxno ? 2 : 0;

        switch (auxvalor) {
            case 0:
                holder.button_agree.setImageResource(R.drawable.ic_agree);
                holder.button_disagree.setImageResource(R.drawable.ic_disagree);
                break;
            case 1:
                holder.button_agree.setImageResource(R.drawable.ic_agree_on);
                holder.button_disagree.setImageResource(R.drawable.ic_disagree);
                break;
            case 2:
                holder.button_agree.setImageResource(R.drawable.ic_agree);
                holder.button_disagree.setImageResource(R.drawable.ic_disagree_on);
                break;

            default:
                holder.button_agree.setImageResource(R.drawable.ic_agree);
                holder.button_disagree.setImageResource(R.drawable.ic_disagree);
                break;
        }


    }


    public int getPosition(FileHolder fh) {
        return fh.position;
    }

    /**
     * Walks up the parent chain from a tapped child until it reaches a view with a tag, which for
     * a row from getView is the row's holder.
     */
    public FileHolder getViewHolder(View v) {

        if (v.getTag() == null) {
            return getViewHolder((View) v.getParent());
        }

        return (FileHolder) v.getTag();
    }

    public static class FileHolder {
        TextView tv_question;
        int position;
        ImageButton button_agree;
        ImageButton button_disagree;


    }

}
