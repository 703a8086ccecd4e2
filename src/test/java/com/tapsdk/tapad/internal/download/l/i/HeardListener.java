/*
 * Test listener that turns each simplified download callback into a short string for a consumer.
 * Tests can then compare the whole sequence as a list.
 */
package com.tapsdk.tapad.internal.download.l.i;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.util.function.Consumer;

public class HeardListener extends DownloadListener1 {
    private final Consumer<String> heard;

    public HeardListener(Consumer<String> heard) {
        this.heard = heard;
    }

    @Override
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
        heard.accept("start");
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
        // Records the cause that made the download restart from the beginning.
        heard.accept("retry " + cause);
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        // Recorded as "connected blockCount currentOffset totalLength", for example "connected 1 0
        // 2000".
        heard.accept("connected " + blockCount + " " + currentOffset + " " + totalLength);
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
        // currentOffset is the running total so far, not the increment, e.g. "progress 2000 2000"
        // at the end of a 2000-byte file.
        heard.accept("progress " + currentOffset + " " + totalLength);
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
        heard.accept("end " + cause);
    }
}
