/*
 * Resolves app cache and files directories and builds named files inside them, saves bitmaps to
 * the gallery, clears directories, and reports external storage sizes as gigabyte strings. Storage
 * falls on the external side when it is mounted or built in, and on the internal cache otherwise.
 * The cache-directory helpers create the directory when it is missing. saveBitmap hands off to
 * saveSignImage on Android 10 and above. On older versions it writes the file itself, inserts it
 * into MediaStore and sends a media-scan broadcast.
 */
package com.cyvanix.wx.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 系统目录管理类
 */
public class FileUtils {
    public final static String CRASHLOG_FILENAME = "crash.log";

    /**
     * 清除文件夹下的文件
     */
    public static void clearDir(File file, Activity mActivity) {
        // Only top-level regular files are deleted; subdirectories and their contents stay. A
        // media-scan broadcast for each deleted file lets the media store drop its entry.
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].isDirectory()) {
                        files[i].delete();
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(files[i]);
                        mediaScanIntent.setData(contentUri);
                        mActivity.sendBroadcast(mediaScanIntent);
                    }
                }
            }
        }
    }

    /**
     * 获取临时图片存放的目录
     */
    public static File getTemporaryPicDir(Context context) {

        return getDiskLruCacheDir(context, "temporarypic");
    }

    /**
     * 获取文字直接上传的缓存目录
     */
    public static File getTextLessonDir(Context context) {

        return getDiskLruCacheDir(context, "textLessonCache");
    }

    /**
     * 获取缓存路径的目录
     *
     * @param uniqueName 子目录名字
     */
    public static File getDiskLruCacheDir(Context context, String uniqueName) {
        String cachePath;
        // Example: with storage mounted, "temporarypic" resolves to externalCacheDir/temporarypic;
        // with removable storage unmounted, it resolves to cacheDir/temporarypic. Either way the
        // folder is created if absent.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        File file = new File(cachePath + File.separator + uniqueName);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    /**
     * 获取订单分享图片目录文件
     */
    public static File getShareOrderFile(Context context) {

        return new File(getDiskLruFileCacheDir(context, "screenhot"), "order.jpg");
    }

    /**
     * 获取默认头像路径
     */
    public static File getDefaultHeaderFile(Context context) {

        return new File(getDiskLruFileCacheDir(context, "header"), "defaultheader.jpg");
    }

    /**
     * 获取文件缓存目录
     */
    public static File getDiskLruFileCacheDir(Context context, String uniqueName) {
        //数值0表示内部 1表示外部
        int cacheType;
        String cachePath;
        // getExternalFilesDir(uniqueName) already returns the named subdirectory, so the external
        // case uses it as is. The internal case has to append uniqueName to the cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheType = 1;
            cachePath = context.getExternalFilesDir(uniqueName).getPath();
        } else {
            cacheType = 0;
            cachePath = context.getCacheDir().getPath();
        }
        // Example: "crash" becomes externalFiles/crash, or cacheDir/crash on the internal path.
        // This method does not create the internal folder.
        switch (cacheType) {
            case 0:
                return new File(cachePath + File.separator + uniqueName);
            case 1:
            default:
                return new File(cachePath);
        }
    }

    /**
     * 返回头像裁剪的缓存路径
     * 如果要裁剪图片，需要传Uri进入，本方法返回一个Uri
     */
    public static Uri getHeaderCacheUri(Context context) {

        // Places header.jpg in the cache-side "header" folder, created if needed.
        // getDefaultHeaderFile uses the files-side "header" folder instead.
        return Uri.fromFile(new File(getDiskLruCacheDir(context, "header").getAbsolutePath()
                + File.separator + "header.jpg"));
    }

    /**
     * 获取roolImage缓存根目录
     */
    public static File getRoolImageCachRoot(Context context) {

        return getDiskLruFileCacheDir(context, "roolImage");
    }

    /**
     * 获取roolImage缓存根目录下的指定目录
     *
     * @param taskuuid 子目录名字
     */
    public static File getRoolImagedir(Context context, String taskuuid) {

        // The task subdirectory is only named here and is not created.
        return new File(getRoolImageCachRoot(context), taskuuid);
    }

    /**
     * 获取保存奔溃日志的文件
     *
     * @param context 上下文
     * @param name    文件名 FileUtils.CRASHLOG_FILENAME
     */
    public static File getCrashLogFile(Context context, String name) {

        return new File(getDiskLruFileCacheDir(context, "crash"), name);
    }

    /**
     * 保存到文件
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        // Brand picks the folder used below Android 10. "xiaomi" must match exactly in lowercase,
        // while "Huawei" is compared case-insensitively; both use DCIM/Camera and every other
        // brand uses DCIM. Example: path "a.jpg" on a Huawei device gives
        // sdcard/DCIM/Camera/a.jpg.
        String brand = Build.BRAND;
        String path_pic;
        if (brand.equals("xiaomi")) { // 小米手机
            path_pic = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera" + "/" + path;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            path_pic = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera" + "/" + path;
        } else { // Meizu 等其他手机
            path_pic = Environment.getExternalStorageDirectory().getPath() + "/DCIM" + "/" + path;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and above, path serves only as the display name and true is returned
            // without checking whether the save succeeded, since saveSignImage reports no outcome.
            saveSignImage(path, bitmap, context);
            return true;
        } else {
            Log.v("saveBitmap brand", brand + "");
            File imageFile = new File(path_pic);
            // An existing file at the target is deleted first, so the save replaces it.
            if (imageFile.exists()) imageFile.delete();
            try {
                FileOutputStream fos = new FileOutputStream(imageFile);
                try {
                    // JPEG quality is 90. If compress returns false, nothing is registered with
                    // MediaStore, yet the method still goes on to broadcast and return true.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                        fos.flush();
                        fos.close();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            // Registers the written file with the media store, passing path as the
                            // image title.
                            MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), path, null);
                        }
                    }
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                // Every exception path logs and returns false, so the scan broadcast runs only
                // when the write completed without throwing.
                Log.e("FileNotFoundException", "FileNotFoundException:" + e.getMessage().toString());
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                Log.e("IOException", "IOException:" + e.getMessage().toString());
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                Log.e("IOException", "IOException:" + e.getMessage().toString());
                e.printStackTrace();
                return false;
            }
            // Asks the media scanner to index the new file so the gallery can show it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path_pic)));
            return true;
        }
    }

    public static void saveSignImage(String fileName, Bitmap signImageToCreate, Context context) {
        try {
            // The MediaStore row is inserted first with its name, type and location, and the
            // bitmap is then streamed into the returned Uri at JPEG quality 90.
            ContentValues log = new ContentValues();
            log.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and above, RELATIVE_PATH places the image under DCIM in shared
                // storage.
                log.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            } else {
                log.put(MediaStore.Images.Media.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            log.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
            Uri resultUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, log);
            // A null Uri or a null stream writes nothing, and the catch below swallows every
            // exception, so the caller gets no signal of failure.
            if (resultUri != null) {
                OutputStream outputStream = context.getContentResolver().openOutputStream(resultUri);
                if (outputStream != null) {
                    try {
                        signImageToCreate.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 创建文件夹 这里只做创建文件夹操作
     *
     * @param folder 文件路径
     */
    public static void checkAndCreateFolder(String folder) {
        try {
            File folderFile = new File(folder);
            if (!folderFile.exists()) {
                // mkdirs also creates missing parent folders, and an existing folder is left
                // untouched.
                folderFile.mkdirs();
            }

        } catch (Exception e) {

        }
    }

    /**
     * sdcard内存总大小
     */
    public static String sdCardTotalSize(Context context) {
        try {
            // Total size is measured on the external storage root and divided by 1024³. "#.#"
            // keeps at most one decimal place. Example: 64,000,000,000 bytes gives "59.6G".
            File sdcardDir = Environment.getExternalStorageDirectory();
            long usableSpace = sdcardDir.getUsableSpace();
            long totalSpace = sdcardDir.getTotalSpace();
            Formatter.formatFileSize(context, usableSpace);
            Formatter.formatFileSize(context, totalSpace);
            //统一转换为G 保留1位小数
            return new DecimalFormat("#.#").format(totalSpace / (1024.0 * 1024 * 1024)) + "G";
        } catch (Exception e) {
            // Any failure yields an empty string instead of a size.
            return "";
        }

    }

    /**
     * sdcard内存可用大小
     */
    public static String sdCardUsableSize(Context context) {
        try {
            File sdcardDir = Environment.getExternalStorageDirectory();
            long usableSpace = sdcardDir.getUsableSpace();
            long totalSpace = sdcardDir.getTotalSpace();
            Formatter.formatFileSize(context, usableSpace);
            Formatter.formatFileSize(context, totalSpace);
            //统一转换为G 保留1位小数
            return new DecimalFormat("#.#").format(usableSpace / (1024.0 * 1024 * 1024)) + "G";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * sdcard内存已用大小
     */
    public static String sdCardUsedSize(Context context) {
        try {
            File sdcardDir = Environment.getExternalStorageDirectory();
            long usableSpace = sdcardDir.getUsableSpace();
            long totalSpace = sdcardDir.getTotalSpace();
            Formatter.formatFileSize(context, usableSpace);
            Formatter.formatFileSize(context, totalSpace);
            //统一转换为G 保留1位小数
            return new DecimalFormat("#.#").format((totalSpace - usableSpace) / (1024.0 * 1024 * 1024)) + "G";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLuBanPath(Context mContext) {
        // The directory StorageUtils resolves for this name is created if missing, and its
        // absolute path is returned.
        File file = StorageUtils.getIndividualCacheDirectory(mContext, "ZclLuban/image/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
