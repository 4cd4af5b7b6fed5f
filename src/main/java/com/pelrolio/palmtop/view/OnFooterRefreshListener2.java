package com.pelrolio.palmtop.view;

/** The header (reload) listener of a PullToRefreshView under the name some screens implement. */
public interface OnFooterRefreshListener2 extends OnHeaderRefreshListener {
}
