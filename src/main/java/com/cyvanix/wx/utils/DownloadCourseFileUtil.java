/*
 * Maps a course id and a courseware id to a local file named "cid_kjId.met" under
 * Constant.Class_Cache_Path. It checks whether that finished file or FileDownloader's temporary
 * file for it exists, and can delete the temporary file. getAllCurrentDownloadCourseNum reconciles
 * each stored download record with the status FileDownloader reports, writes changed records back
 * through DaoHelper, and counts those whose status is not -3.
 */
package com.cyvanix.wx.utils;

import android.text.TextUtils;

import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.room.entity.CourseWareDown;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.List;

/**
 * 下载到本地 视频文件辅助类
 */

public class DownloadCourseFileUtil {

    /**
     * 检测本地是否存在 下载本地的文件
     */
    public static boolean localHaveFullCourseDownloadData(int cid, int kjId) {
        String root = Constant.Class_Cache_Path;
        // Creates the cache root as a side effect, so even a pure existence check leaves the
        // folder in place.
        FileUtils.checkAndCreateFolder(root);
        // Example: cid 12 and kjId 7 give root + "12_7.met". The root is concatenated directly, so
        // it must end with a path separator.
        String local_filePath = root + cid + "_" + kjId + ".met";
        File file = new File(local_filePath);
        return file.exists();
    }



    /**
     * 根据 cid 和课件id 判断 下载临时文件是否存在
     */
    public static boolean localHaveTempCourseDownloadData(int cid, int kjId) {
        String root = Constant.Class_Cache_Path;
        FileUtils.checkAndCreateFolder(root);
        String local_filePath = root + cid + "_" + kjId + ".met";
        // The temporary path is derived from the final path by FileDownloader, so its presence
        // signals a partial download that has not been renamed to the .met file.
        String temp_1 = FileDownloadUtils.getTempPath(local_filePath);
        File temp_1_file = new File(temp_1);
        return temp_1_file.exists();
    }

    /**
     * 删除 下载临时文件
     */
    public static void deleteTempCourseDownloadData(int cid, int kjId) {
        // Any failure, and a false result from delete(), is ignored, so the caller cannot tell
        // whether the temporary file was removed.
        try {
            String local_filePath = Constant.Class_Cache_Path + cid + "_" + kjId + ".met";
            String temp_1 = FileDownloadUtils.getTempPath(local_filePath);
            File temp_1_file = new File(temp_1);
            temp_1_file.delete();
        } catch (Exception e) {

        }

    }

    /**
     * 统计所有正在下载课程数据
     */
    public static int getAllCurrentDownloadCourseNum() {
        try {
            // Records with course id 0, and courseware records keyed 0 and 0, are removed before
            // counting.
            DaoHelper.deleteCourseDownByCourseId(0);
            DaoHelper.deleteCourseWareDataById(0,0);

            int num = 0;
            List<CourseWareDown> downloadingList = DaoHelper.getAllCourseWareDown();
            if (downloadingList != null && downloadingList.size() > 0) {
                for (int i = 0; i < downloadingList.size(); i++) {
                    CourseWareDown downloadCourseData = downloadingList.get(i);
                    // Records without a local path are skipped and never counted.
                    if (!TextUtils.isEmpty(downloadCourseData.getLocalPath())) {
                        String localPath = Constant.Class_Cache_Path + downloadCourseData.getCid() + "_" + downloadCourseData.getKjId() + ".met";
                        byte statusByDB = FileDownloader.getImpl().getStatus(downloadCourseData.getDownloadId(), localPath);
                        if (downloadCourseData.getDownloadStatus() != statusByDB) {
                            boolean isExistFullDownloadRecord = localHaveFullCourseDownloadData(downloadCourseData.getCid(), downloadCourseData.getKjId());
                            // If the library reports 0 but the finished .met file exists, the
                            // record is set to -3; otherwise the library's status is copied. Only
                            // records whose status changed are saved.
                            if (statusByDB == 0 && isExistFullDownloadRecord) {
                                downloadCourseData.setDownloadStatus((byte) -3);
                            } else {
                                downloadCourseData.setDownloadStatus(statusByDB);
                            }
                            DaoHelper.insertCourseWareDown(downloadCourseData);
                        }
                        // Example: stored -3 and library -3 is left alone and not counted. Stored
                        // 3 and library 3 is counted. Stored 1 and library 0 with the file present
                        // becomes -3 and is not counted. The total is 1.
                        if (downloadCourseData.getDownloadStatus() != -3) {
                            num++;
                        }
                    }
                }
            }
            // Any exception from the database or the downloader yields 0, the same result as
            // having no active downloads.
            return num <= 0 ? 0 : num;
        } catch (Exception e) {
            return 0;
        }
    }


}
