/*
 * Hosts the real-name verification flow in one activity and switches between three panels: the
 * real-name form, a card-number explanation and a phone-binding view. The launch method passes the
 * force flag and source through intent extras, and onCreate reads them back before building the
 * form. The form then drives the activity through the RealNameCallback methods, which toggle panel
 * visibility, show or hide the loading view, or report the result. onVisitorChanged is the only
 * exit, since the back key does nothing.
 */
package com.meta.android.internal.sdk.realname.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.meta.android.internal.sdk.realname.view.LoadingView;
import com.meta.android.sdk.realname.game.mix.realname.RealNameDialog;
import com.meta.android.sdk.realname.game.mix.callback.RealNameCallback;
import com.meta.android.sdk.realname.game.mix.cardintro.CardIntroDialog;
import com.meta.android.sdk.realname.game.mix.lifecycle.LifecycleDelegate;
import com.meta.android.sdk.realname.game.mix.lifecycle.LifecycleProvider;
import com.meta.android.sdk.realname.game.mix.listener.AuthResultCallback;
import com.meta.android.sdk.realname.game.mix.listener.ListenerHolder;
import com.meta.android.sdk.realname.game.mix.phonebind.PhoneBindDialog;
import com.meta.android.sdk.realname.game.mix.storage.Tracker;
import com.meta.android.sdk.realname.game.mix.util.ResourceUtils;
import com.meta.android.sdk.realname.game.mix.util.StatusBarUtil;

/**
 * 实名、绑定手机、卡号说明都在这一个Activity中切换显示
 */
public class RealNameActivity extends Activity implements RealNameCallback, LifecycleProvider  {
    public LifecycleDelegate lifecycleDelegate = new LifecycleDelegate();
    public boolean forceAuth;
    public int fromSource = 1;
    public LoadingView loadingView;
    public CardIntroDialog cardIntroDialog;
    public PhoneBindDialog phoneBindDialog;
    public RealNameDialog authFlow;

    /**
     * 拉起Activity的对外接口
     */
    public static void launch(Context context, boolean forceAuth, int fromSource) {
        // The extra keys must match readIntentExtras exactly, or the activity silently falls back
        // to its defaults (false and 1).
        Intent intent = new Intent(context, RealNameActivity.class);
        intent.putExtra("EXTRA_FROM_PRO", fromSource);
        intent.putExtra("EXTRA_KEY_FORCE", forceAuth);
        if(!(context instanceof Activity)) {
            // if not activity context, starting a activity need FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before initViews, because findViewById returns null for views
        // that are not yet inflated.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getLayoutId(this, "m233_activity_real_name"));

        setupFullScreenWindow();

        // readIntentExtras has to run before initViews, because the RealNameDialog constructor
        // receives forceAuth and fromSource. Reversing the order would build the form with the
        // field defaults.
        lifecycleDelegate.onCreate();
        readIntentExtras();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleDelegate.onDestroy();
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {

    }

    public final void initViews() {
        initAuthFlow();
        // Assigned after the auth flow is built; showLoading and hideLoading dereference it, so
        // it must be set before they run.
        loadingView = findViewById(ResourceUtils.getViewId(this,"loading_view"));
    }

    public final void initAuthFlow() {
        // Constructing the form here lets it bind its views against this activity's layout, which
        // is why it must follow setContentView.
        authFlow = new RealNameDialog(this, forceAuth, fromSource);
        authFlow.bindViews(this);
        Tracker.trackDialogShow();
    }

    public final void readIntentExtras() {
        // The defaults match the field initialisers, so a launch without extras behaves like
        // launch(context, false, 1).
        forceAuth = getIntent().getBooleanExtra("EXTRA_KEY_FORCE", false);
        fromSource =
                getIntent().getIntExtra("EXTRA_FROM_PRO", 1);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 显示实名界面，隐藏卡号说明
     */
    @Override
    public void onSuccess() {
        // Calling getCardIntroDialog here creates the intro panel if it has never been shown, only
        // to hide it.
        authFlow.setDialogVisible(true);
        getCardIntroDialog().setVisible(false);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // Only the message is shown; the error code is dropped.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 通知认证结果（成功或取消）后关闭界面
     */
    @Override
    public void onVisitorChanged(boolean realNameAccount) {
        // With no listener registered, the result is lost, but the activity still finishes.
        AuthResultCallback cb = ListenerHolder.listener;
        if (cb != null) {
            if (realNameAccount) {
                cb.onSuccess();
            } else {
                // Any non-real-name outcome is reported as code 109 with the text "cancel auth".
                cb.onFailure(109, "cancel auth");
            }
        }
        finish();
    }

    /**
     * 隐藏实名界面，显示卡号说明
     */
    @Override
    public void showCardIntro() {
        authFlow.setDialogVisible(false);
        getCardIntroDialog().setVisible(true);
    }

    /**
     * 隐藏实名界面，显示绑定手机界面
     */
    @Override
    public void onDialogClosed() {
        // Unlike the other panel switches, this one checks authFlow for null, so it can be called
        // before initAuthFlow has run.
        if (authFlow != null) {
            authFlow.setDialogVisible(false);
        }
        getPhoneBindDialog().setVisible(true);
    }

    public final void setupFullScreenWindow() {
        // The status bar helper is called only on API 21 and above; older devices get just the
        // full-size window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBar(this);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Both dimensions are forced to MATCH_PARENT so the window fills the screen regardless of
        // what the style sets.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public LifecycleDelegate getDelegate() {
        return lifecycleDelegate;
    }

    public final CardIntroDialog getCardIntroDialog() {
        // The dialog is created lazily on first use and reused afterwards; all access should go
        // through this getter so only one instance exists.
        if (cardIntroDialog == null) {
            cardIntroDialog = new CardIntroDialog(this);
        }
        return cardIntroDialog;
    }

    public final PhoneBindDialog getPhoneBindDialog() {
        if (phoneBindDialog == null) {
            phoneBindDialog = new PhoneBindDialog(this);
        }
        return phoneBindDialog;
    }
}
