// Stand-in for MNDialogLibrary's (com.maning.mndialoglibrary) MProgressDialog: a spinner with a
// message in an android Dialog, one at a time.
package com.maning.mndialoglibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.mndialoglibrary.config.MDialogConfig;
import com.maning.mndialoglibrary.listeners.OnDialogDismissListener;

/**
 * showProgress, isShowing and dismissProgress may be called from any thread: the dialog itself
 * is shown and dismissed on the main thread. isShowing is true from showProgress until
 * dismissProgress (or the user cancelling the dialog).
 */
public class MProgressDialog {

    private static final String TAG = "MProgressDialog";

    /** The dialog on screen, touched on the main thread only. */
    private static Dialog dialog;
    private static OnDialogDismissListener dismissListener;
    /** Bumped by each show and dismiss, so a posted show that was overtaken does nothing. */
    private static int generation;
    private static volatile boolean showing;

    private MProgressDialog() {
    }

    public static void showProgress(final Context context, final String msg, final MDialogConfig config) {
        final int myGeneration;
        synchronized (MProgressDialog.class) {
            myGeneration = ++generation;
            showing = true;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                synchronized (MProgressDialog.class) {
                    if (myGeneration != generation) {
                        return;
                    }
                }
                show(context, msg, config != null ? config : new MDialogConfig.Builder().build(), myGeneration);
            }
        });
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void dismissProgress() {
        synchronized (MProgressDialog.class) {
            generation++;
            showing = false;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    return;
                }
                OnDialogDismissListener listener = dismissListener;
                closeQuietly();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    private static void show(Context context, String msg, MDialogConfig config, int myGeneration) {
        // One dialog at a time: the one on screen makes way without telling its listener.
        closeQuietly();
        Activity activity = findActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            notShown(myGeneration);
            return;
        }
        final Dialog newDialog = new Dialog(context);
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newDialog.setContentView(buildView(context, msg, config));
        newDialog.setCancelable(config.isCancelable());
        newDialog.setCanceledOnTouchOutside(config.isCanceledOnTouchOutside());
        Window window = newDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (config.getAnimationID() != 0) {
                window.setWindowAnimations(config.getAnimationID());
            }
        }
        final OnDialogDismissListener listener = config.getOnDialogDismissListener();
        // Reached only when the user cancels it; dismissProgress removes this first.
        newDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == newDialog) {
                    dialog = null;
                    dismissListener = null;
                    synchronized (MProgressDialog.class) {
                        generation++;
                        showing = false;
                    }
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        try {
            newDialog.show();
        } catch (RuntimeException e) {
            // No window to show it in (a finished activity, or not an activity context).
            Log.w(TAG, "progress dialog not shown", e);
            notShown(myGeneration);
            return;
        }
        dialog = newDialog;
        dismissListener = listener;
    }

    private static void notShown(int myGeneration) {
        synchronized (MProgressDialog.class) {
            if (myGeneration == generation) {
                showing = false;
            }
        }
    }

    /** Dismisses the dialog on screen, if any, without calling its listener. */
    private static void closeQuietly() {
        Dialog old = dialog;
        dialog = null;
        dismissListener = null;
        if (old != null) {
            old.setOnDismissListener(null);
            try {
                old.dismiss();
            } catch (RuntimeException e) {
                // Its window already went away with its activity.
                Log.w(TAG, "progress dialog not dismissed", e);
            }
        }
    }

    private static View buildView(Context context, String msg, MDialogConfig config) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setMinimumWidth(dp(context, config.getMinWidth()));
        layout.setMinimumHeight(dp(context, config.getMinHeight()));
        layout.setPadding(dp(context, config.getPaddingLeft()), dp(context, config.getPaddingTop()),
                dp(context, config.getPaddingRight()), dp(context, config.getPaddingBottom()));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 6));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = dp(context, config.getProgressSize());
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setText(msg);
        textView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 8);
        layout.addView(textView, textParams);
        return layout;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
