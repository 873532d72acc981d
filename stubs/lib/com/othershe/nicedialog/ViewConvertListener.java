// Stand-in for NiceDialog's ViewConvertListener (com.othershe.nicedialog): fills in the dialog.
package com.othershe.nicedialog;

public abstract class ViewConvertListener {
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
