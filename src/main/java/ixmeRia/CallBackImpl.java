/*
 * Passes rendered page images from the background tasks to the preview form. Each streamReceived
 * overload runs on the pool thread that did the rendering, logs one line, and forwards its single
 * image or list to the form's updateImageInfo.
 */
package ixmeRia;

import java.util.List;

public class CallBackImpl implements ICallBack {

    private PrintPreviewForm form = null;
    /**
     * Default constructor
     * @param thisForm 
     */
    public CallBackImpl(PrintPreviewForm thisForm) {
        form = thisForm;
    }

    /**
     * Handle list 
     * @param list 
     */
    @Override
    public void streamReceived(List<ImageInfo> list) {
        System.out.print("Call back method with list is called\n");
        form.updateImageInfo(list);
    }

    /**
     * Handle single element 
     * @param imageInfo 
     */
    @Override
    public void streamReceived(ImageInfo imageInfo) {
        System.out.print("Call back method with single is called\n");
        form.updateImageInfo(imageInfo);
    }

}
