/*
 * Shows a two-page template picker in which a TabHost with tabs T1 and T2 and a ViewPager backed
 * by TabsPagerAdapter are kept on the same index. The tab host supplies only the tab strip, its
 * content views being empty placeholders from MyTabFactory, while the pages themselves live in the
 * pager. Tab changes move the pager and pager scrolling moves the tab, so either control can drive
 * the selection. getCollageActivity chooses which collage editor opens for a chosen layout.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.ILayout;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view.TabsPagerAdapter;

public class TemplateActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
        TabHost.OnTabChangeListener {

    protected TabHost mTabHost;

    private ViewPager mViewPager;
    private TabsPagerAdapter mAdapter;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        AppUtils.init(this);

        if (getActionBar() != null)
            getActionBar().setDisplayHomeAsUpEnabled(true);
        // Initialization
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // The tab host is set up before the pager gets its listener, because onPageScrolled reads
        // mTabHost.
        initialiseTabHost();


        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);

        initAdv();
    }

    /**
     * Empty hook called at the end of onCreate so subclasses can set up ads.
     */
    protected void initAdv() {


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            finish();

        return true;
    }

    /**
     * Private class to implement {@link TabHost.TabContentFactory} interface
     */
    static class MyTabFactory implements TabHost.TabContentFactory {

        private final Context mContext;

        public MyTabFactory(Context context) {
            mContext = context;
        }

        /**
         * Returns a zero-size blank view for every tag, since the visible content for each tab is
         * the matching pager page.
         */
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    private static void AddTab(Activity activity, TabHost tabHost, TabHost.TabSpec tabSpec) {
        // Attach a Tab view factory to the spec
        tabSpec.setContent(new MyTabFactory(activity));
        tabHost.addTab(tabSpec);
    }

    private void initialiseTabHost() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() is required before adding tabs when the TabHost is found by id rather than
        // hosted by a TabActivity.
        mTabHost.setup();

        // Tab order must match the pager's page order, because both controls sync by position
        // index.
        AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("tab1")
                .setIndicator("T1"));
        AddTab(this, this.mTabHost, this.mTabHost.newTabSpec("tab2")
                .setIndicator("T2"));
        mTabHost.setOnTabChangedListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // on changing the page
        // make respected tab selected
        int tabId = mViewPager.getCurrentItem();
        mTabHost.setCurrentTab(tabId);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onTabChanged(String tabId) {
        // Maps the tab back to a page by index, so tab 0 selects page 0 and tab 1 selects page 1.
        int selectedPage = mTabHost.getCurrentTab();
        mViewPager.setCurrentItem(selectedPage);
    }

    public Class getCollageActivity(ILayout layout) {
        // Curve layouts open PhotoCollageSBaseActivity; every other layout, including null, opens
        // PhotoCollageBaseActivity.
        if (layout instanceof ICurve)
            return (Class) PhotoCollageSBaseActivity.class;
        return (Class) PhotoCollageBaseActivity.class;
    }
}
