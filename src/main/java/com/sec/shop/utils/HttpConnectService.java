/*
 * Downloads an APK with OkHttpUtil, shows its progress in the given TextView and ProgressBar and
 * in an ongoing status-bar notification, then starts the package installer when the download
 * succeeds. connectDownLoad must be called first, because it fetches the NotificationManager that
 * the callbacks and setUpNotification use. The first progress or failure callback builds the
 * notification through the needNotification flag. Later callbacks only update its RemoteViews and
 * post it again under NOTIFY_ID. cancelTag stops the download through the same tag the download
 * was started with.
 */
package com.sec.shop.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.ProgressCallback;
import com.sec.shop.R;

import java.io.File;

public class HttpConnectService {
    private TextView textview = null;
    private ProgressBar bar = null;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    /**
     * Tag shared by the download in connectDownLoad and by cancelTag; cancelling reaches only
     * requests started under this tag.
     */
    private final String requestTag = "download-tag-1001";
    /**
     * 通知栏ID
     */
    private static final int NOTIFY_ID = 0;
    public HttpConnectService(TextView textview, ProgressBar bar) {
        this.textview = textview;
        this.bar = bar;
    }

    /**
     * setUpNotification clears this, so each instance builds its notification at most once; a
     * second download on the same instance reuses the existing mNotification.
     */
    private boolean needNotification = true;

    /**
     * 下载安装包并在通知栏和界面上显示进度
     *
     * @param urlPath 下载地址
     */
    public void connectDownLoad(final Context context,final String packageName, String urlPath) {
        // Any leftover cxxshop.apk under the external storage Android/data directory is deleted
        // before the new download starts.
        String filePath = Environment.getExternalStorageDirectory()
                .getPath()
                + "/Android/data/";
        File file = new File(filePath, "cxxshop.apk");
        if (file.exists()) {
            file.delete();
        }
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //启动异步请求
        HttpInfo info = HttpInfo.Builder().addDownloadFile(urlPath, "cxxshop.apk", new ProgressCallback() {
            @Override
            public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
                // Creates mNotification on the first progress tick; the lines below read its
                // contentView, so this step has to come first.
                if(needNotification){
                    setUpNotification(packageName,context);
                }
                textview.setText("正在更新 (" + percent + "%)");
                bar.setProgress(percent);
                // For example, percent 42 shows "正在更新 (42%)" in the TextView, and "42%" with a bar
                // at 42 of 100 in the notification.
                final RemoteViews contentview = mNotification.contentView;
                contentview.setTextViewText(R.id.tv_progress,percent+"%");
                contentview.setProgressBar(R.id.progressbar,100,percent,false);
                mNotificationManager.notify(NOTIFY_ID, mNotification);
            }

            /**
             * 如果对UI进行操作，返回主线程
             */
            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                if (info.isSuccessful()) {
                    // Removes the progress notification before handing off to the installer.
                    mNotificationManager.cancel(NOTIFY_ID);
                    // getRetDetail supplies the path of the saved file, which is passed to the
                    // installer.
                    installAPK(new File(info.getRetDetail()),context);
                } else {
                    // A failure can arrive before any progress callback, so the notification may
                    // still need creating here.
                    if (needNotification) {
                        setUpNotification(packageName, context);
                    }
                    RemoteViews contentview = mNotification.contentView;
                    textview.setText("下载失败");
                    bar.setVisibility(View.GONE);
                    contentview.setTextViewText(R.id.tv_progress, "下载失败");
                    contentview.setProgressBar(R.id.progressbar,100,0,false);
                    mNotificationManager.notify(NOTIFY_ID, mNotification);
                }
            }
        }).build();
        //调用okHttpUtils 执行下载
        OkHttpUtil.Builder().setReadTimeout(30).build(requestTag).doDownloadFileAsync(info);
    }
    /**
     * 创建notification
     */
    private void setUpNotification(String packageName, Context context) {
        needNotification = false;
        int icon = R.mipmap.ic_launcher;
        CharSequence tickerText = "正在下载";
        long when = System.currentTimeMillis();
        // Icon, ticker text and timestamp constructor; the visible content comes from the custom
        // layout set below, whose tv_progress and progressbar views the callbacks update.
        mNotification = new Notification(icon, tickerText, when);
        //放置在"正在运行"栏目中
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(packageName, R.layout.download_notification_layout);
        mNotification.contentView = contentView;
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    private void installAPK(File file,Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        // From Android N, the installer must get a content URI from the FileProvider authority
        // together with a read/write grant; older versions take a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.sec.shop.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        // The app's own process is killed immediately after the installer activity is started.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void cancelTag() {
        OkHttpUtil.getDefault().cancelRequest(requestTag);
    }
}
