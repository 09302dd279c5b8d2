/*
 * Starts the camera or gallery for an image and turns the result into a file path under rootPath,
 * optionally as a smaller JPEG. intentMediaStore records the camera's target file in cameraPath
 * and chooses the request code. onActivityResult must receive that same request code back; it then
 * uses cameraPath or copies the gallery Uri into rootPath, and finally decodes at reduced size and
 * recompresses when asked. When no image is obtained, the paths returned are empty strings, not
 * null.
 */
package com.jr.jingren.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jr.jingren.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/相册选图与图片压缩；图片文件都放在 rootPath 下，页面关闭时由调用方删除
 */
public class BitmapUtils {

    private static final int CAMERA_REQUEST_CODE = 0x1001;//拍照
    private static final int PHOTO_REQUEST_CODE = 0x1002;//相册

    /**
     * 应用自己的图片目录（外部存储上的应用目录）
     */
    public static String rootPath = getRootPath();

    /* 最近一次拍照的输出文件 */
    private static String cameraPath;

    private static String getRootPath() {
        MyApplication app = MyApplication.getApplication();
        File dir = app.getExternalFilesDir("images");
        // getExternalFilesDir returns null when external storage is not available, so the internal
        // files directory is used instead.
        if (dir == null) {
            dir = new File(app.getFilesDir(), "images");
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete fails on a non-empty directory; listFiles
        // can return null on an I/O error.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        file.delete();
    }

    /**
     * camera 为 true 打开相机拍照，否则打开系统相册；结果交给 onActivityResult
     */
    public static void intentMediaStore(Activity activity, boolean camera) {
        if (camera) {
            File dir = new File(rootPath);
            dir.mkdirs();
            File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
            cameraPath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, PHOTO_REQUEST_CODE);
        }
    }

    /**
     * 拍照/相册返回后得到图片路径；compress 为 true 时返回压缩后的副本（头像上传用）。
     * 取不到图片时返回 ""
     */
    public static String onActivityResult(Activity activity, int requestCode, Intent data, boolean compress) {
        String path = "";
        if (requestCode == CAMERA_REQUEST_CODE) {
            // The file exists only if the camera app wrote it, so a cancelled shot gives an empty
            // path.
            if (cameraPath != null && new File(cameraPath).exists()) {
                path = cameraPath;
            }
        } else if (requestCode == PHOTO_REQUEST_CODE) {
            if (data != null && data.getData() != null) {
                // The gallery returns a content Uri, which is copied so that the rest of the code
                // can work with a plain file path.
                path = copyToRoot(activity, data.getData());
            }
        }
        if (compress && path.length() > 0) {
            // Decodes with the long side at most 500 px, then writes a JPEG of about 200 KB at
            // most as a new file; the original file stays in place.
            path = getSmallBitmap(decodeBitmapWithSize(path, 500.0F), 200);
        }
        return path;
    }

    // 相册返回的 Uri 复制成 rootPath 下的文件
    private static String copyToRoot(Activity activity, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = new File(rootPath);
            dir.mkdirs();
            // A unique name in rootPath, so repeated picks do not overwrite each other.
            File file = File.createTempFile("photo_", ".jpg", dir);
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return "";
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * 按长边不超过 maxSize 像素采样解码
     */
    public static Bitmap decodeBitmapWithSize(String path, float maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int max = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Halves the resolution by powers of two until the long side fits. With a 4000 px long
        // side and maxSize 500 it goes 4000, 2000, 1000, 500, giving inSampleSize 8.
        while (max / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩成不超过 maxKb 的 jpg 存到 rootPath，返回路径；失败返回 ""
     */
    public static String getSmallBitmap(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Size is counted in whole KB, so up to maxKb plus 1023 bytes passes. Quality drops 90,
        // 80, … and stops at 10 even if the data is still larger.
        while (baos.size() / 1024 > maxKb && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        FileOutputStream fos = null;
        try {
            File dir = new File(rootPath);
            dir.mkdirs();
            File file = File.createTempFile("small_", ".jpg", dir);
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(fos);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
