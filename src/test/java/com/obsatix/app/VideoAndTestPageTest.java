/*
 * Checks two screens with Robolectric, using the start, click and app helpers and BASE inherited
 * from AppTestBase. The first test starts TestH5Activity without an Intent and finds its WebView
 * under the container view. It then checks the loaded address, the AndroidInterface object named
 * native, how page titles are cut, and that Back goes back in the page history. The second test
 * starts VideopreviewActivity with a url extra and checks that its VideoView was started on that
 * address and that the dismiss button finishes the activity.
 */
package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obsatix.app.activity.TestH5Activity;
import com.obsatix.app.activity.VideopreviewActivity;
import com.obsatix.app.manager.AndroidInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

/** The AgentWeb test page and the video preview. */
public class VideoAndTestPageTest extends AppTestBase {

    @Test
    public void testPageLoadsWithNativeObjectCutsTitleAndGoesBack() {
        TestH5Activity activity = start(TestH5Activity.class, null);
        // R.id.container is searched rather than cast, because the WebView may sit nested below
        // it.
        WebView wv = findWebView(activity.findViewById(R.id.container));
        assertEquals("http://app.example/h5app/pages/index/index", shadowOf(wv).getLastLoadedUrl());
        assertTrue(shadowOf(wv).getJavascriptInterface("native") instanceof AndroidInterface);

        TextView title = activity.findViewById(R.id.tv_title);
        // Titles reach the screen through the WebView's chrome client: this 12-character title
        // shows as its first 10 characters followed by "...", while the 10-character title below
        // is shown whole.
        shadowOf(wv).getWebChromeClient().onReceivedTitle(wv, "一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十...", title.getText().toString());
        shadowOf(wv).getWebChromeClient().onReceivedTitle(wv, "一二三四五六七八九十");
        assertEquals("一二三四五六七八九十", title.getText().toString());

        // Back goes back in the page's history when it has one.
        shadowOf(wv).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
    }

    /**
     * Depth first: returns the view itself if it is a WebView, else the first WebView found among
     * its children in order, or null when there is none; the instanceof test in the loop condition
     * keeps views that are not ViewGroups from being cast.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void videoPreviewPlaysGivenAddressAndCloseFinishes() {
        String url = BASE + "video/demo.mp4";
        VideopreviewActivity activity = start(VideopreviewActivity.class,
                new Intent(app(), VideopreviewActivity.class).putExtra("url", url));
        VideoView video = activity.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(url, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertTrue(video.isPlaying());
        click(activity.findViewById(R.id.iv_dismiss));
        assertTrue(activity.isFinishing());
    }
}
