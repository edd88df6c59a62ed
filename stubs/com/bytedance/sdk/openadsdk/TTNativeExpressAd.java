/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: not the real SDK.
 * Only what the app calls; loads answer at once with one blank ad, nothing goes to a server.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A template ad: render() makes a plain pale-yellow view of the slot's accepted size, with a close button. */
public class TTNativeExpressAd {
    private final Context mContext;
    private final AdSlot mAdSlot;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private View mView;
    private Dialog mDialog;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mContext = context;
        mAdSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The interval is ignored here; the SDK rotates banner ads at this interval.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    /**
     * The listener is dropped here, so it never hears of downloads, unlike in the SDK.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    /** Never reached: the stand-in's ads have no dislike reasons, so the app sets no dialog of its own. */
    public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    public void render() {
        float width = mAdSlot.getExpressViewAcceptedWidth();
        float height = mAdSlot.getExpressViewAcceptedHeight();
        float density = mContext.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        view.setBackgroundColor(0xFFFFF59D);
        final TextView close = new TextView(mContext);
        close.setText("不感兴趣");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDislikeCallback != null) {
                    mDislikeCallback.onSelected(0, close.getText().toString(), false);
                }
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        mView = view;
        // This fires before render() returns; the SDK calls back later.
        if (mListener != null) {
            mListener.onRenderSuccess(view, width, height);
        }
    }

    /** Shows the rendered ad in a dialog on the activity. */
    public void showInteractionExpressAd(Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.setContentView(mView, mView.getLayoutParams());
        mDialog.show();
        if (mListener != null) {
            mListener.onAdShow(mView, getInteractionType());
        }
    }

    public void destroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
