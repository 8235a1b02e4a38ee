/*
 * Shows a web page in a WebView under a toolbar whose up button closes the screen, with a progress
 * bar that follows page loading. Callers go through start, which puts the page URL and title into
 * the Intent extras "URL" and "TITLE" that onCreate reads back; startOnlineSearch, show and
 * startPrivacyPage build a URL and then call start. onCreate loads the page only when a URL was
 * given and an active network reports itself available; otherwise it shows a network-error toast
 * and leaves the WebView blank. The inner chrome client updates the shared progressBar field while
 * the page loads.
 */
package shanks.scgl.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import shanks.scgl.R;
import shanks.scgl.factory.persistence.Preference;

/**
 * 用于展示网页，带有进度条的Activity
 */
public class OnlineWebViewActivity extends AppCompatActivity {

    public ProgressBar progressBar;

    /**
     * The lint suppression covers the JavaScript switch in the WebView settings below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);//让ActionBar具有返回功能
        }
        progressBar = findViewById(R.id.pbWaiting);

        Intent intent = getIntent();
        String url = intent.getStringExtra("URL");
        String title = intent.getStringExtra("TITLE");

        if (title != null && actionBar != null){
            actionBar.setTitle(title);//设置标题
        }

        WebView webView = findViewById(R.id.wvContent);
        WebSettings wsPersonal = webView.getSettings();
        wsPersonal.setJavaScriptEnabled(true);//设置启用Javascript

        // connected stays false when no URL extra was passed, so a missing URL shows the same
        // network-error toast as being offline.
        boolean connected = false;
        if (url != null){
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            connected = cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable();
        }

        if (connected){
            // The plain WebViewClient keeps followed links inside this WebView. The chrome client
            // is attached before loadUrl so the first progress callbacks reach the bar.
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new ProgressChromeClient());
            webView.loadUrl(url);//加载网页
        }else {
            Toast.makeText(this,R.string.error_network,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动在线资源的webView，自动完成Intent传参
     * @param context  上下文
     * @param title    Web页面对应的标题
     * @param url      Web页面的Url
     */
    public static void start(Context context,String title,String url){
        Intent intent = new Intent(context,OnlineWebViewActivity.class);
        intent.putExtra("URL",url);
        intent.putExtra("TITLE",title);
        context.startActivity(intent);
    }

    /**
     * Looks the word up in the online dictionary the settings name (1: zdic, else baidu).
     */
    public static void startOnlineSearch(Context context, String keyword) {
        String url = "https://hanyu.baidu.com/zici/s?wd=" + keyword;
        // A Preference.dicService value of 1 swaps in the second dictionary URL, and any other
        // value keeps the first; the keyword is appended exactly as given.
        if (1 == Preference.dicService) {
            url = "https://www.zdic.net/hans/" + keyword;
        }
        start(context, context.getString(R.string.search_online_dictionary), url);
    }

    public static void show(Context context, String word) {
        startOnlineSearch(context, word);
    }

    public static void startPrivacyPage(Context context, String title) {
        start(context, title, "https://www.app.example/privacy3.html");
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();//后退按钮被点击，关闭当前Activity
        }
        // Returns true for every item, home or not, so no menu item falls through to the default
        // handling.
        return true;
    }

    //增加进度条的WebView
    public final class ProgressChromeClient extends WebChromeClient {
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again if it was hidden, so a later
            // navigation in the same WebView brings it back; for example, 100 followed by 10 shows
            // the bar at 10.
            if(newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完成，进度条消失
            } else {
                if(progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页，进度条显示
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
