/*
 * Adapts okdownload's many-step DownloadListener into the simpler callback events of
 * Listener1Assist. Task start and end, connect end, the breakpoint-or-restart decision and fetch
 * progress are forwarded to the assist. The assist then calls back into this object's
 * Listener1Callback methods, which concrete subclasses supply. Connect start, trial connects and
 * fetch start and end are left as empty hooks. Subclasses may override them, but they feed nothing
 * into the assist.
 */
package com.tapsdk.tapad.internal.download.l.i;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.liulishuo.okdownload.core.listener.assist.ListenerAssist;

import java.util.List;
import java.util.Map;

/**
 * Listener base that forwards the relevant download callbacks to its handler.
 */
public abstract class DownloadListener1 implements DownloadListener,
        Listener1Assist.Listener1Callback, ListenerAssist {
    /**
     * Every forwarded event goes through this one assist instance, and it is the only state the
     * listener keeps.
     */
    final Listener1Assist assist;

    public DownloadListener1() {
        this(new Listener1Assist());
    }

    DownloadListener1(Listener1Assist assist) {
        this.assist = assist;
        // Registers this listener as the assist's callback so the events the assist derives come
        // back here; without it the forwarded calls would have no one to report to.
        assist.setCallback(this);
    }

    /**
     * Final so a subclass cannot skip the assist's per-task start handling.
     */
    @Override
    public final void taskStart(DownloadTask task) {
        assist.taskStart(task);
    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
        // Only the task reaches the assist; the block index, response code and headers are
        // dropped.
        assist.connectEnd(task);
    }

    /**
     * Empty hook; overriding it does not change what the assist reports.
     */
    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo breakpointInfo) {
        assist.downloadFromBreakpoint(task, breakpointInfo);
    }

    @Override
    public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
    }

    @Override
    public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
    }

    @Override
    public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause failedCause) {
        assist.downloadFromBeginning(task, info, failedCause);
    }

    @Override
    public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
        // The block index is dropped, so the increase is passed to the assist only per task, not
        // per block.
        assist.fetchProgress(task, increaseBytes);
    }

    /**
     * Final for the same reason as taskStart: the assist must see every task end.
     */
    @Override
    public final void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        assist.taskEnd(task, cause, realCause);
    }

    /**
     * The recover-model settings are held by the assist itself, and these three methods only pass
     * them through.
     */
    @Override
    public void setAlwaysRecoverAssistModel(final boolean isEnabled) {
        assist.setAlwaysRecoverAssistModel(isEnabled);
    }

    @Override
    public boolean isAlwaysRecoverAssistModel() {
        return assist.isAlwaysRecoverAssistModel();
    }

    @Override
    public void setAlwaysRecoverAssistModelIfNotSet(boolean isEnabled) {
        assist.setAlwaysRecoverAssistModelIfNotSet(isEnabled);
    }
}
