/*
 * Records one patient visit. Scanning a QR code yields JSON with the patient and FTP details,
 * which moves the flipper to the capture page and fills an expandable list with a single patient
 * group. Photos and videos taken through the system camera are added both to that group, as
 * children, and to the pending LocalPatientVisits record. Confirm saves the record with LitePal,
 * merging in the files of an earlier saved visit with the same patient id and deleting that
 * record, then flips back. The capture results and confirm rely on mPatient and
 * mLocalPatientVisits, which only a valid scan sets.
 */
package com.galdenix.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnonix.sectionrecyclerview.entity.MultiItemEntity;
import com.galdenix.R;
import com.galdenix.base.SimpleFragment;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.FileGroup;
import com.galdenix.bean.LocalPatientVisits;
import com.galdenix.bean.PatientFtpInfo;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.JsonUtil;
import com.galdenix.utils.Logi;
import com.galdenix.utils.ToastUtil;
import com.galdenix.utils.statusBarCompat.StringUtil;
import com.galdenix.view.ScanCodeActivity;
import com.galdenix.view.adapter.VisitsAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.litepal.crud.DataSupport;

public class PhysicianVisitsFragment extends SimpleFragment implements VisitsAdapter.OnChildClickListener {
    private static final String TAG = PhysicianVisitsFragment.class.getSimpleName();

    /**
     * The three request codes are distinct so onActivityResult can tell which launched activity is
     * answering.
     */
    public static final int SCAN_CODE_RESULT = 10000;
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 10001;
    public static final int CAPTURE_PHOTO_ACTIVITY_REQUEST_CODE = 10002;

    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private VisitsAdapter mAdapter;
    /**
     * Null until a valid scan; saveLitepal checks it, while the capture results use it directly.
     */
    private LocalPatientVisits mLocalPatientVisits;

    /**
     * The output files are chosen before each camera intent starts and read again when its result
     * comes back.
     */
    private Uri fileUri;
    private File videoFile;
    private File pictureFile;
    private FileGroup mPatient;
    /**
     * Shared with the adapter; it holds at most one patient group, since each scan clears it
     * first.
     */
    private List<MultiItemEntity> mDataList = new ArrayList<>();

    /**
     * The arguments carry a scan-result key set to null.
     */
    public static PhysicianVisitsFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("BUNDLE_SCAN_RESULT", null);
        PhysicianVisitsFragment fragment = new PhysicianVisitsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_physician_visits;
    }

    @Override
    protected void initView() {
        // One vertical span makes the staggered grid behave as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        mAdapter = new VisitsAdapter(mDataList);
        recyclerView.setAdapter(mAdapter);

        // Routes the adapter's arrow and upload callbacks to this fragment.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void arrow(FileGroup fileGroup, int position) {
        if (fileGroup.isExpanded()) {
            mAdapter.collapse(position);
        } else {
            mAdapter.expand(position);
        }
    }

    @Override
    public void upload(FileGroup fileGroup, int position) {
        Logi.i("-----------");
    }

    @OnClick({2131690068, 2131690087, 2131690066, 2131690065})
    public void onViewClick(View v) {
        switch (v.getId()) {
            //扫描二维码
            case R.id.layout_scan_code:
                Bundle scanBundle = new Bundle();
                scanBundle.putInt("BUNDLE_SCAN_CODE", SCAN_CODE_RESULT);
                startActivityForResult(ScanCodeActivity.class, scanBundle, SCAN_CODE_RESULT);
                break;
            //拍照
            case R.id.layout_take_photo:
                takePhoto();
                break;
            //录像
            case R.id.layout_take_video:
                takeVideo();
                break;
            //确定
            case R.id.layout_confirm:
                saveLitepal();
                // The flip back happens even when saveLitepal refused to save because no file was
                // captured.
                viewFlipper.showPrevious();
                break;
        }
    }

    /**
     * Refuses, with a toast, when nothing has been captured. Otherwise each new file entity is
     * saved and its size added to the record's total. The files and sizes of any stored visit with
     * the same patient id are then appended. For example, new files of 10 and 20 plus one stored
     * file of 5 raise the total by 35 and leave three files. The new record is saved before the
     * matched one is deleted.
     */
    private void saveLitepal() {
        if (mLocalPatientVisits == null || mLocalPatientVisits.getFileEntities() == null || mLocalPatientVisits.getFileEntities().size() <= 0) {
            ToastUtil.showShortToast(getContext(), "拍照或录像后,才能上传么", 1);
            return;
        }

        // The true flag asks LitePal for eager loading, so each stored visit comes back with its
        // file list filled.
        List<LocalPatientVisits> litepalList = DataSupport.findAll(LocalPatientVisits.class, true);
        List<FileEntity> fileEntities = mLocalPatientVisits.getFileEntities();

        for (FileEntity fileEntity : fileEntities) {
            fileEntity.save();
            // Sizes are added to whatever total the record already carries.
            mLocalPatientVisits.setTotalSize(mLocalPatientVisits.getTotalSize() + fileEntity.getSize());
        }

        LocalPatientVisits originLitepal = null;
        if (litepalList != null && litepalList.size() > 0) {
            for (LocalPatientVisits localPatientVisits : litepalList) {
                if (localPatientVisits.getPatientId().equals(mLocalPatientVisits.getPatientId())) {
                    List<FileEntity> originFileEntities = localPatientVisits.getFileEntities();
                    if (originFileEntities != null && originFileEntities.size() > 0) {
                        for (FileEntity fileEntity : originFileEntities) {
                            mLocalPatientVisits.setTotalSize(mLocalPatientVisits.getTotalSize() + fileEntity.getSize());
                            mLocalPatientVisits.getFileEntities().add(fileEntity);
                        }
                    }
                    // When several stored visits match, the files of each are merged, but only the
                    // last match is kept here and deleted below.
                    originLitepal = localPatientVisits;
                }
            }

        }
        mLocalPatientVisits.save();
        if (originLitepal != null) {
            originLitepal.delete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                //扫描二维码返回
                case SCAN_CODE_RESULT:
                    // The scan branch reads the extra without a null check on data.
                    String result = data.getStringExtra("BUNDLE_SCAN_RESULT");
                    Log.e(TAG, "result:" + result);

                    PatientFtpInfo patientFtpInfo = JsonUtil.fromJson(result, PatientFtpInfo.class);

                    // A code without a patient id shows a toast and stays on the scan page.
                    if (patientFtpInfo.getId() == null || patientFtpInfo.getId().equals("")) {
                        ToastUtil.showShortToast(getContext(), "二维码错误！");
                        return;
                    }

                    viewFlipper.showNext();

                    //填充数据
                    mPatient = new FileGroup();
                    mPatient.setTitle(patientFtpInfo.getId());
                    // A fresh random UUID is made for each scan and copied into the record below.
                    mPatient.setSubtitle(UUID.randomUUID().toString());
                    mPatient.setPath(patientFtpInfo.getPersonName());
                    mPatient.setDescribe(patientFtpInfo.getCardNo());

                    //添加到下面的list
                    if (mDataList.size() > 0) {
                        mDataList.clear();
                    }
                    mDataList.add(mPatient);
                    //刷新适配器
                    mAdapter.notifyDataSetChanged();

                    //保存患者到此数据对象
                    mLocalPatientVisits = new LocalPatientVisits();
                    mLocalPatientVisits.setPatientId(mPatient.getTitle());
                    mLocalPatientVisits.setUuid(mPatient.getSubtitle());
                    mLocalPatientVisits.setName(mPatient.getPath());
                    mLocalPatientVisits.setCardNo(mPatient.getDescribe());

                    // The FTP connection settings come straight from the scanned payload.
                    mLocalPatientVisits.setHost(patientFtpInfo.getFtpHost());
                    mLocalPatientVisits.setPort(patientFtpInfo.getFtpPort());
                    mLocalPatientVisits.setUser(patientFtpInfo.getFtpUser());
                    mLocalPatientVisits.setPassword(patientFtpInfo.getFtpPwd());
                    mLocalPatientVisits.setDataFolder(patientFtpInfo.getDataFolder());
                    mLocalPatientVisits.setUploadFolder(patientFtpInfo.getUploadFolder());
                    break;
                //录像返回
                case CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE:
                    // The recorded file is videoFile, set by createMediaFile. If the result has no
                    // data URI and that file does not exist, nothing is recorded.
                    Uri video = data == null ? null : data.getData();
                    Log.e(TAG, "Video:" + video);
                    Log.e(TAG, "Video:" + videoFile.getAbsolutePath());
                    if (video != null || videoFile.exists()) {

                        // The entity is built from videoFile, the file chosen by createMediaFile,
                        // not from the returned URI.
                        FileEntity fileEntity = FileUtil.initVideo(getContext(), videoFile);
                        List<FileEntity> fileEntities = mLocalPatientVisits.getFileEntities() == null ? new ArrayList<FileEntity>() : mLocalPatientVisits.getFileEntities();
                        fileEntities.add(fileEntity);
                        mLocalPatientVisits.setFileEntities(fileEntities);

                        // The group is collapsed before the child is added and expanded after, so
                        // the new child shows up under the patient; the string passed to
                        // notifyItemChanged is a partial-change payload.
                        mAdapter.collapse(0);

                        mPatient.addSubItem(fileEntity);
                        mAdapter.notifyItemChanged(0, "9527");
                        mAdapter.expand(0);
                    }
                    break;
                //拍照返回
                case CAPTURE_PHOTO_ACTIVITY_REQUEST_CODE:
                    Uri picture = Uri.fromFile(pictureFile);
                    // Asks the media scanner to index the new photo so other apps can see it.
                    Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, picture);
                    getActivity().sendBroadcast(scanFileIntent);
                    pictureFile.getAbsoluteFile().toString();

                    Log.e(TAG, "Picture:" + pictureFile);

                    FileEntity fileEntity = FileUtil.initPhoto(pictureFile);
                    List<FileEntity> fileEntities = mLocalPatientVisits.getFileEntities() == null ? new ArrayList<FileEntity>() : mLocalPatientVisits.getFileEntities();
                    fileEntities.add(fileEntity);
                    mLocalPatientVisits.setFileEntities(fileEntities);

                    // Same refresh sequence as the video branch, with the child added before the
                    // collapse.
                    mPatient.addSubItem(fileEntity);
                    mAdapter.collapse(0);
                    mAdapter.notifyItemChanged(0, "9527");
                    mAdapter.expand(0);

                    new StringUtil().changePath(pictureFile.getAbsolutePath(), getContext());
                    break;
            }
            // Reached only for results that were not cancelled.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void takePhoto() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written into the public DCIM folder under a name built from the current
        // time; EXTRA_OUTPUT tells the camera app to save the image there.
        String imageFileName = DateFormat.format("yyyy-MM-dd-hh-mm-ss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        pictureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), imageFileName);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile));
        startActivityForResult(captureIntent, CAPTURE_PHOTO_ACTIVITY_REQUEST_CODE);
    }

    private void takeVideo() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // When the folder cannot be made, no recording starts and the button appears to do
        // nothing.
        File mediaFile = createMediaFile();
        if (mediaFile == null) {
            return;
        }
        fileUri = Uri.fromFile(mediaFile);
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // A quality of 1 asks the camera app for high-quality video.
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(takeVideoIntent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
    }


    /**
     * Creates the Movies/Visits folder if needed and returns null when that fails. As a side
     * effect it sets videoFile, which the video result branch reads later.
     */
    private File createMediaFile() {

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Visits");

        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d(TAG, "failed to create directory");
            return null;
        }

        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss").format(new Date());
        String imageFileName = "VISITS_" + timeStamp;

        videoFile = new File(mediaStorageDir + File.separator + imageFileName + ".mp4");
        return videoFile;
    }

    /**
     * 该方法是实现添加水印
     */
    private Bitmap createWatermark(Bitmap src, String watermark) {
        // Copies src into a new ARGB bitmap of the same size, then draws the text in red at size
        // 10 from the left edge. Its baseline sits at half the height, so a 400-pixel-high image
        // gets the text baseline at y 200.
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        //创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(bmp);
        //在位图bmp中画入原始图片src，从0,0开始画
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(10 );// 字体大小
        paint.setAntiAlias(true);// 去锯齿
        cv.drawBitmap(src, 0, 0, paint);
        //在原始图片画入文字watermark
        cv.drawText(watermark, 0, h / 2, paint);
        // The save is followed at once by restore, so the canvas ends in the state it had before.
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return bmp;
    }

}
