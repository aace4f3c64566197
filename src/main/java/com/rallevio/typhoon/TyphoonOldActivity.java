/*
 * Shows the recorded track of one past tropical cyclone on a Google Map and lets the user replay
 * it point by point. onCreate reads the year, number and names from the launching Intent, wires
 * the controls and waits for the map. Once the map has loaded, a background thread fetches the
 * track as a JSON array into paths and signals the handler. The handler runs on the main thread:
 * it builds the time labels and calls loadMarkerOnMap, which adds a marker, optional wind-radius
 * circles and a path line for each point. After that, the time slider, the previous/next buttons
 * and the playback thread mainly set idxTyphoon and have drawMarkerOnMap show the first n -
 * idxTyphoon points, while the wind toggles and the transparency slider act on the same circle
 * objects.
 */
package com.rallevio.typhoon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.rallevio.typhoon.databinding.ActivityTyphoonOldBinding;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.GoogelMapMakerHelper;
import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.utils.TimeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TyphoonOldActivity extends AppCompatActivity implements View.OnClickListener {

    static int ALL = 0;
    static int YEAR = 1;
    static int TYPHOON = 2;
    static int ALERT = 3;
    static int IMAGE = 4;
    static int NAME = 5;

    /**
     * These are the values of playStatus: the play button toggles between them, and message 1
     * always returns playStatus to STOP.
     */
    static int PLAY = 10;
    static int STOP = 11;

    ActivityTyphoonOldBinding binding;

    /**
     * Governs the ws25 circles; its button is ivWindyStorm, and the matching snippet line is
     * labelled 폭풍반경.
     */
    boolean isDisplayWindyStorm = true;
    /**
     * Governs the ws15 circles; its button is ivWindyStrong, and the matching snippet line is
     * labelled 강풍반경.
     */
    boolean isDisplayWindyStrong = true;
    boolean isLoaded = false;

    String year;
    String no;
    String name;
    String nameEn;

    /**
     * Local-time labels kept in the order of paths, so timeList index k and paths index k describe
     * the same point and share idxTyphoon.
     */
    final ArrayList<String> timeList = new ArrayList<>();

    GoogleMap googleMap;
    Polyline pathPolyline = null;

    /**
     * pointList, both circle lists and markerList are filled in reverse order of paths, so entry j
     * belongs to paths[n-1-j]. The circle lists hold null where a radius is zero, which keeps all
     * four lists index-aligned with markerList.
     */
    ArrayList<LatLng> pointList = new ArrayList<>();
    ArrayList<Circle> windSpeed15List = new ArrayList<>();
    ArrayList<Circle> windSpeed25List = new ArrayList<>();
    ArrayList<Marker> markerList = new ArrayList<>();

    /**
     * Null until the background fetch succeeds; each redraw path checks it before drawing.
     */
    JSONArray paths;

    /**
     * Index into paths/timeList of the newest point shown, and drawMarkerOnMap receives n -
     * idxTyphoon as its count. Example n=5, idx=2: count 3 shows list entries 0..2, i.e. paths[4],
     * paths[3] and paths[2], and the label is timeList[2], the time of paths[2].
     */
    int idxTyphoon;

    Thread playThread;

    int playStatus = STOP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTyphoonOldBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The interstitial loaded here is the one shown in onBackPressed.
        ADHelper.settingAd(this, binding.flBanner);
        ADHelper.loadAdmobInterstitialAd(this);


        Intent oldIntent = getIntent();

        year = oldIntent.getStringExtra("YEAR");
        no = oldIntent.getStringExtra("NO");
        name = oldIntent.getStringExtra("NAME");
        nameEn = oldIntent.getStringExtra("NAME_EN");

        // Without an English name, the title is the name alone and the subtitle uses the 열대저기압
        // wording; with one, both names are shown and the subtitle uses 태풍.
        if(nameEn==null || "".equals(nameEn)){
            binding.toolbar.setTitle(name);
            binding.toolbar.setSubtitle(year+"년 제"+no+"호 열대저기압");
        } else {
            binding.toolbar.setTitle(name+"("+nameEn+")");
            binding.toolbar.setSubtitle(year+"년 제"+no+"호 태풍");
        }
        setSupportActionBar(binding.toolbar);

        // Stays hidden until message 100 sets the first time label.
        binding.tvTime.setVisibility(View.GONE);
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if(isLoaded){
                    // Slider progress runs opposite to the index: progress p gives n-1-p, so the
                    // right end (n-1) shows the whole track and the left end (0) only the first
                    // point. Example n=5, p=1: idx 3, count 2.
                    idxTyphoon = timeList.size()-1 - progress;
                    handler.sendEmptyMessage(TYPHOON);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        binding.ivWindyStorm.setOnClickListener(this);
        binding.ivWindyStrong.setOnClickListener(this);
        binding.sbTrans.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Recolours every existing circle with the new alpha and leaves the radii
                // untouched; null slots, for points without that radius, are skipped.
                for(int i=0; i<windSpeed15List.size(); i++){
                    Circle circle = windSpeed15List.get(i);
                    if(circle != null){
                        circle.setFillColor(Color.parseColor("#" + getTransparentFromSeekbar() + getString(R.string.wind15Color)));
                    }
                }

                for(int i=0; i<windSpeed25List.size(); i++){
                    Circle circle = windSpeed25List.get(i);
                    if(circle != null){
                        circle.setFillColor(Color.parseColor("#" + getTransparentFromSeekbar() + getString(R.string.wind25Color)));
                    }
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        binding.ivPlayStop.setOnClickListener(this);
        binding.ivPre.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);

        // The map arrives asynchronously, so googleMap stays null until onMapReady runs.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.mapview);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map){
                googleMap = map;
                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.getUiSettings().setRotateGesturesEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                // This starting view holds only until the track bounds are known and
                // loadMarkerOnMap animates to them.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20, 130), 3));

                googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(final Marker marker) {}
                });

                // The track is requested only after the map has finished loading, so
                // loadMarkerOnMap, reached through message 100, has a map to add shapes to.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded(){
                        new Thread(){
                            public void run(){
                                try {
                                    // The network call runs off the main thread; its result is
                                    // stored in paths and only announced to the handler, which
                                    // does all UI work.
                                    paths = WeatherApi.getTyphoonTracks(year, nameEn);
                                    handler.sendEmptyMessage(100);
                                } catch (Exception e) {
                                    // Any failure during the fetch becomes message -1, which
                                    // disables the controls.
                                    handler.sendEmptyMessage(-1);
                                }
                            }
                        }.start();
                    }
                });

                googleMap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
                    @Override
                    public void onInfoWindowClose(Marker marker){
                        // markerList shares indices with the circle lists, so the marker's
                        // position selects its own two circles, either of which may be null.
                        int index = markerList.indexOf(marker);

                        Circle circle15 = windSpeed15List.get(index);
                        Circle circle25 = windSpeed25List.get(index);

                        // Restores the z values set at load, undoing the raise applied when the
                        // window opened.
                        if(circle15 != null) circle15.setZIndex(10);
                        if(circle25 != null) circle25.setZIndex(20);

                        if(circle15 != null) circle15.setStrokeWidth(0);
                        if(circle25 != null) circle25.setStrokeWidth(0);
                    }
                });

                googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) { return null; }

                    @Override
                    public View getInfoContents(Marker marker){
                        String title = marker.getTitle();
                        String snippet = marker.getSnippet();

                        Context context = getApplicationContext();

                        LinearLayout info = new LinearLayout(context);
                        info.setOrientation(LinearLayout.VERTICAL);

                        TextView tvTitle = new TextView(context);
                        tvTitle.setTextColor(Color.BLACK);
                        tvTitle.setGravity(Gravity.CENTER);
                        tvTitle.setTypeface(null, Typeface.BOLD);
                        tvTitle.setText(title);

                        TextView tvSnippet = new TextView(context);
                        tvSnippet.setTextColor(Color.DKGRAY);
                        tvSnippet.setText(snippet);

                        info.addView(tvTitle);
                        info.addView(tvSnippet);

                        // Opening the window also highlights this point's circles. z 15 puts its
                        // ws15 circle above the other ws15 circles (10) but under ws25 (20), and z
                        // 25 lifts its ws25 circle above the other ws25 circles but keeps it under
                        // the path (30). The close listener reverts both changes.
                        int index = markerList.indexOf(marker);

                        Circle circle15 = windSpeed15List.get(index);
                        Circle circle25 = windSpeed25List.get(index);

                        if(circle15 != null) circle15.setZIndex(15);
                        if(circle25 != null) circle25.setZIndex(25);

                        if(circle15 != null) circle15.setStrokeWidth(2);
                        if(circle25 != null) circle25.setStrokeWidth(2);

                        return info;
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The toolbar home item also routes here, so both ways out show the interstitial first.
        ADHelper.displayInterstitial(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Ends a running playback; its thread then sends no more messages.
        if(playThread != null) playThread.interrupt();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.typhoon_old_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();

        if(id == android.R.id.home){
            onBackPressed();
        }else if(id == R.id.menu_info){
            String url;
            // This compares the year as a string, which matches numeric order for four-digit
            // years. For example, "1982" compares below "1983", so 1982 opens the English season
            // page and 1983 onward opens the Korean one.
            if(year.compareTo("1983")>=0)url="https://ko.wikipedia.org/wiki/"+year+"%EB%85%84_%ED%83%9C%ED%92%8D";
            else url="https://en.wikipedia.org/wiki/"+year+"_Pacific_typhoon_season";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

        return false;
    }

    @Override
    public void onClick(View view){

        // Toggles the ws25 circles and redraws at the current count so the change shows at once.
        // Without paths, nothing is drawn yet.
        if(view.equals(binding.ivWindyStorm)){
            isDisplayWindyStorm = !isDisplayWindyStorm;

            if(isDisplayWindyStorm)
                binding.ivWindyStorm.setColorFilter(Color.parseColor("#30b5c8"));
            else
                binding.ivWindyStorm.setColorFilter(Color.parseColor("#aaaaaa"));

            if(paths!=null)
                drawMarkerOnMap(this.paths.length()-idxTyphoon);

        }else if(view.equals(binding.ivWindyStrong)){
            // Same as the storm button, but for the ws15 circles.
            isDisplayWindyStrong = !isDisplayWindyStrong;

            if(isDisplayWindyStrong)
                binding.ivWindyStrong.setColorFilter(Color.parseColor("#30b5c8"));
            else
                binding.ivWindyStrong.setColorFilter(Color.parseColor("#aaaaaa"));

            if(paths!=null)
                drawMarkerOnMap(this.paths.length()-idxTyphoon);

        }else if(view.equals(binding.ivPre)){
            // Steps back in time, since a larger index shows fewer points, and wraps from the
            // first point to the full track. Example n=5: idx 4 becomes 0.
            if(idxTyphoon >= (timeList.size() -1))
                idxTyphoon = 0;
            else
                idxTyphoon ++;

            if(paths!=null) drawMarkerOnMap(this.paths.length()-idxTyphoon);
            if(timeList.size()>0)
                binding.tvTime.setText(timeList.get(idxTyphoon));

        }else if(view.equals(binding.ivNext)){
            // Steps forward in time and wraps from the full track back to the first point only.
            if(idxTyphoon <= 0)
                idxTyphoon = timeList.size()-1;
            else
                idxTyphoon --;

            if(paths!=null) drawMarkerOnMap(this.paths.length()-idxTyphoon);
            if(timeList.size()>0)
                binding.tvTime.setText(timeList.get(idxTyphoon));

        }else if(view.equals(binding.ivPlayStop)){
            // Message 0 locks the manual controls. The thread then walks idxTyphoon from n-1 down
            // to 0 every 500 ms, so the track grows one point at a time, and message 1 unlocks the
            // controls at the end.
            if(playStatus == STOP){
                playStatus = PLAY;
                Toast.makeText(getApplicationContext(), "태풍 "+name+"의 진로 플레이를 시작합니다.", Toast.LENGTH_SHORT).show();
                playThread = new Thread(){
                    public void run(){
                        try {
                            Message pmsg = handler.obtainMessage();
                            pmsg.what = 0;
                            handler.sendMessage(pmsg);

                            Thread.sleep(500);
                            for(int i=timeList.size()-1; i>=0; i--){
                                // idxTyphoon is written on this thread and read by the handler on
                                // the main thread when it processes TYPHOON.
                                idxTyphoon = i;
                                handler.sendEmptyMessage(TYPHOON);
                                // There is no pause after the last step, so message 1 follows at
                                // once.
                                if(i!=0)Thread.sleep(500);
                            }

                            Message pmsg2 = handler.obtainMessage();
                            pmsg2.what = 1;
                            handler.sendMessage(pmsg2);

                        } catch (Exception e) {
                            // An interruption from the stop branch or onDestroy lands here and
                            // skips message 1; the stop branch sends that message itself.
                            e.printStackTrace();
                        }
                    }
                };
                playThread.start();

            }else if(playStatus == PLAY){
                Toast.makeText(getApplicationContext(), "태풍 "+name+"의 진로 플레이를 중지합니다.", Toast.LENGTH_SHORT).show();
                playStatus = STOP;
                if(playThread != null) {
                    playThread.interrupt();
                    playThread = null;
                }
                Message pmsg = handler.obtainMessage();
                pmsg.what = 1;
                handler.sendMessage(pmsg);
            }
        }
    }

    private String getTransparentFromSeekbar(){
        // Maps the slider position to an alpha byte: t = 255*(max-progress)/max, so progress at
        // max gives 00 (invisible fill) and progress 0 gives ff (opaque). Example: max 100 and
        // progress 40 give 255*60/100 = 153, formatted as "99".
        int t = (int)(255.0*(binding.sbTrans.getMax()-binding.sbTrans.getProgress())/binding.sbTrans.getMax());
        // The two hex digits are prefixed to the colour resource to form #AARRGGBB for
        // Color.parseColor, so that resource must hold six hex digits.
        return String.format("%02x", t);
    }

    /**
     * Called from message 100 once paths is set. It creates every map object for the whole track
     * in one pass, and drawMarkerOnMap later only toggles visibility and rebuilds the polyline.
     * Any exception is logged and rethrown, so the handler can send -1.
     */
    private void loadMarkerOnMap() throws Exception {
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // pointList is what drawMarkerOnMap later slices for the partial path.
            pointList = new ArrayList<>();
            ArrayList<CircleOptions> windSpeed15OptionsList = new ArrayList<>();
            ArrayList<CircleOptions> windSpeed25OptionsList = new ArrayList<>();
            ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();

            if(paths == null) return;

            for(int i=0; i<paths.length(); i++){

                // Reads paths from its end, so list entry i is paths[n-1-i]; entry 0 gets the
                // start icon and the last entry the close icon.
                JSONObject jsonObject = paths.getJSONObject(paths.length()-1-i);
                String type = jsonObject.getString("tp");
                String time = jsonObject.getString("tm");
                String timeUtc = jsonObject.getString("tmUtc");

                // The snippet uses the same local-time form of tmUtc as the time labels.
                timeUtc = TimeUtil.utcToLocal(timeUtc);

                int windSpeed25 = 0;
                // A missing or non-numeric radius counts as 0. That later yields a null circle
                // slot instead of failing the load.
                try{
                    windSpeed25 = Integer.parseInt(jsonObject.getString("ws25"));
                } catch (Exception e){}

                int windSpeed15 = 0;
                try{
                    windSpeed15 = Integer.parseInt(jsonObject.getString("ws15"));
                } catch (Exception e){}

                // A missing lat/lon, or a missing string field read below, throws and aborts the
                // whole load, leading to message -1.
                double latitude = jsonObject.getDouble("lat");
                double longitude = jsonObject.getDouble("lon");

                builder.include(new LatLng(latitude, longitude));
                pointList.add(new LatLng(latitude, longitude));

                String level = jsonObject.getString("strength");
                String loc   = jsonObject.getString("loc");

                String snippet = timeUtc;
                if(loc!=null && !"".equals(loc)) snippet += "\n" + loc;

                String size  = jsonObject.getString("size");

                // Strength is appended in parentheses only after a non-empty size, so a point with
                // a strength but no size shows neither in its snippet.
                if(size!=null && !"".equals(size)){
                    snippet += "\n" + size;
                    if(level!=null && !"".equals(level)) snippet += "("+level+")";
                }

                // Radii are given in km and converted to metres for the circles; for example, ws15
                // 300 gives a 300000 m circle.
                if(windSpeed15>0) snippet += "\n강풍반경 : "+windSpeed15+"km";
                if(windSpeed25>0) snippet += "\n폭풍반경 : "+windSpeed25+"km";

                BitmapDescriptor icon;

                // Endpoints get fixed icons whatever their strength. For other points, an empty
                // strength picks the rain icon, 약, 중, 강 and 매우 강 each pick a graded icon, and any
                // other value gets the generic typhoon icon.
                if(i==0) icon = GoogelMapMakerHelper.getMarkerStart(this);
                else if(i==paths.length()-1) icon = GoogelMapMakerHelper.getMarkerClose(this);
                else {
                    if("".equals(level)) icon = GoogelMapMakerHelper.getMarkerRain(this);
                    else if("약".equals(level)) icon = GoogelMapMakerHelper.getMarkerTyphoon_1(this);
                    else if("중".equals(level)) icon = GoogelMapMakerHelper.getMarkerTyphoon_2(this);
                    else if("강".equals(level)) icon = GoogelMapMakerHelper.getMarkerTyphoon_3(this);
                    else if("매우 강".equals(level)) icon = GoogelMapMakerHelper.getMarkerTyphoon_4(this);
                    else icon = GoogelMapMakerHelper.getMarkerTyphoon(this);
                }

                // A null is added when there is no radius, so the options lists stay index-aligned
                // with markerOptionsList.
                if(windSpeed15>0) {
                    windSpeed15OptionsList.add(new CircleOptions()
                            .center(new LatLng(latitude, longitude))
                            .radius(windSpeed15 * 1000) // In meters
                            .fillColor(Color.parseColor("#" + getTransparentFromSeekbar() + getString(R.string.wind15Color)))
                            .strokeColor(Color.DKGRAY)
                            .strokeWidth(0)
                    );
                } else windSpeed15OptionsList.add(null);

                if(windSpeed25>0) {
                    windSpeed25OptionsList.add(new CircleOptions()
                            .center(new LatLng(latitude, longitude))
                            .radius(windSpeed25 * 1000) // In meters
                            .fillColor(Color.parseColor("#" + getTransparentFromSeekbar() + getString(R.string.wind25Color)))
                            .strokeColor(Color.DKGRAY)
                            .strokeWidth(0)
                    );
                } else windSpeed25OptionsList.add(null);

                // Every marker carries the toolbar title, so all info windows share one heading.
                markerOptionsList.add(new MarkerOptions()
                                .position(new LatLng(latitude, longitude))
                                .title(binding.toolbar.getTitle().toString())
                                .snippet(snippet)
                                .anchor(0.5f,0.5f)
                                .icon(icon)
                );
            }

            // Circles are added at z 10 (ws15) and 20 (ws25). A list with no circle at all
            // disables its toggle; otherwise the toggle starts in the active tint.
            boolean isZeroList = true;
            for(CircleOptions co : windSpeed15OptionsList){
                if(co != null){
                    Circle circle = googleMap.addCircle(co);
                    circle.setZIndex(10);
                    windSpeed15List.add(circle);
                    isZeroList = false;
                } else {
                    windSpeed15List.add(null);
                }
            }

            boolean isZeroList25 = true;
            for(CircleOptions co : windSpeed25OptionsList){
                if(co != null){
                    Circle circle = googleMap.addCircle(co);
                    circle.setZIndex(20);
                    windSpeed25List.add(circle);
                    isZeroList25 = false;
                } else{
                    windSpeed25List.add(null);
                }
            }

            // ws15 circles belong to the ivWindyStrong button and ws25 circles to ivWindyStorm.
            if(isZeroList){
                binding.ivWindyStrong.setEnabled(false);
                binding.ivWindyStrong.setColorFilter(Color.parseColor("#eeeeee"));
            }else{
                binding.ivWindyStrong.setColorFilter(Color.parseColor("#30b5c8"));
            }

            if(isZeroList25){
                binding.ivWindyStorm.setEnabled(false);
                binding.ivWindyStorm.setColorFilter(Color.parseColor("#eeeeee"));
            }else{
                binding.ivWindyStorm.setColorFilter(Color.parseColor("#30b5c8"));
            }


            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(Color.DKGRAY);
            polylineOptions.width(2);
            polylineOptions.addAll(pointList);

            // The path sits above the circles (z 30) and the markers above the path (z 40).
            pathPolyline = googleMap.addPolyline(polylineOptions);
            pathPolyline.setZIndex(30);

            for(MarkerOptions mk : markerOptionsList){
                Marker marker = googleMap.addMarker(mk);
                marker.setZIndex(40);
                markerList.add(marker);
            }

            // During playback the bounds also take in every point of paths.
            if(playStatus == PLAY){
                if(paths != null) {
                    for (int i = 0; i < paths.length(); i++) {
                        JSONObject jsonObject = paths.getJSONObject(i);
                        double latitude = jsonObject.getDouble("lat");
                        double longitude = jsonObject.getDouble("lon");
                        builder.include(new LatLng(latitude, longitude));

                        pointList.add(new LatLng(latitude, longitude));
                    }
                }
            }


            // Fits the camera to all points with 200 px padding. For an empty track nothing was
            // included, so build() throws IllegalStateException and the load fails through the
            // catch below.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 200);
            googleMap.animateCamera(cu);

        } catch (Exception e){
            Log.e("Error", Log.getStackTraceString(e));
            throw e;
        }
    }

    /**
     * Shows the first count list entries, which are the oldest points given the reversed order,
     * and hides the rest, reusing the existing objects. Valid counts are 1..n; a count outside
     * pointList's size makes subList throw, which is logged here, and any circle changes made
     * before that remain.
     */
    private void drawMarkerOnMap(int count){

        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for(int i=0; i<windSpeed15List.size(); i++){
                Circle circle = windSpeed15List.get(i);
                if(circle!=null) {
                    // A circle shows only when its point is within count and its toggle is on;
                    // ws15 follows isDisplayWindyStrong.
                    if(i<count && isDisplayWindyStrong){
                        // The redraw uses the load's z values: ws15 10, ws25 20, path 30, markers
                        // 40.
                        circle.setZIndex(10);
                        circle.setVisible(true);
                    } else circle.setVisible(false);
                }
            }

            for(int i=0; i<windSpeed25List.size(); i++){
                Circle circle = windSpeed25List.get(i);
                if(circle!=null) {
                    if(i<count && isDisplayWindyStorm){
                        circle.setZIndex(20);
                        circle.setVisible(true);
                    }else circle.setVisible(false);
                }
            }

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(Color.DKGRAY);
            polylineOptions.width(2);
            // Example count 3: the line joins pointList[0], [1] and [2].
            polylineOptions.addAll(pointList.subList(0, count));

            // The previous line is removed so that only one partial path stays on the map.
            pathPolyline.remove();

            pathPolyline = googleMap.addPolyline(polylineOptions);
            pathPolyline.setZIndex(30);

            for(int i=0; i<markerList.size(); i++){
                Marker mk = markerList.get(i);
                // Markers follow the same count rule but have no toggle.
                if(i<count) {
                    mk.setZIndex(40);
                    mk.setVisible(true);
                }else mk.setVisible(false);

            }

            // While playing, the camera is refitted on each step so the growing track stays in
            // view.
            if(playStatus == PLAY){
                if(paths!=null) {
                    for (int i = 0; i < paths.length(); i++) {
                        JSONObject jsonObject = paths.getJSONObject(i);
                        double latitude = jsonObject.getDouble("lat");
                        double longitude = jsonObject.getDouble("lon");
                        builder.include(new LatLng(latitude, longitude));

                        pointList.add(new LatLng(latitude, longitude));
                    }

                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 200);
                    googleMap.animateCamera(cu);
                }
            }

        } catch (Exception e){
            Log.e("Error", Log.getStackTraceString(e));
        }
    }

    /**
     * Created on the main thread during activity construction, so Handler() binds to the main
     * looper and each case may touch views and the map. Codes: -1 failure, 0 playback start, 1
     * playback end, TYPHOON redraw at idxTyphoon, 100 track loaded.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == -1){
                Toast.makeText(TyphoonOldActivity.this, "태풍 정보를 얻을 수 없습니다.", Toast.LENGTH_SHORT).show();
                binding.sbTime.setEnabled(false);
                binding.ivPre.setEnabled(false);
                binding.ivNext.setEnabled(false);
                binding.ivPlayStop.setEnabled(false);
                binding.ivWindyStrong.setEnabled(false);
                binding.ivWindyStorm.setEnabled(false);
                binding.sbTrans.setEnabled(false);

            }else if(msg.what == 0){
                // Only the manual stepping controls are locked; the play button stays enabled and
                // shows the stop image.
                binding.sbTime.setEnabled(false);
                binding.ivPre.setEnabled(false);
                binding.ivNext.setEnabled(false);
                binding.ivPlayStop.setImageResource(R.drawable.stop);


            }else if(msg.what == 1){
                binding.sbTime.setEnabled(true);
                binding.ivPre.setEnabled(true);
                binding.ivNext.setEnabled(true);
                binding.ivPlayStop.setImageResource(R.drawable.play);
                // The stop click has already reset these fields; resetting them here covers a
                // playback that ran to its end.
                playThread = null;
                playStatus = STOP;

            }else if(msg.what == TYPHOON){
                if(paths!=null) {
                    drawMarkerOnMap(paths.length() - idxTyphoon);
                }
                // The label and the slider follow idxTyphoon, and the slider listener then derives
                // the same index back from the new progress.
                binding.tvTime.setText(timeList.get(idxTyphoon));

                if(timeList.size()>0) {
                    binding.sbTime.setProgress(timeList.size()-1 - idxTyphoon);
                }

            }else if(msg.what == 100){
                try{
                    // Time labels are kept in paths order, unlike the reversed map lists.
                    for(int i=0; i<paths.length(); i++){
                        JSONObject jsonObject = paths.getJSONObject(i);
                        String time = jsonObject.getString("tm");
                        String timeUtc = jsonObject.getString("tmUtc");
                        timeUtc = TimeUtil.utcToLocal(timeUtc);

                        timeList.add(timeUtc);
                    }

                    // Index 0 means the full track is shown after loading, with the slider at its
                    // right end.
                    idxTyphoon = 0;
                    loadMarkerOnMap();

                    binding.tvTime.setText(timeList.get(idxTyphoon));
                    binding.tvTime.setVisibility(View.VISIBLE);

                    // The slider range is 0..n-1, one step per track point.
                    binding.sbTime.setMax(timeList.size()-1);
                    binding.sbTime.setProgress(timeList.size()-1);

                    // Set last so the slider listener ignores the setProgress above. If any step
                    // before it throws, isLoaded stays false and message -1 disables the controls.
                    isLoaded = true;

                }catch(Exception e){
                    handler.sendEmptyMessage(-1);
                }
            }
        }
    };
}
