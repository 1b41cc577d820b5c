/*
 * Shows a full-screen, non-cancellable dialog: a coloured FrameLayout holding one bottom-centred
 * TextView. updateText rebuilds that text from the current tip and the percent. setTips resets the
 * rotation and, for more than one tip, starts mNextTip, which reposts itself on the main-thread
 * handler every TIP_MILLIS. dismissSplash removes that callback before dismissing, so the loop
 * stops with the dialog. The colour, font and visibility setters change the views directly and
 * leave the text as it is.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The loading splash over the game: a coloured background with one text line that shows the
 * current tip and the percent loaded. With several tips they take turns every TIP_MILLIS.
 */
public class SplashDialog extends Dialog {

    private static final int TIP_MILLIS = 3000;

    /**
     * Bound to the main looper, so the tip rotation always runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout mLayout;
    private final TextView mText;
    private String[] mTips = new String[0];
    private int mTipIndex = 0;
    private int mPercent = 0;

    /**
     * With two tips the index goes 0, 1, 0 in 3000 ms steps. Reposting this same object lets one
     * removeCallbacks(mNextTip) cancel the whole chain.
     */
    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            mTipIndex = (mTipIndex + 1) % mTips.length;
            updateText();
            mHandler.postDelayed(this, TIP_MILLIS);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(false);
        mLayout = new FrameLayout(context);
        mLayout.setBackgroundColor(Color.BLACK);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mLayout.addView(mText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(mLayout);
        // Shows "0%" until tips or a percent are set.
        updateText();
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        mText.setTextColor(color);
    }

    public void setTips(String[] tips) {
        // Removing first keeps a second setTips call from running two rotations at once.
        mHandler.removeCallbacks(mNextTip);
        mTips = tips;
        mTipIndex = 0;
        updateText();
        if (tips.length > 1) {
            mHandler.postDelayed(mNextTip, TIP_MILLIS);
        }
    }

    public void setPercent(int percent) {
        mPercent = percent;
        updateText();
    }

    public void showTextInfo(boolean show) {
        mText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateText() {
        // The tip "Tip one" with percent 42 gives "Tip one  42%", with two spaces. No tips gives
        // just "42%".
        String tip = mTips.length > 0 ? mTips[mTipIndex] + "  " : "";
        mText.setText(tip + mPercent + "%");
    }
}
