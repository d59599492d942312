/*
 * Binds a list of PaidJSON records to list rows, reusing each row's child views through a
 * PaidHolder kept as the row's tag. For each row it shows the brand or a failed-transfer label,
 * the creation date as dd/MM/yyyy, the campaign image loaded by AQuery, the balance in minutes and
 * seconds, and an amount coloured and shortened by type. The context must be an Activity, because
 * the inflater is taken from it.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.talmetec.paytime.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import models.PaidJSON;

public class PaidAdapter extends ArrayAdapter<PaidJSON> {

    private final ImageDownloader imageDownloader = new ImageDownloader();
    Context context;
    int layoutResourceId;
    ArrayList<PaidJSON> data = null;

    public PaidAdapter(Context context, int layoutResourceId, ArrayList<PaidJSON> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        PaidHolder holder = null;
        if (row == null) {
            // Views are looked up only when a row is first inflated; recycled rows reuse the
            // holder from their tag.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new PaidHolder();
            holder.brandimage = (ImageView) row.findViewById(R.id.image_payments_row);
            holder.price = (TextView) row.findViewById(R.id.payment_time_added_row);
            holder.datetime = (TextView) row.findViewById(R.id.payment_date_row);
            holder.balance = (TextView) row.findViewById(R.id.payment_balance_row);
            holder.campaignTitle = (TextView) row.findViewById(R.id.payment_campaign_name_row);
            row.setTag(holder);

        } else {
            holder = (PaidHolder) row.getTag();
        }

        PaidJSON paid = data.get(position);

        holder.campaignTitle.setText(paid.getBrand());
        String pricetime;
        pricetime = paid.getAmountTime();
        // The amount is parsed once and reused for both the PAYMENT and ENGAGEMENT branches; a
        // non-numeric amount throws NumberFormatException here.
        double pricetimeinteger = Double.parseDouble(pricetime);

        //SET DATE Transformation
        Log.e("fecha", paid.getCreated_at());
        // The server timestamp is cut off before its fractional seconds

        String dateUploadServer=paid.getCreated_at();
        Date today = new Date();
        // Everything from the first "." on is dropped; a timestamp with no "." makes indexOf
        // return -1 and substring throw.
        String caducity=dateUploadServer.substring(0, dateUploadServer.indexOf("."));
        DateFormat formater = new SimpleDateFormat("yy-MM-dd HH:mm");
       try {
            today = formater.parse(caducity);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
        Date result = null;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC+0100"));
            // DateFormat.parse reads from the start and ignores trailing text, so seconds left
            // after HH:mm do not cause a failure.
            result = sdf.parse(caducity);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
        // s formats in the device's default time zone; if parsing failed, result is still null
        // when it is formatted here.
        holder.datetime.setText(s.format(result));

        AQuery aq = new AQuery(row);
        // Loads the image at the URL from getCampaign into the brand view, with memory and file
        // caching on.
        aq.id(holder.brandimage).image(paid.getCampaign(), true, true, 0, 0, null, 0, 1.0f);

        double balanceTimeinDouble = Double.parseDouble(paid.getBalancetime());
        // The balance is in seconds: 125.7 gives 2 minutes and (int)125.7 minus 120 = 5 seconds,
        // shown as "2m 5s"; -90 gives "-1m -30s" because the casts truncate toward zero.
        int balanceTimeInMinutes = (int) (balanceTimeinDouble / 60);
        int balanceTimeInSeconds = (int) balanceTimeinDouble - (balanceTimeInMinutes * 60);
        holder.balance.setText(balanceTimeInMinutes + "m " + balanceTimeInSeconds + "s");
        String type = paid.getType();
        // Only payments and engagements show an amount; a recycled row drops the last one's.
        holder.price.setText("");
        // Payments are negative: -150 is cast to -150 before dividing by 60, giving "-2m", while
        // -45 stays "-45s".
        if (type.equals("PAYMENT")) {

            holder.price.setTextColor(context.getResources().getColor(R.color.red));

            if (pricetimeinteger <= -60) {
                holder.price.setText((int) pricetimeinteger / 60 + "m");
            } else {
                holder.price.setText((int) pricetimeinteger + "s");
            }
        }

        if (type.equals("ENGAGEMENT")) {

            holder.price.setTextColor(context.getResources().getColor(R.color.paytimelightgreen));
            // 150 gives "2m"; 59.9 is truncated to "59s".
            if (pricetimeinteger >= 60) {
                holder.price.setText((int) pricetimeinteger / 60 + "m");
            } else {
                holder.price.setText((int) pricetimeinteger + "s");
            }
        }
        // Replaces the brand title; with this or any type other than PAYMENT or ENGAGEMENT, the
        // amount stays blank.
        if (type.equals("TRANSFERENCIA_FALLIDA")) {
            holder.campaignTitle.setText(context.getString(R.string.fail_transfer));
        }



        return row;
    }

    /**
     * Holds the child views found once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    static class PaidHolder {
        ImageView brandimage;
        TextView price;
        TextView datetime;
        TextView balance;
        TextView campaignTitle;
    }
}
