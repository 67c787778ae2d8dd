/*
 * Posted to the main thread by LoadMenuTicketsTask when the cache is empty; shows the progress bar
 * and hides the retry button.
 */
package kudo.mobile.app.mainmenu;

final class NotifyEmptyTask implements Runnable {
    final LoadMenuTicketsTask task;
    NotifyEmptyTask(LoadMenuTicketsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.adapter.updateLoadingState(true, false);
    }
}
