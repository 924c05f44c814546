/*
 * Shows a single web page under a toolbar, taking the URL and an optional title from intent
 * extras. On first creation it adds a WebViewFragment for the URL with navigation buttons turned
 * off, and the toolbar's home button closes the activity.
 */
package com.melvonix.android.framework.ui.web;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.melvonix.android.framework.BaseActivity;
import com.melvonix.android.framework.R;
import com.melvonix.android.framework.databinding.AafActivityWebViewBinding;

/**
 * Web view activity to display web page.
 * <p>
 * Attach {@link WebViewFragment} to this activity by set the argument of activity's intent.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Activity's intent key to retrieve title
     */
    public static final String ARG_TITLE = "WebViewActivity.title";
    /**
     * Activity's intent key to retrieve url
     */
    public static final String ARG_URL = "WebViewActivity.url";

    private AafActivityWebViewBinding mViewBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.aaf__activity_web_view);
        setSupportActionBar(mViewBinding.toolbar);
        // setSupportActionBar above installs the bound toolbar, so these calls act on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Without extras, the screen shows an empty container and the default title.
        if (getIntent().getExtras() != null) {
            String url = getIntent().getStringExtra(ARG_URL);
            // Skipped on recreation because the fragment manager restores the fragment already
            // added, and adding again would stack a second one in the container.
            if (url != null && savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(mViewBinding.container.getId(), WebViewFragment.newInstance(url, false),
                                WebViewFragment.class.getSimpleName())
                        .commit();
            }
            String title = getIntent().getStringExtra(ARG_TITLE);
            if (title != null) {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the activity rather than navigating to a parent screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
