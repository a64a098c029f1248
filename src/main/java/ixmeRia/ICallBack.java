package ixmeRia;

import java.util.List;

/**
 * The single-element overload receives the first page, the list overload the later pages.
 */
public interface ICallBack {

    /**
     * Receive List.
     *
     * @param list
     */
    void streamReceived(List<ImageInfo> list);

    /**
     * Receive single element
     *
     * @param imageInfo
     */
    void streamReceived(ImageInfo imageInfo);

}
