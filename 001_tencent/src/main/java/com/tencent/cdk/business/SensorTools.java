/*
 * Detects shakes from the accelerometer and reports them through ShakeListener. register attaches
 * the listener and starts a one-second quiet period. onSensorChanged samples at most every 100 ms
 * and compares the summed axes with the previous sample. unregister detaches the listener, and
 * onVibrator is a separate 100 ms vibration helper.
 */
package com.tencent.cdk.business;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class SensorTools {

	private SensorManager sensorManager;  
    ShakeListener shakeListener;  
    /**
     * Both times are shared with the listener below; lastUpdateTime starts at 0, so the first
     * event passes the 100 ms check.
     */
    long lastUpdateTime;  
    long lastShakeTime = 0;
  
    public SensorTools(Context context, ShakeListener shakeListener){  
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);  
        this.shakeListener = shakeListener;  
    }  
      
    public void register() {  
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);  
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);  
        // Setting lastShakeTime here suppresses onShake for the first second after registering.
        lastShakeTime = System.currentTimeMillis();
    }  
    
    public void unregister(){  
        sensorManager.unregisterListener(sensorListener);  
    }  
    
    public void onVibrator(Context mContext) {
		Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator == null) {
			vibrator = (Vibrator) mContext.getApplicationContext().getSystemService(
					Context.VIBRATOR_SERVICE);
		}
		vibrator.vibrate(100);
	}
    
    private SensorEventListener sensorListener = new SensorEventListener() {        
        float lastX = 0; 
        float lastY = 0; 
        float lastZ = 0;
        float x,y,z;
        final int shakeThreshold = 850; 
        @Override  
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }  
        @Override  
        public void onSensorChanged(SensorEvent event) {  
            long currentTime = System.currentTimeMillis();  
            long timeInterval = currentTime - lastUpdateTime;  
            if(timeInterval > 100) {  
                lastUpdateTime = currentTime;
                x = event.values[0];
                y = event.values[1];
                z = event.values[2];

                // An all-zero reading is dropped without updating the previous values, although
                // lastUpdateTime was already advanced.
                if (x == 0f && y == 0f && z == 0f) {
                    return;
                }

                float deltaV;
                // While the stored x is still 0 there is nothing to compare against, so deltaV is
                // 0.
                if (lastX == 0) {
                    deltaV = 0;
                } else {
                    // Example: the axis sum changes by 10 over 110 ms, giving 10/110*10000 ≈ 909,
                    // which is above the 850 threshold.
                    deltaV = Math.abs(x + y + z - lastX - lastY - lastZ)
                            / timeInterval * 10000;
                }  

                if(deltaV > shakeThreshold) {  
                    // Shakes within 1000 ms of the last reported one are ignored.
                    if(currentTime - lastShakeTime > 1000) {  
                        lastShakeTime = currentTime;  
                        shakeListener.onShake();  
                    }  
                }

                lastX = x;
                lastY = y;
                lastZ = z;
            }  
        }
    }; 
    
    public interface ShakeListener{  
        public void onShake();  
    }  
}
