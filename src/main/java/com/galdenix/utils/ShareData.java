/*
 * Wraps one private SharedPreferences file, SHARE_DATA unless another name is given, with a single
 * editor made at construction and reused by every write. Writes commit synchronously, and missing
 * keys read as an empty string or 0.
 */
package com.galdenix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: 数据存储帮助类
 */
public class ShareData {

	static String SHARE_DATA = "SHARE_DATA";

	private SharedPreferences share;
	private SharedPreferences.Editor edit;
	private Context ctx;

	public ShareData(Context ctx) {
		this(ctx, SHARE_DATA);
	}

	public ShareData(Context ctx, String sharedName) {
		this.ctx = ctx;
		share = this.ctx.getSharedPreferences(sharedName,
				Context.MODE_PRIVATE);
		edit = share.edit();
	}

	/**
	 * 清除所有shareData
	 * 
	 */
	public boolean clearAll() {
		edit.clear();
		return edit.commit();
	}

	public boolean removeValue(String key) {
		edit.remove(key);
		return edit.commit();
	}

	public boolean putValue(String key, String values) {
		edit.putString(key, values);
		return edit.commit();
	}

	public String getValue(String key) {
		return share.getString(key, "");
	}

	/**
	 * Unlike the string writes, the commit result is dropped, so a failed write goes unreported.
	 */
	public void putLong(String key, long values) {
		edit.putLong(key, values);
		edit.commit();
	}

	public long getLong(String key) {
		return share.getLong(key, 0l);
	}
}
