/*
 * Drives MainActivity's forum tab under Robolectric against the stub server. Each test opens the
 * forum through openForum, waits for a fragment's lists to get adapters, then checks item counts,
 * follow toggles and the pages opened by taps. The Topics and Stories tests share
 * pageRefreshAndFollow, which takes a function that reads an item's id, so one routine covers both
 * bean types. Tests that edit the server's data restart the server with the edit and restore the
 * default in a finally block. Follow taps succeed after logInDemo; without it, the follow test
 * expects the login screen.
 */
package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.android.material.tabs.TabLayout;
import com.obsatix.app.activity.LoginActivity;
import com.obsatix.app.bean.GushiData;
import com.obsatix.app.bean.WenData;
import com.obsatix.app.fragment.OneFragment;
import com.obsatix.app.fragment.ThreeFragment;
import com.obsatix.app.fragment.TwoFragment;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/** The forum tab (ForumFragment) and its Recommended, Topics and Stories tabs, from MainActivity. */
public class ForumTabTest extends AppTestBase {

    /**
     * The Recommended tab holds two lists of three items each, and the first question's follow
     * button toggles both ways. The keyword field opens the forum's search page and tv_search
     * opens its add page; both are read from the url extra of the started intent.
     */
    @Test
    public void recommendedListsFollowAndSavedPages() {
        logInDemo();
        MainActivity activity = openForum();
        View one = fragment(activity, OneFragment.class).getView();
        RecyclerView questions = one.findViewById(R.id.rvRecyclerView001);
        RecyclerView stories = one.findViewById(R.id.rvRecyclerView002);
        // Adapters are set only once the server answers, so both must be non-null before their
        // counts are read.
        waitUntil("recommended", () -> questions.getAdapter() != null && stories.getAdapter() != null);
        assertEquals(3, questions.getAdapter().getItemCount());
        assertEquals(3, stories.getAdapter().getItemCount());
        toggleFollow(questions);

        click(activity.findViewById(R.id.et_keyword));
        assertEquals(BASE + "h5app/pages/forum/search", shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
        click(activity.findViewById(R.id.tv_search));
        assertEquals(BASE + "h5app/pages/forum/add", shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
    }

    /** A recommended story without pictures shows among the others. */
    @Test
    public void recommendedStoryWithoutPictures() throws Exception {
        // The edit empties the images array of the first story before the server restarts with
        // that data.
        restartServerWith(data -> data.getAsJsonObject("forum").getAsJsonArray("stories").get(0).getAsJsonObject()
                .add("images", new JsonArray()));
        try {
            RecyclerView stories = fragment(openForum(), OneFragment.class).getView().findViewById(R.id.rvRecyclerView002);
            waitUntil("stories", () -> stories.getAdapter() != null && stories.getAdapter().getItemCount() == 3);
            // The story's title appearing among the row texts shows that the story without
            // pictures was bound like the others.
            waitUntil("rows", () -> texts(stories).contains("从摆摊到开网店的一年"));
        } finally {
            // An empty edit restarts the server on its default data for later tests.
            restartServerWith(data -> { });
        }
    }

    @Test
    public void topicsPageRefreshAndFollow() throws IOException {
        logInDemo();
        View topics = openTab(openForum(), 1, TwoFragment.class);
        // Topics' page 2 starts at id 111, so page 1 starts at 101; that is checked later as
        // page2First - 10.
        pageRefreshAndFollow(topics, 111, item -> ((WenData.DataBean.QuestionListBean) item).id);
    }

    @Test
    public void storiesPageRefreshAndFollow() throws IOException {
        logInDemo();
        View stories = openTab(openForum(), 2, ThreeFragment.class);
        // Stories' page 2 starts at 211; the lambda casts to the story bean to read its id.
        pageRefreshAndFollow(stories, 211, item -> ((GushiData.DataBean.StoryListBean) item).id);
    }

    @Test
    public void followWithoutLoginAsksForLogin() {
        // There is no logInDemo here, so the follow tap is refused and the button keeps its
        // unfollowed text.
        MainActivity activity = openForum();
        RecyclerView questions = fragment(activity, OneFragment.class).getView().findViewById(R.id.rvRecyclerView001);
        click(followButton(questions));
        awaitToast("请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("关注", followButton(questions).getText().toString());
    }

    /**
     * Page 1 (10 of the 12 items); scrolling to the end with the server down fails, and the next
     * scroll to the end appends page 2 (whose first item is page2First). A follow tapped on the
     * last row whose reply comes after a pull brought back page 1 changes no row; the first row's
     * follow button toggles.
     */
    private static void pageRefreshAndFollow(View tab, int page2First, Function<Object, Integer> id) throws IOException {
        RecyclerView list = tab.findViewById(R.id.rvRecyclerView);
        // Page 1 holds 10 items, and the total is 12, so page 2 adds 2.
        waitUntil("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // With the server stopped, the load-more request that the scroll sets off fails and shows
        // the network error toast.
        server.stop();
        list.scrollBy(0, 100000);
        awaitToast("网络错误，请稍后重试！");
        // A new server starts on the same port, and the demo login is repeated before page 2 is
        // asked for.
        server = StubServer.start(PORT);
        logInDemo();
        // Scrolling the list to its end loads the next page.
        list.scrollBy(0, -100);
        // The small scroll back moves the list off its end, so this scroll reaches the end afresh
        // and asks for the next page.
        list.scrollBy(0, 100000);
        // 12 = 10 items from page 1 plus 2 from page 2.
        waitUntil("page 2", () -> adapter.getItemCount() == 12);
        // Page 2 is appended to the same adapter, unlike the pull further on, which replaces the
        // adapter.
        assertSame(adapter, list.getAdapter());
        // Index 10 is the first item of page 2.
        assertEquals(page2First, (int) id.apply(adapter.getData().get(10)));

        // The follow's request waits (a slow network) till the pull's reply has replaced the list.
        list.scrollToPosition(11);
        // The last row must be laid out before its view holder can be found and its follow button
        // tapped.
        waitUntil("last row", () -> list.findViewHolderForAdapterPosition(11) != null);
        List<Runnable> held = new ArrayList<>();
        // While this handler is set, Schedulers.io() returns a scheduler whose executor only adds
        // tasks to held, so the follow's request is kept back.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(held::add));
        try {
            click(list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_wykd));
        } finally {
            // The default io scheduler is restored before the pull, so the pull's request runs at
            // once.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        list.scrollToPosition(0);
        // The pull gesture needs the list at its top.
        waitUntil("top", () -> !list.canScrollVertically(-1));
        pull(tab);
        // A different adapter with 10 items shows that the pull replaced the list with page 1.
        waitUntil("page 1 again", () -> list.getAdapter() != adapter && list.getAdapter().getItemCount() == 10);
        // page2First - 10 is the first id on page 1: 101 for topics and 201 for stories.
        assertEquals(page2First - 10, (int) id.apply(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)));
        // Each held task runs on a new thread, so the follow request goes out only now, after the
        // list was replaced.
        held.forEach(task -> new Thread(task).start());
        awaitToast("关注成功");
        // The first row must still read unfollowed, which shows that the late reply changed no row
        // in the new list.
        toggleFollow(list);
    }

    /** The first row's follow button: 关注 → 已关注 → 关注, with the server's messages. */
    private static void toggleFollow(RecyclerView list) {
        assertEquals("关注", followButton(list).getText().toString());
        click(followButton(list));
        // The text changes only when the server replies, so it is polled for rather than read at
        // once.
        waitUntil("followed", () -> "已关注".equals(followButton(list).getText().toString()));
        assertEquals("关注成功", latestToast());
        click(followButton(list));
        waitUntil("unfollowed", () -> "关注".equals(followButton(list).getText().toString()));
        assertEquals("取消关注成功", latestToast());
    }

    private static TextView followButton(RecyclerView list) {
        // Position 0 must have a laid-out view holder; otherwise this throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_wykd);
    }

    private MainActivity openForum() {
        MainActivity activity = startMain();
        click(activity.findViewById(R.id.tv_tab_forum));
        // awaitLoaded runs before the forum's fragments and their views are read.
        awaitLoaded();
        return activity;
    }

    /** Taps the forum's tab at position and returns the view of the fragment it shows. */
    static View openTab(MainActivity activity, int position, Class<? extends Fragment> type) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The TabLayout's first child holds the tab views in order, so position 0 picks
        // Recommended, 1 Topics and 2 Stories.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
        return fragment(activity, type).getView();
    }
}
