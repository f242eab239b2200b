// Stand-in for a library internal (a download task) reached only by a library branch of RunnableDispatcher.
package common;

public class DownloadTask {
    public boolean finished;
    public DownloadTasks.Processor processor;
}
