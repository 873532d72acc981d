package com.galdenix.view.qiniu;

import com.galdenix.utils.Constants;

/**
 * Settings of the Qiniu player and editor screens.
 */
public class Config {
    /**
     * Folder the player screens save their screenshots in.
     */
    public static final String DEFAULT_CACHE_DIR_PATH = Constants.BASE_PATH_FILE + "screenshot";
}
