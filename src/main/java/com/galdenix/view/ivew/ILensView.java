/*
 * Supplies a Context, the file to scan and an int file type, and receives the scan result as
 * MultiItemEntity rows or a failure object.
 */
package com.galdenix.view.ivew;

import android.content.Context;

import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;

import java.io.File;
import java.util.List;

public interface ILensView {

    Context context();

    File scanFile();

    int fileType();

    void scanLensSuccess(List<MultiItemEntity> dataList);

    void onFailed(Object object);
}
