/*
 * Forum screen that hosts four child fragments in one container and switches between them by tab.
 * initData creates all four, adds the first one directly, then builds the four tabs whose listener
 * routes each position to switchFragment. switchFragment hides the fragment in currentFragment and
 * either adds or shows the chosen one, so switching keeps each child's state, and currentFragment
 * must always name the fragment now on screen. The keyword and search views each open the web-view
 * route with a URL read from shared preferences.
 */
package com.obsatix.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.obsatix.app.R;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.base.BaseFragment;

public class ForumFragment extends BaseFragment {

    @BindView(R.id.et_keyword)
    TextView etKeyword;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * The child fragment now on screen; switchFragment hides it before showing the next one.
     */
    private Fragment currentFragment;
    /**
     * Used only for the first add of oneFragment.
     */
    private FragmentTransaction transaction;
    private OneFragment oneFragment;
    private TwoFragment twoFragment;
    private ThreeFragment threeFragment;
    private FourFragment fourFragment;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.transparent).statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_forum_layout;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        oneFragment = new OneFragment();
        twoFragment = new TwoFragment();
        threeFragment = new ThreeFragment();
        fourFragment = new FourFragment();

        // The children are placed with the activity's fragment manager into this fragment's
        // fl_content container.
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, oneFragment).commitAllowingStateLoss();
        currentFragment = oneFragment;


        // Tabs are added before the listener is registered; TabLayout selects the first tab added
        // to an empty layout, so no selection callback fires and oneFragment, already added above,
        // stays on screen.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("话题"));
        tabLayout.addTab(tabLayout.newTab().setText("故事解密"));
        tabLayout.addTab(tabLayout.newTab().setText("排行榜"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 3 follow the order the tabs were added; any other position
                // matches no case and changes nothing.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        switchFragment(oneFragment);
                        currentFragment = oneFragment;
                        break;
                    case 1:
                        switchFragment(twoFragment);
                        currentFragment = twoFragment;
                        break;
                    case 2:
                        switchFragment(threeFragment);
                        currentFragment = threeFragment;
                        break;
                    case 3:
                        switchFragment(fourFragment);
                        currentFragment = fourFragment;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * On the first visit a child is added to the container; on later visits it is only shown
     * again, so its views and state are kept.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!targetFragment.isAdded()) {
            // The add path uses commit, which throws if the activity has already saved its state,
            // while the show path below allows state loss.
            transaction.hide(currentFragment).add(R.id.fl_content, targetFragment).commit();
        } else {
            transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
        }
        currentFragment = targetFragment;
    }


    /**
     * Both targets open the same web-view route with the same title and differ only in which
     * stored URL they read; a missing preference key gives an empty URL.
     */
    @OnClick({R.id.et_keyword, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_keyword:
                ARouter.getInstance()
                        .build("/app/jswebviewactivityupdate")
                        .withString("title", "发帖")
                        .withString("url", MyApplication.spUtils.getString("SEARCHURLVALUE", ""))
                        .navigation();

                break;
            case R.id.tv_search:

                ARouter.getInstance()
                        .build("/app/jswebviewactivityupdate")
                        .withString("title", "发帖")
                        .withString("url", MyApplication.spUtils.getString("FORUM_ADD_URL", ""))
                        .navigation();

                break;
        }
    }
}
