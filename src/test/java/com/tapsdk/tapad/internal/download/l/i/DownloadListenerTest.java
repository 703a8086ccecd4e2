package com.tapsdk.tapad.internal.download.l.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tapsdk.tapad.internal.download.core.breakpoint.c;
import com.tapsdk.tapad.internal.download.core.cause.EndCause;
import com.tapsdk.tapad.internal.download.core.cause.ResumeFailedCause;
import com.tapsdk.tapad.internal.download.f;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadListenerTest {
    private final List<String> heard = new ArrayList<>();
    private final a_2 listener = new HeardListener(heard::add);

    private static c info(long downloaded) {
        c info = new c();
        info.a(1000, downloaded);
        info.a(1000, 0);
        return info;
    }

    @Test
    public void eachTaskIsToldItsOwnStoryAndARestartIsARetry() {
        f one = new f("one");
        f two = new f("two");
        listener.a(one);
        listener.a(two);
        listener.a(one, info(300));
        listener.a(two, info(0));
        listener.a(one, 0, 200, Map.of());
        listener.c(one, 0, 200);
        listener.c(two, 1, 50);
        listener.c(one, 1, 500);
        listener.a(one, EndCause.COMPLETED, null);
        listener.c(one, 1, 500);
        listener.a(two, info(0), ResumeFailedCause.RESPONSE_ETAG_CHANGED);
        assertEquals(List.of("one start", "two start", "one connected 2 300 2000", "one progress 500 2000",
            "two progress 50 2000", "one progress 1000 2000", "one end COMPLETED", "two retry RESPONSE_ETAG_CHANGED"), heard);
    }

    @Test
    public void theSwitchDecidesOnTasksThatNeverStarted() {
        f task = new f("late");
        listener.c(task, 0, 100);
        listener.b(true);
        listener.b(false);
        assertTrue(listener.a());
        listener.c(task, 0, 100);
        listener.a(false);
        listener.c(new f("off"), 0, 100);
        assertEquals(List.of("late progress 100 0"), heard);
    }
}
