package app.ads.viewability;

import java.util.ArrayDeque;

/**
 * Runs report tasks one at a time, in the order they were added; a task starts the next one when
 * it has reported.
 */
public class ReportTaskQueue {

    public final ArrayDeque<BaseReportTask> pending = new ArrayDeque<>();
    public BaseReportTask currentTask;

    public void add(BaseReportTask task) {
        task.listener = this;
        pending.add(task);
        if (currentTask == null) {
            startNext();
        }
    }

    public void startNext() {
        currentTask = pending.poll();
        if (currentTask != null) {
            currentTask.execute();
        }
    }
}
