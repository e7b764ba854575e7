/*
 * Keeps a lazily made singleton whose folder is disk_cache inside the application's cache dir. put
 * writes the whole value as UTF-8 and replaces any earlier file for that key. get reads the file
 * back and gives null when it is absent or a read fails. Keys pass through URL encoding before
 * becoming file names.
 */
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Strings kept as one file per key under the cache dir; a missing or unreadable entry reads as null.
 */
public class DiskCache {
    private static DiskCache instance;

    private final File dir;

    private DiskCache(Context context) {
        dir = new File(context.getCacheDir(), "disk_cache");
    }

    public static synchronized DiskCache getInstance(Context context) {
        File cacheDir = context.getApplicationContext().getCacheDir();
        // A new instance is built when the application's cache dir is not the parent of the
        // current instance's folder.
        if (instance == null || !instance.dir.getParentFile().equals(cacheDir)) {
            instance = new DiskCache(context.getApplicationContext());
        }
        return instance;
    }

    public String get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, String value) {
        // The folder may not exist yet; mkdirs creates it, including parents, and leaves an
        // existing one alone.
        dir.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file(key)))) {
            sink.writeUtf8(value);
        } catch (IOException e) {
            // A write failure is printed and not rethrown.
            e.printStackTrace();
        }
    }

    private File file(String key) {
        try {
            // URL encoding turns separators into escapes, e.g. key a/b becomes file a%2Fb, so
            // every key stays a direct child of dir.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
