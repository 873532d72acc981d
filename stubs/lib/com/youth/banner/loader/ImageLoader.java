// Stand-in for the Banner library (com.youth.banner), which no registry serves: the loader a
// Banner shows its images through.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
