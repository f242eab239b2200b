// Stand-in for a library internal (a download task processor) reached only by a library branch of RunnableDispatcher.
package common;

public final class DownloadTasks {
    public interface Processor {
        void process(DownloadTask task);
    }
}
