/*
 * Shows a map that cannot be panned or zoomed, centred on the device's position, and scatters
 * nearby users over it as clickable markers. Becoming visible or tapping the locate button starts
 * a chain: a permission request, a check that location services are on, a last-known or live fix,
 * then a camera move and a user load through the presenter. While `loading` is true the radar
 * pulse keeps restarting. When it stops, the held users are drawn. `lastLocation`, `loading`,
 * `refreshing` and `users` are shared by these callbacks. Locating needs `map` to be set, so a
 * request that comes before the map is ready is deferred through `pendingLocate`.
 */
package com.evrelin.android.ui.neaby;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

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
import com.jakewharton.rxbinding2.view.RxView;
import com.evrelin.android.R;
import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.FragmentNearbyBinding;
import com.evrelin.android.databinding.MapUserPosAuchorBinding;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.weight.RandomLayout;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Deprecated
public class NearbyFragment extends BaseFrameFragment<NearbyPresenterImpl, NearbyModelImpl, FragmentNearbyBinding>
        implements NearbyContract.NearbyView, OnMapReadyCallback {

    private static final int DEFAULT_ZOOM = 13;
    /**
     * Set when the fragment becomes visible before `map` exists, so that `onMapReady` runs the
     * locate step instead.
     */
    private boolean pendingLocate = false;
    private RxPermissions permissions;
    /**
     * Kept across attempts, so a lookup that returns no fix falls back to the previous one instead
     * of clearing it.
     */
    private Location lastLocation;
    private boolean locationGranted;
    /**
     * Users held back while the radar pulse is still running; reset to null by `beginUserLoad`
     * before each request.
     */
    private List<UserBean> users;
    private GoogleMap map;
    private ActivityResultLauncher<IntentSenderRequest> resolutionLauncher;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private final List<AnimatorSet> rippleSets = new ArrayList<>();
    /**
     * Static, so the 60-second limit in `onVisible` applies to all instances of the fragment, not
     * to each one.
     */
    private static long lastUserLoadTime;
    /**
     * True from `beginUserLoad` until the presenter reports success or failure; the pulse end
     * listener and the locate button both read it.
     */
    private boolean loading = false;
    /**
     * True when the load was started with a fix; the result is then held in `users` until the
     * radar pulse ends, instead of being drawn at once.
     */
    private boolean refreshing;

    private void initPermissionHelper() {
        permissions = new RxPermissions(this);
    }

    /**
     * Hides the radar before asking. If `ignoredByInternal` is true and permission is denied, the
     * two-hour window decides between asking again and going on without location. For example,
     * with a denial recorded at uptime 1,000,000 ms and a check at 5,000,000 ms, the gap of
     * 4,000,000 is below 7,200,000, so the code sets `locationGranted` false and `startLocating`
     * loads users without a position.
     */
    private void requestLocationPermission(boolean ignoredByInternal) {
        binding.flRadar.setVisibility(View.GONE);
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(isGrant -> {
                    if (isGrant) {
                        locationGranted = true;
                        //请求定位
                        startLocating();
                    } else if (ignoredByInternal) {//权限被拒绝：距上次拒绝超过两小时则走权限申请流程，否则按未授权处理
                        if (SystemClock.uptimeMillis() - lastLocateFailedTime > 60 * 60 * 1000 * 2) {
                            requestLocationPermission();
                        } else {
                            locationGranted = false;
                            startLocating();
                        }
                    } else {
                        requestLocationPermission();
                    }
                });
    }

    /**
     * 上次权限被拒绝的时间
     */
    private static long lastLocateFailedTime;

    /**
     * Picks a route from the flags: granted with services off uses the cached fix, granted with
     * services on checks the settings first, and not granted shows the default map image and loads
     * users without a position.
     */
    private void startLocating() {
        try {
            if (locationGranted) {
                if (!isLocationEnabled()) {
                    //当前没有开启定位服务，使用上次定位的结果
                    locationClient.getLastLocation().addOnCompleteListener(requireActivity(), this::onLastLocation);
                } else {
                    checkLocationSettings2();
                }
            } else {
                binding.ivDefaultMap.setVisibility(View.VISIBLE);
                binding.ivSelfLocation.setVisibility(View.GONE);
                binding.flRadar.setVisibility(View.GONE);
                beginUserLoad(false);
            }

        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when location services are off. If there is no cached fix and no earlier one, it falls
     * through to the settings check, which can offer the system prompt to turn location on.
     */
    private void onLastLocation(Task<Location> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            lastLocation = task.getResult();
        }
        if (lastLocation == null) {
            checkLocationSettings2();
        } else {
            showLastLocation();
        }
    }

    /**
     * The one-hour interval only describes the request for the settings check; actual updates use
     * `startLocationUpdates`. The listeners are bound to the activity, so they are dropped if the
     * activity stops before the check completes.
     */
    private void checkLocationSettings2() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(60 * 60 * 1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest settingsRequest = builder.build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(requireActivity());
        Task<LocationSettingsResponse> settingsResponse = settingsClient.checkLocationSettings(settingsRequest);
        settingsResponse.addOnSuccessListener(requireActivity(), this::onSettingsSatisfied);
        settingsResponse.addOnFailureListener(requireActivity(), this::onSettingsFailure);
    }

    private void onSettingsSatisfied(LocationSettingsResponse locationSettingsResponse) {
        // A result of 0 means granted, so the early return happens only when both fine and coarse
        // permission are missing; either one is enough to go on.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != 0 &&
                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            return;
        }
        locationClient.getLastLocation().addOnCompleteListener(requireActivity(), this::onLastLocationResult);
    }

    private void onLastLocationResult(Task<Location> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            lastLocation = task.getResult();
        }
        if (lastLocation == null) {
            startLocationUpdates();
        } else {
            showLastLocation();
        }
    }

    /**
     * Only resolvable failures show the system dialog. Its result arrives in `onResolutionResult`,
     * which starts the second settings check in `requestLocationSettings`. Other failures end the
     * chain here without changing `loading` or the radar.
     */
    private void onSettingsFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            e.printStackTrace();
            ResolvableApiException resolvable = (ResolvableApiException) e;
            IntentSenderRequest request = new IntentSenderRequest.Builder(resolvable.getResolution()).build();
            resolutionLauncher.launch(request);
        }
    }


    /**
     * Asks for a fix every 2 seconds. The callback removes itself after the first result that has
     * a location, so it acts as a one-shot request.
     */
    private void startLocationUpdates() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(2 * 1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != 0 &&
                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            return;
        }
        locationClient.requestLocationUpdates(locationRequest, locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(@NonNull LocationAvailability availability) {

            }

            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                // A result with no location leaves the updates registered; `showLastLocation`
                // still runs and shows the default map if no earlier fix exists.
                if (locationResult != null && locationResult.getLastLocation() != null) {
                    locationClient.removeLocationUpdates(this);
                    lastLocation = locationResult.getLastLocation();
                }
                showLastLocation();
            }
        }, Looper.getMainLooper());
    }

    private void requestLocationPermission() {
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    onPermissionChanged(granted);
                    startLocating();
                });
    }

    /**
     * Stores the answer in `locationGranted`. A denial records the uptime that the two-hour window
     * in the one-argument overload compares against.
     */
    private void onPermissionChanged(Boolean granted) throws Throwable {
        locationGranted = granted;
        if (!granted) {
            lastLocateFailedTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * With a fix, the camera moves at `DEFAULT_ZOOM`, the load starts in refreshing mode, and the
     * radar starts pulsing. Without a fix, the default image shows, the radar hides, and the load
     * is not in refreshing mode, so users are drawn as soon as they arrive.
     */
    private void showLastLocation() {
        if (lastLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), DEFAULT_ZOOM));
            binding.ivDefaultMap.setVisibility(View.GONE);
            binding.ivSelfLocation.setVisibility(View.VISIBLE);
            beginUserLoad(true);
            showResultPanel();
        } else {
            binding.ivDefaultMap.setVisibility(View.VISIBLE);
            binding.ivSelfLocation.setVisibility(View.GONE);
            binding.flRadar.setVisibility(View.GONE);
            beginUserLoad(false);
        }
    }

    /**
     * Also called again from the pulse end listener while `loading` is true, which is what keeps
     * the radar looping.
     */
    private void showResultPanel() {
        startRippleAnimation();
        binding.flRadar.setVisibility(View.VISIBLE);
    }


    /**
     * The map fragment is created on the first ON_RESUME of the view lifecycle. The observer then
     * removes itself, so each view gets one map fragment and one `onMapReady` call.
     */
    private void initMap() {
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    SupportMapFragment mapFragment = SupportMapFragment.newInstance();
                    getChildFragmentManager().beginTransaction().replace(R.id.fm_nearby_map, mapFragment).commitAllowingStateLoss();
                    mapFragment.getMapAsync(NearbyFragment.this);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }


    @Override
    protected FragmentNearbyBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentNearbyBinding.inflate(inflater, container, false);
    }

    /**
     * `loading` is cleared after the data is stored, so the next pulse end goes to its drawing
     * branch and renders `users`.
     */
    @Override
    public void onUsersLoaded(List<UserBean> data) {
        if (refreshing) {
            this.users = data;
        } else {
            renderUsers(data);
        }
        loading = false;
    }

    /**
     * Posting to the main handler keeps drawing on the UI thread; `onDestroy` drops any post that
     * has not run yet.
     */
    private void renderUsers(List<UserBean> data) {
        handler.post(() -> showUserMarkers(data));
    }

    /**
     * Returns early on null and keeps the markers already shown. Otherwise it clears them and adds
     * one marker per user; `placeItem` receives the total count along with each user.
     */
    private void showUserMarkers(List<UserBean> data) {
        if (data == null) return;
        RandomLayout flUsers = binding.getRoot().findViewById(R.id.fl_users);
        flUsers.removeAllItems();
        for (int i = 0; i < data.size(); i++) {
            MapUserPosAuchorBinding markerBinding = MapUserPosAuchorBinding.inflate(getLayoutInflater());
            ConstraintLayout rootView = markerBinding.getRoot();
            flUsers.addItemView(rootView);
            ImageLoader.INSTANCE.loadStringWithPlaceholders(requireContext(),
                    data.get(i).getSn(), markerBinding.ivCircle, R.drawable.default_avatar, R.drawable.default_avatar);
            flUsers.placeItem(rootView, data.size(), data.get(i));
        }

        // Set once after the loop; the layout passes in the clicked view and its user.
        flUsers.setOnRandomItemClickListener((view, item) -> openUserProfile(view, item));
    }

    private void openUserProfile(View view, UserBean user) {
        OtherInfoActivity.start(getActivity(), user.sD);
    }


    /**
     * Scales the view from 1 to 30 on both axes over 1200 ms. A repeat count of 1 plays it twice,
     * about 2400 ms plus `delay`. For example, if a request takes 3 s, the first pulse ends at 2.4
     * s with `loading` still true, a new pulse starts 200 ms later and ends near 5.0 s, and only
     * then does the radar hide and the users get drawn.
     */
    public void pulseView(View animateView, long delay) {
        ObjectAnimator ripple = ObjectAnimator.ofFloat(animateView, "scaleX", 1f, 30);
        ObjectAnimator ripple2 = ObjectAnimator.ofFloat(animateView, "scaleY", 1f, 30);
        ripple.setDuration(1200);
        ripple2.setDuration(1200);
        ripple.setRepeatMode(ValueAnimator.RESTART);
        ripple2.setRepeatMode(ValueAnimator.RESTART);
        ripple.setRepeatCount(1);
        ripple2.setRepeatCount(1);
        AnimatorSet rippleSet = new AnimatorSet();
        rippleSet.playTogether(ripple, ripple2);
        rippleSet.setStartDelay(delay);
        rippleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rippleSets.remove(animation);
                if (loading) {
                    handler.postDelayed(this::showResult, 200);
                } else {
                    binding.flRadar.setVisibility(View.GONE);
                    renderUsers(users);
                }
            }

            private void showResult() {
                showResultPanel();
            }
        });
        rippleSets.add(rippleSet);
        rippleSet.start();
    }


    /**
     * The permission helper must exist before any locate call, and both `onMapReady` and
     * `onVisible` can make one.
     */
    @Override
    public void initListener() {
        initPermissionHelper();
        initMap();
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // Clicks go through `throttleFirst` first. They are then ignored while a load is running or the radar
        // is showing, so taps do not stack up location requests.
        RxView.clicks(binding.ivLocation)
                .throttleFirst(5000, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    if (!loading && binding.flRadar.getVisibility() == View.GONE) {
                        if (map != null) {
                            requestLocationPermission(false);
                        } else {
                            pendingLocate = true;
                        }
                    }
                });
    }

    @Override
    public void showLoading() {
        startRippleAnimation();
    }

    private void startRippleAnimation() {
        binding.flRadar.setVisibility(View.VISIBLE);
        pulseView(binding.ivRadar, 0);
    }

    @Override
    public void hideLoading() {
        binding.ivRadar.animate().cancel();
    }

    @Override
    public void onError(String errorMsg) {
    }

    /**
     * Runs a locate step that was deferred because the fragment became visible before the map was
     * ready.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        configureMap(googleMap);
        if (pendingLocate) {
            requestLocationPermission(true);
            pendingLocate = false;
        }
    }

    /**
     * Turns off zoom, rotate and scroll so the map acts as a fixed background. The `map` field is
     * set only here, and `showLastLocation` depends on it.
     */
    private void configureMap(GoogleMap googleMap) {
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        this.map = googleMap;
    }


    /**
     * Locates at most once per 60 s of uptime. For example, becoming visible at 100,000 ms and
     * again at 130,000 ms gives a gap of 30,000 ms, which is not over 60,000, so the second time
     * is skipped. The timestamp is updated even when the locate step is only deferred.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (SystemClock.uptimeMillis() - lastUserLoadTime > 60 * 1000) {
            if (map != null) {
                requestLocationPermission(true);
            } else {
                pendingLocate = true;
            }
            lastUserLoadTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * The same settings check as `checkLocationSettings2`, but run after the resolution dialog
     * returns. A failure here goes to `onSettingsError`, which shows whatever fix exists, so the
     * dialog is not offered a second time.
     */
    private void requestLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(60 * 60 * 1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest request = builder.build();
        // Check whether location settings are satisfied
        SettingsClient settingsClient = LocationServices.getSettingsClient(requireActivity());
        Task<LocationSettingsResponse> response = settingsClient.checkLocationSettings(request);
        response.addOnSuccessListener(requireActivity(), this::onSettingsResponse);
        response.addOnFailureListener(requireActivity(), this::onSettingsError);
    }

    private void onSettingsResponse(LocationSettingsResponse locationSettingsResponse) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != 0 &&
                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            return;
        }
        locationClient.getLastLocation().addOnCompleteListener(requireActivity(), this::onLastLocationWithFallback);
    }

    /**
     * A successful task and a failed task lead to the same choice: use `lastLocation` if one is
     * held, otherwise start live updates.
     */
    private void onLastLocationWithFallback(Task<Location> task) {
        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                lastLocation = task.getResult();
            }
            if (lastLocation == null) {
                startLocationUpdates();
            } else {
                showLastLocation();
            }
        } else {
            if (lastLocation == null) {
                startLocationUpdates();
            } else {
                showLastLocation();
            }

        }
    }

    private void onSettingsError(Exception e) {
        showLastLocation();
    }


    /**
     * The launcher is registered here because the Activity Result API requires registration before
     * the fragment is started.
     */
    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolutionLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onResolutionResult);
    }

    private void onResolutionResult(ActivityResult result) {
        requestLocationSettings();
    }


    /**
     * `loadUsers` calls `showLoading` first, so the radar pulse starts before the request is sent.
     */
    private void requestNearbyUsers() {
        presenter.loadUsers(new NearbyRequest(12));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimation();
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        // Removes pending `renderUsers` posts so that markers are not built after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        binding.flUsers.removeAllItems();
    }

    private void cancelAnimation() {
        binding.ivRadar.animate().cancel();
        for (AnimatorSet set : new ArrayList<>(rippleSets)) {
            set.cancel();
        }
    }

    /**
     * Counts location as enabled if either the GPS provider or the network provider is on.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager =
                (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * With `loading` false, the next pulse end hides the radar and renders `users`, which
     * `beginUserLoad` cleared, so nothing is drawn.
     */
    @Override
    public void onRequestFailed() {
        loading = false;
        cancelAnimation();
    }

    /**
     * Clearing `users` keeps a list from an earlier load from being drawn when the pulse of this
     * load ends.
     */
    private void beginUserLoad(boolean hasLocation) {
        loading = true;
        this.refreshing = hasLocation;
        users = null;
        requestNearbyUsers();
    }

}
