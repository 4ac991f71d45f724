package com.obsatix.app.activity;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsatix.app.R;
import com.obsatix.app.base.BaseActivity;

/**
 * Plays the video at the address given in the "url" intent extra; the close button finishes the
 * screen.
 */
public class VideopreviewActivity extends BaseActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;

    @Override
    protected int initLayout() {
        return R.layout.video_prview;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }

    @OnClick(R.id.iv_dismiss)
    public void onViewClicked() {
        finish();
    }
}
