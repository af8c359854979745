// Stand-in for the IM kit's list notice (io.rong.imkit.model.NoticeContent): the text shown above the
// conversation list, and whether to show it.
package io.rong.imkit.model;

public class NoticeContent {

    private final String content;
    private final boolean showNotice;

    public NoticeContent(String content, boolean showNotice) {
        this.content = content;
        this.showNotice = showNotice;
    }

    public String getContent() {
        return content;
    }

    public boolean isShowNotice() {
        return showNotice;
    }
}
