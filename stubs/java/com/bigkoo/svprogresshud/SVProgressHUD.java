// Stand-in for Android-SVProgressHUD (com.bigkoo.svprogresshud). The app only constructs it.
package com.bigkoo.svprogresshud;

import android.content.Context;

/** A progress HUD bound to a context; nothing in the app shows it. */
public class SVProgressHUD {

    private final Context context;

    public SVProgressHUD(Context context) {
        this.context = context;
    }
}
