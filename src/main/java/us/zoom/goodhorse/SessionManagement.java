/*
 * Stores the signed-in flag, the username and the password in the private "session" preferences.
 * Callers create the session after a login, read it back with isLoggedIn and getUserDetails, and
 * change single keys with updateDetails.
 */
package us.zoom.goodhorse;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the signed-in user in SharedPreferences.
 */
public class SessionManagement {

    private static final String PREF_NAME = "session";
    private static final String IS_LOGIN = "isLoggedIn";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";

    private final SharedPreferences pref;

    public SessionManagement(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String username, String password) {
        // apply updates the in-memory preferences at once and writes to disk later, so reads in
        // this process see the new values right away.
        pref.edit().putBoolean(IS_LOGIN, true).putString(KEY_USERNAME, username).putString(KEY_PASSWORD, password).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        // Both values are null until a session has been created; each call returns a new map.
        user.put(KEY_USERNAME, pref.getString(KEY_USERNAME, null));
        user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORD, null));
        return user;
    }

    /**
     * Writes any key; passing KEY_PASSWORD replaces the saved password.
     */
    public void updateDetails(String key, String value) {
        pref.edit().putString(key, value).apply();
    }
}
