/*
 * Shows a web page in an embedded WebView with a title bar, pull-to-refresh and a progress bar.
 * The address and title come from the launching Intent, either as query parameters of its data URI
 * or as extras. Common parameters and the current user's uid are appended to the address before it
 * loads. An H5GetPetManager checks the original address on creation and again on each later
 * resume, and answers through a listener that shows a claim button. The back key walks back
 * through page history before leaving the screen.
 */
package com.allarel.couplepets.module.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prisavia.library.base.utils.GlobalParams;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.manager.H5GetPetManager;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.SystemUtils;
import com.allarel.couplepets.widget.BrowserView;
import com.allarel.couplepets.widget.LoadingBar;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class BrowserActivity extends BaseActivity
    implements OnRefreshListener {
  /**
   * These keys serve both as Intent extra names and as query parameter names in a data URI.
   */
  public static final String BD_URL = "url";
  public static final String BD_TITLE = "title";

  public String title;
  public String url;
  /**
   * This is the address actually loaded. It is url plus the appended parameters, while url stays
   * unchanged for the manager and the button check.
   */
  public String urlResult;
  public TextView tvTitle;
  public TextView tvLeft;
  public TextView tvRight;
  public BrowserView viewBrowser;
  public SmartRefreshLayout layoutRefresh;
  public LoadingBar loadingbarProgress;
  public ViewGroup layoutHead;
  public ImageView ivShakeInvate;
  public ImageView mIvGetPet;
  public View mIvJoinQGroup;

  public H5GetPetManager mH5GetPetManager;
  /**
   * Lets onResume skip the state check on the first resume, because initData has already run one.
   */
  public boolean isFirstResume = true;

  private void handlerIntent(Intent intent) {
    if (intent != null) {
      Uri data = intent.getData();
      // A data URI wins over extras. Opaque URIs are routed to extras because getQueryParameter
      // throws on them.
      if (data != null && data.isHierarchical()) {
        title = data.getQueryParameter(BD_TITLE);
        url = data.getQueryParameter(BD_URL);
      } else {
        title = intent.getStringExtra(BD_TITLE);
        url = intent.getStringExtra(BD_URL);
      }

      urlResult = url;

      // append the common params and the user id unless the url already carries one
      if (!TextUtils.isEmpty(urlResult) && !urlResult.matches(".*[?&]uid([=&#].*)?"))
      {
        // With common params P and uid 5, "p" becomes "p?P&uid=5" and "p?x=1" becomes
        // "p?x=1&P&uid=5". "p?x=1&uid=7" matches the regex and is left as it is, but "p?uids=1"
        // does not match.
        if (!urlResult.contains("?")) {
          urlResult += "?";
        } else {
          urlResult += "&";
        }

        // Needs GlobalData's current user and its user object to be non-null whenever the address
        // is non-empty.
        urlResult += GlobalParams.getInstance().getCommonUrlParams() +
            "&uid=" + GlobalData.getInstance().currentUser.user.uid;
      }

      Logger.i("load url : " + url + "\n\n\n" + "load urlResult : " + urlResult);
    }
  }

  public static void start(Context context, String url) {
    start(context, url, null);
  }

  /**
   * Nothing starts when context is null. An empty title is left out, so handlerIntent then reads a
   * null title.
   */
  public static void start(Context context, String url, String title) {
    if (context != null) {
      Intent intent = new Intent(context, BrowserActivity.class);
      intent.putExtra(BD_URL, url);
      if (!TextUtils.isEmpty(title)) {
        intent.putExtra(BD_TITLE, title);
      }
      context.startActivity(intent);
    }
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_browser;
  }

  @Override
  public void initData(Bundle extras) {
    tvLeft = findViewById(R.id.tv_left);
    tvTitle = findViewById(R.id.tv_title);
    tvRight = findViewById(R.id.tv_right);
    viewBrowser = findViewById(R.id.view_browser);
    layoutRefresh = findViewById(R.id.layout_refresh);
    loadingbarProgress = findViewById(R.id.loadingbar_progress);
    layoutHead = findViewById(R.id.layout_head);
    ivShakeInvate = findViewById(R.id.iv_shake_invate);
    mIvGetPet = findViewById(R.id.iv_get_pet);
    mIvJoinQGroup = findViewById(R.id.iv_join_qgroup);

    ImmersionBar.with(this)
        .titleBar(layoutHead)
        .init();

    // Must run before loadUrl and the manager call, which read the urlResult and url it sets.
    handlerIntent(getIntent());
    layoutRefresh.setOnRefreshListener(this);

    ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
    // The title width is three fifths of the screen width, e.g. 648 px on a 1080 px wide screen.
    layoutParams.width = (ScreenUtils.getScreenWidth() * 3) / 5;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    tvTitle.setLayoutParams(layoutParams);

    viewBrowser.setBrowserViewClient(new MyBrowserViewClient());
    viewBrowser.setWebChromeClient(new MyBrowserChromeClient());
    viewBrowser.loadUrl(urlResult);

    mH5GetPetManager = new H5GetPetManager(this, mH5GetPetListener);
    // The manager gets the original url, without the appended parameters.
    mH5GetPetManager.checkState(url);
    checkUrl(url);

    findViewById(R.id.iv_join_qgroup).setOnClickListener(v -> {
      Intent intent = new Intent();
      intent.setData(Uri.parse(
          "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + "YOUR_QQ_GROUP_KEY"));
      // startActivity throws when no installed app handles the link. The toast then tells the user
      // the app is missing or too old.
      try {
        startActivity(intent);
      } catch (Exception e) {
        toast("您未安装手Q或安装的版本不支持");
      }
    });
    findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    findViewById(R.id.iv_shake_invate).setOnClickListener(v -> {
      MainTabActivity.sendShakeGuideMsg(ContextProvider.get().getContext());
    });
  }

  @Override
  public IPresenter obtainPresenter() {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SystemUtils.setWindowHardWareAccelerated(this);
  }

  @Override
  public void onDestroy() {
    viewBrowser.onDestroy();
    mH5GetPetManager.release();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key navigates page history while there is any. Only when none remains does default
    // handling take over.
    if (keyCode == KeyEvent.KEYCODE_BACK && viewBrowser.canGoBack()) {
      viewBrowser.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    viewBrowser.onPause();
    super.onPause();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    reload();
  }

  @Override
  public void onResume() {
    viewBrowser.onResume();

    // Later resumes, such as coming back from another screen, recheck state, since the first one
    // follows initData's own check.
    if (!isFirstResume) {
      mH5GetPetManager.checkState(url);
    }
    isFirstResume = false;
    super.onResume();
  }

  private void reload() {
    viewBrowser.reload();
  }

  public class MyBrowserViewClient extends BrowserView.BrowserViewClient {

    private MyBrowserViewClient() {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
      loadingbarProgress.setVisibility(View.GONE);
      // Ends a pull-to-refresh started through onRefresh. It is harmless after the initial load,
      // when no refresh is running.
      layoutRefresh.finishRefresh(true);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      loadingbarProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
      new Handler().post(new Runnable() {
        @Override
        public void run() {
        }
      });
    }
  }

  public class MyBrowserChromeClient extends WebChromeClient {

    private MyBrowserChromeClient() {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // newProgress runs from 0 to 100 as reported by the web engine.
      if (loadingbarProgress != null) {
        loadingbarProgress.drawProgress(newProgress);
      }
    }

    @Override
    public void onReceivedTitle(WebView webView, String pageTitle) {
      // The page's own title replaces the one passed in, both in the field and on screen.
      title = pageTitle;
      tvTitle.setText(pageTitle);
    }
  }

  public H5GetPetManager.IH5GetPetListener mH5GetPetListener = new H5GetPetManager.IH5GetPetListener() {
    @Override
    public void showGetPetUi(boolean enable) {
      // The button is shown in both states. enable only picks the icon and what a tap does.
      mIvGetPet.setVisibility(View.VISIBLE);
      int resId = R.drawable.icon_h5_free_enable;
      if (!enable) {
        resId = R.drawable.icon_h5_free_disable;
      }
      mIvGetPet.setBackgroundResource(resId);
      mIvGetPet.setOnClickListener(v -> {
        // enable is captured when the click listener is set. A later showGetPetUi call replaces
        // the listener with its new value.
        if (enable) {
          EventReporter.report("100181", "200203");
          mH5GetPetManager.getPet();
        }else {
          ToastUtils.show("你今天已经领取了噢");
        }

      });
    }
  };

  private void checkUrl(String url){
    if(TextUtils.isEmpty(url)){
      return;
    }
    // Substring checks, so these paths match anywhere in the address, including its query.
    if( url.contains("/pet/betatest")
        || url.contains("/pet/scriptevent")
        || url.contains("/pet/scripteventresult")
        || url.contains("/pet/share/video")){
      mIvJoinQGroup.setVisibility(View.VISIBLE);
    }
  }
}
