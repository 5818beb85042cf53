/*
 * Lets the user pick a place, stores the choice on the MyApplication singleton, then closes. On
 * creation it reads the last known position and reverse-geocodes it through the server named by
 * the SERVER_URL manifest meta-data, then shows the address. It also records an altitude taken
 * from GPS. The same coordinates anchor every keyword search, and each search's hits replace the
 * rows of the inner adapter. Tapping a row copies that row's city, name and lonlat to
 * MyApplication and finishes. lngCoordinate and latCoordinate are shared state: only
 * initiateLocationDetection writes them, and every search request and geocoder callback reads
 * them.
 */
package com.velbeza.zwsyxj.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.adUtil.Utils;
import com.velbeza.zwsyxj.custom.MyToast;
import com.velbeza.zwsyxj.databinding.PanelLocationPickerBinding;
import com.velbeza.zwsyxj.entity.GeocoderPostBean;
import com.velbeza.zwsyxj.entity.GeocoderResult;
import com.velbeza.zwsyxj.entity.LocationPostBean;
import com.velbeza.zwsyxj.entity.LocationResult;
import com.velbeza.zwsyxj.entity.PoiBean;
import com.velbeza.zwsyxj.util.GsonUtil;
import com.velbeza.zwsyxj.util.SearchBar;
import com.velbeza.zwsyxj.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 位置选择
 */
public class PlaceSelectActivity extends BaseActivity {
    private ImageView backButton;
    /**
     * Starts empty, so a search fired before anything is typed sends an empty keyword. The search
     * button, the keyboard search action and clearing the text each overwrite it before searching.
     */
    private String searchTerm = "";
    private String currentCity;
    private String limitCount = "20";
    private ArrayList<PoiBean> locationList;
    private LocationListAdapter locationAdapter;
    /**
     * Both stay 0.0 unless a last known location is read, so without one every search is centred
     * on "0.0,0.0".
     */
    double lngCoordinate, latCoordinate;
    /**
     * Throttles only the keyboard search action; the search button and the cleared-text path
     * search without this check.
     */
    private static final long MIN_QUERY_INTERVAL = 1000; // 1 second
    /**
     * Starts at 0, so the first keyboard search always passes, since the current time is far above
     * the 1000 ms interval.
     */
    private long lastQueryTime = 0;
    private Dialog alertDialog;
    /** The pending GPS single update, removed at onDestroy. */
    private LocationListener singleUpdateListener;

    /**
     * Starts the picker with no extras. The chosen place comes back through MyApplication, not
     * through a result intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PlaceSelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set in onCreate; every view except the back button is reached through it, so nothing may
     * touch it before onCreate inflates it.
     */
    PanelLocationPickerBinding viewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be the content view before setupUIComponents calls findViewById for
        // iv_back, or that lookup finds nothing.
        viewBinding = PanelLocationPickerBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        StatusBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        // Initialize UI components
        setupUIComponents();
        initiateLocationDetection(); // Fetch and display location
        retrieveAltitudeData();
        // Must run after setupUIComponents, because it attaches the row listener to
        // locationAdapter, which is created there.
        setupClickListeners();       // Setup interactions
    }

    private void setupUIComponents() {
        // Initialize and configure back button
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(v -> finish());
        // Reads the typed key and searches at once, bypassing the keyboard throttle.
        viewBinding.searchBtn.setOnClickListener(v -> {
            searchTerm = viewBinding.foodSearch.getRequestKey();
            performLocationSearch();
        });
        viewBinding.foodSearch.setHint("搜索地址");
        viewBinding.foodSearch.setHintTextColor(Color.parseColor("#ffaeaeae"));
        viewBinding.foodSearch.setTextColor(getResources().getColor(R.color.black));
        viewBinding.foodSearch.setLayoutStyle(R.drawable.ctrl_form_query);
// Setup location RecyclerView
        viewBinding.placeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This same list instance goes to the adapter. Later searches replace both references
        // together, so a clicked position indexes the rows actually shown.
        locationList = new ArrayList<>();
        locationAdapter = new LocationListAdapter(this, locationList);
        viewBinding.placeRecycler.setAdapter(locationAdapter);
        viewBinding.placeRecycler.setItemAnimator(new DefaultItemAnimator());
   }

    private void setupClickListeners() {
        // Search event handling
        viewBinding.foodSearch.setOnEditorActionListener(new SearchBar.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Search action from the keyboard
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    long currentTime = System.currentTimeMillis();
                    // Example: a search at t=5000 ms passes and sets lastQueryTime. A second one
                    // at t=5800 (800 ms later) is dropped, and one at t=6200 (1200 ms later)
                    // passes.
                    if (currentTime - lastQueryTime > MIN_QUERY_INTERVAL) {
                        lastQueryTime = currentTime;
                        searchTerm = view.getText().toString();
                        performLocationSearch();
                    }

                }
            }
        });
        viewBinding.foodSearch.setOnEditTextDataChanged(new SearchBar.OnEditTextDataChanged() {
            @Override
            public void onTextIsEmpty() {
                // Clearing the text resets the keyword and re-queries, so the list refreshes to
                // unfiltered results near the current point.
                searchTerm = "";
                performLocationSearch();
            }

            @Override
            public void onTextChanged() {
            }
        });
        // Each view holder captures the listener when it is created, so it has to be set before
        // the first rows are inflated; here that happens in onCreate, before any search reply. The
        // position indexes locationList, which must be the list the adapter currently shows.
        locationAdapter.setOnItemClickListener((view, position) -> {
            MyApplication.getInstance().setCityName(locationList.get(position).getCity());
            MyApplication.getInstance().setPlaceName(locationList.get(position).getName());
            MyApplication.getInstance().setLonlat(locationList.get(position).getLonlat());
            finish();
        });
    }

    private void initiateLocationDetection() {
        // Get LocationManager instance
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Setup location criteria
        Criteria criteria = new Criteria();
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);

        // Obtain location provider
        String locationProvider = determineLocationProvider(locationManager);
        // With neither the network nor the GPS provider enabled, only a toast appears and the
        // coordinates stay 0.0.
        if (locationProvider == null) {
            Toast.makeText(this, "provider 获取失败", Toast.LENGTH_SHORT).show();
        } else {

            // Check for required permissions
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


            // Obtain current location
            Location currentLocation = locationManager.getLastKnownLocation(locationProvider);
            // A provider with no cached fix returns null, which leads to the failure toast below.
            // With neither location permission granted, the method ends without any message.
            if (currentLocation != null) {
                // Extract location coordinates
                lngCoordinate = currentLocation.getLongitude();
                latCoordinate = currentLocation.getLatitude();
                Log.e("Location", "longitude = " + lngCoordinate);
                Log.e("Location", "latitude = " + latCoordinate);
                GeocoderPostBean geocoderPostBean=new GeocoderPostBean();
                geocoderPostBean.setLon(lngCoordinate);
                geocoderPostBean.setLat(latCoordinate);
                geocoderPostBean.setVer(1);
                // The URL is the SERVER_URL meta-data followed by "geocoder". postStr carries the
                // bean as JSON, and tk carries MyApplication.Location_Key.
                RequestParams params = new RequestParams(Utils.getAppMetaData(this, "SERVER_URL") + "geocoder");
                params.addParameter("postStr", GsonUtil.objectToString(geocoderPostBean));
                params.addParameter("type", "geocode");
                params.addParameter("tk", MyApplication.Location_Key);

                x.http().get(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("Geocoder", "天地图逆地理编码: " + result);

                        // 解析响应
                        GeocoderResult geocoderResult = GsonUtil.stringToObject(result, GeocoderResult.class);
                        // city stays "" when the reply has no address component, so the cached
                        // city name is set to empty.
                        String city = "", currentAddress;
                        if (geocoderResult != null && geocoderResult.getStatus() != null && geocoderResult.getResult() != null) {
                            currentAddress = geocoderResult.getResult().getFormatted_address(); // 获取完整地址
                            if (geocoderResult.getResult().getAddressComponent() != null) {
                                city = geocoderResult.getResult().getAddressComponent().getCity(); // 获取城市名
                            }
                            Log.e("Location", "当前定位城市: " + currentAddress);
                            viewBinding.tvPlace.setText(currentAddress);
                            MyApplication.getInstance().setCityName(city);
                            MyApplication.getInstance().setPlaceName(currentAddress);
                            // Lonlat is always stored longitude first, e.g. lng 116.4, lat 39.9
                            // gives "116.4,39.9", the same order the search request uses.
                            MyApplication.getInstance().setLonlat(lngCoordinate+","+latCoordinate);
                        } else {
                            // The fallback text is latitude first. With lat 39.9 and lng 116.4,
                            // the label and place name become "39.9,116.4" while lonlat is
                            // "116.4,39.9". The city name is left unchanged on this path.
                            currentAddress=latCoordinate+","+lngCoordinate;
                            viewBinding.tvPlace.setText(currentAddress);
                            MyApplication.getInstance().setPlaceName(currentAddress);
                            MyApplication.getInstance().setLonlat(lngCoordinate+","+latCoordinate);
                            Log.e("Geocoder", "逆地理编码返回异常: " + result);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A failed request falls back to the same coordinate text as a malformed
                        // reply, so the label is never left blank after a fix was read.
                        Log.e("Geocoder", "逆地理编码请求失败: " + ex.toString());
                        // 处理错误情况
                        String currentAddress=latCoordinate+","+lngCoordinate;
                        viewBinding.tvPlace.setText(currentAddress);
                        MyApplication.getInstance().setPlaceName(currentAddress);
                        MyApplication.getInstance().setLonlat(lngCoordinate+","+latCoordinate);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
         } else {
                Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }}
    }

    // Attempt to find a suitable location provider
    private String determineLocationProvider(LocationManager manager) {
        // With enabledOnly set to true, providers the user has switched off are not in this list.
        List<String> providers = manager.getProviders(true);
        // Prefer NETWORK_PROVIDER, fallback to GPS_PROVIDER
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else {
            return null;
        }
    }

    /**
     * The list is replaced only when infocode is 1000 and the reply has at least one POI. An empty
     * POI list shows a toast and keeps the previous rows. Errors are only logged, so the user sees
     * no change.
     */
    private void performLocationSearch() {
        RequestParams params = buildLocationRequestParameters();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("LocationSearch", result);
                LocationResult locationResult = GsonUtil.stringToObject(result, LocationResult.class);

                // Check if the response is success
                if (locationResult.getStatus().getInfocode() == 1000) {
                    if (locationResult.getPois() != null && !locationResult.getPois().isEmpty()) {
                        // The activity field and the adapter are pointed at the same new list,
                        // keeping click positions aligned with the visible rows.
                        locationList = locationResult.getPois();
                        locationAdapter.updateData(locationList);
                    } else {
                        // 没有搜索到结果
                        MyToast.show(PlaceSelectActivity.this, "没有搜索到结果");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("LocationSearch", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Builds a keyword query around the current point: radius 5000, starting at result 0 with a
     * count of 100. It reuses the SERVER_URL base and the same key as the geocoder request.
     */
    private RequestParams buildLocationRequestParameters() {
        // Initialize location post bean
        LocationPostBean locationPostBean = new LocationPostBean();
        locationPostBean.setKeyWord(searchTerm);
        locationPostBean.setLevel("12");
        locationPostBean.setQueryRadius("5000");
        // Longitude first, matching the order setLonlat uses.
        locationPostBean.setPointLonlat(lngCoordinate + "," + latCoordinate);
        locationPostBean.setQueryType("3");
        locationPostBean.setStart("0");
        locationPostBean.setCount("100");
        locationPostBean.setShow("2");

        // Create request parameters
        RequestParams requestParams = new RequestParams(Utils.getAppMetaData(this, "SERVER_URL") + "v2/search");
        requestParams.addParameter("postStr", GsonUtil.objectToString(locationPostBean));
        requestParams.addParameter("type", "query");
        requestParams.addParameter("tk", MyApplication.Location_Key);
        return requestParams;
    }

    /**
     * Reports whether the device declares GPS hardware, regardless of whether GPS is switched on.
     */
    public boolean checkGpsHardwareSupport(Context context) {

        PackageManager packageManager = context.getPackageManager();

        return packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);

    }

    public boolean isGpsProviderActive(Context context) {

        LocationManager locationManager =

                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Without a location service the GPS is treated as off rather than throwing.
        if (locationManager == null) return false;

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * All three checks must pass, in order. Coarse permission alone is not enough, because a GPS
     * altitude needs fine location.
     */
    public boolean canRetrieveAccurateAltitude(Context context) {

        // Step 1: Check if device has GPS hardware

        if (!checkGpsHardwareSupport(context)) {

            return false;

        }

        // Step 2: Check for ACCESS_FINE_LOCATION permission

        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission != PackageManager.PERMISSION_GRANTED) {

            return false;

        }

        // Step 3: Check if GPS Provider is enabled

        return isGpsProviderActive(context);

    }

    /**
     * Stores an altitude string only when GPS hardware exists, fine permission is granted and GPS
     * is on. Otherwise the cached altitude is left as it was.
     */
    private void retrieveAltitudeData() {
        if (canRetrieveAccurateAltitude(this)) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // 强制请求一次当前位置
                requestSingleLocationUpdate();

                // The GPS cache is tried first and the network cache is the fallback; if both are
                // empty, nothing is stored here.
                Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (lastLocation == null) {
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                if (lastLocation != null) {
                    // hasAltitude treats an exact 0 as missing, and it is only logged.
                    boolean hasAltitude = lastLocation.hasAltitude() && lastLocation.getAltitude() != 0;
                    float accuracy = lastLocation.getAccuracy();
                    double altitude = lastLocation.getAltitude();

                    // 精度评估
                    int quality = accuracy > 0 ? (accuracy < 10 ? -1 : (accuracy == 10 ? 0 : 1)) : -1;
                    // Example: 123.456 becomes "123.5米". Because the default locale is used, some
                    // locales write the decimal as a comma, e.g. "123,5米".
                    String altitudeText = String.format(Locale.getDefault(), "%.1f米", altitude);
                    MyApplication.getInstance().setAltitude(altitudeText);
                    Log.d("GPS Check", "海拔有效: " + hasAltitude + ", 精度: " + accuracy );

                }
            }
        }
    }

    /**
     * Asks GPS for one fresh fix and keeps the listener so onDestroy can cancel it.
     */
    private void requestSingleLocationUpdate() {
        // 实现单次定位更新
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // A fix without altitude reports 0.0, which is stored as "0.0米".
                double altitude = location.getAltitude();
                MyApplication.getInstance().setAltitude(String.format(Locale.getDefault(), "%.1f米", altitude));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}

            @Override
            public void onProviderEnabled(String provider) {}

            @Override
            public void onProviderDisabled(String provider) {
                // 引导用户开启GPS
                displayLocationEnableDialog();
            }
        };

        // Stored before the permission check, so onDestroy removes the listener even if no request
        // was registered.
        singleUpdateListener = listener;
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A null looper delivers the callback on the calling thread's looper, here the main
            // thread, so the listener may touch MyApplication and show a dialog.
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, listener, null);
        } catch (Exception e) {
            // Any exception from the request is logged and swallowed, so the picker keeps working
            // without an altitude update.
            Log.e("Location", "requestSingleUpdate failed", e);
        }
    }

    /**
     * The positive button opens the system location settings. No result is awaited, so coordinates
     * are only read again when the picker is reopened.
     */
    private void displayLocationEnableDialog() {
        new AlertDialog.Builder(this)
                .setTitle("定位服务未开启")
                .setMessage("请前往设置开启 GPS 并允许本应用使用定位功能。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // Cancels a pending GPS update so its callbacks cannot reach this activity, or show a
        // dialog from it, after it is destroyed.
        super.onDestroy();
        if (singleUpdateListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(singleUpdateListener);
        }
    }

    // Inner adapter class responsible for managing location RecyclerView data
    private class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        /**
         * Holds whatever list it was last given, by reference. The activity keeps locationList
         * pointing at the same list.
         */
        private ArrayList<PoiBean> dataList;
        private OnItemSelectListener itemSelectListener;

        public LocationListAdapter(Context context, ArrayList<PoiBean> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        /**
         * Swaps the reference without copying, then redraws every row; callers must update
         * locationList to the same list.
         */
        public void updateData(ArrayList<PoiBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without attaching to the parent, because RecyclerView attaches
            // it itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.row_location, parent, false);
            // The listener current at creation time is baked into the holder, and later
            // setOnItemClickListener calls do not reach existing rows.
            return new LocationViewHolder(itemView, itemSelectListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LocationViewHolder) {
                bindLocationData((LocationViewHolder) holder, dataList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list currently held, so it follows each updateData swap.
            return dataList.size();
        }

        public void setOnItemClickListener(OnItemSelectListener listener) {
            itemSelectListener = listener;
        }

        private void bindLocationData(LocationViewHolder viewHolder, PoiBean item) {
            // A null entry leaves the row's views untouched, so a recycled row keeps the text it
            // last showed.
            if (item == null) {
                return;
            }
            viewHolder.titleText.setText(item.getName());
            viewHolder.descText.setText(item.getAddress());
        }
    }

    /**
     * Static, so holders keep no reference to the activity. Taps reach the activity only through
     * the listener passed in.
     */
    private static class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView descText;
        private TextView titleText;
        private OnItemSelectListener selectListener;

        public LocationViewHolder(View itemView, OnItemSelectListener listener) {
            super(itemView);
            selectListener = listener;
            itemView.setOnClickListener(this);
            titleText = itemView.findViewById(R.id.placeTitle);
            descText = itemView.findViewById(R.id.placeDesc);
        }

        @Override
        public void onClick(View view) {
            // While the list is being replaced the row has no adapter position, and the tap is
            // dropped rather than indexing locationList with a stale one.
            if (selectListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                selectListener.onItemSelected(view, getBindingAdapterPosition());
            }
        }
    }

    /**
     * Receives the tapped row view and the row's adapter position, which the activity uses as an
     * index into locationList.
     */
    public interface OnItemSelectListener {
        void onItemSelected(View view, int position);
    }
}
