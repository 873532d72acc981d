/*
 * Static helpers for an Android app: date and timestamp formatting, arithmetic and percentages on
 * numeric strings, truncation and blank checks on text, dp/px conversion and screen metrics,
 * navigation-bar detection, installed-package and browser queries, and image watermarking plus
 * file download to external storage. Most methods are independent static calls. A few chains
 * exist: gotoBrowser asks getBestBrowser for a target package, getNavigationBarHeight consults
 * hasNavBar, which reads a system property through getNavBarOverride, and changePath runs
 * createWaterMaskRightBottom and then savaBitmapL on a worker thread. getNetState and
 * getPercent(int, int) write static fields, so those fields hold whatever the last call left
 * there.
 */
package com.galdenix.utils.statusBarCompat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.galdenix.R;
import com.galdenix.utils.Logi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
	/**
	 * Overwritten on every getNetState call; they hold the last lookup rather than a live cache.
	 */
	private static ConnectivityManager connectivityManager;
	private static NetworkInfo info;

	/**
	 * n may be negative for past days. Because Calendar.DATE is added rather than set, month and
	 * year ends roll over; n = 1 on the last day of a month gives the first of the next month as
	 * yyyy-MM-dd.
	 */
	public static final String DateAfterNow(int n) {
		Calendar calendar = Calendar.getInstance();
		// 获取当前时间
		Date d = new Date();
		calendar.setTime(d);
		// 将当前时间加 n 天
		calendar.add(calendar.DATE, n);

		return DatetoStr(calendar.getTime());
	}

	/**
	 * A new SimpleDateFormat is built per call, so no formatter instance is shared between
	 * callers.
	 */
	public static final String DatetimetoStr(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(Y_M_D_H_M_S_FORMAT);

		return dateFormat.format(date);
	}

	public final static String DatetoStr(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(Y_M_D_FORMAT);
		return dateFormat.format(date);
	}

	/**
	 * Exact decimal sum with no scale change: "1.10" plus "2.5" gives 3.60. Non-numeric or null
	 * input throws rather than returning 0.
	 */
	public static BigDecimal add(String money, String money_pay) {
		return new BigDecimal(money).add(new BigDecimal(money_pay));
	}

	/**
	 * Rounds any decimal operand to a whole number with mode 4 (ROUND_HALF_UP) before adding:
	 * "2.5" plus "3" gives 3 + 3 = 6. Any parse failure, including null input, falls to the catch
	 * and yields 0.
	 */
	public static int addInt(String val1, String val2) {
		int value1 = 0, value2 = 0;
		try {
			if (val1.contains(".") || val2.contains(".")) {
				if (val1.contains("."))
					value1 = Integer.parseInt(""
							+ new BigDecimal(val1).setScale(0, 4));
				else
					value1 = Integer.parseInt(val1);
				if (val2.contains("."))
					value2 = Integer.parseInt(""
							+ new BigDecimal(val2).setScale(0, 4));
				else
					value2 = Integer.parseInt(val2);

			} else {
				value2 = Integer.parseInt(val2);
				value1 = Integer.parseInt(val1);
			}
			return value1 + value2;
		} catch (Exception e) {

		}
		return 0;
	}

	/**
	 * Decimals go through BigDecimal and integers through int: "1.5" plus "2" gives "3.5", "1"
	 * plus "2" gives "3". An empty operand or any parse error returns "0".
	 */
	public static String addNum(String val1, String val2) {
		int value1 = 0, value2 = 0;
		try {
			if (!TextUtils.isEmpty(val1) && !TextUtils.isEmpty(val2)) {
				if (val1.contains(".") || val2.contains(".")) {

					return "" + new BigDecimal(val1).add(new BigDecimal(val2));
				} else {
					value1 = Integer.parseInt(val1);
					value2 = Integer.parseInt(val2);
					return "" + (value1 + value2);
				}

			} else {
				return "0";
			}

		} catch (Exception e) {
			Logi.e(e);
		}
		return "0";
	}

	/**
	 * Each key is looked for in the whole JSON text before getString, because getString throws
	 * when the key is missing. Returns "province city", "province " when the city is blank, and a
	 * single space when the province is blank, even if a city is present.
	 */
	public static String addProvinceCity(JSONObject mjson) throws JSONException {
		String province = "";
		String city = "";
		String json = mjson.toString();
		if (json.contains("PRONAME"))
			province = mjson.getString("PRONAME");
		if (json.contains("CITYNAME"))
			city = mjson.getString("CITYNAME");
		if (!isBlank(province))
			if (!isBlank(city))
				return province + " " + city;
			else
				return province + " ";

		return " ";
	}

	/**
	 * Appends key=key_val with "?" or "&" depending on whether a query already exists: "a.html"
	 * becomes "a.html?uid=5", and "a.html?x=1" becomes "a.html?x=1&uid=5". If the key text appears
	 * anywhere in the URL, it is returned unchanged. A null URL becomes "".
	 */
	public static String addUrl(String url, String key, String key_val) {
		if (url == null) {
			url = "";
		} else {
			if (!url.contains("" + key)) {
				if (url.contains("?")) {
					url += "&" + key + "=" + key_val;
				} else {
					url += "?" + key + "=" + key_val;
				}
			}
		}
		return url;
	}

	public static String changeAssets(String context) {
		String temp = context;
		if (context.contains("../js/jquery.mobile-1.4.5.css"))
			temp = temp.replace("../js/jquery.mobile-1.4.5.css",
					"file:///android_asset/jquery.mobile-1.4.5.css");
		return temp.replace("../js/highcharts.js",
				"file:///android_asset/highcharts.js")
				.replace("../js/jquery.min.js",
						"file:///android_asset/jquery.min.js")
				.replace("../js/jquery.mobile-1.4.5.js",
						"file:///android_asset/jquery.mobile-1.4.5.js")
				.replace("../js/jquery.mobile-1.4.5.min.js",
						"file:///android_asset/jquery.mobile-1.4.5.min.js")
				.replace("js/jquery-1.7.1.min.js",
						"file:///android_asset/jquery-1.6.3.min.js")
				.replace("js/jquery.event.drag-1.5.min.js",
						"file:///android_asset/jquery.event.drag-1.5.min.js")
				.replace("js/jquery.touchSlider.js",
						"file:///android_asset/jquery.touchSlider.js");

	}

	/**
	 * 创建图片水印
	 * 
	 * @param src
	 *            原图
	 * @param watermark
	 *            水印
	 * @param paddingLeft
	 *            左内边距
	 * @param paddingTop
	 *            上内边距
	 * @return 已加水印的图片
	 */
	private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark,
			int paddingLeft, int paddingTop) {
		// The result is a new ARGB_8888 bitmap the size of src: src is drawn at the origin and the
		// watermark at the given pixel offset on top. A null src returns null, and a watermark
		// placed partly outside the bounds is clipped.
		Bitmap newb = null;
		if (src != null) {
			int w = src.getWidth();
			int h = src.getHeight();
			newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(newb);
			cv.drawBitmap(src, 0, 0, null);
			cv.drawBitmap(watermark, paddingLeft, paddingTop, null);
			cv.save(Canvas.ALL_SAVE_FLAG);
			cv.restore();
		}
		return newb;
	}

	/**
	 * 加水印 左下角
	 */
	public static Bitmap createWaterMaskLeftBottom(Context context, Bitmap src,
			Bitmap watermark, int paddingLeLft, int paddingBottom) {
		// Only the left and bottom paddings are converted from dp to px. The y offset is measured
		// from the bottom, so the watermark's lower edge sits paddingBottom above the bottom edge
		// of src.
		return createWaterMaskBitmap(
				src,
				watermark,
				dp2px(context, paddingLeLft),
				src.getHeight() - watermark.getHeight()
						- dp2px(context, paddingBottom));
	}

	/**
	 * 加水印 右下角
	 */
	public static Bitmap createWaterMaskRightBottom(Context context,
			Bitmap src, Bitmap watermark, int paddingRight, int paddingBottom) {
		// With src 1000x800, a 200x100 watermark, density 2 and 20 dp paddings (40 px), the
		// watermark is drawn at x = 1000 - 200 - 40 = 760 and y = 800 - 100 - 40 = 660.
		return createWaterMaskBitmap(src, watermark, src.getWidth()
				- watermark.getWidth() - dp2px(context, paddingRight),
				src.getHeight() - watermark.getHeight()
						- dp2px(context, paddingBottom));
	}

	/**
	 * 加水印 右上角
	 */
	public static Bitmap createWaterMaskRightTop(Context context, Bitmap src,
			Bitmap watermark, int paddingRight, int paddingTop) {
		// The x offset follows the same right-edge formula as the bottom-right variant, while y is
		// simply the top padding converted to px.
		return createWaterMaskBitmap(src, watermark, src.getWidth()
				- watermark.getWidth() - dp2px(context, paddingRight),
				dp2px(context, paddingTop));
	}

	/**
	 * Null becomes "", and text longer than len is cut to its first len characters. A negative len
	 * with non-empty text makes substring throw.
	 */
	public static String cutString(String desc, int len) {
		if (desc == null) {
			desc = "";
		} else {
			if (desc.length() > len) {
				desc = desc.substring(0, len);
			}
		}
		return desc;
	}

	public static String cuturl_uid(String url) {
		try {
			// "?uid=" is replaced first so it collapses to a single "#". A later "&uid=5" becomes
			// "&#5".
			if (url.contains("?uid=")) {
				url = url.replace("?uid=", "#");
			}
			if (url.contains("uid=")) {
				url = url.replace("uid=", "#");
			}

		} catch (Exception e) {
			Logi.e(e);
		}
		return url;
	}

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values: density 2.75
     * and 10 dp give 27.5 + 0.5, which is 28.
     */
    public static int dip2px(Context ctx,float dpVal) {
        return (int) (ctx.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

	/**
	 * 两个整数做除法
	 * 
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @param scale
	 *            表示表示需要精确到小数点以后几位。
	 * @return 两个参数的商
	 */
	public static double div(int v1, int v2, int scale) {
		// BigDecimal.divide with ROUND_HALF_UP: 1 / 3 at scale 2 gives 0.33, and 2 / 3 gives 0.67.
		// A divisor of 0 throws ArithmeticException.
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}

		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

    public static int dp2px(Context ctx,float dpVal) {
        return (int) (ctx.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

	/**
	 * Formats to two decimals with at least one integer digit, then parses back: 3.14159 becomes
	 * 3.14. The float result may not print as exactly two decimals.
	 */
	public static float float2(float data) {
		java.text.DecimalFormat myformat = new java.text.DecimalFormat(
				"#####0.00");
		float result = Float.parseFloat(myformat.format(data));
		return result;
	}

	public static String float2String(float data) {
		String Str;
		java.text.DecimalFormat myformat = new java.text.DecimalFormat(
				"#####0.00");
		Str = myformat.format(data);
		return Str;
	}

	/**
	 * If len exceeds the length or str is null, the exception is caught and str is returned
	 * unchanged.
	 */
	public static String geDesc(String str, int len) {
		try {
			str = str.substring(0, len);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Normalises to two decimals by text, not by rounding: "3" gives "3.00", "3.5" gives "3.50",
	 * and "3.456" is cut to "3.45". Empty input, or non-integer text without a ".", gives "0.00".
	 */
	public static String get2(String val) {
		String temp = "0.00";
		if (TextUtils.isEmpty(val)) {
			return temp;
		}
		try {
			Integer.parseInt(val);
		} catch (Exception e) {
			if (!val.contains(".")) {
				return temp;
			}
		}
		if (!val.contains(".")) {
			return val + ".00";
		}
		int length = val.indexOf(".") + 2;
		if (length == val.length()) {
			return val + "0";
		}
		return val.substring(0, val.indexOf(".") + 3);
	}

	/**
	 * Returns null when the package is not found.
	 */
	private Drawable getAppIcon(String packname, Context context) {
		PackageManager pm = context.getPackageManager();
		Drawable icon = null;
		try {
			icon = pm.getApplicationIcon(packname);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}

	/**
	 * First takes the package that resolves ACTION_VIEW for the URL by default. If none resolves,
	 * or that package has no launch intent, it lists every handling package and returns the first
	 * one found in the preference array, checked in array order. Otherwise it returns a random
	 * handler, and null when there are no handlers or any step throws.
	 */
	private static String getBestBrowser(Context context, String reqUrl) {
		try {
			String defaultBrowser = null;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(reqUrl));
			PackageManager packageManager = context.getPackageManager();
			ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			if (resolveInfo != null && resolveInfo.activityInfo != null) {
				defaultBrowser = resolveInfo.activityInfo.packageName;
			}
			if (TextUtils.isEmpty(defaultBrowser)
					|| packageManager
							.getLaunchIntentForPackage(defaultBrowser) == null) {
				List<String> apps = new ArrayList<String>();
				List<ResolveInfo> resolveInfos = packageManager
						.queryIntentActivities(intent,
								PackageManager.GET_INTENT_FILTERS);
				for (ResolveInfo resolveInfo2 : resolveInfos) {
					apps.add(resolveInfo2.activityInfo.packageName);
				}
				if (!apps.isEmpty()) {
					String[] preferredBrowserArray = {
							"com.UCMobile.yunos",
							"com.UCMobile",
							"com.tencent.mtt",
							"com.browser_llqhz",
							"com.qihoo.browser",
							"com.baidu.browser.apps",
							"sogou.mobile.explorer",
							"com.funnylemon.browser",
							"com.baidu.browser.apps_mr",
							"com.ijinshan.browser_fast",
							"com.browser2345",
							"com.uc.browser.hd",
							"com.lenovo.browser",
							"com.android.chrome",
							"org.mozilla.firefox",
							"com.oupeng.browser",
							"com.android.browser" };
					for (String s : preferredBrowserArray) {
						if (apps.contains(s)) {
							Logi.i("<工具>当前预设浏览器为: " + s);
							return s;
						}
					}
					defaultBrowser = apps.get(new Random().nextInt(apps.size()));
				} else {
					defaultBrowser = null;
				}
			} else {
				Logi.i("<工具>当前默认浏览器为: " + defaultBrowser);
			}
			return defaultBrowser;
		} catch (Exception e) {
			Logi.i("<工具>选择默认浏览器异常, url:[ " + reqUrl + "]");
			Logi.e(e);
		}
		return null;
	}

	/**
	 * Empty input returns a fixed default city. Otherwise every "市" character is removed.
	 */
	public static String getCity(String city) {
		if (TextUtils.isEmpty(city)) {
			return "长沙";
		}
		city = city.replace("市", "");

		return city;
	}

	/**
	 * 获取当前时间的小时
	 */
	public static String getCurrentHour() {
		Time time = new Time();
		time.setToNow();
		return time.hour + "";
	}

	/**
	 * Relies on HH always producing two digits, so the first two characters of "HH:mm" are the
	 * hour.
	 */
	public static String getCurrentHour(Date date) {
		SimpleDateFormat timeFormat = new SimpleDateFormat(H_M_FORMAT);
		String currentTime = timeFormat.format(date);
		return currentTime.substring(0, 2);
	}

	public static float getDensity(Context context) {
		float density = getDisplay(context).density;
		return density;
	}

	private static DisplayMetrics getDisplay(Context context) {
		// The new instance is discarded at once in favour of the resources' own metrics object.
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		return dm;
	}

	public static String getEdit(EditText edit) {
		if (edit == null) {
			return "";
		}
		Editable text = edit.getText();
		if (text == null) {
			return "";
		}
		String str = text.toString().trim();

		return str;
	}

	/**
	 * 取到文件的路径
	 */
	public static String getFilePath(String url) {
		String fileName = url.replaceAll("[^\\w]", "");

		File cacheDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/cctv2");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		String path = cacheDir.getAbsolutePath() + File.separator + fileName;

		return path;
	}

	/**
	 * Caps text at 40 characters. A null str throws.
	 */
	public static String getHomeStr(String str) {
		int darlogstrSize = 40;
		if (str.length() > darlogstrSize) {
			str = str.substring(0, darlogstrSize);
		}
		return str;
	}

	public static String getHomeTitle(String str) {
		int darlogTitle = 20;
		if (str.length() > darlogTitle) {
			str = str.substring(0, darlogTitle);
		}
		return str;
	}

	/**
	 * Unlike getHomeTitle, the truncated form gets "...", so the result can be 23 characters long.
	 */
	public static String getHomeTitleStr(String str) {
		int darlogTitle = 20;
		if (str.length() > darlogTitle) {
			str = str.substring(0, darlogTitle) + "...";
		}
		return str;
	}

	public static String getJsonValue(JSONObject json, String key)
			throws JSONException {

		// The key is searched in the serialized text, so a match inside a value also passes, and
		// getString may then still throw.
		if (json.toString().contains(key)) {
			return json.getString(key);
		} else {

			return "";
		}
	}

	/**
	 * Returns 0 when hasNavBar is false or the platform has no navigation_bar_height dimension.
	 * Otherwise it returns that dimension in pixels.
	 */
	public static int getNavigationBarHeight(Context context) {
		int result = 0;
		if (hasNavBar(context)) {
			Resources res = context.getResources();
			int resourceId = res.getIdentifier("navigation_bar_height", "dimen",
					"android");
			if (resourceId > 0) {
				result = res.getDimensionPixelSize(resourceId);
			}
		}
		return result;
	}

	/**
	 * Reads the qemu.hw.mainkeys system property through reflection on
	 * android.os.SystemProperties, only on API 19 and above. Any failure is swallowed and yields
	 * null.
	 */
	private static String getNavBarOverride() {
		String sNavBarOverride = null;
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				Class c = Class.forName("android.os.SystemProperties");
				Method m = c.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e) {
			}
		}
		return sNavBarOverride;
	}

	// 获得网络状态
	public static String getNetState(Context context) {
		// Mobile is checked before Wi-Fi, so a device with both connected reports "MOBILE". "" is
		// returned when there is no active, available network or neither type is connected or
		// connecting.
		String netState = "";
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State gprs = mobileInfo == null ? null : mobileInfo.getState();
			NetworkInfo.State wifi = connectivityManager.getNetworkInfo(
					ConnectivityManager.TYPE_WIFI).getState();
			// 移动网络优先，其次 WIFI，都未连接则返回空串
			if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
				netState = "MOBILE";
			} else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
				netState = "WIFI";
			}
		}
		return netState;
	}

	/**
	 * APP的PackageName
	 */
	public static String getPackageName(Context ctx) {
		// Returns "" if the lookup throws.
		String packageName = "";
		try {
			packageName = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0).packageName;
		} catch (Exception mainException) {
			mainException.printStackTrace();
		}

		return packageName;
	}

	private static long molecule;
	private static long denominator = 0;

	/**
	 * Both factors must be non-zero, otherwise 0. The product is computed in long so c * 100
	 * cannot overflow int, and integer division truncates: 1 of 3 gives 33.
	 */
	public static int getPercent(int c, int all) {
		int result = 0;
		if (c != 0 && all != 0) {
			molecule = Long.parseLong("" + c);
			denominator = Long.parseLong("" + all);
			result = (int) (molecule * 100 / denominator);

		}

		return result;
	}

	/**
	 * Only values containing "." are treated as fractions and scaled by 100, then rounded half up:
	 * "0.256" gives about 25.6 and returns "26%". Whole values are taken as percentages already:
	 * "30" gives "30%". Errors give "0%".
	 */
	public static String getPercent(String value) {
		try {

			if (value.contains(".")) {
				value = "" + Float.parseFloat(value) * 100;
				return new BigDecimal(value).setScale(0, 4)+"%";
			} else {
				return value + "%";
			}

		} catch (Exception e) {
			Logi.e(e);
		}
		return "0%";
	}

	/**
	 * Keeps one decimal digit of each value, removes the point and integer-divides. value1 "1.25"
	 * and value2 "4" become "12" and "40", so 12 * 100 / 40 returns "30%". A zero divisor or
	 * unparsable text gives "0%".
	 */
	public static String getPercent(String value1, String value2) {
		try {
			if (!value2.contains("."))
				value2 = value2 + ".0";
			if (!value1.contains("."))
				value1 = value1 + ".0";
			String temp1 = value2.substring(0, value2.indexOf(".") + 2);
			temp1 = temp1.replace(".", "");
			String temp2 = value1.substring(0, value1.indexOf(".") + 2);
			temp2 = temp2.replace(".", "");
			int temp3 = Integer.parseInt(temp2 + "") * 100
					/ Integer.parseInt(temp1);
			return temp3 + "%";
		} catch (Exception e) {
		}
		return "0%";

	}

	/**
	 * Falls back to ANDROID_ID only when getDeviceId throws, so a null id from the first call is
	 * returned as is. If the fallback also throws, a fixed constant is returned.
	 */
	public static String getPhoneIME(Context ctx) {
		String IMEI = null;
		try {
			TelephonyManager mTm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			IMEI = mTm.getDeviceId();
		} catch (Exception e) {
			try {
				IMEI = Settings.Secure.getString(ctx.getApplicationContext()
						.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e2) {
				IMEI = "861729036325477";
				Logi.e(e);
			}
		}
		return IMEI;
	}

	/**
	 * 从 1 开始、不超过 lenght 和 10 的一个随机数
	 */
	public static int getRandom(int lenght) {
		// (int) d is 0 to 9, and % lenght then + 1 maps it to 1 to min(lenght, 10). lenght 3 and d
		// 7.4 give 7 % 3 + 1 = 2. A lenght of 0 throws ArithmeticException.
		double d = Math.random() * 10;
		int i = (int) d % lenght + 1;
		return i;

	}

	public static String getSDcardName(String absolutepath) {

		// Text after the last "/". Without a slash, lastIndexOf is -1, so the whole string is
		// returned.
		return absolutepath.substring(absolutepath.lastIndexOf("/") + 1);
	}

	public static int getScreenHeight(Context context) {
		int scHeight = getDisplay(context).heightPixels;
		return scHeight;
	}

	public static int getScreenWidth(Context context) {
		int scWidth = getDisplay(context).widthPixels;
		return scWidth;
	}

	public static String getStockStr(String temp) {
		// Anything isBlankString treats as empty, including "null", "[]" and "{}", is shown as
		// "-".
		if (isBlankString(temp)) {
			temp = "-";
		}
		return temp;
	}

	/**
	 * 获取手机非系统应用程序应用程序的名字
	 */
	public static String getSystemAppName(String pkgName, Context mContext) {
		// Scans every installed package and returns the label of a matching package only when that
		// package lacks FLAG_SYSTEM. A system app or a missing package gives "".
		String Name = "";

		PackageManager pm = mContext.getPackageManager();

		List<PackageInfo> packages = pm.getInstalledPackages(0);

		for (PackageInfo packageInfo : packages) {

			// 判断是否为非系统预装的应用程序

			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
					&& pkgName
							.equals(packageInfo.applicationInfo.packageName)) {

				return (String) packageInfo.applicationInfo.loadLabel(pm);

			}

		}

		return Name;

	}

	/**
	 * Unlike getVersionName, a lookup failure is thrown to the caller here instead of being turned
	 * into "".
	 */
	public static String getVersionCode(Context ctx)
			throws PackageManager.NameNotFoundException {
		String versionCode = "";
		PackageManager mPackageManager = ctx.getPackageManager();
		PackageInfo mPackageInfo = mPackageManager.getPackageInfo(ctx
				.getPackageName(), 0);
		versionCode = "" + mPackageInfo.versionCode;
		return versionCode;
	}

	/**
	 * APP的版本号
	 */
	public static String getVersionName(Context ctx) {
		String versionName = "";
		try {

			PackageManager mPackageManager = ctx.getPackageManager();
			PackageInfo mPackageInfo = mPackageManager.getPackageInfo(ctx
					.getPackageName(), 0);

			versionName = mPackageInfo.versionName;
		} catch (Exception mainException) {
		}

		return versionName;
	}

	/**
	 * Keeps i digits after the point: "3.14159" with i = 2 gives "3.14". If there are fewer digits
	 * than i, substring throws and the input comes back unchanged.
	 */
	public static String getxiaoshudian(String getdate, int i) {
		try {
			if (getdate.contains(".")) {
				getdate = getdate.substring(0, getdate.indexOf(".") + i + 1);
			}
		} catch (Exception e) {

		}
		return getdate;
	}

	/**
	 * Returns true only after startActivity returns without throwing. When getBestBrowser finds no
	 * package, the intent stays implicit and the system picks the handler.
	 */
	public static boolean gotoBrowser(Context ctx, String url) {
		boolean suc = false;
		try {
			if (ctx != null && !TextUtils.isEmpty(url)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				// FLAG_ACTIVITY_NEW_TASK选项，此选项告知系统为Bundle指定一个任务(task)
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				String defaultBrowser = getBestBrowser(ctx, url);
				if (!TextUtils.isEmpty(defaultBrowser)) {
					intent.setPackage(defaultBrowser);
				}
				ctx.startActivity(intent);
				suc = true;
			}
		} catch (Exception e) {
			Logi.e(e);
		}
		return suc;
	}

	/**
	 * Starts from the framework's config_showNavigationBar flag. The property override then forces
	 * the result: "1" means no bar and "0" means a bar. Without that resource, a bar is assumed
	 * exactly when the device has no permanent menu key.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static boolean hasNavBar(Context context) {
		boolean hasNavigationBar = false;
		Resources rs = context.getResources();
		int id = rs.getIdentifier("config_showNavigationBar", "bool",
				"android");
		if (id != 0) {
			hasNavigationBar = rs.getBoolean(id);
			String navBarOverride = getNavBarOverride();
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} else {
			hasNavigationBar = !ViewConfiguration.get(context)
					.hasPermanentMenuKey();
		}
		return hasNavigationBar;
	}

	public static boolean isBlank(String value) {
		if (value == null)
			return true;
		if ("".equals(value.trim())) {
			return true;
		}
		return false;
	}

	/**
	 * Blank means null, or trimmed text equal to "", "null", "NULL", "[]" or "{}".
	 */
	public static boolean isBlankString(String str) {
		boolean type = false;
		if (str != null) {
			if ("".equals(str.trim()))
				type = true;
			if ("null".equals(str.trim()))
				type = true;
			if ("NULL".equals(str.trim()))
				type = true;
			if ("[]".equals(str.trim()))
				type = true;
			if ("{}".equals(str.trim()))
				type = true;
		} else {
			type = true;
		}
		return type;
	}

	/**
	 * Maps null, "" and the literal "null" to "". All other text, including whitespace, passes
	 * through.
	 */
	public static String isEmpty(String value) {
		if (TextUtils.isEmpty(value) || value.equals("null")) {

			return "";
		}
		return value;
	}

	/**
	 * Applies the same non-system filter as getSystemAppName, but keeps looping after a match and
	 * only reports whether one was found.
	 */
	public static boolean isExit(String pkgName, Context mContext) {

		boolean exit = false;

		PackageManager pm = mContext.getPackageManager();

		List<PackageInfo> packages = pm.getInstalledPackages(0);

		for (PackageInfo packageInfo : packages) {

			// 判断是否为非系统预装的应用程序

			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
					&& pkgName
							.equals(packageInfo.applicationInfo.packageName)) {

				exit = true;

			}

		}

		return exit;

	}

	/**
	 * GET_UNINSTALLED_PACKAGES also counts packages that were uninstalled but kept their data. A
	 * missing package shows up as NameNotFoundException and returns false.
	 */
	public static boolean isInstalled(Context context, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			context
					.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isJsonBlank(String value) {
		// "[]" is compared without trimming, unlike in isBlank.
		if (isBlank(value) || "[]".equals(value)) {
			return true;
		}
		return false;
	}

	public static boolean isMobile(String str) {
		if (TextUtils.isEmpty(str))
			return false;

		Pattern p = null;

		// Requires exactly 11 characters: a leading 1, a second character from the bracket class,
		// then nine digits. "13812345678" matches and "12812345678" does not.
		Pattern p1 = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");

		boolean b = false;

		p = p1;

		Matcher m = p.matcher(str);

		b = m.matches();

		return b;

	}

	public static boolean isOdd(int val) {
		return (val % 2) == 1;
	}

	public static boolean iscontain(String str, String val) {
		if (str == null) {
			return false;
		}
		return str.contains(val);

	}

	/**
	 * The launch intent comes from the package manager's launcher entry for the package.
	 */
	public static void loadApp(Context ctx, String packageName) {
		Intent mLaunchApp = ctx.getPackageManager()
				.getLaunchIntentForPackage(packageName);
		ctx.startActivity(mLaunchApp);
	}

	/**
	 * 打开文件
	 */
	public static void openFile(File file, Context context) {

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// The fixed MIME type is the package-archive type, so the system offers the file to the
		// package installer.
		String type = "application/vnd.android.package-archive";

		intent.setDataAndType(/* uri */Uri.fromFile(file), type);
		context.startActivity(intent);

	}

	public static int px2dip(Context ctx,float pxVal) {
		final float scale = ctx.getResources().getDisplayMetrics().density;
		// The inverse of dp2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5,
		// which is 10.
		return (int) (pxVal / scale + 0.5f);
	}

	public static String replaceLine(String str) {
		return str.replace("|", "\n");
	}

	/**
	 * Unlike getCity, null gives "" and there is no default city.
	 */
	public static String setCity(String getcity) {
		if (getcity == null) {
			getcity = "";
		} else {
			if (getcity.contains("市")) {
				getcity = getcity.replace("市", "");
			}
		}
		return getcity;
	}

	public static String sub_Caigou(String data) {
		// Keeps the first 11 characters and turns dashes into slashes, so "yyyy-MM-dd HH..."
		// becomes "yyyy/MM/dd ". Shorter input throws.
		return data.substring(0, 11).replace("-", "/");
	}

	/**
	 * Null or empty input is returned as given.
	 */
	public static String substring(String str, int len) {
		if (str != null && !TextUtils.isEmpty(str)) {
			if (str.length() > len) {
				return str.substring(0, len);
			}
		}
		return str;

	}

	public static String timeStamp2Date(String sec, String format) {
		if (sec == null || sec.isEmpty() || sec.equals("null")) {
			return "";
		}
		if (format == null || format.isEmpty()) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Appending "000" to the text multiplies seconds by 1000: "1" becomes 1000 ms after the
		// epoch. Non-numeric text throws NumberFormatException.
		return sdf.format(new Date((long) (Long.valueOf(sec + "000")))); // 单位秒
	}

	public static String timeStamp2DateMM(String sec, String format) {
		if (sec == null || sec.isEmpty() || sec.equals("null")) {
			return "";
		}
		if (format == null || format.isEmpty()) {
			format = "yyyy/MM/dd";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Unlike timeStamp2Date, the value is already in milliseconds and the default format is
		// date only.
		return sdf.format(new Date((long) (Long.valueOf("" + sec)))); // 单位毫秒
	}

	String ua = "NetFox";

	public void changePath(final String path, final Context ctx) {

		// The work runs on a new thread, so the method returns before the file changes and errors
		// are only printed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Logi.i("changge img" + path);
					String p = path;
					// Appending "_" keeps the original extension text inside the path, so
					// savaBitmapL still finds "png" or "jpg" and picks the format.
					p += "_";
					Bitmap src = BitmapFactory.decodeFile(path);

					Bitmap watermark = BitmapFactory.decodeResource(ctx
							.getResources(), R.drawable.qiniu_logo_l);// 水印图片
					Bitmap dest = StringUtil.createWaterMaskRightBottom(ctx,
							src, watermark, 20, 20);
					savaBitmapL(p, dest);

					try {
						src.recycle();
						watermark.recycle();
					} catch (Exception e) {

						e.printStackTrace();
					}
					Logi.i("changge img" + new File(p).length());

					// The original is replaced only when the watermarked copy exceeds 20 * 1024 =
					// 20480 bytes. Otherwise the original stays and the "_" copy is left beside
					// it.
					if (new File(p).length() > 20 * 1024) {
						new File(path).delete();
						new File(p).renameTo(new File(path));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * The target is the external storage root plus the URL reduced to word characters, with
	 * fileName appended. When that file exists and its size equals the server's Content-Length, no
	 * download happens. Otherwise data goes to the path without fileName and is renamed once
	 * complete.
	 */
	public boolean download(String src, String fileName) throws IOException {
		String d_path = "";
		if (TextUtils.isEmpty(src))
			return false;
		Logi.i("down..." + src);
		String url = src.replaceAll("[^\\w]", "");
		URL myURL = null;
		d_path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + url;
		myURL = new URL(src);

		if (new File(d_path + fileName).exists()) {
			HttpURLConnection conn = (HttpURLConnection) myURL
					.openConnection();
			int length = conn.getContentLength();
			Logi.i("___url length____" + length);
			if (new File(d_path + fileName).length() == length) {
				return true;
			}

		}

		if (new File(d_path).exists()) {
			new File(d_path).delete();
		}

		String userAgent;
		// The fallback agent is used only if reading the property throws; a null property is sent
		// as is.
		try {
			userAgent = System.getProperty("http.agent");
		} catch (Exception e) {
			userAgent = "Mozilla/5.0 (Linux; U; Android 4.4.4; zh-CN; MI 3W Build/KTU84P) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 UCBrowser/10.0.0.488 U3/0.8.0 Mobile Safari/534.30"
					+ System.currentTimeMillis();

		}

		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(src)
					.openConnection();
			// Mode "rwd" writes file content to storage synchronously on each write.
			RandomAccessFile randomAccessFile = new RandomAccessFile(d_path,
					"rwd");
			conn.setRequestProperty("User-Agent", userAgent);

			InputStream inputStream = conn.getInputStream();
			byte[] buffer = new byte[4096];
			int len = 0;
			int lenAll = 0;

			while ((len = inputStream.read(buffer)) != -1) {

				randomAccessFile.write(buffer, 0, len);
				// lenAll counts read calls, not bytes, so fewer than five reads throws and returns
				// false.
				lenAll++;
			}
			Logi.i("file" + lenAll);
			if (lenAll < 5) {
				throw new Exception("空文件 null file" + lenAll);
			}
			randomAccessFile.close();

			new File(d_path).renameTo(new File(d_path + fileName));
			Logi.i("finsh..." + d_path + fileName);

		} catch (Exception e) {
			e.printStackTrace();

			return false;
		} catch (Throwable e) {
			return false;
		}
		return true;

	}

	/**
	 * Keeps the last 40 characters, then strips non-word characters, so the result is at most 40
	 * characters.
	 */
	public String getUrl(String url) {
		if (url.length() > 40) {
			url = url.substring(url.length() - 40, url.length());
		}
		url = url.replaceAll("[^\\w]", "");
		return url;
	}

	public void initMediaPlayer(String path, MediaPlayer mediaPlayer) {
		try {
			// reset returns the player to its idle state, which setDataSource requires, and
			// prepare must finish before start. Reversing these steps throws
			// IllegalStateException.
			mediaPlayer.reset();
			Logi.i("initMediaPlayer" + path);
			File file = new File(path);
			mediaPlayer.setDataSource(file.getPath());
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The format is chosen by "png" or "jpg" anywhere in the lowercased path. PNG is lossless and
	 * ignores the quality value; JPEG is written at 100. A path with neither leaves an empty file.
	 */
	public void savaBitmap(String savePath, Bitmap mBitmap) throws IOException {
		File mFile = new File(savePath);
		mFile.createNewFile();

		FileOutputStream fOut = new FileOutputStream(mFile);
		savePath = savePath.toLowerCase();
		if (savePath.contains("png")) {
			mBitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);
		}
		if (savePath.contains("jpg")) {
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		}
		fOut.flush();
		fOut.close();
	}

	/**
	 * Same as savaBitmap with JPEG quality 70, the variant changePath uses.
	 */
	public void savaBitmapL(String savePath, Bitmap mBitmap) throws IOException {
		File mFile = new File(savePath);
		mFile.createNewFile();

		FileOutputStream fOut = new FileOutputStream(mFile);
		savePath = savePath.toLowerCase();
		if (savePath.contains("png")) {
			mBitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut);
		}
		if (savePath.contains("jpg")) {
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
		}
		fOut.flush();
		fOut.close();
	}

	/**
	 * Same as savaBitmap with JPEG quality 60.
	 */
	public void savaBitmapT(String savePath, Bitmap mBitmap) throws IOException {
		File mFile = new File(savePath);
		mFile.createNewFile();

		FileOutputStream fOut = new FileOutputStream(mFile);
		savePath = savePath.toLowerCase();
		if (savePath.contains("png")) {
			mBitmap.compress(Bitmap.CompressFormat.PNG, 40, fOut);
		}
		if (savePath.contains("jpg")) {
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
		}
		fOut.flush();
		fOut.close();
	}

	/**
	 * Two-digit hour first, which getCurrentHour(Date) relies on when it takes the first two
	 * characters.
	 */
	private final static String H_M_FORMAT = "HH:mm";

	private final static String Y_M_D_FORMAT = "yyyy-MM-dd";

	private static final String Y_M_D_H_M_S_FORMAT = "yyyy-MM-dd HH:mm:ss";

}
