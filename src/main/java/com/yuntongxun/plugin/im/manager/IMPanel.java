/*
 * Describes one IM panel entry: a name, a nonzero icon id, a PANELTYPE scope and an optional click
 * listener, all fixed once the object is built. Instances come only from PanelBuilder. Its
 * constructor takes the three required values, the listener is set by chaining, and build() checks
 * the result.
 */
package com.yuntongxun.plugin.im.manager;

import com.yuntongxun.plugin.common.common.utils.TextUtil;

public class IMPanel {
    /**
     * The scope the panel applies to: single chats, group chats or both.
     */
    public enum PANELTYPE {
        BOTH,
        SINGLECHAT,
        GROUPCHAT;
    }

    private final String panelName;

    private final int panelIcon;

    private final PANELTYPE panelType;

    private final OnIMPanelClickListener onImPanelClicklistener;


    private IMPanel(PanelBuilder builder) {
        this.panelName = builder.panelName;
        this.panelIcon = builder.panelIcon;
        this.panelType = builder.panelType;
        this.onImPanelClicklistener = builder.onImPanelClicklistener;
    }

    public String getPannelName() {
        return this.panelName;
    }

    public int getPannelIcon() {
        return this.panelIcon;
    }

    public PANELTYPE getPanelType() {
        return this.panelType;
    }

    public OnIMPanelClickListener getOnimPannelClicklistener() {
        return this.onImPanelClicklistener;
    }

    public static class PanelBuilder {
        private final String panelName;
        private final int panelIcon;
        private final PANELTYPE panelType;
        private OnIMPanelClickListener onImPanelClicklistener;


        public PanelBuilder(String panelName, int panelIcon, PANELTYPE panelType) {
            this.panelName = panelName;
            this.panelIcon = panelIcon;
            this.panelType = panelType;
        }

        public PanelBuilder setOnIMPannelClickListener(OnIMPanelClickListener onimPanelClicklistener) {
            this.onImPanelClicklistener = onimPanelClicklistener;
            return this;
        }

        /**
         * build() checks the finished object rather than the builder, in this order: a name that
         * TextUtil.isEmpty rejects, then an icon of 0, then a null type. Each throws
         * IllegalStateException, so a builder missing all three reports only the name. A null
         * listener is accepted.
         */
        public IMPanel build() {
            IMPanel imPannel = new IMPanel(this);
            if (TextUtil.isEmpty(imPannel.getPannelName())) {
                throw new IllegalStateException("Please Set PanelName");
            } else if (imPannel.getPannelIcon() == 0) {
                throw new IllegalStateException("Please Set PanelIcon");
            } else if (imPannel.getPanelType() == null) {
                throw new IllegalStateException("PanelType IS Exception");
            }
            return imPannel;
        }


    }
}
