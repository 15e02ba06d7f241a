/*
 * Shows the position tied to an IM message on a Google map with zoom, scroll and rotate gestures
 * off, and loads the given user's image into the avatar view. initListener reads the message and
 * user extras, finishing if either is missing, and adds a SupportMapFragment; onMapReady keeps the
 * map and requests the location permissions. A grant leads through a location-settings check to
 * the last known location or a short run of updates, and every path ends in moveCameraToLocation.
 * A resolvable settings failure opens the resolution screen, and onActivityResult repeats the
 * check. The callbacks share message, user, map and lastLocation, so map must be set first.
 */
package com.evrelin.android.ui.news_detail.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityLocationBinding;
import com.evrelin.android.im.custom_attachment.ImageAttachment2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.mvpframe.BaseActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ScreenUtils2;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import newsevent.LocationMessageEvent;

public class LocationActivity extends BaseActivity<ActivityLocationBinding> implements OnMapReadyCallback {
    /**
     * Keys shared by launch, which writes the extras, and initListener, which reads them back;
     * changing one without the other makes initListener finish at once.
     */
    private static final String IM_MESSAGE_EXTRA = "im_message";
    private static final String USER_EXTRA = "user";
    private IMMessage message;
    private UserBean user;
    /**
     * Passed to startResolutionForResult; onActivityResult retries the settings check only for
     * this code, whatever the result code is.
     */
    private static final int RESOLUTION_REQUEST_CODE = 1234;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * Last device fix; stays null until getLastLocation or an update supplies one, and
     * moveCameraToLocation needs it only when the message carries no coordinates of its own.
     */
    private Location lastLocation = null;
    private GoogleMap map;
    private static final int ZOOM_LEVEL = 13;

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Either fine or coarse permission is enough; with neither, no updates are requested and
        // the camera is not moved from here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // High-accuracy updates every 2 s, at most once per second; the callback removes
            // itself after the first usable fix, so in practice this is a one-shot request.
            locationClient.requestLocationUpdates(LocationRequest.create()
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            .setFastestInterval(1000)
                            .setInterval(2000),
                    locationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            // A result without a location still tries to position the camera,
                            // which works only if the message already has coordinates or
                            // lastLocation is set; updates keep running in this case.
                            if (locationResult == null || locationResult.getLastLocation() == null) {
                                moveCameraToLocation();
                                return;
                            }
                            // Unregistering before storing the fix stops further updates, so the
                            // camera moves once per successful fix rather than every two seconds.
                            locationClient.removeLocationUpdates(this);
                            lastLocation = locationResult.getLastLocation();
                            moveCameraToLocation();
                        }

                        @Override
                        public void onLocationAvailability(LocationAvailability availability) {

                        }
                    }, Looper.getMainLooper());
        }
    }


    /**
     * Asks whether device settings allow high-accuracy location; the hour-long interval matters
     * only for this check, since no updates are started here. Success goes to onSettingsSatisfied
     * and failure to handleSettingsException, both tied to this activity's lifecycle.
     */
    private void checkSettingsAndLocate() {
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setFastestInterval(1000)
                        .setInterval(60 * 60 * 1000))
                .build();
        settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(this, this::onSettingsSatisfied)
                .addOnFailureListener(this, this::handleSettingsException);
    }

    /**
     * @param min 偏移距离下限（km）
     * @param max 偏移距离上限（km）
     * @return 朝向随机一个方向偏移dis的经纬度
     */
    private double[] randomOffsetLatLng(int min, int max, double startLat, double startLng) {

        // With min 1 and max 3, randomInt returns 1 or 2, so the point lies 1 or 2 km away; the
        // bearing is 1 to 359 degrees, converted to radians.
        double dis = randomInt(min, max);//km
        double deg = randomInt(1, 360) * Math.PI / 180;
        // About 111 km per degree, with a degree of longitude shrinking by the cosine of the
        // latitude: at 60° north a 2 km move due east (bearing 90°) adds 2 / (111 × 0.5) ≈ 0.036°
        // of longitude.
        double lng = startLng + (dis * Math.sin(deg)) / (111 * Math.cos(startLat * Math.PI / 180));
        // The northward part uses the cosine of the bearing with no latitude correction, so 2 km
        // due north adds 2 / 111 ≈ 0.018° of latitude.
        double lat = startLat + dis * Math.cos(deg) / 111;
        return new double[]{lat, lng};
    }

    private int randomInt(int min, int max) {
        // Truncating the product gives a value from min up to max - 1, so max itself never occurs;
        // equal min and max give min.
        return (int) (Math.random() * (max - min) + min);
    }

    /**
     * Repeats the settings check once the resolution screen closes; a second failure goes to
     * onSettingsFailureAfterResolution instead of reopening the resolution, so the flow cannot
     * loop.
     */
    @SuppressLint("MissingPermission")
    private void retryLocateAfterResolution() {
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setFastestInterval(1000)
                        .setInterval(60 * 60 * 1000))
                .build();
        settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(this, this::onSettingsSatisfiedAfterResolution)
                .addOnFailureListener(this, this::onSettingsFailureAfterResolution);
    }

    private void onSettingsFailureAfterResolution(Exception e) {
        // Still tries to place the camera, which succeeds only from message coordinates or a
        // lastLocation kept from an earlier fix.
        moveCameraToLocation();
    }

    @SuppressLint("MissingPermission")
    private void onLastLocationFetched(Task<Location> task) {
        // A null result keeps any earlier lastLocation; both the success and failure branches then
        // start one round of updates when no fix is known, or move the camera when one is.
        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                lastLocation = task.getResult();
            }
            if (lastLocation == null) {
                startLocationUpdates();
            } else {
                moveCameraToLocation();
            }
        } else {
            if (lastLocation == null) {
                startLocationUpdates();
            } else {
                moveCameraToLocation();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void onSettingsSatisfied(LocationSettingsResponse locationSettingsResponse) {
        // Same permission rule as startLocationUpdates; with neither permission nothing happens
        // and the map stays unpositioned.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnCompleteListener(this, this::onLastLocationFetched);
        }
    }

    private void handleSettingsException(Exception e) {
        // Only resolvable failures show the system resolution screen, whose outcome arrives in
        // onActivityResult; other failures, and a failed intent send, leave the map unpositioned.
        if (!(e instanceof ResolvableApiException))
            return;
        ResolvableApiException apiException = (ResolvableApiException) e;
        try {
            apiException.startResolutionForResult(this, LocationActivity.RESOLUTION_REQUEST_CODE);
        } catch (IntentSender.SendIntentException sendEx) {

        }
    }

    private void onLastLocationFetchedAfterResolution(Task<Location> task) {
        // Unlike onLastLocationFetched, a failed task returns without moving the camera or
        // requesting updates.
        if (!task.isSuccessful()) {
            return;
        }
        Location location = null;
        // A non-null result replaces lastLocation and always moves the camera; a null result keeps
        // the previous lastLocation and falls back to updates only if there is none.
        if (task.getResult() != null) {
            location = task.getResult();
            lastLocation = location;
            if (lastLocation == null) {
                startLocationUpdates();
            } else {
                moveCameraToLocation();
            }
        } else {
            if (lastLocation == null) {
                startLocationUpdates();
            } else {
                moveCameraToLocation();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void onSettingsSatisfiedAfterResolution(LocationSettingsResponse locationSettingsResponse) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // Completion goes to onLastLocationFetchedAfterResolution, which drops failed tasks.
            locationClient.getLastLocation().addOnCompleteListener(this, this::onLastLocationFetchedAfterResolution);
        }
    }

    /**
     * Receives the permission outcome; a grant starts the settings check, a refusal only shows a
     * toast and leaves the map unpositioned.
     */
    private void onPermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            checkSettingsAndLocate();
        } else {
            ToastUtils2.show(R.string.location_map_location_permission_declined);
        }
    }

    public static void launch(Context context, IMMessage imMsg, UserBean user) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra(IM_MESSAGE_EXTRA, imMsg);
        // The cast requires UserBean to implement Parcelable, or it throws ClassCastException
        // before the activity starts.
        intent.putExtra(USER_EXTRA, (Parcelable) user);
        context.startActivity(intent);
    }

    private void adjustMapHeight() {
        // Sizes the status bar placeholder view to the real status bar height so the layout below
        // it starts beneath the system bar.
        ViewGroup.LayoutParams layoutParams = binding.statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils2.getStatusBarHeight(this);
        binding.statusBarView.setLayoutParams(layoutParams);
    }

    private void moveCameraToLocation() {
        // Assumes the attachment is an ImageAttachment2; any other attachment type throws
        // ClassCastException here.
        ImageAttachment2 ia = (ImageAttachment2) message.getAttachment();
        LatLng position;
        // Coordinates in the attachment win; they are parsed as doubles, so text that is not a
        // number throws NumberFormatException.
        if (!TextUtils.isEmpty(ia.latitude) && !TextUtils.isEmpty(ia.longitude)) {
            position = new LatLng(Double.parseDouble(ia.latitude), Double.parseDouble(ia.longitude));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM_LEVEL));
        } else {
            Map<String, Object> extension = message.getLocalExtension();
            // Without attachment coordinates, a point stored earlier under lat and lon in the
            // local extension is reused, so the same message shows the same place on every
            // opening.
            if (extension == null || !extension.containsKey("lat") || !extension.containsKey("lon")) {
                // With no stored point and no device fix, returns without moving the camera or
                // loading the avatar; a later fix calls this method again.
                if (lastLocation == null) return;
                // Derives a point 1 or 2 km from the device fix in a random direction.
                double[] randomLatLng = randomOffsetLatLng(1, 3, lastLocation.getLatitude(), lastLocation.getLongitude());

                if (extension == null) extension = new HashMap<>();
                extension.put("lat", randomLatLng[0]);
                extension.put("lon", randomLatLng[1]);
                // Stores the point on the message, persists it through the message service and
                // posts a LocationMessageEvent, so later openings and event subscribers see the
                // same point.
                message.setLocalExtension(extension);
                NIMClient.getService(MsgService.class).updateIMMessage(message);
                EventBus.getDefault().post(new LocationMessageEvent(message));
            }

            // Values are the boxed Doubles put under these keys; the cast unboxes them.
            position = new LatLng((double) extension.get("lat"), (double) extension.get("lon"));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM_LEVEL));
        }

        // Reached on both coordinate paths; the avatar is loaded from user.sn with the same
        // drawable passed twice as placeholder.
        ImageLoader.INSTANCE.loadStringWithPlaceholders(this, user.sn, binding.avatarView,
                R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
    }

    @Override
    public ActivityLocationBinding inflateBinding() {
        return ActivityLocationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        adjustMapHeight();
        // Clears the toolbar background to transparent so whatever lies behind it in the layout
        // shows through.
        binding.toolbarBinding.getRoot().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, leads to exactly one more settings check.
        if (requestCode == LocationActivity.RESOLUTION_REQUEST_CODE) {
            retryLocateAfterResolution();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept for moveCameraToLocation; the permission request starts only after this, so every
        // location path runs with map already set.
        map = googleMap;
        // Zoom buttons and all gestures are off, leaving a fixed view at ZOOM_LEVEL.
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        RxPermissions rxPermissions = new RxPermissions(this);
        // Requests both location permissions; onPermissionResult is passed to subscribe to take the
        // Boolean outcome.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(this::onPermissionResult);

    }


    @Override
    public void initListener() {
        // A missing message or user finishes the activity before the location client or map
        // exists, so no later callback runs without them.
        message = (IMMessage) getIntent().getSerializableExtra(IM_MESSAGE_EXTRA);
        if (message == null) {
            finish();
            return;
        }
        user = getIntent().getParcelableExtra(USER_EXTRA);
        if (user == null) {
            finish();
            return;
        }

        // Created before the map fragment is added, because onMapReady starts the chain that uses
        // this client.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The fragment is created in code and added to fl_container; getMapAsync calls onMapReady
        // once the map is available.
        SupportMapFragment mapFragment = new SupportMapFragment();
        mapFragment.getMapAsync(this);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, mapFragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void afterInit() {

    }
}
