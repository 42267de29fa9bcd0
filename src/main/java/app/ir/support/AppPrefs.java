/*
 * Wraps one SharedPreferences file, named by the app_name string resource, behind a lazily created
 * singleton with typed setters and getters. Callers get the object through getInstance, then read
 * or write flags and counters for ads, first launch, language, vibration, connection and a saved
 * IP address. Every setter writes one literal key with apply, and every getter supplies its own
 * default when that key is absent. A setter and a getter only share a value when their key strings
 * match exactly.
 */
package app.ir.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public class AppPrefs{
    /**
     * Public and mutable; getInstance replaces it whenever it or prefs is null.
     */
    public static AppPrefs instance;
    /**
     * Static, so all instances read and write through one handle, opened at most once unless it is
     * set back to null.
     */
    private static SharedPreferences prefs;
    /**
     * The context is used only when no handle exists yet; a later construction keeps the handle
     * already open.
     */
    private AppPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        }
    }
    /**
     * Only the first call, or a call after prefs was cleared, needs a usable context; other calls
     * return the cached object.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null || prefs == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

     // Setter
    public void setFirebaseUserRemoteActionCounter(int value) { prefs.edit().putInt( "setFirbaseUserRemoteActionCounter", value).apply(); }
    public void setFirebaseUserActionCounter(int value) {  prefs.edit().putInt( "setFirbaseUserActionCounter", value).apply(); }
    public void setFirebaseAdCounter(int value) {  prefs.edit().putInt( "setFirebaseAdCounter", value).apply(); }
    public void setFirebaseOpenAppAdCounter(int value) {  prefs.edit().putInt( "setFirebaseOpenAppAdCounter", value).apply(); }
    public void setAddRemoteNative(boolean value) {  prefs.edit().putBoolean( "setIsAddRemoteNative", value).apply(); }
    public void setAddRemoteShowAd(boolean value) {  prefs.edit().putBoolean( "setIsAddRemoteShowAd", value).apply(); }
    public void setAppOpenFirstTime(boolean value) {  prefs.edit().putBoolean( "setIsAppOpenFirstTime", value).apply(); }
    public void setAppOpenFirstTimeLanguage(boolean value) {  prefs.edit().putBoolean( "setIsAppOpenFirstTimeLanguage", value).apply(); }
    public void setBannerShowAd(boolean value) {  prefs.edit().putBoolean( "setIsBannerShowAd", value).apply(); }
    public void setNativeShowAd(boolean value) {  prefs.edit().putBoolean( "setIsNativeShowAd", value).apply(); }
    public void setOpenAppShowAd(boolean value) {  prefs.edit().putBoolean( "setIsOpenAppShowAd", value).apply(); }
    public void setPasswordConnected(boolean value) {  prefs.edit().putBoolean( "setIsPasswordConnected", value).apply(); }
    public void setRemoteAd(boolean value) {  prefs.edit().putBoolean( "isRemoteAd", value).apply(); }
    public void setRewardIntersShowAd(boolean value) {  prefs.edit().putBoolean( "setIsRewardIntersShowAd", value).apply(); }
    /**
     * Writes the getIsShowAd key, the same key isShowAd reads.
     */
    public void setShowAd(boolean value) {  prefs.edit().putBoolean( "getIsShowAd", value).apply(); }
    public void setSplashNative(boolean value) {  prefs.edit().putBoolean( "setIsSplashNative", value).apply(); }
    /**
     * The key string must stay exactly as spelled, or vibration settings stored earlier would no
     * longer be found.
     */
    public void setVibrationOn(boolean value) {  prefs.edit().putBoolean( "setIsVibrattoinON", value).apply(); }
    public void setVideoImagesNative(boolean value) {  prefs.edit().putBoolean( "setIsVideoImagesNative", value).apply(); }
    public void setUserRemoteActionCounter(int value) {  prefs.edit().putInt( "setUserRemoteActionCounter", value).apply(); }
    public void setSavedIp(String value) { prefs.edit().putString( "setSavedIp", value).apply(); }
    public void setSelectedLangCode(String value) { prefs.edit().putString( "selectedLangCode", value).apply(); }
    public void setSelectedLangPos(int value) { prefs.edit().putInt( "setSelectedLangPos", value).apply(); }
    public void setUserActionCounter(int value) { prefs.edit().putInt( "setUserActionCounter", value).apply(); }

    //    Getter
    public String getAppPurchasePrice() { return prefs.getString( "setAppPurchasePrice", "");}
    public boolean isAppPurchased(){ return prefs.getBoolean( "getAppPurchased", false); }
    /**
     * Defaults differ per counter: 5 here, 1 for the user action counters and 50 for the ad
     * counters, until a setter stores a value.
     */
    public int getFirebaseUserRemoteActionCounter(){ return prefs.getInt( "setFirbaseUserRemoteActionCounter", 5); }
    public int getFirebaseUserActionCounter(){ return prefs.getInt( "setFirbaseUserActionCounter", 1); }
    public int getFirebaseAdCounter(){ return prefs.getInt( "setFirebaseAdCounter", 50); }
    public int getFirebaseOpenAppAdCounter(){ return prefs.getInt( "setFirebaseOpenAppAdCounter", 50); }
    public boolean isAddRemoteNative(){ return prefs.getBoolean( "setIsAddRemoteNative", true); }
    public boolean isAddRemoteShowAd(){ return prefs.getBoolean( "setIsAddRemoteShowAd", true); }
    public boolean isAppOpenFirstTime(){ return prefs.getBoolean( "setIsAppOpenFirstTime", true); }
    public boolean isAppOpenFirstTimeLanguage(){ return prefs.getBoolean( "setIsAppOpenFirstTimeLanguage", true); }
    /**
     * Banner and app-open ads default to off, native ads to on.
     */
    public boolean isBannerShowAd(){ return prefs.getBoolean( "setIsBannerShowAd", false); }
    public boolean isNativeShowAd(){ return prefs.getBoolean( "setIsNativeShowAd", true); }
    public boolean isOpenAppShowAd(){ return prefs.getBoolean( "setIsOpenAppShowAd", false); }
    public boolean isPasswordConnected(){ return prefs.getBoolean( "setIsPasswordConnected", false); }
    public boolean isRemoteAd(){ return prefs.getBoolean( "isRemoteAd", true); }
    public boolean isShowAd(){ return prefs.getBoolean( "getIsShowAd", false); }
    public boolean isSplashNative(){ return prefs.getBoolean( "setIsSplashNative", true); }
    public boolean isVibrationOn(){ return prefs.getBoolean( "setIsVibrattoinON", false); }
    public boolean isVideoImagesNative(){ return prefs.getBoolean( "setIsVideoImagesNative", true); }
    public int getUserRemoteActionCounter(){ return prefs.getInt( "setUserRemoteActionCounter", 1); }
    public String getSavedIp() { return prefs.getString( "setSavedIp", "192.168.1.1");}
    /**
     * Defaults to code en at position 0; code and position live under separate keys and this class
     * never updates them together.
     */
    public String getSelectedLangCode() { return prefs.getString( "selectedLangCode", "en");}
    public int getSelectedLangPos(){ return prefs.getInt( "setSelectedLangPos", 0); }
    public int getUserActionCounter(){ return prefs.getInt( "setUserActionCounter", 1); }

}
