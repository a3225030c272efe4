/*
 * Both lookups read the app-private "MyPref" store and return the string under the given key, so
 * callers cannot tell a missing key from a stored empty string.
 */
package com.data.alislam.so;

import android.content.Context;

/**
 * Reads MainActivity's stored bundle prices and values from the "MyPref" SharedPreferences.
 */
public class Helper {

    /** The price stored under key, or "" when there is none. */
    public String getPrice(String key, Context context) {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(key, "");
    }

    /** The value (in MB) stored under key, or "" when there is none. */
    public String getValue(String key, Context context) {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(key, "");
    }
}
