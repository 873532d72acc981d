/*
 * Declares an asynchronous data source in which every method returns void and hands its result or
 * failure to the ResultCallback passed as its last argument, so callers must wait for that
 * callback.
 */
package com.galdenix.model;

import com.galdenix.callback.ResultCallback;

import java.util.List;

public interface RemoteDataSource {

    void loadItems(ResultCallback resultCallback);

    void loadPage(String param, int pageNo, ResultCallback resultCallback);

    void loadByKey(String param, ResultCallback resultCallback);

    void loadPagedByPair(String loginName, String passWord, int pageIndex, int pageSize, ResultCallback resultCallback);

    void loadByPair(String param, String url, ResultCallback resultCallback);

    /**
     * Videos and photos arrive already serialized as strings, and the caller supplies the target
     * url.
     */
    void saveRecord(String userId, String videosString, String photosString, String price, String url, ResultCallback resultCallback);

    void loadFiles(List<String> paths, int mediaType, ResultCallback resultCallback);

    void deleteItem(String param, ResultCallback resultCallback);

    void updateItem(String param, String url, ResultCallback resultCallback);

    void cancelItem(String reason, ResultCallback resultCallback);

    void submitItem(String userId, ResultCallback resultCallback);

}
