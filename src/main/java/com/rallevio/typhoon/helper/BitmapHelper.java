/*
 * Two bitmap loaders that log any exception and return null rather than throwing: one downloads an
 * image through Picasso, the other decodes a resource and scales it to a requested size.
 */
package com.rallevio.typhoon.helper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.squareup.picasso.Picasso;

public class BitmapHelper {

    /**
     * Picasso's synchronous get blocks the calling thread until the download finishes.
     */
    public static Bitmap getBitmap(String _url)  throws Exception {
        try {
            Picasso picasso = Picasso.get();
            Bitmap bmp = picasso.load(_url).get();
            return bmp;
        }catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * A width or height of zero makes createScaledBitmap throw, so the method returns null.
     */
    public static Bitmap getResToBitmap(Resources resources, int resourceId, final int reqWidth, final int reqHeight){
        try {
            Bitmap bmpRes = BitmapFactory.decodeResource(resources, resourceId);

            Bitmap bitmap = Bitmap.createScaledBitmap(bmpRes, reqWidth, reqHeight, true);
            // createScaledBitmap may hand back the source itself when no scaling is needed
            if (bitmap != bmpRes) {
                bmpRes.recycle();
            }
            return bitmap;
        }catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
            return null;
        }
    }
}
