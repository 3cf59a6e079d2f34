/*
 * Countdown driven by a Handler bound to the looper of the constructing thread, so every callback
 * runs there. Each tick, one second apart, reports the remaining count, decrements it and
 * reschedules itself until the count passes zero, then reports timeUp.
 */
package com.dalsazo.selfie.utils;

import android.os.Handler;
import android.util.Log;

public class AlarmShot {
    private int mTime;
    private Handler mDemnguocHandler;
    private DemNguocRunnable mDemnguocRun;
    CallBackTimeAlarmShot callBackTimeAlarmShot;
    public AlarmShot(int timeAlarm, CallBackTimeAlarmShot mCallBackTimeAlarmShot){
        mTime=timeAlarm;
        callBackTimeAlarmShot=mCallBackTimeAlarmShot;
        mDemnguocHandler=new Handler();
        mDemnguocRun=new DemNguocRunnable();
    }
    public void startAlarmShot(){
        // Removing first prevents a second chain of ticks; the count itself is not reset.
        mDemnguocHandler.removeCallbacks(mDemnguocRun);
        mDemnguocHandler.postDelayed(mDemnguocRun,1000);
    }
    private class DemNguocRunnable implements Runnable{
        @Override
        public void run() {
            handleDemnguoc();
        }
    }
    private void handleDemnguoc() {
        callBackTimeAlarmShot.count(mTime);
        mTime--;
        Log.v("Dem nguoc shoot","time "+mTime);
        // Example: starting at 3, count receives 3, 2, 1, 0 a second apart, then timeUp fires.
        if (mTime==-1) {
            mDemnguocHandler.removeCallbacks(mDemnguocRun);
            mDemnguocHandler.removeCallbacksAndMessages(null);
            callBackTimeAlarmShot.timeUp();
        }else {
            mDemnguocHandler.postDelayed(mDemnguocRun,1000);
        }
    }
    public interface CallBackTimeAlarmShot{
        void count(int coutime);
        void timeUp();
    }
}
