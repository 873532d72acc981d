/*
 * Holds one list item's string fields and provides static helpers that build lists of items from
 * server JSON, plus helpers that insert, query and delete rows in a read-history SQLite table
 * through SQLHelper. Some parsers copy a fixed set of keys into fields through setBasicAttr. The
 * others keep the raw element as jsonObject together with a caller-given show value. Each history
 * helper opens its own writable database and closes it before returning. The batch constructor
 * supplies uid, list and callback to uncollectNew and unsubscribeNew, which send one GET per
 * selected item on a background thread and then call the callback. The context, callback and JSON
 * object are transient, so they are lost when the object is serialized.
 */
package com.galdenix.view.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galdenix.base.Constants;
import com.galdenix.utils.CallBack;
import com.galdenix.utils.LoadDataFromServer;
import com.galdenix.utils.Logi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻实体类
 */
public class NewInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    String videoHls;//视频地址
    String videoUrls;//视频地址
    String aid;
    String title;
    String date;
    String videoUrl;
    String isVideo;
    String isLive;
    String videoLength;
    String orderTime;
    String commentCount;
    String sysexp;
    String staticUrl;
    String timeToLive;
    String param;
    String thumbnails;
    String from;
    String show;
    String pageSize;

    String size;
    String sf;
    String brief;
    String gid;
    String name;
    String typeName;
    String layout;
    String tmpShow;
    String tmpVideo;
    String tmpLive;

    /**
     * Set by uncollectNew and unsubscribeNew just before their worker thread starts, so the thread
     * reads the context passed to the latest call.
     */
    transient Context _context;


    String KINDID;

    String KINDNAME;

    String AMOUNT;

    /**
     * The batch that uncollectNew and unsubscribeNew walk; it is not transient, so it is
     * serialized along with this object.
     */
    List<NewInfo> list;

    /**
     * Called once with an empty string after a batch loop finishes, on the worker thread rather
     * than the caller's thread; it must be set before uncollectNew or unsubscribeNew runs.
     */
    transient CallBack callBack;

    /**
     * Raw element kept by parseInfo and the three-argument parseJsonArray instead of copying its
     * fields; being transient, it is null after deserialization.
     */
    transient JSONObject jsonObject;


    public NewInfo() {
    }

    /**
     * Builds the id and amount pair that parseLine also produces, with aid in the first slot and
     * AMOUNT in the second.
     */
    public NewInfo(String aid, String AMOUNT) {
        this.aid = aid;
        this.AMOUNT = AMOUNT;
    }

    /**
     * Batch form for uncollectNew and unsubscribeNew: uid goes into every request, and only items
     * in list whose select is "true" are sent.
     */
    public NewInfo(String uid, List<NewInfo> list, CallBack cb) {
        this.uid = uid;
        this.list = list;
        this.callBack = cb;
    }

    public NewInfo(String show, JSONObject jobj) {
        this.show = show;
        this.jsonObject = jobj;
    }

    int data;

    int value;

    /**
     * Sent as the uid query parameter by uncollectNew and unsubscribeNew.
     */
    String uid;

    /**
     * Only the exact string "true" marks an item for deleteInfo, uncollectNew and unsubscribeNew;
     * null or any other value means the item is skipped.
     */
    String select;

    /**
     * adType and adImg start as empty strings, while the other ad fields start as null.
     */
    String adType = "";

    String adImg = "";

    String adRedirect;

    String adDuration;

    Integer adVolume;

    /**
     * Keeps only the first entry of a comma-separated image list, for example "a.jpg,b.jpg" gives
     * "a.jpg"; null or empty input gives "" and a value with no comma is returned unchanged.
     */
    public static String checkFirstImg(String imgurl) {
        if (TextUtils.isEmpty(imgurl)) {
            return "";
        }
        if (imgurl.contains(",")) {
            imgurl = imgurl.split(",")[0];
        }
        return imgurl;
    }

    /**
     * Missing keys come back as "" rather than null, so setBasicAttr never stores null for an
     * absent key.
     */
    public static String containString(JSONObject jobj, String key) {
        return jobj.optString(key, "");
    }

    /**
     * Deletes history rows by aid for each item whose select is "true", with no transaction, so
     * rows removed before an exception stay removed while the result is false. An empty list
     * returns true. The database is closed after the try block on both the success and failure
     * paths.
     */
    public static boolean deleteInfo(Context cx, List<NewInfo> infos) {
        boolean deleteFlag = true;
        SQLHelper dc = new SQLHelper(cx);
        SQLiteDatabase db = null;
        try {
            db = dc.getWritableDatabase();
            for (NewInfo fileInfo : infos) {
                String select = fileInfo.getSelect();
                if ("true".equals(select)) {
                    String aid = fileInfo.getAid();
                    // a null aid matches no row
                    int delete = aid == null ? 0
                            : db.delete(SQLHelper.read_history_name, " aid=?", new String[]{aid});
                    Logi.i("-deleteInfo-" + delete);
                }
            }
        } catch (Exception e) {
            Logi.e(e);
            deleteFlag = false;
        }
        if (db != null)
            db.close();
        return deleteFlag;
    }

    /**
     * Wraps one value in a fresh object, for example ("5", "page") gives {"page":"5"}; a null key
     * makes put throw JSONException to the caller.
     */
    public static JSONObject getjsonObect(String str, String key) throws JSONException {
        JSONObject tmp = new JSONObject();
        tmp.put(key, str);
        return tmp;
    }

    /**
     * Inserts one history row only when title and author are both non-empty and no row with the
     * same aid exists; an insert failure is only logged, and the caller gets no result.
     */
    public static void initHistoryDb(Context cx, String show, String title, String aid, String imgurl, String author, String url, String postdate, String videoUrls, String videoHls) {
        SQLiteDatabase db = null;
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(author)) {
            Logi.i("title null...");
            return;
        }
        // This check opens and closes its own database before this method opens another. Because
        // duplicates are keyed on aid alone, a later visit with the same aid keeps the first row's
        // title, image and links.
        boolean queryHistoryExist = queryHistoryexit(aid, cx);
        if (!queryHistoryExist && !TextUtils.isEmpty(title)) {
            SQLHelper dc = new SQLHelper(cx);
            try {
                db = dc.getWritableDatabase();
                ContentValues cv = new ContentValues();

                cv.put("show", show);
                cv.put("title", title);
                cv.put("aid", aid);
                cv.put("imgurl", imgurl);
                cv.put("videoHls", videoHls);
                cv.put("videoUrls", videoUrls);
                cv.put("url", url);
                cv.put("author", author);
                cv.put("postdate", postdate);
                db.insert(SQLHelper.read_history_name, null, cv);
            } catch (Exception e) {
                Logi.e(e);
            }
            if (db != null)
                db.close();
        } else {
            Logi.i("exit..." + aid + title);
        }
    }

    /**
     * Reads the "info" array and wraps each element with the given show, without copying any
     * fields. A parse error is logged, and the elements added before it are still returned, so a
     * bad element at index 2 yields a list of two.
     */
    public static List<NewInfo> parseInfo(String str, String show) {
        List<NewInfo> list = new ArrayList<NewInfo>();
        try {
            JSONObject jobj = new JSONObject(str);
            // Calling getString and then reparsing accepts "info" either as an array or as a
            // string holding array text, because getString turns an array into its JSON text.
            JSONArray listjosa = new JSONArray(jobj.getString("info"));
            for (int i = 0; i < listjosa.length(); i++) {
                NewInfo s = new NewInfo();
                s.setShow(show);
                JSONObject jsonObject = listjosa.getJSONObject(i);
                s.setJsonObject(jsonObject);
                list.add(s);
            }
        } catch (Exception e) {
            Logi.e(e);
        }
        return list;
    }

    /**
     * Like parseKindle but reads the "list" key; each element's fields, including show, are copied
     * through setBasicAttr.
     */
    public static List<NewInfo> parseJsonArray(String str) {
        List<NewInfo> list = new ArrayList<NewInfo>();
        try {
            JSONObject jobj = new JSONObject(str);
            JSONArray listjosa = new JSONArray(jobj.getString("list"));
            for (int i = 0; i < listjosa.length(); i++) {
                NewInfo s = new NewInfo();
                setBasicAttr(listjosa.getJSONObject(i), s);
                list.add(s);
            }
        } catch (Exception e) {
            Logi.e(e);
        }
        return list;
    }

    /**
     * The caller names the array key. Elements keep their raw JSON and get the caller's show
     * value, and a partial list is returned when parsing stops on an error.
     */
    public static List<NewInfo> parseJsonArray(String datastr, String var_info, String show) {
        List<NewInfo> list = new ArrayList<>();
        try {
            JSONObject jobj = new JSONObject(datastr);
            JSONArray listjosa = new JSONArray(jobj.getString(var_info));
            for (int i = 0; i < listjosa.length(); i++) {
                JSONObject jobject = listjosa.getJSONObject(i);
                NewInfo s = new NewInfo();
                s.setShow(show);
                s.setJsonObject(jobject);
                list.add(s);
            }
        } catch (Exception e) {
            Logi.e(e);
        }
        return list;
    }

    /**
     * Reads the same "info" key as parseInfo but copies fields through setBasicAttr, so show comes
     * from each element rather than from a parameter.
     */
    public static List<NewInfo> parseKindle(String str) {
        List<NewInfo> list = new ArrayList<NewInfo>();
        try {
            JSONObject jobj = new JSONObject(str);
            JSONArray listjosa = new JSONArray(jobj.getString("info"));
            for (int i = 0; i < listjosa.length(); i++) {
                NewInfo s = new NewInfo();
                setBasicAttr(listjosa.getJSONObject(i), s);
                list.add(s);
            }
        } catch (Exception e) {
            Logi.e(e);
        }
        return list;
    }

    /**
     * KINDID and KINDNAME are key names, not values. For example, keys "id" and "num" turn
     * {"id":"3","num":"12"} into aid "3" and AMOUNT "12". A missing key makes getString throw,
     * which ends the loop and keeps the earlier items, and a null name is looked up as the key
     * "null".
     */
    public static List<NewInfo> parseLine(JSONArray listjosa, String KINDID, String KINDNAME) {
        List<NewInfo> list = new ArrayList<NewInfo>();
        try {
            for (int i = 0; i < listjosa.length(); i++) {
                JSONObject jobject = listjosa.getJSONObject(i);
                NewInfo s = new NewInfo();
                s.setAid(jobject.getString("" + KINDID));
                s.setAMOUNT(jobject.getString("" + KINDNAME));
                list.add(s);
            }
        } catch (Exception e) {
            Logi.e(e);
        }
        return list;
    }

    /**
     * Returns true when at least one history row has this aid; any query error is logged and gives
     * false. The cursor is closed after the database on both paths.
     */
    public static boolean queryHistoryexit(String aid, Context hcx) {
        boolean flag = false;
        Cursor cursor = null;
        SQLHelper dc = new SQLHelper(hcx);
        SQLiteDatabase db = null;
        try {
            db = dc.getWritableDatabase();
            // The query asks for up to two rows, but the loop below stops at the first one, so the
            // flag only records that a row exists.
            cursor = db.rawQuery("select id,title,show from " + SQLHelper.read_history_name + " where aid=? limit 2", new String[]{aid});
            while (cursor.moveToNext()) {
                flag = true;
                break;//只要一条
            }
        } catch (Exception e) {
            Logi.e(e);
        }
        if (db != null)
            db.close();
        if (cursor != null)
            cursor.close();
        return flag;
    }

    /**
     * Lists history newest first by descending id. Columns are mapped back onto fields: author
     * goes to from, imgurl to thumbnails and url to staticUrl. An error part-way returns the rows
     * read so far.
     */
    public static List<NewInfo> queryInfo(Context hcx) {
        Cursor cursor = null;
        List<NewInfo> nilist = new ArrayList<NewInfo>();
        SQLHelper dc = new SQLHelper(hcx);
        SQLiteDatabase db = null;
        try {
            db = dc.getWritableDatabase();
            cursor = db.rawQuery("select id,title,aid,imgurl,url,videoHls,videoUrls,author,show from " + SQLHelper.read_history_name + " order by id desc", null);
            while (cursor.moveToNext()) {
                NewInfo ni = new NewInfo();
                String aid = cursor.getString(cursor.getColumnIndex("aid"));
                ni.setAid(aid);
                String title = cursor.getString(cursor.getColumnIndex("title"));
                ni.setTitle(title);
                // Rows whose title is empty or the literal text "null" are dropped, even though
                // aid and title were already set on the discarded object.
                if (!(TextUtils.isEmpty(title) || "null".equals(title))) {
                    ni.setShow(cursor.getString(cursor.getColumnIndex("show")));
                    ni.setFrom(cursor.getString(cursor.getColumnIndex("author")));
                    ni.setThumbnails(cursor.getString(cursor.getColumnIndex("imgurl")));
                    ni.setStaticUrl(cursor.getString(cursor.getColumnIndex("url")));
                    ni.setVideoHls(cursor.getString(cursor.getColumnIndex("videoHls")));
                    ni.setVideoUrls(cursor.getString(cursor.getColumnIndex("videoUrls")));
                    Logi.i("moveToNext.." + ni.getShow() + "title>>" + ni.getTitle());
                    nilist.add(ni);
                }
            }
        } catch (Exception e) {
            Logi.e(e);
        }
        if (db != null)
            db.close();
        if (cursor != null)
            cursor.close();

        return nilist;
    }

    public static NewInfo setBasicAttr(JSONObject jobject) {
        NewInfo s = new NewInfo();
        return setBasicAttr(jobject, s);
    }

    /**
     * Copies a fixed set of keys, with absent keys becoming "", and fills the given object in
     * place before returning it. Fields such as uid, select, the ad fields, tmpVideo and tmpLive
     * are not touched.
     */
    public static NewInfo setBasicAttr(JSONObject jobject, NewInfo s) {
        try {
            s.setDate(containString(jobject, "date"));
            s.setVideoLength(containString(jobject, "videoLength"));
            s.setShow(containString(jobject, "show"));
            s.setIsVideo(containString(jobject, "isVideo"));
            s.setStaticUrl(containString(jobject, "staticUrl"));
            s.setTitle(containString(jobject, "title"));
            s.setVideoUrls(containString(jobject, "videoUrls"));
            s.setSysexp(containString(jobject, "sysexp"));
            s.setCommentCount(containString(jobject, "commentCount"));
            s.setIsLive(containString(jobject, "isLive"));
            s.setOrderTime(containString(jobject, "orderTime"));
            s.setVideoUrl(containString(jobject, "videoUrl"));
            s.setVideoHls(containString(jobject, "videoHls"));
            s.setParam(containString(jobject, "param"));
            s.setFrom(containString(jobject, "from"));
            s.setThumbnails(containString(jobject, "thumbnails"));
            s.setAid(containString(jobject, "aid"));
            s.setTimeToLive(containString(jobject, "timeToLive"));
            s.setName(containString(jobject, "name"));
            s.setGid(containString(jobject, "gid"));

            s.setBrief(containString(jobject, "brief"));
            s.setSf(containString(jobject, "sf"));
            s.setSize(containString(jobject, "size"));
            s.setPageSize(containString(jobject, "pageSize"));
            s.setTypeName(containString(jobject, "typeName"));
            s.setLayout(containString(jobject, "layout"));
            s.setKINDID(containString(jobject, "KINDID"));
            s.setKINDNAME(containString(jobject, "KINDNAME"));
            s.setAMOUNT(containString(jobject, "AMOUNT"));

            String show = s.getShow();
            // For example, show "7" sets tmpShow to "SpecialView"; show "9" leaves tmpShow as it
            // was, which is null on a fresh object.
            if ("6".equals(show) || "7".equals(show) || "8".equals(show)) {
                s.setTmpShow("SpecialView");
            }
        } catch (Exception e) {
            Logi.e(e);
        }

        return s;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public String getAdDuration() {
        return adDuration;
    }

    public String getAdImg() {
        return adImg;
    }

    public String getAdRedirect() {
        return adRedirect;
    }

    public String getAdType() {
        return adType;
    }

    public Integer getAdVolume() {
        return adVolume;
    }

    public String getAid() {
        return aid;
    }

    public String getBrief() {
        return brief;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }

    public String getGid() {
        return gid;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getKINDID() {
        return KINDID;
    }

    public String getKINDNAME() {
        return KINDNAME;
    }

    public String getLayout() {
        return layout;
    }

    public List<NewInfo> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getParam() {
        return param;
    }

    public String getSelect() {
        return select;
    }

    public String getSf() {
        return sf;
    }

    public String getShow() {
        return show;
    }

    public String getSize() {
        return size;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public String getSysexp() {
        return sysexp;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public String getTimeToLive() {
        return timeToLive;
    }

    public String getTitle() {
        return title;
    }

    public String getTmpLive() {
        return tmpLive;
    }

    public String getTmpShow() {
        return tmpShow;
    }

    public String getTmpVideo() {
        return tmpVideo;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUid() {
        return uid;
    }

    public int getValue() {
        return value;
    }

    public String getVideoHls() {
        return videoHls;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoUrls() {
        return videoUrls;
    }

    public void setAMOUNT(String aMOUNT) {
        AMOUNT = aMOUNT;
    }

    public void setAdDuration(String adDuration) {
        this.adDuration = adDuration;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public void setAdRedirect(String adRedirect) {
        this.adRedirect = adRedirect;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdVolume(Integer adVolume) {
        this.adVolume = adVolume;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setKINDID(String kINDID) {
        KINDID = kINDID;
    }

    public void setKINDNAME(String kINDNAME) {
        KINDNAME = kINDNAME;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setList(List<NewInfo> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public void setSysexp(String sysexp) {
        this.sysexp = sysexp;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTimeToLive(String timeToLive) {
        this.timeToLive = timeToLive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmpLive(String tmpLive) {
        this.tmpLive = tmpLive;
    }

    public void setTmpShow(String tmpShow) {
        this.tmpShow = tmpShow;
    }

    public void setTmpVideo(String tmpVideo) {
        this.tmpVideo = tmpVideo;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setVideoHls(String videoHls) {
        this.videoHls = videoHls;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoUrls(String videoUrls) {
        this.videoUrls = videoUrls;
    }


    /**
     * For each selected item, sends one GET to the uncollect endpoint with uid and aid as query
     * parameters. A failing item is logged and the loop continues with the next one. The callback
     * then runs on the worker thread, so any view work it does must be posted to the UI thread.
     */
    public void uncollectNew(Context hcx) {
        _context = hcx;
        new Thread(new Runnable() {

            @Override
            public void run() {
                for (NewInfo newInfo : list) {
                    try {
                        String select = newInfo.getSelect();
                        if ("true".equals(select)) {
                            String aid = newInfo.getAid();
                            final String result = LoadDataFromServer.doget(Constants.HTTP_ONE_UNCOLLECT + "?uid=" + uid + "&aid=" + aid, _context);
                            Logi.i("uncollectNew sucess aid:" + aid + " result:" + result);
                        }
                    } catch (Exception e) {
                        Logi.e(e);
                    }
                }
                callBack.call("");
            }
        }).start();
    }

    /**
     * Works like uncollectNew against the unsubscribe endpoint. Here list.size() runs on the
     * caller's thread, so list must be non-null before the thread starts.
     */
    public void unsubscribeNew(Context hcx) {
        _context = hcx;
        Logi.i("unsubscribeNew aid:" + list.size());
        new Thread(new Runnable() {

            @Override
            public void run() {
                // This outer catch also covers the callback, so an exception thrown from
                // callBack.call is logged instead of ending the thread with an error.
                try {
                    for (NewInfo newInfo : list) {
                        try {
                            String select = newInfo.getSelect();
                            if ("true".equals(select)) {
                                String aid = newInfo.getAid();
                                final String result = LoadDataFromServer.doget(Constants.HTTP_ONE_UNSUBSCRIBE + "?uid=" + uid + "&aid=" + aid, _context);
                                Logi.i("unsubscribeNew sucess aid:" + aid + " result:" + result);
                            }
                        } catch (Exception e) {
                            Logi.e(e);
                        }
                    }
                    callBack.call("");
                } catch (Exception e) {
                    Logi.e(e);
                }
            }
        }).start();
    }

}
