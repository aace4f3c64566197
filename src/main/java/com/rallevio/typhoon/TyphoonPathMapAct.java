/*
 * Draws one typhoon's track on a map from the extras that TyphoonPathAct sends. onCreate reads
 * those extras, sets the title, and wires an info button that forwards year, number and name to
 * TyphoonPathDetailAct. It then requests the map fragment's map asynchronously. When the map is
 * ready, each point of the path JSON gets a marker whose icon depends on its type and size, and
 * all points are joined by one red polyline in array order. An interstitial ad is loaded in
 * onCreate and shown when the user goes back.
 */
package com.rallevio.typhoon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.rallevio.typhoon.helper.ADHelper;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class TyphoonPathMapAct extends Activity {
	ImageView ivInfo;
	TextView tvTitle;
	GoogleMap googleMap;
	String typhoonYear;
	String typhoonNo;
	String typhoonName;
	String typhoonPathJsonStr;
	JSONArray pathArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typhoon_path_map);
		
		Intent intent = getIntent();
		typhoonYear = intent.getStringExtra("TYPHOON_YEAR");
		typhoonNo = intent.getStringExtra("TYPHOON_NO");
		typhoonName = intent.getStringExtra("TYPHOON_NAME");
		typhoonPathJsonStr = intent.getStringExtra("PATH_JSON_STR");
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(typhoonName);
		
		ivInfo = (ImageView) findViewById(R.id.iv_info);
		ivInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TyphoonPathMapAct.this, TyphoonPathDetailAct.class);
				intent.putExtra("YEAR", typhoonYear);
				intent.putExtra("NO",  typhoonNo);
				intent.putExtra("NAME", typhoonName);
				startActivity(intent);
			}
		});
		
		MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.mapview);
		mapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				SimpleDateFormat strToDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
				SimpleDateFormat dateToStrFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

				googleMap.getUiSettings().setZoomControlsEnabled(true);
				googleMap.getUiSettings().setRotateGesturesEnabled(false);
				
				try {
					// The path is parsed only here, once the map is ready. If the extra is
					// missing, or a point lacks a field or has an unparsable time, the catch stops
					// silently. Markers already added stay on the map, but the polyline is not
					// added.
					pathArray = new JSONArray(typhoonPathJsonStr);
					PolylineOptions polylineRed = new PolylineOptions();
					polylineRed.width(5);
					polylineRed.color(Color.RED);
					for( int i = 0 ; i < pathArray.length(); i++ ) {
						JSONObject pathObject = pathArray.getJSONObject(i);
						int type = pathObject.getInt("type");
						double lon = pathObject.getDouble("lon");
						double lat = pathObject.getDouble("lat");
						String time = pathObject.getString("tmFc");
						String size = pathObject.getString("size");
						String loc = pathObject.getString("loc");

						polylineRed.add(new LatLng(lat, lon));
						// tmFc is parsed with the pattern yyyyMMddHHmm and shown again as
						// yyyy-MM-dd HH:mm in the marker title.
						time = dateToStrFormat.format(strToDateFormat.parse(time));
						// Type 0 gets the start icon. Type 1 picks an icon by comparing the size
						// text with string resources, and an empty size gets the end icon. Any
						// other combination keeps this default start icon.
						int icon = R.drawable.path_begin;
						if( type == 0 )
							icon = R.drawable.path_begin;
						else if( type == 1 && getString(R.string.path_small).equals(size))
							icon = R.drawable.path_small;
						else if( type == 1 && getString(R.string.path_middle).equals(size))
							icon = R.drawable.path_middle;
						else if( type == 1 && getString(R.string.path_big).equals(size))
							icon = R.drawable.path_big;
						else if( type == 1 && getString(R.string.path_super).equals(size))
							icon = R.drawable.path_super;
						else if( type == 1 && "".equals(size))
							icon = R.drawable.path_end;

						googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).title(time+" "+size).snippet(loc).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(icon)));

						// The camera moves once, to the middle point. With 7 points, 7 / 2 = 3, so
						// the fourth point is used at zoom 3. With an empty array the camera never
						// moves.
						if( i == pathArray.length() / 2 )
							googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 3));
					}
					// Added after the loop so the line contains every point.
					googleMap.addPolyline(polylineRed);
				} catch (Exception e) {
				}
			}
		});
		
		ADHelper.settingAd(this);
		// The ad is loaded here and displayed in onBackPressed.
		ADHelper.loadAdmobInterstitialAd(this);
	}

	@Override
	public void onBackPressed() {
		// The ad is shown before super finishes the activity, so it appears on the way back to the
		// list.
		ADHelper.displayInterstitial(this);
		super.onBackPressed();
	}
	
}
