/*
 * Fluent builder: newIntent fixes the starting activity, to sets the target class, the put calls
 * collect extras into one Bundle, and launch starts the activity.
 */
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds an explicit Intent from an activity to a class with extras, and starts it.
 */
public class Router {
    private final Activity from;
    /**
     * A later put with the same key overwrites the earlier one, since a Bundle keeps one value per
     * key.
     */
    private final Bundle extras = new Bundle();
    private Class<?> to;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public void launch() {
        // to must have been called before launch; the Intent is explicit and names that class.
        Intent intent = new Intent(from, to);
        intent.putExtras(extras);
        from.startActivity(intent);
    }
}
