/*
 * Has no inputs and no failure callback; it receives only the scanned FileEntity list.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.FileEntity;

import java.util.List;

public interface IMusicLocalView {

    void scanMusicSuccess(List<FileEntity> musicList);
}
