/*
 * Starts camera capture, gallery picking and square cropping through system activities, and hands
 * the outcome back as a file path. Each start method launches an intent with its own request code.
 * The host activity must forward its onActivityResult here, which picks the listener callback by
 * that code. A single shared instance keeps the photo and crop paths between the launch and the
 * later result. All files it creates are JPEG names in the app cache directory.
 */
package com.sec.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册选图和裁剪，结果由宿主Activity的onActivityResult转交给onActivityResult
 */
public class CropImageUtils {
    /**
     * Request codes that tell the three flows apart when the host activity forwards a result.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x3001;
    private static final int REQUEST_CODE_OPEN_ALBUM = 0x3002;
    private static final int REQUEST_CODE_CROP_PICTURE = 0x3003;

    /**
     * One shared instance, so photoPath and cropPath set when launching are still there when the
     * result is forwarded later.
     */
    private static CropImageUtils instance;
    private String photoPath;
    private String cropPath;

    public static CropImageUtils getInstance() {
        if (instance == null) {
            instance = new CropImageUtils();
        }
        return instance;
    }

    public void takePhoto(Activity activity) {
        File file = newFile(activity, "photo");
        // Remembered because the camera writes to EXTRA_OUTPUT and returns no path; the TAKE_PHOTO
        // result reads it back.
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, file));
        // The camera app needs read and write grants to fill the content URI that getUri returns
        // on Android N and later.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_OPEN_ALBUM);
    }

    /**
     * 裁剪成300x300的正方形
     */
    public void cropPicture(Activity activity, String path) {
        File file = newFile(activity, "crop");
        cropPath = file.getAbsolutePath();
        // Sends the crop intent action; the image comes from path and the result goes to the new
        // crop file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getUri(activity, new File(path)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the cropped image is written to the EXTRA_OUTPUT file instead of
        // being sent back inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, file));
        activity.startActivityForResult(intent, REQUEST_CODE_CROP_PICTURE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        // Cancelled or failed results return without calling the listener, so a caller waiting for
        // a path gets no callback at all.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                listener.takePhotoFinish(photoPath);
                break;
            case REQUEST_CODE_OPEN_ALBUM:
                // The gallery returns a content URI, not a file, so its bytes are first copied
                // into the cache and that file's path is passed on.
                listener.selectPictureFinish(copyToFile(activity, data.getData()));
                break;
            case REQUEST_CODE_CROP_PICTURE:
                listener.cropPictureFinish(cropPath);
                break;
        }
    }

    /**
     * 把相册返回的图片复制到缓存目录，返回文件路径
     */
    private String copyToFile(Context context, Uri uri) {
        // The returned path points to this file even when copying fails partway, so the file may
        // be empty or incomplete.
        File file = newFile(context, "album");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    private File newFile(Context context, String prefix) {
        // The millisecond timestamp keeps names apart between calls, for example
        // photo_1700000000000.jpg.
        return new File(context.getCacheDir(), prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.sec.shop.fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }
}
