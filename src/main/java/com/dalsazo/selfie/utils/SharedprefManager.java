/*
 * Wraps one private SharedPreferences file, opened in the constructor under Constant.VAR.DATANAME.
 * It offers typed getters and setters for three boolean settings and one int quality setting. Each
 * setter opens its own editor and commits synchronously, so the value is on disk before it
 * returns. Each getter supplies a default when the key is absent.
 */
package com.dalsazo.selfie.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsazo.selfie.app.Constant;

public class SharedprefManager {
    private Context mContext;
    private SharedPreferences sharedPreferences;

    public SharedprefManager(Context mContext) {
        this.mContext = mContext;
        sharedPreferences = mContext.getSharedPreferences(Constant.VAR.DATANAME, Context.MODE_PRIVATE);

    }

    public void setStateTouchToShoot(boolean set) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Constant.SHAREDPREF.TOUCHTOSHOT, set);
        // commit blocks the calling thread until written and returns a success flag, not read
        // here.
        editor.commit();
    }

    public boolean getStateTouchToShoot() {
        return sharedPreferences.getBoolean(Constant.SHAREDPREF.TOUCHTOSHOT, false);
    }

    public void setStateFlash(boolean set) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Constant.SHAREDPREF.FLASH, set);
        editor.commit();
    }

    public boolean getStateFlash() {
        return sharedPreferences.getBoolean(Constant.SHAREDPREF.FLASH, false);
    }

    public void setStateConShot(boolean set) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Constant.SHAREDPREF.CONSHOT, set);
        editor.commit();
    }

    public boolean getStateConShot() {
        return sharedPreferences.getBoolean(Constant.SHAREDPREF.CONSHOT, false);

    }
    public void setQuality(int set) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(Constant.SHAREDPREF.QUALITY, set);
        editor.commit();
    }

    public int getQuality() {
        // The boolean flags default to false, while quality defaults to 1 when never set.
        return sharedPreferences.getInt(Constant.SHAREDPREF.QUALITY, 1);
    }

}
