package com.obsatix.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.base.BaseActivity;
import com.obsatix.app.bean.MessageEvent;
import com.obsatix.app.bean.WxshareEvent;
import com.obsatix.app.fragment.CategoryFragment;
import com.obsatix.app.fragment.ForumFragment;
import com.obsatix.app.fragment.MainFragment;
import com.obsatix.app.fragment.MineFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher screen: four tabs (0 home, 1 forum, 2 help centre, 3 mine) over a bottom bar. A tab's
 * fragment is added the first time the tab is selected and afterwards only hidden and shown, so
 * each fragment loads its data once, from its own initData. Also turns a WxshareEvent into a
 * WeChat share.
 */
public class MainActivity extends BaseActivity {

    /**
     * Fragment tag prefix; the tab's position follows it ("main_tab_0" .. "main_tab_3").
     */
    public static final String TAB_TAG = "main_tab_";

    /**
     * The share thumbnail's longer side in pixels.
     */
    private static final int THUMB_SIZE = 150;

    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_forum)
    TextView tvTabForum;
    @BindView(R.id.tv_tab_help)
    TextView tvTabHelp;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;

    /**
     * A tab's fragment once it has been added, else null. Indexed by tab position.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    private int currentTab = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        //沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        tabs = new TextView[]{tvTabHome, tvTabForum, tvTabHelp, tvTabMine};
    }

    @Override
    protected void initData() {
        // After a recreation the fragment manager has restored the tabs already added: reuse them
        // instead of adding a second copy.
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(TAB_TAG + i);
        }
        selectTab(0);
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_forum, R.id.tv_tab_help, R.id.tv_tab_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                selectTab(0);
                break;
            case R.id.tv_tab_forum:
                selectTab(1);
                break;
            case R.id.tv_tab_help:
                selectTab(2);
                break;
            case R.id.tv_tab_mine:
                selectTab(3);
                break;
        }
    }

    /**
     * Shows the tab at position, adding its fragment on first use, and hides the other tabs. A
     * position outside 0..3 or the current tab does nothing. The fragments never get
     * setUserVisibleHint(true): their initData already loads, so BaseFragment's lazy load would
     * load a second time.
     */
    private void selectTab(int position) {
        if (position < 0 || position >= fragments.length || position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != position && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = newTabFragment(position);
            transaction.add(R.id.fl_main, fragments[position], TAB_TAG + position);
        } else {
            transaction.show(fragments[position]);
        }
        // A jump from a web page arrives while this screen is stopped and its state saved.
        transaction.commitAllowingStateLoss();
        currentTab = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    private Fragment newTabFragment(int position) {
        switch (position) {
            case 1:
                return new ForumFragment();
            case 2:
                return new CategoryFragment();
            case 3:
                return new MineFragment();
            default:
                return new MainFragment();
        }
    }

    /**
     * The web pages' tab jumps (NativeBridge jumpIndex, jumpBbs, jumpHelp, jumpUser).
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchEvent(MessageEvent msgEvent) {
        selectTab(msgEvent.position);
    }

    /**
     * Shares a web page to WeChat: type 0 to a chat, 1 to the timeline. The thumbnail is fetched
     * off the main thread; without it the page is shared with no thumbnail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxshareEvent(final WxshareEvent wxshareEvent) {
        Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) {
                emitter.onNext(loadThumb(wxshareEvent.img));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<byte[]>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] thumb) {
                        sendShare(wxshareEvent, thumb);
                    }
                });
    }

    /**
     * Fetches the picture at img and returns it as JPEG bytes, scaled to fit THUMB_SIZE (small
     * enough for WeChat's 32 KB limit), or an empty array when it can't be had.
     */
    private byte[] loadThumb(String img) {
        FutureTarget<Bitmap> futureTarget = Glide.with(MyApplication.getContext())
                .asBitmap()
                .load(img)
                .submit(THUMB_SIZE, THUMB_SIZE);
        try {
            Bitmap picture = futureTarget.get();
            float scale = Math.min((float) THUMB_SIZE / picture.getWidth(), (float) THUMB_SIZE / picture.getHeight());
            int width = Math.max(1, Math.round(picture.getWidth() * scale));
            int height = Math.max(1, Math.round(picture.getHeight() * scale));
            // Drawn over white: JPEG has no transparency.
            Bitmap thumb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(thumb);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(picture, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
            thumb.recycle();
            return out.toByteArray();
        } catch (Exception e) {
            LogUtils.eTag(TAG, "分享缩略图获取失败：" + img, e);
            return new byte[0];
        } finally {
            Glide.with(MyApplication.getContext()).clear(futureTarget);
        }
    }

    private void sendShare(WxshareEvent wxshareEvent, byte[] thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = wxshareEvent.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = wxshareEvent.title;
        msg.description = wxshareEvent.description;
        if (thumb.length > 0) {
            msg.thumbData = thumb;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + UUID.randomUUID().toString();
        req.message = msg;
        req.scene = wxshareEvent.type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.getApi().sendReq(req);
    }
}
