package com.dalsazo.selfie.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings stored in the private "CandyCam" preferences file.
 */
public class SharedprefManager {
    private Context mContext;
    private SharedPreferences sharedPreferences;

    public SharedprefManager(Context mContext) {
        this.mContext = mContext;
        sharedPreferences = mContext.getSharedPreferences("CandyCam", Context.MODE_PRIVATE);

    }

    public void setStateTouchToShoot(boolean set) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("touchtoshot", set);
        // commit() writes to disk synchronously on the calling thread and blocks until the write
        // finishes.
        editor.commit();
    }

    public boolean getStateTouchToShoot() {
        // Defaults to false before any value is stored, and the other flags do the same.
        return sharedPreferences.getBoolean("touchtoshot", false);
    }

    public void setStateFlash(boolean set) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("flashstate", set);
        editor.commit();
    }

    public boolean getStateFlash() {
        return sharedPreferences.getBoolean("flashstate", false);
    }

    public void setStateConShot(boolean set) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("conshot", set);
        editor.commit();
    }

    public boolean getStateConShot() {
        return sharedPreferences.getBoolean("conshot", false);

    }
    public void setQuality(int set) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("quality", set);
        editor.commit();
    }

    public int getQuality() {
        // Defaults to 1 when no quality has been saved.
        return sharedPreferences.getInt("quality", 1);
    }

}
