/*
 * Controls the real-name verification form inside a host Activity, reporting to that Activity when
 * it implements RealNameCallback. bindViews finds the views by resource name and wires the
 * buttons. Submitting shows loading and hands the typed name and card number to the paired
 * RealNameVerifier, which answers through onVerifyResult. Every listener call is null-guarded, so
 * a host without the callback interface gets no notifications.
 */
package com.meta.android.sdk.realname.game.mix.realname;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.android.sdk.realname.game.mix.lifecycle.LifecycleProvider;
import com.meta.android.sdk.realname.game.mix.callback.RealNameCallback;
import com.meta.android.sdk.realname.game.mix.storage.Tracker;
import com.meta.android.sdk.realname.game.mix.util.LayoutUtils;
import com.meta.android.sdk.realname.game.mix.util.RealNameBroadcaster;
import com.meta.android.sdk.realname.game.mix.util.ResourceUtils;

/**
 * 实名认证弹窗
 */
public class RealNameDialog implements TextWatcher {

    public RealNameCallback listener;
    /**
     * Built in the field initializer, before the constructor body runs. The constructor then
     * registers it with the host's lifecycle delegate when the Activity provides one.
     */
    public RealNameVerifier verifier = new RealNameVerifier(this);
    public RelativeLayout dialogView;
    public TextView titleView;
    public ImageView closeButton;
    public TextView nameInput, cardNoInput;
    public TextView submitButton;
    public RelativeLayout introLayout;
    /**
     * Applied only inside bindViews, so changing it after binding leaves the close button as it
     * was.
     */
    public boolean closeHidden;

    public RealNameDialog(Activity activity, boolean hideClose, int fromSource) {
        this.closeHidden = hideClose;
        if (activity instanceof RealNameCallback) {
            this.listener = (RealNameCallback) activity;
        }
        if (activity instanceof LifecycleProvider) {
            ((LifecycleProvider) activity).getDelegate().register(verifier);
        }
    }

    /**
     * Reachable only after bindViews has wired the submit button and bound both input views.
     */
    private void onSubmit(View v) {
        // Reports showLoading to the listener before the request is sent.
        showLoading();
        verifier.verify(nameInput.getText().toString(), cardNoInput.getText().toString());
    }

    private void onIntroClick(View v) {
        Tracker.trackIdCardClick();
        if (listener != null) listener.showCardIntro();
    }

    private void onCloseClick(View v) {
        Tracker.trackDialogClose();
        setDialogVisible(false);
        if (listener != null) listener.onVisitorChanged(false);
    }

    public final void showLoading() {
        if (listener != null) listener.showLoading();
    }

    public final void hideLoading() {
        if (listener != null) listener.hideLoading();
    }

    /**
     * Must run after the Activity's layout is set, since each view is looked up there. An id
     * missing from the layout gives null, and the next call on that view throws.
     */
    public void bindViews(Activity activity) {
        dialogView = activity.findViewById(ResourceUtils.getViewId(activity, "rl_real_name_dialog_view"));
        LayoutUtils.setWidthByScreenRatio(dialogView, 432);
        titleView = activity.findViewById(ResourceUtils.getViewId(activity, "tvTitleReal"));
        closeButton = activity.findViewById(ResourceUtils.getViewId(activity, "ivCloseReal"));
        if (closeHidden) closeButton.setVisibility(View.GONE);
        nameInput = activity.findViewById(ResourceUtils.getViewId(activity, "et_name"));
        cardNoInput = activity.findViewById(ResourceUtils.getViewId(activity, "et_card_no"));
        introLayout = activity.findViewById(ResourceUtils.getViewId(activity, "rl_parent_intro"));
        titleView.setText("实名认证");
        cardNoInput.addTextChangedListener(this);
        submitButton = activity.findViewById(ResourceUtils.getViewId(activity, "tv_submit_verify"));
        submitButton.setOnClickListener(this::onSubmit);
        closeButton.setOnClickListener(this::onCloseClick);
        introLayout.setOnClickListener(this::onIntroClick);
    }

    public void setDialogVisible(boolean visible) {
        // This check makes a call before bindViews do nothing.
        if (dialogView != null) {
            dialogView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * RealNameVerifier calls this both for local input errors and for server results.
     */
    public void onVerifyResult(boolean success, String msg) {
        // hideLoading is sent on both outcomes, before the result-specific callback.
        hideLoading();
        if (success) {
            // On success the update broadcast is sent before the listener receives onDialogClosed.
            RealNameBroadcaster.sendRealNameUpdate();
            if (listener != null) listener.onDialogClosed();
        } else {
            // Failures always pass the code string "0", whatever error the verifier saw, so only
            // the message carries detail.
            if (listener != null) listener.onFailure("0", msg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable s) {}
}
