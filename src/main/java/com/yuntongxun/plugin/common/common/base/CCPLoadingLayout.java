/* Header of a pull-to-refresh list: a label that follows the pull state and an optional refresh time. */
package com.yuntongxun.plugin.common.common.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds its views in code: a small spinner to the left of a vertical column holding the state
 * label over an optional update-time line. Callers call one state method per pull phase. Each
 * method only swaps the label text and the visibility of the spinner or time line, so the views
 * themselves are the only state.
 */
public class CCPLoadingLayout extends LinearLayout {

    private final String releaseLabel;
    private final String pullLabel;
    private final String refreshingLabel;
    private final TextView headerText;
    private final TextView updateText;
    private final ProgressBar progress;

    public CCPLoadingLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 10 dp converted to pixels and truncated; at density 2.0 this gives 20 px of padding on
        // every side.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Stays hidden until refreshing() or displayAll() shows it.
        progress.setVisibility(View.GONE);
        addView(progress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        headerText = new TextView(context);
        updateText = new TextView(context);
        // Shown only after setUpdatetime receives non-empty text.
        updateText.setVisibility(View.GONE);
        texts.addView(headerText);
        texts.addView(updateText);
        addView(texts);
        // Starts in the pull state, so the label has text right after construction.
        reset();
    }

    /**
     * Unlike pullToRefresh, this also hides the spinner, so it is the call to make when a refresh
     * ends.
     */
    public void reset() {
        headerText.setText(pullLabel);
        progress.setVisibility(View.GONE);
    }

    public void pullToRefresh() {
        headerText.setText(pullLabel);
    }

    public void releaseToRefresh() {
        headerText.setText(releaseLabel);
    }

    /**
     * Besides displayAll, this is the only method that shows the spinner.
     */
    public void refreshing() {
        headerText.setText(refreshingLabel);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Shows any title, hides the spinner, then sets the time line; a null or empty updatetime
     * hides that line.
     */
    public void setTextTitle(String content, String updatetime) {
        headerText.setText(content);
        progress.setVisibility(View.GONE);
        setUpdatetime(updatetime);
    }

    /**
     * Shows the label and the spinner together and leaves the update-time line as it is.
     */
    public void displayAll() {
        headerText.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    public void setUpdatetime(CharSequence updatetime) {
        updateText.setText(updatetime);
        // Null and empty text both hide the line, so passing "" clears it.
        updateText.setVisibility(updatetime == null || updatetime.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the old text; the next non-empty setUpdatetime shows the line again.
     */
    public void hideUpdatetime() {
        updateText.setVisibility(View.GONE);
    }
}
