/*
 * Keeps the logged-in member's session in one private SharedPreferences file, along with a
 * password hash. When a key is missing, the getters return null for text, false for flags and 0
 * for the id. Setters write with apply(), so a new value can be read at once while the disk write
 * finishes in the background. clear() ends the session by emptying the whole file.
 */
package talvaren.android.mobileautoclinic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class AppPreference {
    public static final String PREF_NAME = "mac";
    public static final String PREF_EMAIL = "email_member";
    public static final String PREF_IS_LOGIN = "is_login";
    public static final String PREF_IS_LOGIN_VIA_FB = "login_fb";
    public static final String PREF_NAMA = "nama_member";
    public static final String PREF_NOHP = "nope_member";
    public static final String PREF_PHOTO_URL = "foto_url";
    public static final String PREF_TOKEN = "token";
    public static final String PREF_USER_ID = "user_id";
    public static final String PASSWORD = "password";

    /**
     * Within one process, getSharedPreferences returns the same store for the same name. A token
     * written through one AppPreference is therefore seen through any other.
     */
    private SharedPreferences sharedPreferences;

    public AppPreference(Context context){
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void clear(){
        // Removes every key in this file, the token included, so later requests carry no stored
        // token. FirstInstallPref keeps its flag in another file and is not affected.
        sharedPreferences.edit().clear().apply();
    }

    public String getEmailMember(){
        return sharedPreferences.getString(PREF_EMAIL, null);
    }

    public boolean getIsLogin(){
        return sharedPreferences.getBoolean(PREF_IS_LOGIN, false);
    }

    public Boolean getLoginFb(){
        return sharedPreferences.getBoolean(PREF_IS_LOGIN_VIA_FB, false);
    }

    public String getNamaMember(){
        return sharedPreferences.getString(PREF_NAMA, null);
    }

    public String getNomorHp(){
        return sharedPreferences.getString(PREF_NOHP, null);
    }

    /**
     * Returns the stored "salt:hash" form written by setPassword, never the password itself.
     */
    public String getPassword(){
        return sharedPreferences.getString(PASSWORD, null);
    }

    public String getPhotoUrl(){
        return sharedPreferences.getString(PREF_PHOTO_URL, null);
    }

    public String getToken(){
        return sharedPreferences.getString(PREF_TOKEN, null);
    }

    public long getUserId(){
        // 0 stands for "no stored id", and ApiService sends it unchanged in the token refresh.
        return sharedPreferences.getLong(PREF_USER_ID, 0);
    }

    public void setEmailMember(String email){
        sharedPreferences.edit().putString(PREF_EMAIL, email).apply();
    }

    public void setIsLogin(boolean isLogin){
        sharedPreferences.edit().putBoolean(PREF_IS_LOGIN, isLogin).apply();
    }

    public void setLoginFb(boolean isLoginViaFb){
        sharedPreferences.edit().putBoolean(PREF_IS_LOGIN_VIA_FB, isLoginViaFb).apply();
    }

    public void setNamaMember(String nama){
        sharedPreferences.edit().putString(PREF_NAMA, nama).apply();
    }

    public void setNomorHpMember(String no_hp){
        sharedPreferences.edit().putString(PREF_NOHP, no_hp).apply();
    }

    /**
     * Stores only a salted PBKDF2 hash of the password, as Base64 "salt:hash".
     */
    public void setPassword(String password){
        // A fresh 16-byte salt is drawn on every call, so storing the same password twice gives
        // two different strings.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // 10000 iterations produce a 256-bit key of 32 bytes. In Base64 the 16-byte salt
            // becomes 24 characters and the key 44, so the stored value is 69 characters including
            // the colon. A null password throws before anything is stored.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            sharedPreferences.edit().putString(PASSWORD, Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(hash, Base64.NO_WRAP)).apply();
        } catch (GeneralSecurityException e) {
            // Raised only if the platform lacks the algorithm; nothing is written in that case.
            throw new IllegalStateException(e);
        }
    }

    public void setPhotoUrl(String foto_url){
        sharedPreferences.edit().putString(PREF_PHOTO_URL, foto_url).apply();
    }

    public void setToken(String token){
        sharedPreferences.edit().putString(PREF_TOKEN, token).apply();
    }

    public void setUserId(long user_id){
        sharedPreferences.edit().putLong(PREF_USER_ID, user_id).apply();
    }
}
