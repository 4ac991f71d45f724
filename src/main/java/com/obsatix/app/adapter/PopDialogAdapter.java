package com.obsatix.app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Base for pop-up dialog lists. Subclasses only bind each item of type T, and data may be null at
 * construction.
 */
public abstract class PopDialogAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial data.
     */
    public PopDialogAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
