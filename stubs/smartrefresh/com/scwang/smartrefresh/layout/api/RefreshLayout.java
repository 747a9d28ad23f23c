package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as handed to its listeners.
 */
public interface RefreshLayout {
    /**
     * The library's interface declares many more methods; this stub declares only finishRefresh.
     */
    void finishRefresh();
}
