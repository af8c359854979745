/*
 * Callbacks for a download: a start signal, progress as an int, then a finished file path or a
 * failure message.
 */
package com.renvalia.api.net.download;

public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(String path);

    void onFail(String errorInfo);
}
