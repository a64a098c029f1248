package ixmeRia;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Singleton; every caller shares one pool of five threads, so at most five pages render at once
 * and later tasks wait in the queue.
 */
public class AsyncEngine {

    private static final AsyncEngine instance = new AsyncEngine();

    private ExecutorService executor = null;

    /**
     * Default constructor
     */
    private AsyncEngine() {
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * Get instance
     *
     * @return Instance
     */
    public static AsyncEngine getInstance() {
        return instance;
    }

    /**
     * Process async task to receive data stream
     *
     * @param fileName
     * @param sheetIdx
     * @param pageIdx
     * @param pageSetupInfo
     * @param callBack
     * @return Future
     * @throws Exception
     */
    public Future<String> getPageImageInfo(String fileName, int sheetIdx, int pageIdx, PageSetupInfo pageSetupInfo, ICallBack callBack) throws Exception {
        PageStreamTask task = new PageStreamTask(fileName, sheetIdx, pageIdx, pageSetupInfo, callBack);
        // First-page tasks always render page 0; pageIdx is passed on but not used for rendering.
        task.setFirstPage(true);
        return executor.submit(task);
    }

    /**
     * Process async task get rest pages data stream
     *
     * @param fileName
     * @param sheetIdx
     * @param fromPageIdx
     * @param pageSetupInfo
     * @param callBack
     * @return Future
     * @throws Exception
     */
    public Future<String> getPagesImageInfo(String fileName, int sheetIdx, int fromPageIdx, PageSetupInfo pageSetupInfo, ICallBack callBack) throws Exception {
        // Renders every page from fromPageIdx onward and delivers them in one list callback.
        PageStreamTask task = new PageStreamTask(fileName, sheetIdx, fromPageIdx, pageSetupInfo, callBack);
        return executor.submit(task);
    }
}
