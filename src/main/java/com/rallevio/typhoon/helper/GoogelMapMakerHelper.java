/*
 * Renders marker layouts into Google Maps marker icons: each public getter names one marker layout
 * and passes it to getMarkerIconFromView, which inflates the layout, sizes it to its own content
 * and draws it into a new bitmap. Nothing is cached, so each call inflates and draws again and
 * returns a new descriptor.
 */
package com.rallevio.typhoon.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.rallevio.typhoon.R;

public class GoogelMapMakerHelper {

    public static BitmapDescriptor getMarkerStart(Context context) {
        return getMarkerIconFromView(context, R.layout.marker_map_start);
    }

    public static BitmapDescriptor getMarkerRain(Context context) {
        return getMarkerIconFromView(context, R.layout.marker_map_rain);
    }

    public static BitmapDescriptor getMarkerClose(Context context) {
        return getMarkerIconFromView(context, R.layout.marker_map_close);
    }

    public static BitmapDescriptor getMarkerTyphoon(Context context) {
        return getMarkerIconFromView(context, R.layout.marker_map_typhoon);
    }
    public static BitmapDescriptor getMarkerTyphoon_1(Context context) {
        return getMarkerIconFromView(context, R.layout.marker_map_typhoon_1);
    }
    public static BitmapDescriptor getMarkerTyphoon_2(Context context) {
        return getMarkerIconFromView(context, R.layout.marker_map_typhoon_2);
    }
    public static BitmapDescriptor getMarkerTyphoon_3(Context context) {
        return getMarkerIconFromView(context, R.layout.marker_map_typhoon_3);
    }
    public static BitmapDescriptor getMarkerTyphoon_4(Context context) {
        return getMarkerIconFromView(context, R.layout.marker_map_typhoon_4);
    }

    /**
     * The view is inflated without a parent, so only the size it measures for itself decides the
     * bitmap size.
     */
    private static BitmapDescriptor getMarkerIconFromView(Context context, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customMarkerView = inflater.inflate(layoutId, null);
        TextView txtName = (TextView) customMarkerView.findViewById(R.id.tv_name);
        // UNSPECIFIED lets the view take its natural size, and layout at 0,0 fixes those bounds
        // before drawing.
        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.buildDrawingCache();
        // A layout that measures to zero width or height makes createBitmap throw an
        // IllegalArgumentException.
        Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);

        // The background drawable, if any, is painted onto the canvas before the view draws itself
        // on top.
        Drawable drawable = customMarkerView.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        customMarkerView.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(returnedBitmap);
    }
}
