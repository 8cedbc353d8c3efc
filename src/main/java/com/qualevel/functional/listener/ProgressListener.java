package com.qualevel.functional.listener;

/**
 * 进度监听
 */

public interface ProgressListener {
    /**
     * @param bytesConsumed 已经下载或上传字节数
     * @param contentLength 总字节数
     * @param done          是否完成
     */
    void onProgress(long bytesConsumed, long contentLength, boolean done);
}
