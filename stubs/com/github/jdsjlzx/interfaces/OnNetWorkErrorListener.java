// Stand-in for LRecyclerView's OnNetWorkErrorListener.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
