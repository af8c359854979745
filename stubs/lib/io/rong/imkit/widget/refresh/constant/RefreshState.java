// Stand-in for the IM kit's refresh states (io.rong.imkit.widget.refresh.constant.RefreshState): the two
// the conversation list reports when a refresh or a load-more is done.
package io.rong.imkit.widget.refresh.constant;

public enum RefreshState {
    RefreshFinish, LoadFinish
}
