/*
 * Loads the image for one list row in the background. doInBackground fetches the holder's url off
 * the UI thread and decodes it into the holder's bitmap, and onPostExecute then shows that bitmap
 * in the holder's icon view on the UI thread.
 */
package utils;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class DownloadAsyncTask
        extends
           AsyncTask<AdvertisementAdapter.AdvertisementHolder, Void, AdvertisementAdapter.AdvertisementHolder>{
        @Override
        protected AdvertisementAdapter.AdvertisementHolder doInBackground(AdvertisementAdapter.AdvertisementHolder... params) {
        // Only the first holder is processed; any further arguments are ignored.
        AdvertisementAdapter.AdvertisementHolder viewHolder = params[0];
        try {
        URL imageURL = new URL(viewHolder.url);
        InputStream in = imageURL.openStream();
        viewHolder.bitmap = BitmapFactory.decodeStream(in);
        in.close();
        } catch (IOException e) {
        // A failed fetch leaves bitmap null, which onPostExecute treats as nothing to show, so the
        // view keeps its current image.
        viewHolder.bitmap = null;
        }

        return viewHolder;
        }

        @Override
        protected void onPostExecute(AdvertisementAdapter.AdvertisementHolder result) {
        if(result.bitmap != null) {
        result.imgIcon.setImageBitmap(result.bitmap);
        }
        }
        }
