package utils;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.URL;

/**
 * Loads holder.url off the main thread and sets the bitmap on the main thread.
 */
class DownloadAsyncTask
        extends
           AsyncTask<AdvertisementAdapter.AdvertisementHolder, Void, AdvertisementAdapter.AdvertisementHolder>{
        @Override
        protected AdvertisementAdapter.AdvertisementHolder doInBackground(AdvertisementAdapter.AdvertisementHolder... params) {
        // Only the first holder is used. Extra arguments are ignored.
        AdvertisementAdapter.AdvertisementHolder viewHolder = params[0];
        try {
        URL imageURL = new URL(viewHolder.url);
        viewHolder.bitmap = BitmapFactory.decodeStream(imageURL.openStream());
        } catch (IOException e) {
        viewHolder.bitmap = null;
        }

        return viewHolder;
        }

        @Override
        protected void onPostExecute(AdvertisementAdapter.AdvertisementHolder result) {
        // A failed or undecodable image leaves the current picture as it is.
        if(result.bitmap != null) {
        result.imgIcon.setImageBitmap(result.bitmap);
        }
        }
        }
