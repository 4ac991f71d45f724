package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnHomeTabFilledFromServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView goods = activity.findViewById(R.id.recycler_view_two);
        waitUntil("home data", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("首页", "论坛", "帮助中心", "我的")));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvRecyclerView_diy)).getAdapter().getItemCount());
    }
}
