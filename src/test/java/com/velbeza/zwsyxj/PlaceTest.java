/*
 * Runs PlaceSelectActivity against the local server. The shadow LocationManager supplies a network
 * fix, and the activity geocodes it into the place line and stores the city, the place and a
 * longitude,latitude string on MyApplication. A keyword search lists nearby results, and a tapped
 * row replaces the place and finishes the screen. setUp grants both location permissions and
 * enables the network provider, so each test changes only what it needs, such as disabling
 * providers or leaving out the fix. The last test goes from the photo editor's overlay dialog to
 * the picker and back, and checks that the place and its weather reach the overlay.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.activity.PhotoEditActivity;
import com.velbeza.zwsyxj.activity.PlaceSelectActivity;
import com.velbeza.zwsyxj.util.Constant;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PlaceSelectActivity: current place from the geocoder, nearby search, row pick, and the pick reaching the photo overlay. */
@RunWith(RobolectricTestRunner.class)
public class PlaceTest {
    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        LocalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted, so tests that want a failure disable providers or leave
        // out the fix instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = app.getSystemService(LocationManager.class);
        // Only the network provider is on by default. GPS stays off unless a test turns it on.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** A last known network fix beside Tiananmen. */
    private void fixAtTiananmen() {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(116.3975);
        fix.setLatitude(39.9087);
        fix.setTime(System.currentTimeMillis());
        // The fix is registered as the network provider's last known location. The picker reads it
        // during setup, since a missing fix already toasts by the end of setup.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    private PlaceSelectActivity openPickerAndWaitForPlace() {
        fixAtTiananmen();
        PlaceSelectActivity activity = Robolectric.buildActivity(PlaceSelectActivity.class).setup().get();
        TextView place = activity.findViewById(R.id.tvPlace);
        // Geocoding is asynchronous, so the test polls until the place line shows the expected
        // address.
        TestUtil.waitFor(() -> "北京市东城区东长安街天安门".equals(place.getText().toString()));
        return activity;
    }

    @Test
    public void lastKnownFixIsGeocodedIntoThePlaceLine() {
        openPickerAndWaitForPlace();
        assertEquals("北京市", MyApplication.getInstance().getCityName());
        assertEquals("北京市东城区东长安街天安门", MyApplication.getInstance().getPlaceName());
        // The coordinates are stored longitude first and joined by a comma, matching the values
        // set in the fix.
        assertEquals("116.3975,39.9087", MyApplication.getInstance().getLonlat());
    }

    @Test
    public void searchListsNearbyPlacesAndATappedRowBecomesThePlace() {
        PlaceSelectActivity activity = openPickerAndWaitForPlace();
        ((EditText) activity.findViewById(R.id.search_bar_edit)).setText("站");
        activity.findViewById(R.id.searchBtn).performClick();
        RecyclerView list = activity.findViewById(R.id.placeRecycler);
        // 北京站 is 2.6 km away; 北京西站 lies outside the 5 km radius.
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("北京站", ((TextView) row.findViewById(R.id.placeTitle)).getText().toString());
        assertEquals("北京市东城区毛家湾胡同甲13号", ((TextView) row.findViewById(R.id.placeDesc)).getText().toString());

        // Tapping the row makes its name and coordinates the current place and finishes the
        // picker.
        row.performClick();
        assertEquals("北京站", MyApplication.getInstance().getPlaceName());
        assertEquals("116.4270,39.9029", MyApplication.getInstance().getLonlat());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchWithoutMatchesSaysSo() {
        PlaceSelectActivity activity = openPickerAndWaitForPlace();
        ((EditText) activity.findViewById(R.id.search_bar_edit)).setText("外滩");
        activity.findViewById(R.id.searchBtn).performClick();
        // No matches produce a toast. The test polls because the search answer arrives
        // asynchronously.
        TestUtil.waitFor(() -> "没有搜索到结果".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noEnabledProviderIsToasted() {
        // With both providers disabled, the picker has none to use and toasts during setup.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.buildActivity(PlaceSelectActivity.class).setup();
        assertEquals("provider 获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gpsSwitchedOffAfterLeavingAsksNothing() {
        // GPS hardware and its provider are enabled, so the picker starts with GPS on. The
        // activity is then destroyed, earlier dialogs are cleared and GPS is switched off. Idling
        // the main looper runs any queued work, and no dialog may appear once the screen is gone.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildActivity(PlaceSelectActivity.class).setup().pause().stop().destroy();
        ShadowDialog.reset();
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noLastKnownFixIsToasted() {
        // The providers are enabled but no fix was set, so setup toasts the location failure.
        Robolectric.buildActivity(PlaceSelectActivity.class).setup();
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placePickedFromThePhotoEditorReachesTheOverlayWithItsWeather() {
        Constant.original = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Intent start = new Intent(app, PhotoEditActivity.class).putExtra("type", 1);
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, start).setup().get();
        ViewGroup canvas = editor.findViewById(R.id.photoEditorView);
        View overlay = canvas.getChildAt(canvas.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        // A down and up pair at (5,5) inside the overlay acts as a tap that opens the overlay's
        // dialog. That dialog's place row starts the picker for a result.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPlace).performClick();

        // The picker is built from the intent the editor started for a result, so it receives
        // exactly what the editor sent.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PlaceSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The fix is set after the editor starts but before the picker is built, because the
        // picker reads it during setup.
        fixAtTiananmen();
        PlaceSelectActivity place = Robolectric.buildActivity(PlaceSelectActivity.class, picker.intent).setup().get();
        TestUtil.waitFor(() -> "北京市东城区东长安街天安门".equals(MyApplication.getInstance().getPlaceName()));
        place.findViewById(R.id.iv_back).performClick();
        // The editor gets RESULT_CANCELED with no data, yet the overlay still shows the place, so
        // the overlay takes the place from app state and not from the result intent.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);

        TextView weather = overlay.findViewById(R.id.tvWeather);
        // The weather arrives after the result, so the test polls for it, then checks that it was
        // also stored on MyApplication.
        TestUtil.waitFor(() -> "晴 21°C".equals(weather.getText().toString()));
        assertEquals("北京市东城区东长安街天安门", ((TextView) overlay.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals("116.3975,39.9087", ((TextView) overlay.findViewById(R.id.tvLatLong)).getText().toString());
        assertEquals("晴 21°C", MyApplication.getInstance().getWeather());
    }
}
