/*
 * Shows a full-screen map dialog that centres on the device's position, lists places near the map
 * centre for the user to confirm, and offers a keyboard-driven search backed by Places
 * autocomplete. onViewCreated wires the keyboard detector, the map, the Places and fused location
 * clients and the listeners, and getMapAsync leads to onMapReady. From there the path runs
 * permission request, settings check, last known fix or live updates, and then
 * moveCameraToLastLocation, which registers the camera-idle listener. From then on, every time the
 * camera stops, the presenter is asked for places around the centre, and results return through
 * onNearbyPlacesLoaded into the nearby list. Search mode is switched by keyboard-driven changes in
 * visible window height, and picking a prediction moves the camera, which in turn refreshes the
 * nearby list.
 */
package com.evrelin.android.ui.location_dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.evrelin.android.R;
import com.evrelin.android.bean.GoogleMapNearbySearchBean;
import com.evrelin.android.databinding.DialogLocationBinding;
import com.evrelin.android.ui.location_dialog.adapter.LocationDialogAdapter;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.Constants;
import com.braletro.slide.baselib.mvpframe.BaseFrameDialogFragment;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import model.LocationItem;

/**
 * Acts as both the MVP view for the nearby-places presenter and the map's ready and camera-idle
 * callback target.
 */
public class LocationDialog extends BaseFrameDialogFragment<LocationDialogPresenterImpl, LocationDialogModelImpl, DialogLocationBinding> implements LocationDialogContract.LocationDialogView, OnMapReadyCallback, GoogleMap.OnCameraIdleListener {
    private static int defaultValue = 1;
    /**
     * Assigned only in onMapReady, and the location flow that moves the camera is started from
     * there.
     */
    private GoogleMap googleMap;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Kept across all location flows: a fresh fix replaces it, while a null result leaves the
     * previous fix in place to be reused.
     */
    private Location lastLocation;
    /**
     * Registered in setupMapAndPlaces; its result, whatever the user chose, comes back to
     * onSettingsResult.
     */
    private ActivityResultLauncher<IntentSenderRequest> settingsLauncher;
    /**
     * Treats a large change in the activity window's visible height as the soft keyboard opening
     * or closing; this works because onStart sets SOFT_INPUT_ADJUST_RESIZE.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int currentVisibleHeight = r.height();
            // Zero means no baseline has been recorded yet, so the first measurement only becomes
            // the baseline.
            if (lastVisibleHeight == 0) {
                lastVisibleHeight = currentVisibleHeight;
                return;
            }
            if (lastVisibleHeight == currentVisibleHeight) {
                return;
            }
            // Example: a baseline of 2200 and a visible height of 1400 give a difference of 800,
            // which is over 200, so search mode is entered; a drop to 2100 (difference 100) does
            // nothing and leaves the baseline at 2200.
            int heightDiff = lastVisibleHeight - currentVisibleHeight;
            if (heightDiff > 200) {
                // 最小屏幕高度变化阈值
                enterSearchMode();
                // The baseline moves only when a threshold is crossed, so several small changes
                // are all measured against the same reference.
                lastVisibleHeight = currentVisibleHeight;
            } else if (currentVisibleHeight - lastVisibleHeight > 200) {
                exitSearchMode();
                lastVisibleHeight = currentVisibleHeight;
            }
        }
    };
    /**
     * Rebuilt on each nearby result; onAutocompleteResults uses its own local list of the same
     * name and never touches this field.
     */
    private List<LocationItem> predictions = null;
    private PlacesClient placesClient;
    private LocationDialogAdapter searchAdapter;
    private OnLocationSelectedListener listener;
    private LocationDialogAdapter nearbyAdapter;
    /**
     * Read by onBackClick to decide between hiding the keyboard and closing the dialog.
     */
    private boolean isSearching = false;
    private View decorView;
    /**
     * Seeded by setupLayoutListener with the full screen height rather than zero.
     */
    private int lastVisibleHeight;


    /**
     * Fallback used when no cached fix exists; it returns silently unless fine or coarse
     * permission is held, and asks for high-accuracy updates every 2 s (at most every 1 s) on the
     * main looper.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(2000)
                .setFastestInterval(1000);

        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                // An empty result leaves the updates running and re-centres on any earlier fix.
                if (locationResult == null || locationResult.getLastLocation() == null) {
                    moveCameraToLastLocation();
                    return;
                }

                // The callback removes itself after the first usable fix, so updates do not keep
                // moving the camera.
                fusedLocationClient.removeLocationUpdates(this);
                lastLocation = locationResult.getLastLocation();
                moveCameraToLastLocation();
            }

            @Override
            public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
            }
        };
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Asks whether device settings allow high-accuracy location; the hourly interval only
     * describes the request being checked, and no updates are started here.
     */
    private void requestLocationSettings() {
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setFastestInterval(1000)
                        .setInterval(60 * 60 * 1000))
                .build();

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(getActivity())
                .checkLocationSettings(locationSettingsRequest);

        // Passing the activity scopes both listeners to its lifecycle.
        task.addOnSuccessListener(getActivity(), this::fetchLastLocation);
        task.addOnFailureListener(getActivity(), this::handleSettingsFailure);
    }

    private void fetchLastLocation(LocationSettingsResponse locationSettingsResponse) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        fusedLocationClient.getLastLocation().addOnCompleteListener(getActivity(), this::handleLastLocation);
    }

    /**
     * Success and failure are handled alike: with no fix at all, live updates are started, and
     * otherwise the camera moves to the stored fix, which may be an older one.
     */
    private void handleLastLocation(Task<Location> task) {
        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                lastLocation = task.getResult();
            }

            if (lastLocation == null) {
                startLocationUpdates();
            } else {
                moveCameraToLastLocation();
            }
        } else {
            if (lastLocation == null) {
                startLocationUpdates();
            } else {
                moveCameraToLastLocation();
            }
        }
    }

    private void handleSettingsFailure(Exception exception) {
        // Only resolvable failures, such as location being switched off, launch the system dialog;
        // other failures re-centre on any existing fix or show the error state.
        if (exception instanceof ResolvableApiException) {
            exception.printStackTrace();
            ResolvableApiException resolvable = (ResolvableApiException) exception;
            IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(resolvable.getResolution()).build();
            // When the user returns, onSettingsResult re-runs the check through
            // ensureLocationSettings.
            settingsLauncher.launch(intentSenderRequest);
        } else if (lastLocation == null) {
            showError();
        } else {
            moveCameraToLastLocation();
        }
    }

    // 初始化 RecyclerView
    private void setupListeners() {
        // Also wires the buttons, the retry action and the search field; the two adapters differ
        // only by the boolean passed to LocationDialogAdapter.
        binding.ivLeft.setOnClickListener(this::onBackClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
        binding.ivPosition.setOnClickListener(this::onLocateClick);
        binding.rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        nearbyAdapter = new LocationDialogAdapter(false);
        // Tapping a nearby item only moves the selection; onConfirmClick reads it later.
        nearbyAdapter.setOnItemClickListener(this::onNearbyItemClick);
        binding.rvData.setAdapter(nearbyAdapter);

        binding.rvDataSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchAdapter = new LocationDialogAdapter(true);
        searchAdapter.setOnItemClickListener(this::onSearchItemClick);
        binding.rvDataSearch.setAdapter(searchAdapter);

        // Retry shows loading again and restarts the whole permission and location flow.
        binding.multiply.setOnRetryClickListener(this::onRetryClick);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change that leaves non-blank text sends a new autocomplete request, while
                // clearing the text leaves the previous results shown.
                String query = s.toString().trim();
                if (!TextUtils.isEmpty(query)) {
                    searchPlaces(query);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etSearch.setOnEditorActionListener(this::onSearchEditorAction);
    }

    // 请求位置权限
    private void requestLocationPermission() {
        // RxPermissions delivers one combined Boolean for both permissions.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            requestLocationSettings();
        } else {
            ToastUtils2.show(R.string.location_permission_declined);
        }
    }

    /**
     * Follows the settings resolution and pairs with handleLastLocationAfterSettings; the
     * permission guard matches fetchLastLocation.
     */
    private void fetchLastLocationAfterSettings(LocationSettingsResponse locationSettingsResponse) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        fusedLocationClient.getLastLocation().addOnCompleteListener(getActivity(), this::handleLastLocationAfterSettings);
    }

    /**
     * Unlike handleLastLocation, a failed task does nothing here.
     */
    private void handleLastLocationAfterSettings(Task<Location> task) {
        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                lastLocation = task.getResult();
                if (lastLocation == null) {
                    startLocationUpdates();
                } else {
                    moveCameraToLastLocation();
                }
            } else {
                if (lastLocation == null) {
                    startLocationUpdates();
                } else {
                    moveCameraToLastLocation();
                }
            }
        }
    }

    private void onLocateClick(View view) {
        requestLocationPermission();
    }

    private void onNearbyItemClick(BaseQuickAdapter adapter, View view, int position) {
        nearbyAdapter.setSelectedPosition(position);
    }

    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Search items carry only a place id and placeholder coordinates, so the real position has
        // to be fetched.
        LocationItem prediction = (LocationItem) searchAdapter.getItem(position);
        fetchPlaceDetails(prediction.placeId);
        // Hiding the keyboard grows the visible height, so the layout listener then leaves search
        // mode and the map list shows again.
        toggleKeyboard(false);
    }

    private void onRetryClick(View view) {
        binding.multiply.showLoading();
        requestLocationPermission();
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // The action is consumed only when a non-blank query was actually sent.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = binding.etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(query)) {
                searchPlaces(query);
                return true;
            }
        }
        return false;
    }

    private void onBackClick(View view) {
        // While searching, back closes the keyboard, and the layout listener then ends search mode
        // without dismissing the dialog.
        if (isSearching) {
            toggleKeyboard(false);
        } else {
            dismiss();
        }
    }

    private void onConfirmClick(View view) {
        // With an empty list, confirm does nothing; otherwise the dialog closes first and the
        // listener then gets the selected item.
        int itemCount = nearbyAdapter.getItemCount();
        if (itemCount > 0) {
            dismiss();
            if (listener != null) {
                listener.onLocationSelected(nearbyAdapter.getItem(nearbyAdapter.getSelectedPosition()));
            }
        }
    }

    // 根据输入文本进行地点搜索
    private void searchPlaces(String query) {
        // A new session token is created for every query, and results are limited to the country
        // code of the default locale.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setCountries(Locale.getDefault().getCountry()).setSessionToken(token).setQuery(query).build();
        placesClient.findAutocompletePredictions(request).addOnSuccessListener(this::onAutocompleteResults).addOnFailureListener(LocationDialog::onAutocompleteError);
    }


    // 处理依地点列表返回结果
    private void onAutocompleteResults(FindAutocompletePredictionsResponse response) {
        List<LocationItem> predictions = new ArrayList<>();
        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
            // The -1, -1 coordinates are placeholders; only the place id is used later, through
            // onSearchItemClick.
            predictions.add(new LocationItem(prediction.getPlaceId(), prediction.getPrimaryText(null).toString(), prediction.getFullText(null).toString(), -1, -1));
        }
        searchAdapter.setNewData(predictions);
    }

    // 处理依地点列表返回错误
    private static void onAutocompleteError(Exception exception) {
        // Only ApiException shows a toast; any other exception fails silently.
        if (exception instanceof ApiException) {
            ToastUtils2.show(R.string.network_error_click_again);
        }
    }

    // 获取指定地点的详细信息
    private void fetchPlaceDetails(String placeId) {
        // Only the coordinates are requested, since moving the camera is all the result is used
        // for.
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, Arrays.asList(Place.Field.LAT_LNG));
        placesClient.fetchPlace(request).addOnSuccessListener(this::onPlaceFetched).addOnFailureListener(LocationDialog::onPlaceFetchError);
    }

    // 处理地点详情返回结果
    private void onPlaceFetched(FetchPlaceResponse response) {
        Place place = response.getPlace();
        LatLng latLng = place.getLatLng();
        // 定位相机到选择的地点
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), 13));
    }

    // 处理地点详情返回错误
    private static void onPlaceFetchError(Exception exception) {
        if (exception instanceof ApiException) {
            ToastUtils2.show(R.string.network_error_click_again);
        }
    }

    // 退出搜索模式，恢复到正常界面
    private void exitSearchMode() {
        isSearching = false;
        // Clearing the text goes through onTextChanged with blank text, which sends no query.
        binding.etSearch.setText(null);
        binding.layoutContent.setVisibility(View.VISIBLE);
        binding.multiply.setVisibility(View.VISIBLE);
        binding.rvDataSearch.setVisibility(View.GONE);
        // The old predictions are cleared so the next search session starts empty.
        searchAdapter.setNewData(null);
    }

    // 进入搜索模式，显示搜索结果列表
    private void enterSearchMode() {
        isSearching = true;
        // Any text left from a previous search is cleared here as well.
        binding.etSearch.setText(null);
        binding.layoutContent.setVisibility(View.GONE);
        binding.multiply.setVisibility(View.GONE);
        binding.rvDataSearch.setVisibility(View.VISIBLE);
    }

    // 获取屏幕高度
    private int getScreenHeight(Context context) {
        // Returns the full physical height including system bars; it serves as the first baseline
        // for the keyboard detector.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    // 静态创建 LocationDialog 对象的方法
    public static LocationDialog newInstance(FragmentManager fm, OnLocationSelectedListener listener) {
        // The dialog is shown immediately, tagged with its own toString, and also returned to the
        // caller.
        LocationDialog locationDialog = new LocationDialog();
        locationDialog.setListener(listener);
        locationDialog.show(fm, locationDialog.toString());
        return locationDialog;
    }

    // 设置 LocationDialog 的监听器
    public void setListener(OnLocationSelectedListener listener) {
        this.listener = listener;
    }

    // 启动并处理位置设置请求结果
    private void ensureLocationSettings() {
        // Re-checks settings after the resolution screen; on failure it only re-centres on any
        // existing fix and does not prompt again.
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setFastestInterval(1000).setInterval(60 * 60 * 1000)).build();
        LocationServices.getSettingsClient(getActivity()).checkLocationSettings(locationSettingsRequest).addOnSuccessListener(getActivity(), this::fetchLastLocationAfterSettings).addOnFailureListener(getActivity(), this::onLocationFailure);
    }

    // 初始化地图和搜索地点功能
    private void setupMapAndPlaces() {
        // Registered in onViewCreated, before the fragment reaches STARTED, which the Activity
        // Result API requires.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onSettingsResult);
        Places.initialize(BaseApp.getInstance().getApplicationContext(), Constants.GOOGLE_API_KEY);
        placesClient = Places.createClient(getActivity());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // MapView needs the host lifecycle forwarded to it; the observer removes itself on
        // destroy, and exceptions from the map's onDestroy are swallowed.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    binding.mapView.onStart();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    binding.mapView.onResume();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    binding.mapView.onPause();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    binding.mapView.onStop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    try {
                        binding.mapView.onDestroy();
                    } catch (Exception e) {
                    }
                    source.getLifecycle().removeObserver(this);
                }
            }
        });

        // onMapReady fires later and starts the location flow.
        binding.mapView.getMapAsync(this);
    }

    // 设置键盘可见性
    private void toggleKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            binding.etSearch.requestFocus();
            binding.etSearch.setSelection(binding.etSearch.getText().length());
            imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_FORCED);
        } else if (imm.isActive()) {
            imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);
        }
    }

    // 处理附近地点搜索结果
    @Override
    public void onNearbyPlacesLoaded(List<GoogleMapNearbySearchBean> searchBeans) {
        // Null, which the presenter sends for ZERO_RESULTS, and an empty list both show the empty
        // state.
        if (searchBeans != null && searchBeans.size() > 0) {
            predictions = new ArrayList<>();
            for (GoogleMapNearbySearchBean resultsBean : searchBeans) {
                GoogleMapNearbySearchBean.GeometryBean.LocationBean bean = resultsBean.geometry.location;
                predictions.add(new LocationItem(resultsBean.placeId, resultsBean.name, resultsBean.vicinity, bean.lat, bean.lng));
            }
            // With more than two results, the first and last are dropped: 5 results leave 3, while
            // 1 or 2 results are kept as they are.
            if (predictions.size() > 2) {
                predictions.remove(predictions.size() - 1);
                predictions.remove(0);
            }
            nearbyAdapter.setNewData(predictions);
            // Every reload, meaning every camera stop, resets the selection to the first item and
            // scrolls back to the top.
            nearbyAdapter.setSelectedPosition(0);
            binding.rvData.scrollToPosition(0);
            if (nearbyAdapter.getItemCount() > 0) {
                binding.multiply.showContent();
            } else {
                binding.multiply.showEmpty();
            }
        } else {
            binding.multiply.showEmpty();
        }
    }

    // 处理销毁视图
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the keyboard detector so the decor view stops calling into this dialog's views.
        removeLayoutListener();
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
    }

    @Override
    public void onError(String errorMessage) {
    }

    @Override
    public void showLoading() {
    }

    // 显示错误状态
    @Override
    public void showError() {
        binding.multiply.showError();
    }

    @Override
    public void hideLoading() {
    }

    // 处理低内存警告
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    // 当地图准备就绪时调用
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Loading stays visible until nearby results, an empty state or an error replaces it.
        binding.multiply.showLoading();
        requestLocationPermission();
    }

    // 处理保存实例状态
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    // 在对话框启动时调用
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Pushes the window's y to the display height and sets it to fill the screen; the resize
        // mode lets the keyboard shrink the visible frame that layoutListener measures.
        params.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // 当相机停止移动时调用
    @Override
    public void onCameraIdle() {
        // Each time the camera settles, the places within a 1500 radius of the new centre are
        // requested.
        LatLng center = googleMap.getCameraPosition().target;
        presenter.fetchNearbyPlaces(center.latitude, center.longitude, 1500);
    }

    // 视图创建后调用
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupLayoutListener();
        // The MapView must receive onCreate before setupMapAndPlaces calls getMapAsync, and the
        // keyboard baseline is recorded first.
        binding.mapView.onCreate(savedInstanceState);
        setupMapAndPlaces();
        setupListeners();
    }

    @Override
    protected DialogLocationBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogLocationBinding.inflate(inflater, container, false);
    }

    // 注册布局监听
    public void setupLayoutListener() {
        // A full-screen baseline means the first layout is compared against it rather than simply
        // recorded.
        lastVisibleHeight = getScreenHeight(getContext());
        decorView = requireActivity().getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    // 注销布局监听
    public void removeLayoutListener() {
        // The decor view is fetched again instead of relying on the stored field.
        decorView = requireActivity().getWindow().getDecorView();
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    // 位置设置检查失败时，移动相机到已有位置
    private void onLocationFailure(Exception exception) {
        if (lastLocation == null) {
            showError();
        } else {
            moveCameraToLastLocation();
        }
    }

    // 当地点设置变化时返回结果
    private void onSettingsResult(ActivityResult result) {
        // The check is repeated whatever result code comes back, so declining the dialog still
        // ends in a settings failure and a camera move to any existing fix, or the error state
        // without one.
        ensureLocationSettings();
    }

    // 将地图摄像机移动到最后一个位置
    private void moveCameraToLastLocation() {
        // Does nothing without a fix, so nearby searches only begin once some location is known;
        // the idle listener is re-registered on each call.
        if (lastLocation != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 13));
            googleMap.setOnCameraIdleListener(this);
        }
    }

    // 在对话框消失时调用
    @Override
    public void dismiss() {
        // Hides the keyboard while the search field still has a window token.
        toggleKeyboard(false);
        super.dismiss();
    }

    // 监听接口用于定位选择变更时回调
    public interface OnLocationSelectedListener {
        /**
         * Receives the item at the selected nearby position when confirm is pressed.
         */
        void onLocationSelected(LocationItem location);
    }

}
