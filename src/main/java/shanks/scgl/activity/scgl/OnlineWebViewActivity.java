/*
 * Displays one web page in a WebView, opened either by startOnlineSearch, which builds a
 * dictionary lookup address for a keyword, or by startPrivacyPage, which opens a fixed page with a
 * caller-given title. Both starters pass the address and title to onCreate as the URL and TITLE
 * extras. onCreate loads the page only when an address is present and an available network is
 * reported. ProgressWebChromeClient mirrors loading progress in progressBar.
 */
package shanks.scgl.activity.scgl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import util.StringUtils;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.factory.persistence.Preference;

/**
 * 在线网站搜索字典宫格页面
 */

public class OnlineWebViewActivity extends BaseActivity {
    /**
     * Looked up in onCreate and updated by ProgressWebChromeClient.
     */
    public ProgressBar progressBar;

    /**
     * 使用本类里面的加载网页的功能
     *
     * @param context 上下文
     */
    public static void startOnlineSearch(Context context, String keyword) {
        // The keyword is appended to the default dictionary address. Preference.dictionarySource
        // equal to 1 switches to the other site, and any other value keeps the default.
        String url = StringUtils.concat("https://hanyu.baidu.com/zici/s?wd=", keyword);
        // 词典来源为1时使用汉典
        if (1 == Preference.dictionarySource) {
            url = StringUtils.concat("https://www.zdic.net/hans/", keyword);
        }
        Intent intent = new Intent(context, OnlineWebViewActivity.class);
        intent.putExtra("URL", url);
        // The title comes from a string resource, so every search page shows the same title.
        intent.putExtra("TITLE", context.getString(R.string.search_online_dictionary));
        context.startActivity(intent);
    }

    /**
     * 使用本类里面的加载网页的功能
     *
     * @param context 上下文
     */
    public static void startPrivacyPage(Context context, String title) {
        Intent intent = new Intent(context, OnlineWebViewActivity.class);
        intent.putExtra("URL", "https://www.app.example/privacy3.html");
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_webview);

        // 添加返回按钮
        e.a_2 actionBar = t0();
        if (actionBar != null) {
            // 左侧添加一个默认的返回图标
            actionBar.m(true);
        }
        progressBar = findViewById(R.id.pbWaiting);

        Intent intent = getIntent();
        String url = intent.getStringExtra("URL");
        String title = intent.getStringExtra("TITLE");
        setTitle(title);
        WebView wvContent = findViewById(R.id.wvContent);
        // JavaScript is enabled for every page opened here, including the privacy page.
        wvContent.getSettings().setJavaScriptEnabled(true);
        if (null != url) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // The network counts as usable only when the service exists, an active network is
            // reported and that network is available; any null along the way means no load.
            boolean netState = (manager != null && manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable());
            if (netState) {
                wvContent.setWebChromeClient(new ProgressWebChromeClient());
                wvContent.loadUrl(url);
                // Returning skips the toast below, which is reached only when the URL is null or
                // no usable network is found.
                return;
            }
        }
        Toast.makeText(this, "\u7f51\u7edc\u9519\u8bef", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item closes the page, but true is returned for every item, so any
        // selection counts as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    public final class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if hidden. For example, a
            // new navigation reporting 10 after a finished page brings the bar back at 10.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
