/*
 * Opens MainActivity's help and mine tabs under Robolectric and checks them against the stub
 * server's data. openTab taps a bottom tab and looks up its fragment by MainActivity.TAB_TAG plus
 * the tab's position, so help is at 2 and mine at 3. The help test reads the article list nested
 * in each category row. The mine test checks the login prompt, the demo user's profile, its
 * counters and its order badges, then registers a new account through RetrofitUtils and pulls to
 * reload. badge finds the QBadgeView in the target view's parent rather than in the view itself.
 */
package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsatix.app.activity.JsWebViewActivity;
import com.obsatix.app.activity.LoginActivity;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.utils.RetrofitUtils;

import org.junit.Test;

import java.util.Arrays;

import q.rorbin.badgeview.QBadgeView;

/** The help centre (CategoryFragment) and mine (MineFragment) tabs, from MainActivity. */
public class HelpAndMineTabTest extends AppTestBase {

    @Test
    public void helpCategoriesWithArticlesOpenTheirPages() {
        View help = openTab(R.id.tv_tab_help, 2);
        RecyclerView categories = help.findViewById(R.id.rvRecyclerView);
        // There are three categories, holding 3, 2 and 1 articles.
        waitUntil("help list", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
        int[] articles = {3, 2, 1};
        for (int i = 0; i < 3; i++) {
            // articles reads the list nested in category i's row, so that row must be laid out.
            assertEquals(articles[i], articles(categories, i).getAdapter().getItemCount());
        }
        assertTrue(texts(help).containsAll(Arrays.asList("账号与登录", "如何注册账号？", "订单与售后", "多久可以发货？", "发帖规范")));

        // The second article of the second category, not of the category bound last.
        click(articles(categories, 1).findViewHolderForAdapterPosition(1).itemView);
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(JsWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(BASE + "h5app/pages/help/article?id=312", page.getStringExtra("url"));
    }

    @Test
    public void mineAsksForLoginThenShowsTheLoggedInUser() {
        View mine = openTab(R.id.tv_tab_mine, 3);
        // With no user logged in, the mine tab asks for a login at once and starts LoginActivity.
        awaitToast("请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        logInDemo();
        // The pull reloads the profile using the token that logInDemo saved.
        pull(mine);
        TextView name = mine.findViewById(R.id.tv_username);
        waitUntil("profile", () -> "演示用户".equals(name.getText().toString()));
        assertEquals("已实名", text(mine, R.id.tv_yrz));
        assertEquals("我的店铺", text(mine, R.id.tv_kd));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_leavel003).getVisibility());
        assertEquals(Arrays.asList("5", "0", "12", "3"), Arrays.asList(text(mine, R.id.txt_spsc),
                text(mine, R.id.txt_dpgz), text(mine, R.id.txt_wdzj), text(mine, R.id.txt_wdxx)));
        // A badge showing zero still exists, so badge returns 0 rather than throwing.
        assertEquals(0, badge(mine, R.id.txt_yjz));
        assertEquals(1, badge(mine, R.id.txt_dfk));
        assertEquals(4, badge(mine, R.id.txt_dsh));
        assertEquals(1, badge(mine, R.id.txt_sh));
        click(mine.findViewById(R.id.tv_all));
        assertEquals(BASE + "h5app/pages/order/list", shadowOf(app()).getNextStartedActivity().getStringExtra("url"));

        // A new account has no nickname and no real name: its mobile and 未实名 show.
        String mobile = "13900000051";
        // One map is reused: the mobile and event go to the SMS request, and then the code and
        // both passwords are added for registration.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("user_mobile", mobile);
        map.put("event", "register");
        // blockingFirst waits for the server's reply, so the SMS code exists before smsCode reads
        // it back.
        RetrofitUtils.getApiUrl().sendUserMsg(map).blockingFirst();
        map.put("user_yzm", server.smsCode(mobile, "register"));
        map.put("user_pass", "pw1234");
        map.put("user_ypass", "pw1234");
        // Saving the new account's token under TokenValue makes the next pull load that account
        // instead of the demo one.
        MyApplication.spUtils.put("TokenValue", RetrofitUtils.getApiUrl().userRegister(map).blockingFirst().data.utoken);
        pull(mine);
        waitUntil("new profile", () -> mobile.equals(name.getText().toString()));
        assertEquals("未实名", text(mine, R.id.tv_yrz));
        assertEquals("我要开店", text(mine, R.id.tv_kd));
    }

    private View openTab(int tab, int position) {
        MainActivity activity = startMain();
        click(activity.findViewById(tab));
        // The fragment is found by MainActivity.TAB_TAG followed by the position, for example the
        // tag plus 3 for mine.
        return activity.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_TAG + position).getView();
    }

    private static RecyclerView articles(RecyclerView categories, int position) {
        return categories.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rvRecyclerView);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number of the badge bound over the view (QBadgeView puts both in one container). */
    private static int badge(View root, int id) {
        ViewGroup container = (ViewGroup) root.findViewById(id).getParent();
        // The first QBadgeView among the container's children is taken.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof QBadgeView) {
                return ((QBadgeView) container.getChildAt(i)).getBadgeNumber();
            }
        }
        // This is reached only when no child of the container is a QBadgeView.
        throw new AssertionError("no badge");
    }
}
