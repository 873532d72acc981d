/*
 * Single-method callback that hands one FileEntity to its implementer.
 */
package com.galdenix.callback;

import com.galdenix.bean.FileEntity;

public interface FileEntityCallback {

    void call(FileEntity fileEntity);
}
