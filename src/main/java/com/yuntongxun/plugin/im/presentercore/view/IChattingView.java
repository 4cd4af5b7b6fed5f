/* The chat screen as its presenter sees it. */
package com.yuntongxun.plugin.im.presentercore.view;

public interface IChattingView {
}
