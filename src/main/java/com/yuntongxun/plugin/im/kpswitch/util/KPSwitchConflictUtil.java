/* Switches the chat footer between the soft keyboard and its sub panels (voice, emoji, attachments). */
package com.yuntongxun.plugin.im.kpswitch.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Wires trigger buttons so that each one toggles its own sub panel inside a shared panel layout
 * against the soft keyboard, keeping at most one sub panel shown.
 */
public class KPSwitchConflictUtil {

    public interface SwitchClickListener {
        /**
         * Receives true when the footer switched to a panel, and false when it went back to the
         * keyboard.
         */
        void onClickSwitch(boolean switchToPanel);
    }

    /**
     * Pairs a sub panel with the view whose click opens it.
     */
    public static class SubPanelAndTrigger {
        final View subPanelView;
        final View triggerView;

        public SubPanelAndTrigger(View subPanelView, View triggerView) {
            this.subPanelView = subPanelView;
            this.triggerView = triggerView;
        }
    }

    public static void attach(final View panelLayout, final View focusView, final SwitchClickListener listener,
                              final SubPanelAndTrigger... pairs) {
        for (final SubPanelAndTrigger pair : pairs) {
            // Pairs with a null view get no click handler.
            if (pair.triggerView == null || pair.subPanelView == null) {
                continue;
            }
            pair.triggerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes back to the keyboard only when both the panel layout and this trigger's
                    // own sub panel are visible. Example: with the emoji panel open, tapping the
                    // emoji trigger shows the keyboard, while tapping the attachment trigger swaps
                    // to the attachment panel.
                    boolean toPanel = !(panelLayout.getVisibility() == View.VISIBLE
                            && pair.subPanelView.getVisibility() == View.VISIBLE);
                    if (toPanel) {
                        for (SubPanelAndTrigger other : pairs) {
                            if (other.subPanelView != null) {
                                // Shows this sub panel and hides every other one, so only one is
                                // visible at a time.
                                other.subPanelView.setVisibility(other == pair ? View.VISIBLE : View.GONE);
                            }
                        }
                        panelLayout.setVisibility(View.VISIBLE);
                        // The keyboard is hidden after the panel is made visible.
                        hideKeyboard(focusView);
                    } else {
                        panelLayout.setVisibility(View.GONE);
                        showKeyboard(focusView);
                    }
                    if (listener != null) {
                        listener.onClickSwitch(toPanel);
                    }
                }
            });
        }
    }

    /**
     * Uses the focus view's window token to close the keyboard.
     */
    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static void showKeyboard(View view) {
        // Focus is requested first, because showSoftInput opens the keyboard for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }
}
