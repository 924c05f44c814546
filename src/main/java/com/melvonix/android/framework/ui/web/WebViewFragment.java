package com.melvonix.android.framework.ui.web;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.melvonix.android.framework.BaseFragment;
import com.melvonix.android.framework.R;
import com.melvonix.android.framework.databinding.AafFragmentWebViewBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that implement web view to display web page.
 * <p>
 * Provide the url as argument when instantiate this fragment to load this url.
 *
 * @see Fragment
 */
public class WebViewFragment extends BaseFragment {
    /**
     * Argument key for <code>WebViewFragment</code> to indicate a {@link Method} should be used to load the URL.
     *
     * @see #newInstance(Method, String, byte[], boolean)
     */
    public static final String ARG_METHOD = "WebViewFragment.method";
    /**
     * Argument key for <code>WebViewFragment</code> to indicate can navigate forward and back.
     *
     * @see #newInstance(Method, String, byte[], boolean)
     */
    public static final String ARG_NAVIGATION_ENABLED = "WebViewFragment.canNavigate";
    /**
     * Argument key for <code>WebViewFragment</code> for the request body sent when the URL is loaded
     * using <code>Method.POST</code>.
     *
     * @see #newInstance(Method, String, byte[], boolean)
     */
    public static final String ARG_POST_BODY = "WebViewFragment.postBody";
    /**
     * Argument key for <code>WebViewFragment</code> to use URL to display.
     *
     * @see #newInstance(Method, String, byte[], boolean)
     */
    public static final String ARG_URL = "WebViewFragment.url";

    /**
     * Defines methods to load URL in web view.
     */
    public enum Method {
        /**
         * Use GET method to load URL.
         */
        GET,
        /**
         * Use POST method to load URL.
         */
        POST
    }

    private AafFragmentWebViewBinding mBinding;
    private final Map<String, String> mAdditionalHeaders = new HashMap<>();

    /**
     * Instantiate a <code>WebView</code> and tells it to load an URL.
     *
     * @param method       the <code>Method</code> to tell the <code>WebView</code> to load the URL
     * @param url          the URL to load
     * @param postBody     the body of request side load if the <code>Method</code> is
     *                     <code>Method.POST</code>
     * @param canNavigate  true to show the back and forward navigation menu, otherwise false
     * @return new instance of <code>WebViewFragment</code>
     * @see WebView#postUrl(String, byte[])
     */
    public static WebViewFragment newInstance(@NonNull Method method, @NonNull String url, @Nullable byte[] postBody,
                                              boolean canNavigate) {
        WebViewFragment instance = new WebViewFragment();
        Bundle args = new Bundle();

        args.putString(ARG_URL, url);
        args.putSerializable(ARG_METHOD, method);
        if (postBody != null) {
            args.putByteArray(ARG_POST_BODY, postBody);
        }
        args.putBoolean(ARG_NAVIGATION_ENABLED, canNavigate);

        instance.setArguments(args);
        return instance;
    }

    /**
     * Create new instance of Web View Fragment using method <code>WebView.loadUrl</code>.
     *
     * @param url          the URL to display
     * @param canNavigate  true if the application is able to navigate forward and back, otherwise false
     * @return instance of new Web View Fragment with given <code>url</code>
     */
    public static WebViewFragment newInstance(@NonNull String url, boolean canNavigate) {
        return newInstance(Method.GET, url, null, canNavigate);
    }

    /**
     * Load given <code>url</code> based on given <code>method</code>.
     *
     * @param method   how to load the <code>url</code>
     * @param url      the url to load
     * @param postBody the body of request <code>Method.POST</code>
     */
    protected void loadRequest(@NonNull Method method, @NonNull String url, @Nullable byte[] postBody) {
        if (method == Method.GET) {
            mBinding.webView.loadUrl(url, mAdditionalHeaders);
        } else {
            mBinding.webView.postUrl(url, postBody);
        }
    }

    /**
     * Get instance of web view.
     *
     * @return <code>WebView</code> attached to this fragment
     */
    @Nullable
    public WebView getWebView() {
        return mBinding == null ? null : mBinding.webView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.aaf__web_view_navigation_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aaf__fragment_web_view, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_back) {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
            } else {
                Snackbar.make(getView(), "Can't go back", Snackbar.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.menu_forward) {
            if (mBinding.webView.canGoForward()) {
                mBinding.webView.goForward();
            } else {
                Snackbar.make(getView(), "Can't go forward", Snackbar.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null && getArguments().containsKey(ARG_URL) && mBinding.webView.getUrl() == null) {
            Method method = Method.GET;
            if (getArguments() != null && getArguments().containsKey(ARG_METHOD)) {
                method = (Method) getArguments().getSerializable(ARG_METHOD);
            }
            String url = getArguments().getString(ARG_URL, "");
            byte[] postBody = getArguments().getByteArray(ARG_POST_BODY);
            if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                url = URLUtil.guessUrl(url);
            }
            loadRequest(method, url, postBody);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getBoolean(ARG_NAVIGATION_ENABLED, false)) {
            setHasOptionsMenu(true);
        }
        mBinding.webView.getSettings().setAllowContentAccess(true);
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBinding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            mBinding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        mBinding.webView.setWebViewClient(new SimpleWebViewClient());
    }

    /**
     * Add a header value into additional header.
     *
     * @param name  name of the header
     * @param value value of the header
     */
    public void putAdditionalHeader(@NonNull String name, @NonNull String value) {
        mAdditionalHeaders.put(name, value);
    }

    /**
     * Add more additional headers.
     *
     * @param headers additional headers to be added.
     */
    public void putAdditionalHeaders(@NonNull Map<String, String> headers) {
        mAdditionalHeaders.putAll(headers);
    }

    /**
     * Remove an additional header based on the value of the <code>key</code>.
     *
     * @param key header's key to remove
     */
    public void removeAdditionalHeader(@NonNull String key) {
        if (mAdditionalHeaders.containsKey(key)) {
            mAdditionalHeaders.remove(key);
        }
    }
}
