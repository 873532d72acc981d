/*
 * Provides static file, audio and video helpers that cut audio by byte range or by time range,
 * scan storage and the MediaStore for music, recordings and mp4 videos, and turn each file into a
 * FileEntity, often saved through LitePal's DataSupport. getVideoFile walks a folder tree and
 * hands each mp4 to initVideo, which finds or creates and saves a row for it. It then reloads
 * every saved row, sorts them and groups the rows of the requested state into day sections.
 * scanMusic first calls getSdCardMusic, which refills the shared static list and filenamestr. It
 * then reads the MediaStore, drops titles already found in filenamestr and appends the static
 * list. That call order is what keeps a song from being listed twice.
 */
package com.galdenix.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;
import android.util.Log;

import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.FileSection;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.litepal.crud.DataSupport;

public class FileUtil {
    /**
     * Bytes allocated per extracted sample in clip, and also the output stream's buffer size.
     */
    private static final int SAMPLE_SIZE = 10240;
    private static final String TAG = FileUtil.class.getSimpleName();
    /**
     * Default content URI used by both scanMusic(Context) and scanRecorder(Context).
     */
    private static Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private static String orderBy = MediaStore.Images.Media.DISPLAY_NAME;

    /**
     * Comma-joined names of the files getSdCardMusic accepted, e.g. ",a.mp3,b.mp3". scanMusic
     * tests MediaStore titles against it with contains, so any substring of a name counts as a
     * match.
     */
    static String filenamestr="";

    /**
     * Entries found by the last getSdCardMusic call; scanMusic appends them to its own result.
     */
    static List<FileEntity> list = new ArrayList<>();
    /**
     * Throws, so only the static members can be reached.
     */
    private FileUtil() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /***
     * 文件剪切
     *
     * @param inpFile
     * @param outFile
     * @param startMs 剪切起点（文件中的字节偏移）
     * @param endMs   剪切结点（文件中的字节偏移）
     */
    public static void CutingMp3(String inpFile, String outFile, long startMs, long endMs) {
        // Despite their names, both values are byte offsets into the file, not times.
        long seekStart = startMs;
        long seekStop = endMs;
        try {
            File in = new File(inpFile);
            Logi.i("CutingMp3seekStart:" + seekStart + "---seekStop:" + seekStop + " len:" + in.length());
            RandomAccessFile ra = new RandomAccessFile(in, "r");
            ra.seek(seekStart);
            File infoEnd = new File(outFile);
            FileOutputStream fileOutputStream = new FileOutputStream(infoEnd);
            // Output size is stop minus start, e.g. start 1000 and stop 5000 give 4000 bytes. The
            // difference must fit in an int.
            int len = (int) (seekStop - seekStart);
            byte[] filebyte = new byte[len];//文件长度从开始到结束
            // A single read fills at most len bytes. Any part it does not fill stays zero and is
            // still written, so the output is len bytes long.
            ra.read(filebyte);
            fileOutputStream.write(filebyte);
            ra.close();
            fileOutputStream.close();
            Logi.i("CutingMp3 finsh" + new File(outFile).length());
        } catch (Exception e) {
            // Failures are only printed; the caller gets no result that tells success from
            // failure.
            e.printStackTrace();
        }

    }

    @TargetApi(16)
    public static boolean clip(String inputPath, String outputPath, long startTimeMs, long endTimeMs) {
        // Becomes true only when an audio track exists and the copy loop ends without an
        // IOException.
        boolean returnValue = false;
        MediaExtractor mediaExtractor = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(inputPath);
            // Uses the first track whose mime type starts with "audio"; -1 skips all work and
            // returns false.
            int audioTrackIndex = getAudioTrack(mediaExtractor);
            if (audioTrackIndex >= 0) {
                mediaExtractor.selectTrack(audioTrackIndex);
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outputPath), SAMPLE_SIZE);

                // Milliseconds to microseconds, the unit MediaExtractor uses, e.g. 5000 ms becomes
                // 5,000,000 µs.
                long endTimeUs = endTimeMs * 1000;
                // Seeks to the sync sample at or before the start, so output can begin slightly
                // before startTimeMs.
                mediaExtractor.seekTo(startTimeMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

                byte[] bytes;
                while (true) {
                    ByteBuffer byteBuffer = ByteBuffer.allocate(SAMPLE_SIZE);
                    int sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);
                    long sampleTime = mediaExtractor.getSampleTime();
                    // 超过结束时间 1 秒以上或读不到数据时停止
                    if ((sampleTime > endTimeUs && sampleTime - endTimeUs >= 1000000L) || sampleSize <= 0) {
                        break;
                    }
                    bytes = new byte[sampleSize];
                    byteBuffer.get(bytes, 0, sampleSize);
                    // Raw sample bytes are written back to back with no container header around
                    // them.
                    bufferedOutputStream.write(bytes);
                    mediaExtractor.advance();
                }
                returnValue = true;

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnValue;
    }

    @TargetApi(16)
    private static int getAudioTrack(MediaExtractor mediaExtractor) {

        // Linear scan over all tracks; the first audio match wins, and -1 means none was found.
        for (int index = 0; index < mediaExtractor.getTrackCount(); ++index) {
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(index);
            String mime = mediaFormat.getString("mime");
            if (mime.startsWith("audio")) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件路径
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        // Returns false for directories and for paths that do not exist, without trying to delete.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Collects .wav files found directly in dir. Subdirectories are not searched for .wav files;
     * each one goes to getVideoFile with state 0, which scans it for mp4 videos and saves rows for
     * them.
     */
    private static ArrayList<FileEntity> findRecorder(final Context context, File dir) {
        final ArrayList<FileEntity> recorders = new ArrayList<FileEntity>();
        // listFiles serves only to run the callback. Its returned array is ignored, and results
        // are gathered in the captured recorders list.
        dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.isFile()) {
                    if (file.getPath().endsWith(".wav")) {
                        recorders.add(initRecorder(file));
                        return true;
                    } else {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    getVideoFile(context, file, 0);
                }
                return false;
            }

        });
        return recorders;
    }

    /**
     * Looks up the album row for album_id and returns its album_art column. The result is null
     * when the query yields no rows or no columns.
     */
    private static String getAlbumArt(Context context, int album_id) {
        String mUriAlbums = "content://media/external/audio/albums";
        String[] projection = new String[]{"album_art"};
        Cursor cur = context.getContentResolver().query(
                Uri.parse(mUriAlbums + "/" + Integer.toString(album_id)),
                projection, null, null, null);
        String album_art = null;
        if (cur.getCount() > 0 && cur.getColumnCount() > 0) {
            // Moves from before-first onto the first row; only that row is read.
            cur.moveToNext();
            album_art = cur.getString(0);
        }
        cur.close();
        return album_art;
    }

    /**
     * 获取文件大小
     *
     * @param file 文件
     * @return 文件大小
     */
    public static long getFileSize(File file) {
        // Takes the size from available() on a freshly opened stream rather than from
        // File.length(). It stays 0 when the file is missing or cannot be read.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Scans only the top level of external storage and its Download folder, with no recursion. It
     * rebuilds the shared list and filenamestr that scanMusic relies on.
     */
    public static void getSdCardMusic(){

        // Both shared values are reset, so each call replaces the previous results instead of
        // adding to them.
        filenamestr = "";

        list.clear();
        String rootPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String[] paths = new String[] { "/", "/Download/" };
        for (int i = 0; i < paths.length; i++) {
            File f = new File(rootPath + paths[i]);

            File[] fileList = f.listFiles();

            if (null != fileList) {
                for (int a = 0; a < fileList.length; a++) {
                    File file = fileList[a];
                    Logi.i(file.getName());
                    // Keeps names that contain ".MP3" in any case and none of the three literal
                    // substrings, which are checked case-sensitively. The file must also be larger
                    // than 204,800 bytes, so a 150 KB file is skipped.
                    if (file.getName().toUpperCase().contains(".MP3")&&!file.getName().contains("inpfile")&&!file.getName().contains("117504")&&!file.getName().contains("tmpmusic_")&&file.length()>200*1024) {
                        Logi.i(file.getAbsolutePath());
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(file.getName());
                        fileEntity.setUuid(UUID.randomUUID().toString());
                        fileEntity.setDate(new Date(file.lastModified()));

                        fileEntity.setArtist("");

                        fileEntity.setPath(file.getAbsolutePath());
                        // Fallback value kept when metadata cannot be read.
                        fileEntity.setDuration(3000);
                        try {
                            mmr.setDataSource(file.getAbsolutePath());
                            // The retriever reports duration in milliseconds, and that is stored
                            // unchanged, unlike initVideo, which divides by 1000. A null or
                            // non-numeric value throws, is logged, and leaves 3000.
                            int durationSeconds = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            fileEntity.setDuration(durationSeconds);
                        }catch (Exception ex){
                            Logi.e(ex);
                        }
                        fileEntity.setSize(getFileSize(file));
                        list.add(fileEntity);

                       filenamestr += "," + file.getName();

                    }
                }
            }
        }
    }

    /**
     * First walks dir recursively, letting initVideo find or create a saved row for each file
     * ending in ".mp4" or ".MP4"; other casings are not matched. It then builds the section list
     * from all saved rows, not only from files under dir.
     */
    public static List<MultiItemEntity> getVideoFile(final Context context, File dir, final int fileType) {
        dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.isFile()) {
                    Logi.i("lensBiz file.isFile()) lenbiz");
                    String lenbiz = file.getPath();
                    if (lenbiz.endsWith(".mp4") || lenbiz.endsWith(".MP4")) {

                        initVideo(context, file);
                        return true;
                    } else {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    // The recursive call's returned list is discarded; only its side effect of
                    // saving rows through initVideo matters here.
                    getVideoFile(context, file, fileType);
                }
                return false;
            }

        });
        // Loads every saved FileEntity; the true flag asks LitePal for eager loading of
        // associations.
        List<FileEntity> fileEntities = DataSupport.findAll(FileEntity.class,true);
        Log.e(TAG, "getVideoFile:" + fileEntities.size());
        List<MultiItemEntity> list = new ArrayList<>();
        FileSection section = null;
        List<String> sectionText = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Order comes from FileEntity's own compareTo. A failure is logged, and grouping goes
            // on with the list as it stands.
            Collections.sort(fileEntities);
        }catch (Exception ex){
            Logi.e(ex);
        }

        // A row is skipped only when its path equals the one kept just before it, so duplicate
        // rows are dropped only when the sort places them next to each other.
        String preFilePath="";
        for(FileEntity entity:fileEntities){
            // Only rows whose state equals fileType are shown, and only if their file still
            // exists.
            if (entity.getFileState()==fileType){
                File file = new File(entity.getPath());
                if (file.exists() && !file.getAbsolutePath().equals(preFilePath)){
                    preFilePath = entity.getPath();
                    if (entity.getDate() != null) {
                        String key = format.format(entity.getDate());
                        // A new section is created only for an unseen day key. A row whose key was
                        // already seen goes into the most recently created section, so correct
                        // grouping relies on the sort keeping rows of the same day together.
                        if (!sectionText.contains(key)) {
                            sectionText.add(key);
                            section = new FileSection(key);
                            list.add(section);
                        }
                        section.addSubItem(entity);
                    } else {
                        // Rows without a date share one "Default" section, created on first use.
                        if (!sectionText.contains("Default")) {
                            sectionText.add("Default");
                            section = new FileSection("Default");
                            list.add(section);
                        }
                        section.addSubItem(entity);

                    }
                }
            }
        }
        return list;
    }

    /**
     * Builds an unsaved entity with state 10001 from the file's metadata. videoPath is not read.
     */
    public static FileEntity initLens(File file, String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(file.getAbsolutePath());
        String date = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        Log.e(TAG, "height:" + height);
        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        Log.e(TAG, "width:" + width);

        // The retriever is released as soon as the metadata strings are copied out.
        try { mmr.release(); } catch (java.io.IOException e) { Logi.e(e); }

        FileEntity fileEntity = new FileEntity();
        fileEntity.setWidth(width);
        fileEntity.setHeight(height);
        fileEntity.setFileState(10001);
        fileEntity.setName(file.getName());
        fileEntity.setSize(getFileSize(file));
        fileEntity.setUuid(UUID.randomUUID().toString());
        // Milliseconds to whole seconds, e.g. 65,432 becomes 65. A missing duration makes
        // Integer.decode throw, and that exception reaches the caller.
        fileEntity.setDuration(Integer.decode(duration) / 1000);
        if (date != null && !date.equals("")) {
            // A trailing "Z" is rewritten as " UTC" to fill the space-separated zone field of the
            // pattern. If parsing still fails, the date stays unset.
            date = date.replace("Z", " UTC");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS Z");
            try {
                Date mDate = dateFormat.parse(date);
                fileEntity.setDate(mDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        fileEntity.setPath(file.getAbsolutePath());
        fileEntity.setFileType(0);
        return fileEntity;
    }

    /**
     * Unsaved photo entity (type 1) dated from the file's last-modified time.
     */
    public static FileEntity initPhoto(File file) {
        FileEntity fileEntity = new FileEntity();
        fileEntity.setName(file.getName());
        fileEntity.setUuid(UUID.randomUUID().toString());
        fileEntity.setDate(new Date(file.lastModified()));
        fileEntity.setPath(file.getAbsolutePath());
        fileEntity.setFileType(1);
        fileEntity.setSize(getFileSize(new File(file.getAbsolutePath())));

        return fileEntity;
    }

    /**
     * Builds a photo entity only from the given values; size is not set and the disk is not
     * touched.
     */
    public static FileEntity initPhoto(String uuid, String name, String path, long date) {
        FileEntity fileEntity = new FileEntity();
        fileEntity.setName(name);
        fileEntity.setUuid(uuid);
        fileEntity.setPath(path);
        fileEntity.setDate(new Date(date));
        fileEntity.setFileType(1);
        return fileEntity;
    }

    /**
     * Unsaved entity for a .wav file; no file type or state is set.
     */
    private static FileEntity initRecorder(File file) {
        FileEntity recorder = new FileEntity();
        recorder.setName(file.getName());
        recorder.setUuid(UUID.randomUUID().toString());
        recorder.setDate(new Date(file.lastModified()));
        recorder.setPath(file.getAbsolutePath());
        recorder.setSize(getFileSize(new File(file.getAbsolutePath())));
        return recorder;
    }

    /**
     * 为视频文件读取已保存的记录，没有时解析视频信息并保存
     *
     * @param context
     * @param file
     * @return
     */
    public static FileEntity initVideo(Context context, File file) {
        FileEntity fileEntity = new FileEntity();
        Exception eException = null;
        try {
            fileEntity.setPath(file.getAbsolutePath());
            // Rows are matched by absolute path; metadata is read and a row saved only when none
            // exists yet.
            List<FileEntity> fileEntities = DataSupport.where("path = ?", fileEntity.getPath()).find(FileEntity.class);
            Logi.i("fileEntities:" + fileEntities.size());
            if (fileEntities.size() == 0) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                Logi.i("initVideo>>>" + file.getAbsolutePath());
                try {
                    mmr.setDataSource(file.getAbsolutePath());
                } catch (Exception ex) {
                    // If the file cannot be opened as media, its database rows are deleted, and
                    // null is returned. The file itself is kept.
                    DataSupport.deleteAll(FileEntity.class, "path=?", file.getAbsolutePath());
                    Logi.e(ex);
                    return null;
                }
                Logi.i("---------------");
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String location = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
                String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

                fileEntity.setUuid(UUID.randomUUID().toString());
                if (null != location) {
                    try {
                        // After the trailing "/" is dropped and each "+" or "-" sign starts a new
                        // field, index 1 is read as latitude and index 2 as longitude. Any parse or
                        // index failure is caught below. The entity is then saved without an
                        // address, possibly with only the latitude set.
                        String[] la = location.replace("/", "").replace("+", ",+").replace("-", ",-").split(",");
                        fileEntity.setLatitude(Double.valueOf(la[1]));
                        fileEntity.setLongitude(Double.valueOf(la[2]));
                        try {
                            Geocoder geocoder = new Geocoder(context);
                            List<Address> addresses = null;
                            addresses = geocoder.getFromLocation(fileEntity.getLatitude(), fileEntity.getLongitude(), 1);

                            // Only the first address is used. When it has a feature name, that
                            // name is removed from the first address line, and it is treated as a
                            // regular expression.
                            if (addresses.size() > 0) {
                                if (null != addresses.get(0).getFeatureName()) {
                                    fileEntity.setLocationAddress(addresses.get(0).getAddressLine(0).replaceAll(addresses.get(0).getFeatureName(),""));
                                } else {
                                    fileEntity.setLocationAddress(addresses.get(0).getAddressLine(0));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception ex) {
                        Logi.e(ex);
                    }
                }
                fileEntity.setWidth(width);
                fileEntity.setHeight(height);
                fileEntity.setName(file.getName());
                fileEntity.setSize(getFileSize(file));
                // State is chosen by path: downloading folder 10002, recording folder 10000, and
                // every other path 10003 through either of the last two branches.
                if (file.getAbsolutePath().contains(Constants.LENS_DOWNLOADING_PATH)) {//下载
                    fileEntity.setFileState(10002);
                } else if (file.getAbsolutePath().contains(Constants.LENS_RECORDING_PATH)) {//录制
                    fileEntity.setFileState(10000);
                }  else if( file.getAbsolutePath().contains(Constants.LOCAL_VIDEO_PATH) || file.getAbsolutePath().contains(Constants.LOCAL_VIDEO_MOVIES) ){

                    fileEntity.setFileState(10003);
                } else{
                    fileEntity.setFileState(10003);
                }
                // Milliseconds to seconds. A null duration throws into the outer catch, and the
                // partly filled entity is then returned unsaved.
                fileEntity.setDuration(Integer.decode(duration) / 1000);
                long who;
                // A last-modified value of 0 means unknown, so the current time is used instead.
                if ((who = file.lastModified()) == 0) {
                    who = System.currentTimeMillis();
                }
                fileEntity.setDate(new Date(who));
                fileEntity.setFileType(0);
                Logi.i("Save:" + fileEntity.getPath());
                // Saved only after every field is set, so later lookups by path find the complete
                // row.
                fileEntity.save();
                mmr.release();

                return fileEntity;
            } else {
                // An existing row is returned only if its file still exists. Otherwise control
                // falls through and returns the new entity, which has only its path set.
                FileEntity localfileEntity = fileEntities.get(0);
                if (new File(localfileEntity.getPath()).exists()){
                    Log.e(TAG, "Local:" + localfileEntity.getPath());
                    return localfileEntity;
                }
            }
        } catch (Exception e) {
            // The exception is held and logged below. The method still returns an entity and does
            // not rethrow.
            eException = e;
        }
        if (null != eException) {
            Logi.e(eException);
            eException.printStackTrace();
        }
        return fileEntity;
    }


    /**
     * Builds an entity only from the given values; no database access, and no state or type is
     * set.
     */
    public static FileEntity initVideo(String uuid, String name, String path, String thumb, long date) {
        FileEntity fileEntity = new FileEntity();
        fileEntity.setName(name);
        fileEntity.setUuid(uuid);
        fileEntity.setDate(new Date(date));
        fileEntity.setPath(path);
        fileEntity.setThumbPath(thumb);
        return fileEntity;
    }

    /**
     * Uses the audio content URI sorted by display name.
     */
    public static ArrayList<FileEntity> scanMusic(Context context) {
        return scanMusic(uri, orderBy, context);
    }

    /**
     * 扫描音乐
     *
     * @param uri
     * @param orderBy
     * @param context
     * @return
     */
    private static ArrayList<FileEntity> scanMusic(Uri uri, String orderBy, Context context) {
        // This local list shadows the static one; the static list is reached below as
        // FileUtil.list.
        ArrayList<FileEntity> list = new ArrayList<FileEntity>();
        long cron = System.currentTimeMillis();

        // Must run first: it fills filenamestr, which the skip test below uses, and the static
        // list appended at the end.
        getSdCardMusic();
        Logi.i("getSdCardMusic--" + (System.currentTimeMillis()-cron));

        cron = System.currentTimeMillis();

        Cursor musicCursor = context.getContentResolver().query(uri, null, null,
                null, orderBy);
        if (musicCursor != null) {
            while (musicCursor.moveToNext()) {
                int index = musicCursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                String url = musicCursor.getString(index);

                Log.e(TAG, "URL:" + url);
                // Keeps paths that contain "music" in any case at a position after the first
                // character, e.g. "/storage/emulated/0/Music/a.mp3".
                if (url.toLowerCase().indexOf("music") > 0) {

                    // 媒体路径
                    String path = musicCursor.getString(musicCursor
                            .getColumnIndex(Audio.Media.DATA));

                    // An existing row for this path is reused; only new paths are saved.
                    List<FileEntity> fileEntities = DataSupport.where("path = ?", path).find(FileEntity.class);
                    FileEntity fileEntity = new FileEntity();
                    if (fileEntities.size() == 0) {
                        String name = musicCursor.getString(musicCursor
                                .getColumnIndex(Audio.Media.TITLE));
                        int albumId = musicCursor.getInt(musicCursor
                                .getColumnIndex(Audio.Media.ALBUM_ID));
                        // 歌手
                        String artist = musicCursor.getString(musicCursor
                                .getColumnIndex(Audio.Media.ARTIST));

                        int duration = musicCursor
                                .getInt(musicCursor.getColumnIndex(Audio.Media.DURATION));
                        fileEntity.setName(name);
                        fileEntity.setUuid(UUID.randomUUID().toString());
                        fileEntity.setDate(new Date(new File(path).lastModified()));

                        fileEntity.setArtist(artist);

                        // Skips a title that occurs anywhere in filenamestr, e.g. "song" matches
                        // ",song.mp3". It also skips .wav paths and paths containing "11750".
                        // Skipped rows are neither saved nor returned.
                        if( filenamestr.contains(name) || path.toLowerCase().contains(".wav") || path.toLowerCase().contains("11750") ){
                            continue;
                        }
                        fileEntity.setPath(path);
                        String albumArt = getAlbumArt(context, albumId);
                        fileEntity.setThumbPath(albumArt);
                        Logi.i( path+"-show music-----2");

                        fileEntity.setDuration(duration);
                        fileEntity.setSize(getFileSize(new File(path)));
                        fileEntity.save();
                    } else {
                        // The saved row is returned even if its file no longer exists; the
                        // existence check only logs.
                        fileEntity = fileEntities.get(0);
                        if (new File(fileEntity.getPath()).exists()){
                            Log.e(TAG, "Local:" + fileEntity.getPath());
                        }
                    }
                    list.add(fileEntity);
                }
            }
        }
        if(null != FileUtil.list) {

            // The storage scan results are appended after the MediaStore entries.
            list.addAll(FileUtil.list);
        }
        Logi.i( "描本地文件，得到--" + (System.currentTimeMillis()-cron) );

        musicCursor.close();
        return list;
    }

    /**
     * Same audio URI, with no sort order.
     */
    public static ArrayList<FileEntity> scanRecorder(Context context) {
        return scanRecorder(uri, null, context);
    }

    /**
     * Scans a folder for .wav files instead of querying the MediaStore.
     */
    public static ArrayList<FileEntity> scanRecorder(Context context, File dir) {
        return findRecorder(context, dir);
    }

    /**
     * Builds fresh, unsaved entities for MediaStore audio whose path contains "recorder_audio"
     * after the first character. A new uuid is generated on every call.
     */
    private static ArrayList<FileEntity> scanRecorder(Uri uri, String orderBy, Context context) {
        ArrayList<FileEntity> list = new ArrayList<FileEntity>();
        Cursor musicCursor = context.getContentResolver().query(uri, null, null,
                null, orderBy);
        if (musicCursor != null) {
            while (musicCursor.moveToNext()) {
                int index = musicCursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                String url = musicCursor.getString(index);
                String name = musicCursor.getString(musicCursor
                        .getColumnIndex(Audio.Media.TITLE));
                Log.e(TAG, "URL scanRecorder:" + url);
                Log.e(TAG, "name scanRecorder:" + name);
                if (url.toLowerCase().indexOf("recorder_audio") > 0) {
                    FileEntity fileEntity = new FileEntity();

                    String artist = musicCursor.getString(musicCursor
                            .getColumnIndex(Audio.Media.ARTIST));

                    // 媒体路径
                    String path = musicCursor.getString(musicCursor
                            .getColumnIndex(Audio.Media.DATA));
                    // 专辑
                    String album = musicCursor.getString(musicCursor
                            .getColumnIndex(Audio.Media.ALBUM));

                    int duration = musicCursor
                            .getInt(musicCursor.getColumnIndex(Audio.Media.DURATION));
                    fileEntity.setName(name);
                    fileEntity.setUuid(UUID.randomUUID().toString());
                    fileEntity.setDate(new Date(new File(path).lastModified()));
                    fileEntity.setArtist(artist);
                    fileEntity.setPath(path);
                    // The album name, not an image path, is stored in thumbPath.
                    fileEntity.setThumbPath(album);
                    fileEntity.setDuration(duration);
                    fileEntity.setSize(getFileSize(new File(path)));
                    list.add(fileEntity);
                }
            }
        }
        musicCursor.close();
        return list;
    }

    /**
     * Splits path on runs of one or more "$", e.g. "a$$b" gives "a" and "b". It then lists each
     * non-blank entry through ScanMusicFilenameFilter and collects the lower-cased paths into a
     * local list.
     */
    public void scanMusic(final String path) {
        List<String> map = new ArrayList<String>();

        ScanMusicFilenameFilter scanImageFilenameFilter = new ScanMusicFilenameFilter();
        String[] arrayPath = path.split("\\$*\\$");
        File f;
        String tempPath;
        for (int i = 0; i < arrayPath.length; i++) {
            tempPath = arrayPath[i];
            if (!tempPath.trim().equals("")) {
                f = new File(tempPath);
                File[] files = f.listFiles(scanImageFilenameFilter);
                if (files != null) {
                    for (int index = 0; index < files.length; index++) {
                        map.add(files[index].getPath().toLowerCase());
                    }
                }
            }
        }
    }
}
