// Stand-in for MNDialogLibrary's (com.maning.mndialoglibrary) dismiss listener.
package com.maning.mndialoglibrary.listeners;

/** Told when the progress dialog goes away, dismissed by the code or cancelled by the user. */
public interface OnDialogDismissListener {
    void onDismiss();
}
