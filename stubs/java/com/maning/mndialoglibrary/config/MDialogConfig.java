// Stand-in for MNDialogLibrary's (com.maning.mndialoglibrary) dialog settings.
package com.maning.mndialoglibrary.config;

import com.maning.mndialoglibrary.listeners.OnDialogDismissListener;

/** How MProgressDialog looks and behaves. Sizes are in dp. */
public class MDialogConfig {

    boolean canceledOnTouchOutside = false;
    boolean cancelable = true;
    int progressSize = 30;
    int minWidth = 90;
    int minHeight = 90;
    int paddingLeft = 12;
    int paddingTop = 12;
    int paddingRight = 12;
    int paddingBottom = 12;
    /** A window animation style, 0 for none. */
    int animationID = 0;
    OnDialogDismissListener onDialogDismissListener;

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public int getProgressSize() {
        return progressSize;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getAnimationID() {
        return animationID;
    }

    public OnDialogDismissListener getOnDialogDismissListener() {
        return onDialogDismissListener;
    }

    public static class Builder {
        private final MDialogConfig config = new MDialogConfig();

        public Builder isCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            config.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder isCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public Builder setProgressSize(int progressSize) {
            config.progressSize = progressSize;
            return this;
        }

        public Builder setMinWidthAndHeight(int minWidth, int minHeight) {
            config.minWidth = minWidth;
            config.minHeight = minHeight;
            return this;
        }

        public Builder setPadding(int left, int top, int right, int bottom) {
            config.paddingLeft = left;
            config.paddingTop = top;
            config.paddingRight = right;
            config.paddingBottom = bottom;
            return this;
        }

        public Builder setAnimationID(int animationID) {
            config.animationID = animationID;
            return this;
        }

        public Builder setOnDialogDismissListener(OnDialogDismissListener listener) {
            config.onDialogDismissListener = listener;
            return this;
        }

        public MDialogConfig build() {
            return config;
        }
    }
}
