/*
 * Shows a typhoon's path on a map, combining a Korean forecast and a US forecast that load side by
 * side, with one icon per source that toggles it. onCreateView reads the typhoon's ids from the
 * host activity's intent and requests the map. Once the map has loaded, two worker threads fetch
 * the data and report to the shared handler by message code. The handler then draws on the map and
 * sets each icon's state. The drawn map objects are kept in fields so that onClick can later show
 * or hide each source's layers.
 */
package com.rallevio.typhoon.ui.typhoon_now;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.data.kml.KmlLayer;
import com.rallevio.typhoon.R;
import com.rallevio.typhoon.databinding.FragmentPathBinding;
import com.rallevio.typhoon.helper.ADHelper;
import com.rallevio.typhoon.helper.GoogelMapMakerHelper;
import com.rallevio.typhoon.helper.KmzHelper;
import com.rallevio.typhoon.helper.KorTyphoonApi;
import com.rallevio.typhoon.helper.WeatherApi;
import com.rallevio.typhoon.vo.KorTyphoonVo;
import com.rallevio.typhoon.vo.TyphoonPathNowVo;

import java.util.ArrayList;

public class PathFragment extends Fragment implements View.OnClickListener {
    private FragmentPathBinding binding;
    /**
     * Whether each source's layers are shown. Both start true, matching what is drawn once data
     * arrives, and onClick flips them.
     */
    boolean isDisplayKr = true;
    boolean isDisplayUsa = true;

    /**
     * Read from the host activity's intent in onCreateView. no keys the Korean lookups and nameEn
     * keys the US one, while year and name are only stored.
     */
    String year;
    String no;
    String name;
    String nameEn;

    /**
     * Forecast points from the fallback source. The first worker thread sets this only when the
     * primary Korean lookup returns null.
     */
    ArrayList<TyphoonPathNowVo> list;

    /**
     * Set in onMapReady. Both worker threads start only after the map has loaded, so it is already
     * set whenever the handler draws.
     */
    GoogleMap googleMap = null;
    KmlLayer usaKmlLayer;
    GroundOverlay cloudOverlay;

    Polyline pathPolyline = null;
    /**
     * Vertices of the drawn path, replaced on each draw and used both for the polyline and for
     * fitting the camera.
     */
    ArrayList<LatLng> pointList = new ArrayList<>();
    /**
     * These lists hold the map objects drawn for the Korean source so that onClick can hide or
     * show them together.
     */
    ArrayList<Circle> windSpeed15List = new ArrayList<>();
    ArrayList<Circle> windSpeed25List = new ArrayList<>();
    ArrayList<Polygon> castWindRadiusList = new ArrayList<>();
    ArrayList<Marker> markerList = new ArrayList<>();

    /**
     * Result of the primary Korean lookup; when non-null it takes precedence over list.
     */
    KorTyphoonVo korTyphoonVo;

    /**
     * The no-arg Handler binds to the looper of the thread that creates the fragment, so drawing
     * and icon changes happen there rather than on the worker threads. Codes: 1 means Korean data
     * was fetched, -1 the Korean fetch failed, 2 the US layer was parsed, -2 the US fetch failed.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                // Code 1 can arrive with no data when the fallback list came back empty; the
                // Korean icon is then disabled and greyed just as on failure.
                if(msg.what == 1){
                    if(korTyphoonVo != null){
                        loadMarkerOnMap(korTyphoonVo);
                        binding.ivKr.setColorFilter(Color.parseColor("#30b5c8"));
                    }
                    else if(list != null && list.size() > 0) {
                        loadMarkerOnMap();
                        binding.ivKr.setColorFilter(Color.parseColor("#30b5c8"));
                    }
                    else{
                        binding.ivKr.setEnabled(false);
                        binding.ivKr.setColorFilter(Color.parseColor("#eeeeee"));
                    }
                }
                else if(msg.what == -1){
                    binding.ivKr.setEnabled(false);
                    binding.ivKr.setColorFilter(Color.parseColor("#eeeeee"));
                    Toast.makeText(getContext(), "한국예보가 없습니다.", Toast.LENGTH_SHORT).show();
                }
                else if(msg.what == 2){
                    // The KML layer is built on the worker thread but attached to the map here.
                    if(usaKmlLayer != null){
                        usaKmlLayer.addLayerToMap();
                        binding.ivUsa.setColorFilter(Color.parseColor("#30b5c8"));
                    }
                }
                else if(msg.what == -2){
                    binding.ivUsa.setEnabled(false);
                    binding.ivUsa.setColorFilter(Color.parseColor("#eeeeee"));
                    Toast.makeText(getContext(), "미국예보가 없습니다.", Toast.LENGTH_SHORT).show();
                }
            } catch(Exception err){
                // Any failure while drawing or updating icons is logged, and the message is
                // otherwise dropped.
                Log.e("ERR", Log.getStackTraceString(err));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Extras missing from the host activity's intent read as null.
        Intent intent = getActivity().getIntent();
        year = intent.getStringExtra("YEAR");
        no = intent.getStringExtra("NO");
        name = intent.getStringExtra("NAME");
        nameEn = intent.getStringExtra("NAME_EN");

        binding = FragmentPathBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        ADHelper.settingAd(getActivity(), binding.flBanner);

        binding.ivKr.setOnClickListener(this);
        binding.ivUsa.setOnClickListener(this);

        // The map fragment is looked up in the inflated layout; getMapAsync delivers the map later
        // through onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapview);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                PathFragment.this.googleMap = googleMap;

                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.getUiSettings().setRotateGesturesEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                // Initial view at latitude 20, longitude 130, zoom 3, before any path is known.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20, 130), 3));
                googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                    }
                });

                // Fetching starts only once the map has loaded, so the handler can draw as soon as
                // a result arrives. The two sources run on separate threads and may finish in
                // either order.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        Thread thread = new Thread(){
                            @Override
                            public void run() {
                                try {
                                    // This is the primary Korean source. On null, the code falls
                                    // back to the typhoon's latest announcement time and then to
                                    // the forecast points of that announcement.
                                    korTyphoonVo = KorTyphoonApi.getInfo(no);
                                    if(korTyphoonVo == null) {
                                        String lastDate = WeatherApi.getCurrentTyphoonAnnounce(no);
                                        // A missing announcement time counts as no Korean forecast
                                        // and ends in code -1. Any other exception here does the
                                        // same, including a null list at the size log.
                                        if(lastDate == null) throw new Exception("발표 시간 없음.");

                                        list = WeatherApi.getCurrentTyphoonCastList(no, lastDate);
                                        Log.d("DK", "List Size : " + list.size());
                                    }

                                    // Sent for both the primary and the fallback result; the
                                    // handler picks which data to draw.
                                    handler.sendEmptyMessage(1);

                                } catch(Exception err){
                                    handler.sendEmptyMessage(-1);
                                    Log.e("ERR", Log.getStackTraceString(err));
                                }
                            }
                        };
                        thread.start();

                        Thread thread2 = new Thread(){
                            @Override
                            public void run() {
                                try {
                                    // A null layer is turned into an exception so that it takes
                                    // the same failure path and code -2 as the other errors.
                                    String usaUrl = WeatherApi.getCurrentTyphoonKmzUrlUsa(nameEn);
                                    usaKmlLayer = KmzHelper.getKmlLayer(getContext(), googleMap, usaUrl);
                                    if(usaKmlLayer != null){
                                        handler.sendEmptyMessage(2);
                                    }
                                    else throw new Exception("KML 파일 파싱 오류");
                                } catch(Exception err){
                                    handler.sendEmptyMessage(-2);
                                    Log.e("ERR", Log.getStackTraceString(err));
                                }
                            }
                        };
                        thread2.start();
                    }
                });
            }
        });

        return root;
    }

    @Override
    public void onClick(View v) {
        try {
            // Each icon toggles its own source once it is drawn or loaded; a tap before then is
            // ignored. Any exception here is logged and the click is otherwise ignored.
            if (v.equals(binding.ivKr) && pathPolyline != null) {
                isDisplayKr = !isDisplayKr;
                if (isDisplayKr) {
                    binding.ivKr.setColorFilter(Color.parseColor("#30b5c8"));
                } else {
                    // The hidden state uses a mid grey, distinct from the lighter grey that marks
                    // a disabled source.
                    binding.ivKr.setColorFilter(Color.parseColor("#aaaaaa"));
                }

                pathPolyline.setVisible(isDisplayKr);

                for (Circle circle : windSpeed15List)
                    circle.setVisible(isDisplayKr);
                for (Circle circle : windSpeed25List)
                    circle.setVisible(isDisplayKr);
                for (Marker marker : markerList)
                    marker.setVisible(isDisplayKr);
                for (Polygon polygon : castWindRadiusList)
                    polygon.setVisible(isDisplayKr);
            } else if (v.equals(binding.ivUsa) && usaKmlLayer != null) {
                isDisplayUsa = !isDisplayUsa;
                if (isDisplayUsa) {
                    // Checking isLayerOnMap first keeps the layer from being added or removed
                    // twice.
                    if (!usaKmlLayer.isLayerOnMap()) usaKmlLayer.addLayerToMap();
                    binding.ivUsa.setColorFilter(Color.parseColor("#30b5c8"));
                } else {
                    if (usaKmlLayer.isLayerOnMap()) usaKmlLayer.removeLayerFromMap();
                    binding.ivUsa.setColorFilter(Color.parseColor("#aaaaaa"));
                }
            }
        } catch(Exception err){
            Log.e("ERR", Log.getStackTraceString(err));
        }
    }

    /**
     * Draws the primary Korean forecast: one marker per path point, the path line and up to three
     * wind-area polygons, then moves the camera to the path. It reads the field korTyphoonVo
     * rather than vo; the handler passes that same field.
     */
    private void loadMarkerOnMap(KorTyphoonVo vo){
        try {
            pointList = new ArrayList<>();

            for(int i = 0; i < korTyphoonVo.pathList.size(); ++i){
                KorTyphoonVo.Path path = korTyphoonVo.pathList.get(i);
                pointList.add(new LatLng(path.lat, path.lng));

                BitmapDescriptor bitmap;
                // Points whose type equals PATH_TD get the rain icon; every other point gets the
                // typhoon icon.
                if(KorTyphoonVo.PATH_TD.equals(path.type))
                    bitmap = GoogelMapMakerHelper.getMarkerRain(getActivity());
                else
                    bitmap = GoogelMapMakerHelper.getMarkerTyphoon(getActivity());

                MarkerOptions mc = new MarkerOptions()
                        .position(new LatLng(path.lat, path.lng)).icon(bitmap).anchor(0.5f, 0.5f)
                        .snippet(path.msg)
                        .title(path.date);
                Marker marker = googleMap.addMarker(mc);
                // Z-indices stack the markers (40) over the path line (30) over the wind circles
                // (20 and 10), while the polygons keep the default.
                marker.setZIndex(40f);
                markerList.add(marker);
            }

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(Color.DKGRAY);
            polylineOptions.width(2);
            polylineOptions.addAll(pointList);
            // Kept in a field; the Korean icon's toggle in onClick works only once this is
            // non-null.
            pathPolyline = googleMap.addPolyline(polylineOptions);
            pathPolyline.setZIndex(30f);

            // Each of the three areas becomes one polygon built from its list of [lat, lng] pairs,
            // filled translucent with no outline. A polygon is added only when its list has
            // points.
            PolygonOptions normal70 = new PolygonOptions()
                    .fillColor(Color.parseColor("#55ffff00")).strokeWidth(0f);
            for(int i = 0; i < korTyphoonVo.normal70List.size(); ++i){
                double[] l = korTyphoonVo.normal70List.get(i);
                normal70.add(new LatLng(l[0], l[1]));
            }
            if(normal70.getPoints().size() > 0) castWindRadiusList.add(googleMap.addPolygon(normal70));

            PolygonOptions normal15 = new PolygonOptions()
                    .fillColor(Color.parseColor("#550000ff")).strokeWidth(0f);
            for(int i = 0; i < korTyphoonVo.normal15List.size(); ++i){
                double[] l = korTyphoonVo.normal15List.get(i);
                normal15.add(new LatLng(l[0], l[1]));
            }
            if(normal15.getPoints().size() > 0) castWindRadiusList.add(googleMap.addPolygon(normal15));

            PolygonOptions normal25 = new PolygonOptions()
                    .fillColor(Color.parseColor("#55ff0000")).strokeWidth(0f);
            for(int i = 0; i < korTyphoonVo.normal25List.size(); ++i){
                double[] l = korTyphoonVo.normal25List.get(i);
                normal25.add(new LatLng(l[0], l[1]));
            }
            if(normal25.getPoints().size() > 0) castWindRadiusList.add(googleMap.addPolygon(normal25));

            // With two or more points the camera fits them all with 300 px padding; for example, a
            // path from (15,130) to (30,125) frames that box. With one point it centres on it at
            // the current zoom, and with none the camera stays put.
            if(pointList.size() > 1){
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng point : pointList) {
                    builder.include(point);
                }
                LatLngBounds bounds = builder.build();
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 300); //간격
                googleMap.animateCamera(update);
            }
            else if(pointList.size() > 0){
                CameraUpdate update = CameraUpdateFactory.newLatLng(pointList.get(0));
                googleMap.animateCamera(update);
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }
    }

    /**
     * Draws the fallback forecast from list: one typhoon-icon marker per point, the path line, and
     * circles for the 15 and 25 radii where given. The camera then moves as in the other overload,
     * but with 450 px padding. Requires list to be non-null.
     */
    private void loadMarkerOnMap(){
        try {
            pointList = new ArrayList<>();
            ArrayList<CircleOptions> windSpeed15CircleList = new ArrayList<>();
            ArrayList<CircleOptions> windSpeed25CircleList = new ArrayList<>();
            ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();

            BitmapDescriptor bitmap = GoogelMapMakerHelper.getMarkerTyphoon(getActivity());
            for (int i = 0; i < list.size(); ++i) {
                TyphoonPathNowVo vo = list.get(i);
                pointList.add(new LatLng(vo.lat, vo.lng));

                // A radius of 0 or less draws no circle. The value is multiplied by 1000 to get
                // the circle's radius in metres, so a rad15 of 150 becomes 150,000 m.
                if(vo.rad15 > 0){
                    CircleOptions cc = new CircleOptions()
                            .center(new LatLng(vo.lat, vo.lng)).radius(vo.rad15 * 1000)
                            .strokeColor(Color.MAGENTA)
                            .fillColor(Color.parseColor("#550000ff")).strokeWidth(0f);
                    windSpeed15CircleList.add(cc);
                }

                if(vo.rad25 > 0){
                    CircleOptions cc = new CircleOptions()
                            .center(new LatLng(vo.lat, vo.lng)).radius(vo.rad25 * 1000)
                            .strokeColor(Color.RED)
                            .fillColor(Color.parseColor("#55ff0000")).strokeWidth(0f);
                    windSpeed25CircleList.add(cc);
                }

                MarkerOptions mc = new MarkerOptions()
                        .position(new LatLng(vo.lat, vo.lng)).icon(bitmap).anchor(0.5f, 0.5f)
                        .snippet(vo.desc)
                        .title(vo.tm);
                markerOptionsList.add(mc);
            }

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(Color.DKGRAY);
            polylineOptions.width(2);
            polylineOptions.addAll(pointList);
            pathPolyline = googleMap.addPolyline(polylineOptions);
            pathPolyline.setZIndex(30f);

            // Markers are built in the loop but added after the polyline; the z-indices set below
            // decide the stacking whatever the order of adding.
            for(MarkerOptions o : markerOptionsList) {
                Marker marker = googleMap.addMarker(o);
                marker.setZIndex(40f);
                markerList.add(marker);
            }
            for(CircleOptions o : windSpeed15CircleList) {
                if(o != null){
                    Circle circle = googleMap.addCircle(o);
                    circle.setZIndex(10f);
                    windSpeed15List.add(circle);
                }
                else{
                    windSpeed15List.add(null);
                }
            }
            for(CircleOptions o : windSpeed25CircleList) {
                if(o != null) {
                    Circle circle = googleMap.addCircle(o);
                    circle.setZIndex(20f);
                    windSpeed25List.add(circle);
                }
                else{
                    windSpeed25List.add(null);
                }
            }

            if(pointList.size() > 1){
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng point : pointList) {
                    builder.include(point);
                }
                LatLngBounds bounds = builder.build();
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 450); //간격
                googleMap.animateCamera(update);
            }
            else if(pointList.size() > 0){
                CameraUpdate update = CameraUpdateFactory.newLatLng(pointList.get(0));
                googleMap.animateCamera(update);
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }
    }

}
