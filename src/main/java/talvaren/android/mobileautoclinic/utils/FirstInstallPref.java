/*
 * Records whether the app is on its first run, in a preferences file of its own, so clearing the
 * session leaves this flag alone.
 */
package talvaren.android.mobileautoclinic.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstInstallPref {
    public static final String PREF_NAME = "FirstInstallPref";
    public static final String PREF_FIRST_INSTALL = "first_install";
    SharedPreferences sharedPreferences;

    public FirstInstallPref(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getFirstInstall(){
        // Returns true until something stores false, so a fresh install reads true.
        return sharedPreferences.getBoolean(PREF_FIRST_INSTALL, true);
    }

    public void setFirstInstall(boolean isFirst){
        sharedPreferences.edit().putBoolean(PREF_FIRST_INSTALL, isFirst).apply();
    }
}
