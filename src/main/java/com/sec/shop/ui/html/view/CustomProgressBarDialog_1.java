/*
 * A themed progress dialog made by the nested Builder. Builder collects the title, message, cancel
 * flag and listeners. create() then inflates a text layout, and createGif() an animation layout.
 * Both apply the same cancel and key settings. A dialog that cannot be cancelled still gives way
 * after more than ten back presses. Builder also keeps a six-dot indicator: MyTask, on a Timer
 * thread, increments count and posts MSG_DOT_CHANGE to a Handler that highlights one dot on the UI
 * thread.
 */
package com.sec.shop.ui.html.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.shop.R;

import java.util.Timer;
import java.util.TimerTask;

public class CustomProgressBarDialog_1 extends Dialog {

    /**
     * This dialog's own views, set by Builder.create.
     */
    private TextView tittle_text = null;
    private TextView message_text = null;

    public CustomProgressBarDialog_1(Context context) {
        super(context);
    }

    public CustomProgressBarDialog_1(Context context, int theme) {
        super(context, theme);
    }

    public CustomProgressBarDialog_1(Context context, int theme, boolean cancel) {
        super(context, theme);
        // Stored so onKeyDown knows whether back presses are to be swallowed.
        t_cancel = cancel;
    }

    public CustomProgressBarDialog_1(Context context, boolean cancel) {
        super(context);
        t_cancel = cancel;
    }

    /**
     * Works only on a dialog built by Builder.create.
     */
    public void setMessage(int resid) {
        message_text.setText(resid);
    }

    public void setMessage(String str) {
        message_text.setText(str);
    }

    private int count = 0;
    private int backPressCount = 0;
    /**
     * Field initializers run before the constructor body, so this default never overwrites the
     * flag set in a constructor.
     */
    private boolean t_cancel = false;

    // 不可取消时，连续按返回键超过10次后才允许取消
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so Dialog never sees it.
        boolean ret = true;
        // While the dialog is not cancelable, back presses are consumed. On the 11th, t_cancel
        // turns true and the dialog cancelable, so later presses go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !t_cancel) {
            backPressCount++;
            // With t_cancel false, presses 1 to 10 are swallowed, and the 11th makes the dialog
            // cancelable. The 12th then reaches super.onKeyDown and cancels.
            if (backPressCount > 10) {
                t_cancel = true;
                setCancelable(true);
            }
        } else {
            // Other keys, and back once cancelable, get Dialog's default handling.
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }


    public static class Builder {

        /**
         * Static, so one animation and image are shared by every Builder, and removeGifDialog
         * clears them for all of them.
         */
        private static ImageView img = null;
        private static AnimationDrawable anim = null;

        private Context context;
        private String message;
        private String title;
        private boolean cancel;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnKeyListener keyListener = null;

        private View contentView;

        //储存圆点控件
        private ImageView[] imgs;
        //储存圆点图片ID
        private int[] imgsDrawId;
        //定时器
        private Timer timer;
        //定时器触发的次数
        private int count = 0;

        ImageView guideuser_initdot1,
                guideuser_initdot2,
                guideuser_initdot3, guideuser_initdot4, guideuser_initdot5, guideuser_initdot6;
        static final int MSG_DOT_CHANGE = 1;
        //收到消息时高亮当前位置的圆点
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DOT_CHANGE:
                        //六个圆点依次高亮
                        int i = count % 6;
                        imgs[i].setImageResource(imgsDrawId[2]);


                        //其余位置保持灰色
                        for (int j = 0; j < 6; j++) {
                            if (j != i) {
                                imgs[j].setImageResource(imgsDrawId[0]);
                            }
                        }
                        break;
                }
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, boolean cancel) {
            this.context = context;
            this.cancel = cancel;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setCancel(Boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setKeyListener(DialogInterface.OnKeyListener keyListener) {
            this.keyListener = keyListener;
            return this;
        }

        /**
         * @Description: 创建进度对话框
         */

        public CustomProgressBarDialog_1 create() {
            // The cancel flag goes into the constructor as well as setCancelable, so onKeyDown's
            // back-press rule matches the builder setting.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomProgressBarDialog_1 dialog = new CustomProgressBarDialog_1(context,
                    R.style.Dialog, cancel);
            View layout = inflater.inflate(R.layout.progresslayout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // These fields are what CustomProgressBarDialog_1.setMessage writes to later.
            dialog.tittle_text = ((TextView) layout.findViewById(R.id.progress_title));
            dialog.tittle_text.setText(title);
            dialog.message_text = ((TextView) layout.findViewById(R.id.progress_message));
            dialog.message_text.setText(message);
            ((TextView) layout.findViewById(R.id.progress_message)).setMovementMethod(
                    ScrollingMovementMethod.getInstance());
            dialog.setCancelable(cancel);
            dialog.setOnCancelListener(cancelListener);
            // Touching outside never cancels. Only back, under the cancel rules, can close the
            // dialog this way.
            dialog.setCanceledOnTouchOutside(false);
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }
            // A message wins over a custom view, and contentView replaces the content container
            // only when no message was set.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.progress_message)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * @Description: 创建带动画布局的进度对话框
         */
        public CustomProgressBarDialog_1 createGif() {
            // Stops any animation left from an earlier dialog before building a new one.
            removeGifDialog();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomProgressBarDialog_1 dialog = new CustomProgressBarDialog_1(context,
                    R.style.Dialog, cancel);
            View layout = inflater.inflate(R.layout.loading_process_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(cancel);
            dialog.setOnCancelListener(cancelListener);
            dialog.setCanceledOnTouchOutside(false);
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }

            dialog.setContentView(layout);
            return dialog;
        }

        //停止并清除残留的动画
        public static void removeGifDialog() {
            // Stopping before dropping the reference keeps the old animation from running on with
            // no holder.
            if (anim != null) {
                anim.stop();
                anim = null;
            }
            if (img != null) {
                img.clearAnimation();
                img = null;
            }
        }

        class MyTask extends TimerTask {

            @Override
            public void run() {
                //每次触发计数加一，并通知界面刷新圆点
                count++;
                Message msg = new Message();
                msg.what = MSG_DOT_CHANGE;
                handler.sendMessage(msg);
            }
        }
    }
}
