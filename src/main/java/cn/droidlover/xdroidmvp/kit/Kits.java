/*
 * Static helpers that format epoch milliseconds as month-day strings in the default locale, and
 * test for a connected active network.
 */
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Kits {

    public static class Date {

        public static String getMd(long millis) {
            // A new SimpleDateFormat is made on each call because that class is not thread-safe;
            // the device's time zone decides the day shown.
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new java.util.Date(millis));
        }

        public static String getMdhm(long millis) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new java.util.Date(millis));
        }
    }

    public static class NetWork {

        public static boolean hasNetwork(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager and an absent active network both count as no network.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
