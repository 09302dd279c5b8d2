/*
 * Picks a cache directory on each construction and stores its path in the static BASE_PATH. It
 * offers helpers that build files under that path, sum and delete file trees, and format byte
 * counts. getInstance creates one shared instance, and later calls ignore their activity argument,
 * while each direct constructor call overwrites BASE_PATH for all users.
 */
package com.jr.jingren.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {
    private static FileUtils mInstance;
    private static String BASE_PATH;

    public static FileUtils getInstance(Activity activity) {
        if (null == mInstance) {
            synchronized (FileUtils.class) {
                if (null == mInstance) {
                    mInstance = new FileUtils(activity);
                }
            }
        }
        return mInstance;
    }
    public FileUtils(Activity activity) {
        File file = null;
        // External cache is chosen when storage is mounted or not removable; getExternalCacheDir
        // can still return null, and then the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            file = activity.getExternalCacheDir();
            if (file == null) file = activity.getCacheDir();
            BASE_PATH = file.getPath();
        } else {
            file = activity.getCacheDir();
            BASE_PATH = file.getAbsolutePath();
        }
    }
    public String getBasePath() {
        return BASE_PATH;
    }


    /**
     * Joins by plain string concatenation, so filePath needs its own leading separator: a
     * BASE_PATH ending in /cache with "/img/a.png" gives .../cache/img/a.png.
     */
    public File getExtFile(String filePath) {
        return new File(BASE_PATH + filePath);
    }


    /**
     * Sums file lengths recursively through subdirectories; a path that does not exist prints a
     * notice and counts as 0.
     */
    public long getDirSize(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                long size = 0;
                File[] children = file.listFiles();
                for (File f : children)
                    size += getDirSize(f);
                return size;
            } else {
                return file.length();
            }
        } else {
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
            return 0;
        }
    }

    /**
     * Removes depth-first: a file is deleted directly and a directory only after all its children,
     * while a path that is neither a file nor a directory is left alone.
     */
    public void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }
    }

    /**
     * Divides by 1024 per unit and rounds half-up to two places in the first unit whose value is
     * below 1024; anything under 1024 bytes reads "0KB". For example, 1536 gives 1.5 KB, printed
     * "1.50KB", and 5242880 gives "5.00MB".
     */
    public String getFormatSize(double size) {
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return "0KB";
        }

        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte/1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
