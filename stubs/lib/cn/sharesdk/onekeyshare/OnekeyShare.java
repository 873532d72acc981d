// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), the one-tap share panel. There
// are no share platforms here: show() logs what would be shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private Bitmap imageData;
    private String url;
    private String comment;
    private boolean ssoDisabled;

    /**
     * In this stub the flag only changes the sso part of the logged line. In ShareSDK's panel it
     * would stop installed client apps from being used to authorize.
     */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void show(Context context) {
        Log.i("OnekeyShare", "share \"" + title + "\" " + titleUrl + " " + url + " text=" + text + " comment=" + comment
                + " image=" + (imageData != null ? "bitmap" : imageUrl) + " sso=" + !ssoDisabled);
    }
}
