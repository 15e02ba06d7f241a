/*
 * Wraps the device proximity sensor as an enum singleton built from the application context.
 * setListening registers or unregisters one shared SensorEventListener, and each reading is
 * forwarded raw to whichever SensorValuesListener was last set. Without a sensor manager or
 * proximity sensor, setListening does nothing.
 */
package com.evrelin.android.ui.news_detail.voice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.braletro.slide.baselib.BaseApp;

//靠近手机检测控制器
public enum ProximitySensorController {
    INSTANCE; // 枚举单例模式

    private SensorValuesListener listener;
    private final SensorEventListener sensorListener;
    private final SensorManager sensorManager;
    private Sensor proximitySensor;

    ProximitySensorController() {
        // 初始化传感器监听器
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Readings that arrive while no listener is set are dropped.
                if (listener != null)
                    listener.onSensorValues(event.values);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // 精度变化回调（此处未实现具体逻辑）
            }
        };

        // 获取系统传感器服务
        sensorManager = (SensorManager) BaseApp.getContext().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }

    // 设置传感器监听状态
    // @param listen true-注册监听, false-取消监听
    public void setListening(boolean listen) {
        if (sensorManager != null && proximitySensor != null) {
            if (listen) {
                // 注册传感器监听器
                sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            } else {
                // 注销传感器监听器
                sensorManager.unregisterListener(sensorListener);
            }
        }
    }

    public interface SensorValuesListener {
        /**
         * 传感器值回调接口， 0表示接近
         */
        void onSensorValues(float[] values);
    }

    public void setListener(SensorValuesListener listener) {
        // Only one listener is kept, and each call replaces the previous one.
        this.listener = listener;
    }
}
