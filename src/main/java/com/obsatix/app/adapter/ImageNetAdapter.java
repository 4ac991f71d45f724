/*
 * Banner adapter that shows one image per IndexAdOneBean. Each page is the banner_image layout
 * with rounded corners, and binding loads the bean's a_image through Glide, with the user mipmap
 * as a thumbnail.
 */
package com.obsatix.app.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obsatix.app.R;
import com.obsatix.app.bean.MainpageData;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<MainpageData.DataBean.IndexAdOneBean, ImageNetAdapter.ImageHolder> {

    public ImageNetAdapter(List<MainpageData.DataBean.IndexAdOneBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The banner_image layout's root must itself be an ImageView, or this cast fails.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        //通过裁剪实现圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Rounding by clipping is applied only on Lollipop and later; on older devices the
            // corners stay square.
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, MainpageData.DataBean.IndexAdOneBean data, int position, int size) {
        Glide.with(holder.itemView)
                .load(data.a_image)
                .thumbnail(Glide.with(holder.itemView).load(R.mipmap.user))
                .into(holder.imageView);
    }


    class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            // Holds the same view as itemView, cast for direct use in binding.
            this.imageView = (ImageView) view;
        }
    }
}
