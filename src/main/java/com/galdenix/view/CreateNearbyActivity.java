/*
 * Collects the fields of a new nearby event for CreateNearbyPresenter, which reads them through
 * the ICreateNearbyView getters at the end of this class once the confirm button calls
 * createEvent. onViewClick routes taps: the poster area opens a sheet that starts the album picker
 * or the camera, the two time labels share one date dialog, and the location icon builds an
 * Address from stored preferences. onActivityResult turns each returned result into the thumbnail
 * file or the Address that the getters hand out. mPicture survives recreation so that a camera
 * result can still find its file, and the presenter answers through onSuccess or onFailed.
 */
package com.galdenix.view;

import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.presenter.CreateNearbyPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.ivew.ICreateNearbyView;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * 创建 一起 界面
 */
public class CreateNearbyActivity extends BaseActivity<ICreateNearbyView, CreateNearbyPresenter> implements ICreateNearbyView {
    private static final String TAG = CreateNearbyActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_event)
    ImageView imageEvent;
    @BindView(R.id.edit_name)
    EditText editEventName;
    @BindView(R.id.edit_dec)
    EditText editEventDesc;
    @BindView(R.id.edit_location)
    EditText editLocation;
    @BindView(R.id.text_begin_time)
    TextView textBeginTime;
    @BindView(R.id.text_end_time)
    TextView textEndTime;

    //选择拍照或相册
    private static final int PHOTO_GRAPH = 1003; //拍照
    /**
     * Album request code. onActivityResult switches on this and the camera code 1003 above to
     * decide how to read the returned image.
     */
    private static final int CHOICE_PICTURE = 1002; //相册
    /**
     * Public request code whose result carries an Address parcelable under BUNDLE_LOCATION;
     * onActivityResult copies it into address and into the location box.
     */
    public static final int LOCATION = 1004;
    /**
     * Target file handed to the camera app. The camera result reads its path from here, not from
     * the returned intent, so it must outlive activity recreation.
     */
    private File mPicture;
    /**
     * Assigned from the date dialog's view holder, and only when that dialog's confirm button is
     * tapped.
     */
    private DatePicker datePicker;

    private CreateNearbyPresenter mPresenter;
    /**
     * Poster image from the album or the camera. It is null until a result with a path arrives,
     * and eventThumb returns it as it is.
     */
    private File fileEventThumb;
    /**
     * Id of the time label that opened the date dialog, so that the dialog's single confirm
     * listener knows whether to fill the begin time or the end time.
     */
    private int viewDate;
    /**
     * Dates stored as year-month-day without zero padding; each stays null until its dialog is
     * confirmed.
     */
    private String beginTime, endTime;//开始、结束时间
    /**
     * Set either from preferences by the location icon or from a LOCATION result; whichever comes
     * later wins.
     */
    private Address address;

    @Override
    protected int initContentView() {
        return R.layout.activity_create_nearby;
    }

    @Override
    protected CreateNearbyPresenter initPresenter() {
        // Keeps the presenter in mPresenter as well as returning it, so that onViewClick can call
        // createEvent on it.
        return mPresenter = new CreateNearbyPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_create_event);
    }

    @Override
    public void onSuccess() {
        ToastUtil.showShortToast(this, "恭喜您,创建成功...");
        // finish() closes the screen once the success toast is queued.
        finish();
    }

    @Override
    public void onFailed(Object object) {
        // An Integer goes to the int overload of showShortToast and a String to the text overload;
        // any other type shows no toast.
        if (object instanceof Integer) {
            ToastUtil.showShortToast(this, (Integer) object);
        } else if (object instanceof String) {
            ToastUtil.showShortToast(this, (String) object);
        }
    }


    //点击事件
    @OnClick({R.id.layout_create, R.id.text_begin_time, R.id.text_end_time, R.id.btn_confirm, R.id.image_location})
    public void onViewClick(View view) {
        // The ids here must match the @OnClick list above, which the binding class turns into one
        // listener per view.
        switch (view.getId()) {
            case R.id.layout_create://选择活动海报
                showChoicePictureDialog();
                break;
            case R.id.image_location://选择地点
                // The place is the fix HomeActivity stored: SHARE_LONGITUDE holds the latitude and
                // SHARE_LATITUDE the longitude.
                address = new Address(Locale.CHINA);
                // The stored place name becomes the feature name, which is what the location box
                // shows; it defaults to an empty string.
                address.setFeatureName((String) SharedPreferencesUtil.getParam(this, "SHARE_LOCATION", ""));
                // Stored coordinates are strings parsed to doubles. With nothing stored, the
                // default "0" gives 0.0, and a non-numeric value makes parseDouble throw
                // NumberFormatException.
                address.setLatitude(Double.parseDouble((String) SharedPreferencesUtil.getParam(this, "SHARE_LONGITUDE", "0")));
                address.setLongitude(Double.parseDouble((String) SharedPreferencesUtil.getParam(this, "SHARE_LATITUDE", "0")));
                editLocation.setText(address.getFeatureName());
                break;
            case R.id.text_begin_time://开始时间
                // The tapped label is recorded before the dialog opens, which lets the shared
                // confirm handler below write to the right field.
                viewDate = R.id.text_begin_time;
                showChoiceDateDialog();
                break;
            case R.id.text_end_time://结束时间
                viewDate = R.id.text_end_time;
                showChoiceDateDialog();
                break;
            case R.id.btn_confirm:
                // No values are passed here; the getters at the end of this class are what
                // ICreateNearbyView exposes for the event's fields.
                mPresenter.createEvent();
                break;
        }
    }

    //选择活动的时间
    private void showChoiceDateDialog() {
        // A centred dialog (setShowBottom false) that dims the screen to half and closes on an
        // outside tap; its two buttons share one listener.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_choice_data)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        //添加监听
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.btn_cancel:
                                        dialog.dismiss();
                                        break;

                                    case R.id.btn_confirm:
                                        // The picker is read only on confirm, so cancelling leaves
                                        // both times and both labels unchanged.
                                        datePicker = holder.getView(R.id.date_picker);
                                        Log.e(TAG, "Month:" + datePicker.getMonth() + "1");
                                        Log.e(TAG, "Day:" + datePicker.getDayOfMonth());
                                        // DatePicker months are zero-based, hence the +1: the
                                        // first month gives getMonth() 0 and is shown and stored
                                        // as 1.
                                        String strTime = String.format(getResources().getString(R.string.date), (datePicker.getMonth() + 1),
                                                datePicker.getDayOfMonth());
                                        switch (viewDate) {
                                            case R.id.text_begin_time:
                                                // Example: day 7 of the first month in year Y gives
                                                // beginTime "Y-1-7" with no padding, while the label
                                                // shows the R.string.date text.
                                                beginTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                                                textBeginTime.setText(strTime);
                                                break;
                                            case R.id.text_end_time:
                                                endTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                                                textEndTime.setText(strTime);
                                                break;
                                        }
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        };
                        // btn_confirm is looked up inside the dialog's holder, so this listener is
                        // separate from the activity's own confirm button.
                        holder.setOnClickListener(R.id.btn_cancel, listener);
                        holder.setOnClickListener(R.id.btn_confirm, listener);
                    }
                })
                .setOutCancel(true)
                .setShowBottom(false)
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.DialogBottomAnimation)
                .show(getSupportFragmentManager());
    }

    //选择活动海报
    private void showChoicePictureDialog() {
        // A sheet shown at the bottom with half dimming and outside-tap cancel; imageChoice wires
        // its two buttons.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_choice_header_icon)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        imageChoice(holder, dialog);
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.DialogBottomAnimation)
                .show(getSupportFragmentManager());
    }

    //选图片
    private void imageChoice(ViewHolder holder, final BaseNiceDialog dialog) {
        //选择相册或拍照
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_from_album://相册
                        // The album pick returns a content Uri in the result data, which
                        // onActivityResult resolves to a file path.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, CHOICE_PICTURE);
                        dialog.dismiss();
                        break;
                    case R.id.btn_take_photo://拍照
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //设置照片路径
                        String fileName = DateFormat.format("yyyy-MM-dd-hh-mm-ss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                        mPicture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), fileName);
                        // With EXTRA_OUTPUT the camera writes to this file, so the PHOTO_GRAPH
                        // result is read from mPicture and not from the returned intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPicture));
                        startActivityForResult(intent, PHOTO_GRAPH);
                        dialog.dismiss();
                        break;
                }
            }
        };
        holder.getView(R.id.btn_from_album).setOnClickListener(listener);
        holder.getView(R.id.btn_take_photo).setOnClickListener(listener);
    }


    /***************************************************************************************************************************************/
    /***********************************************************Activity 结果回调************************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result except RESULT_CANCELED is handled here. A cancelled result skips all of it,
        // including the super call.
        if (resultCode != RESULT_CANCELED) {
            String path = null;
            //根据调取的Activity返回结果标记，进行判断处理
            switch (requestCode) {
                case PHOTO_GRAPH://拍照
                    // mPicture is the file set before the camera was launched, or the one restored
                    // by onRestoreInstanceState after recreation.
                    Uri uri = Uri.fromFile(mPicture);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    // The scan broadcast makes the new photo visible to gallery apps.
                    this.sendBroadcast(intent);//发送广播通知相册更新
                    path = mPicture.getAbsoluteFile().toString();
                    break;

                case CHOICE_PICTURE://相册
                    // getData gives the content Uri of the picked image; the DATA column query
                    // below turns it into a filesystem path.
                    uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    // moveToFirst positions the cursor on the row for the picked image before its
                    // column is read.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    path = cursor.getString(columnIndex);
                    cursor.close();
                    break;
                case LOCATION:
                    // A LOCATION result replaces any address set earlier by the location icon.
                    // path stays null, so the thumbnail is left alone.
                    address = data.getParcelableExtra("BUNDLE_LOCATION");
                    editLocation.setText(address.getFeatureName());
                    break;
            }
            // Only the camera and album cases set path. Either one makes the image view visible
            // and loads the local file into it.
            if (path != null) {
                fileEventThumb = new File(path);
                imageEvent.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadLocalImage(this, path, imageEvent);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only after a camera launch has set mPicture; the key matches the one read in
        // onRestoreInstanceState.
        if (mPicture != null) {
            outState.putString("mPicture", mPicture.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key gives null, and in that case mPicture keeps its current value.
        String picture = savedInstanceState.getString("mPicture");
        if (picture != null) {
            mPicture = new File(picture);
        }
    }

    @Override
    public String eventTitle() {
        // Trimmed, so a name made only of spaces comes back empty.
        return editEventName.getText().toString().trim();
    }

    @Override
    public String eventDescribe() {
        return editEventDesc.getText().toString().trim();
    }

    @Override
    public String beginTime() {
        // Null until a begin date is confirmed in the date dialog.
        return beginTime;
    }

    @Override
    public String endTime() {
        return endTime;
    }

    @Override
    public File eventThumb() {
        // Null until the camera or the album returns an image path.
        return fileEventThumb;
    }

    @Override
    public String user() {
        // The stored id is read as an Integer with a default of -1, so when no id is stored the
        // result is the string "-1".
        return String.valueOf(((Integer) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", -1)).intValue());
    }

    @Override
    public Address address() {
        // Null until the location icon or a location result sets it.
        return address == null ? null : address;
    }
}
