package com.obsatix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obsatix.app.R;
import com.obsatix.app.bean.MainpageData;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 图片+标题
 */
public class ImageTitleAdapter extends BannerAdapter<MainpageData.DataBean.TuijianStoreBean, ImageTitleAdapter.ImageTitleHolder> {


    /**
     * 15-pixel corner radius, applied after cropping.
     */
    RoundedCorners roundedCorners = new RoundedCorners(15);

    /**
     * Shared by every bind. CenterCrop fills the view first, then RoundedCorners rounds the
     * cropped result; in the reverse order the crop could cut the rounded corners off. Disk and
     * memory caching are both off, so each bind fetches a_image again.
     */
    RequestOptions coverRequestOptions = new RequestOptions().transforms(new CenterCrop(), roundedCorners).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);

    public ImageTitleAdapter(List<MainpageData.DataBean.TuijianStoreBean> mDatas) {
        super(mDatas);
    }


    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, MainpageData.DataBean.TuijianStoreBean data, int position, int size) {
        // Loads the recommended store's image with the shared crop-and-round options.
        Glide.with(holder.itemView)
                .load(data.a_image)
                .apply(coverRequestOptions)
                .into(holder.imageView);
        // Title text comes from the same bean as the image on that page.
        holder.title.setText(data.a_title);
    }

    class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;

        public ImageTitleHolder(@NonNull View view) {
            super(view);
            // If banner_image_title lacks the image or bannerTitle ids, these stay null and
            // binding fails with a NullPointerException.
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
        }
    }

}
