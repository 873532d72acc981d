/*
 * Lets the user edit their profile: name, profile text, gender, an avatar and a backdrop image.
 * initData asks ModifyDataPresenter for the current info, which arrives in personal() and fills
 * the form. The toolbar's sub-title action calls modifyData, and the edits are available through
 * header(), backdrop(), name(), profile(), gender() and id(). Images come from the gallery or the
 * camera through startActivityForResult. A picked avatar then goes through a crop step whose
 * output path is kept in name, while a backdrop is used as picked. isHeader, mPicture and name
 * carry state across these round trips, and mPicture and name are also kept in the saved instance
 * state.
 */
package com.galdenix.view;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.UserInfo;
import com.galdenix.presenter.ModifyDataPresenter;
import com.galdenix.utils.Constants;
import com.galdenix.utils.ImageLoaderUtil;
import com.galdenix.utils.KeyboardUtil;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.GlideCircleTransform;
import com.galdenix.view.ivew.IModifyDataView;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class ModifyDataActivity extends BaseActivity<IModifyDataView, ModifyDataPresenter> implements RadioGroup.OnCheckedChangeListener,
        IModifyDataView {

    private static final String TAG = ModifyDataActivity.class.getSimpleName();
    /**
     * Request codes that onActivityResult uses to tell results apart: gallery pick, camera capture
     * and crop.
     */
    private static final int CHOICE_PICTURE = 1002;
    private static final int PHOTO_GRAPH = 1003;//拍照
    private static final int PHOTO_REQUEST_CUT = 1004;//剪裁

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_header_icon)
    ImageView headerIcon;
    @BindView(R.id.image_backdrop)
    ImageView backdrop;
    @BindView(R.id.text_account)
    TextView textAccount;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_profile)
    TextView textProfile;
    @BindView(R.id.radio_gender)
    RadioGroup radioGender;
    @BindView(R.id.radio_man)
    RadioButton radioMan;
    @BindView(R.id.radio_woman)
    RadioButton radioWoman;

    /**
     * File path of the cropped avatar; it is set only when the crop result comes back.
     */
    private String mHeaderUrl;
    /**
     * File path of the chosen backdrop, set directly from the gallery or camera result.
     */
    private String mBackdropUrl;
    /**
     * Profile text committed in the dialog; while it is null, profile() falls back to the text
     * shown on screen.
     */
    private String mProfile;
    /**
     * Label of the checked gender button; it is null until a button is checked.
     */
    private String mGender;
    private ModifyDataPresenter mPresenter;
    /**
     * Output file given to the camera; onActivityResult reads the capture from here, not from the
     * result intent.
     */
    private File mPicture;

    /**
     * True when the pending image pick is for the avatar and false for the backdrop; onViewClick
     * sets it before the picker dialog opens.
     */
    private static boolean isHeader = false;

    @Override
    public File header() {
        // Null means no new avatar has been cropped.
        return mHeaderUrl == null ? null : new File(mHeaderUrl);
    }

    @Override
    public File backdrop() {
        return mBackdropUrl == null ? null : new File(mBackdropUrl);
    }

    @Override
    public String name() {
        return editName.getText().toString().trim();
    }

    @Override
    public String profile() {
        // When the shown view has only its hint set, the text is empty and this returns an empty
        // string.
        return mProfile == null ? textProfile.getText().toString().trim() : mProfile;
    }

    @Override
    public String gender() {
        // Returns an empty string instead of null when no gender button has been checked.
        return mGender == null ? "" : mGender;
    }

    @Override
    public int id() {
        // Stored user id, or 0 when none has been saved.
        return (int) SharedPreferencesUtil.getParam(this, "SHARE_USER_ID", 0);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_modify_data;
    }

    @Override
    protected void initData() {
        super.initData();
        // Loading state until personal() or onFailed answers.
        stateLoading();
        mPresenter.loadPersonalInfo();
    }

    @Override
    protected ModifyDataPresenter initPresenter() {
        mPresenter = new ModifyDataPresenter();
        return mPresenter;
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar(toolbar, R.string.title_modify_data, R.string.title_sub_complete);
        radioGender.setOnCheckedChangeListener(this);
        try {
            // Shows the avatar URL cached in preferences, cropped to a circle, with the default
            // icon until it loads; any exception from the load is only printed.
            Glide.with(mContext)
                    .load(SharedPreferencesUtil.getParam(ModifyDataActivity.this, "SHARE_USER_HEADER_URL", ""))
                    .placeholder(R.mipmap.icon_default_header).transform(new GlideCircleTransform(mContext)).into(headerIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.toolbar_sub_title, R.id.image_backdrop, R.id.image_header_icon, R.id.edit_profile})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_header_icon:
                // The target is set before the dialog opens, because onActivityResult uses
                // isHeader to send the image to the crop step or to the backdrop.
                isHeader = true;
                showChoicePictureDialog(R.layout.dialog_choice_header_icon);
                break;
            case R.id.image_backdrop:
                isHeader = false;
                showChoicePictureDialog(R.layout.dialog_choice_backdrop);
                break;
            case R.id.edit_profile:
                showProfileDialog();
                break;
            case R.id.toolbar_sub_title:
                // Stays in the loading state until onModifySuccess or onFailed.
                stateLoading();
                mPresenter.modifyData();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // checkId is the newly checked button, and the gender is kept as that button's label, the
        // same text that personal() compares against.
        RadioButton button = (RadioButton) findViewById(checkId);
        mGender = button.getText().toString().trim();
    }

    @Override
    public void onModifySuccess() {
        // Sets the shared modified flag in Constants before closing.
        Constants.PERSON_DATA_MODIFY = true;
        finish();
    }

    @Override
    public void personal(UserInfo personal) {
        ImageLoaderUtil.loadNetImage(this, R.mipmap.image_default_1, R.mipmap.image_default_1, personal.getBackground(), backdrop);

        textAccount.setText(personal.getUsername());

        // The name field starts with the username, the same value shown as the account.
        editName.setText(personal.getUsername());

        // A null or empty remark leaves the view empty with only the hint, so profile() returns an
        // empty string unless a profile is committed.
        if (personal.getRemark() != null && !personal.getRemark().isEmpty()) {
            textProfile.setText(personal.getRemark());
        } else {
            textProfile.setHint(R.string.edit_profile);
        }

        // The sex value is matched against the localized man and woman labels; any other value
        // leaves both buttons unchecked. Checking a button fires onCheckedChanged, which fills
        // mGender.
        if (personal.getSex() != null) {
            if (personal.getSex().equals(getResources().getString(R.string.man))) {
                radioMan.setChecked(true);
            } else if (personal.getSex().equals(getResources().getString(R.string.woman))) {
                radioWoman.setChecked(true);
            }
        }
        stateMain();
    }

    @Override
    public void onFailed(Object data) {
        if (data instanceof Integer) {
            ToastUtil.showShortToast(this, (int) data);
        } else if (data instanceof String) {
            ToastUtil.showShortToast(this, (String) data);
        }
        stateError();
    }

    private void showChoicePictureDialog(int layoutId) {
        // Bottom sheet built from the given layout; imageChoice expects btn_from_album and
        // btn_take_photo inside it.
        NiceDialog.init()
                .setLayoutId(layoutId)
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

    private void showProfileDialog() {
        // Centered dialog that fades in; editProfile wires up its counter and buttons.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_personal_profile)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        editProfile(holder, dialog);
                    }
                })
                .setOutCancel(true)
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    private void editProfile(ViewHolder holder, final BaseNiceDialog dialog) {
        final TextView textCount = holder.getView(R.id.text_word_count);
        TextWatcher temp = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length out of 150, so 42 typed characters reads
                // 42/150; this code does not enforce the limit.
                textCount.setText(charSequence.length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        final EditText editProfile = holder.getView(R.id.edit_profile);
        editProfile.addTextChangedListener(temp);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.image_close:
                        // Hides the keyboard before dismissing, so it does not stay open over the
                        // activity.
                        KeyboardUtil.hideKeyboard(ModifyDataActivity.this, editProfile);
                        dialog.dismiss();
                        break;
                    case R.id.btn_commit:
                        // trim never returns null, so only the empty check matters. Committing
                        // empty text keeps the old shown text, but mProfile becomes empty and
                        // profile() returns it.
                        mProfile = editProfile.getText().toString().trim();
                        if (mProfile != null && !mProfile.isEmpty()) {
                            textProfile.setText(mProfile);
                        }
                        KeyboardUtil.hideKeyboard(ModifyDataActivity.this, editProfile);
                        dialog.dismiss();
                        break;
                }
            }
        };

        holder.getView(R.id.image_close).setOnClickListener(onClickListener);
        holder.getView(R.id.btn_commit).setOnClickListener(onClickListener);
    }

    /**
     * 选择图片
     *
     * @param holder
     * @param dialog
     */
    private void imageChoice(ViewHolder holder, final BaseNiceDialog dialog) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_from_album:
                        // Gallery pick; onActivityResult resolves the returned Uri to a file path.
                        Intent intentPick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intentPick, CHOICE_PICTURE);
                        dialog.dismiss();

                        break;
                    case R.id.btn_take_photo:
                        //使用intent调用系统提供的相机功能，使用MediaStore.ACTION_IMAGE_CAPTURE
                        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //将文件转换成Uri
                        //启动相机程序
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(),
                                DateFormat.format("yyyy-MM-dd-hh-mm-ss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
                        // Kept so that the capture result can find the file; it is also saved in
                        // onSaveInstanceState.
                        mPicture = file;
                        Uri imageUri = Uri.fromFile(file);
                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(getImageByCamera, PHOTO_GRAPH);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };

        holder.getView(R.id.btn_from_album).setOnClickListener(onClickListener);
        holder.getView(R.id.btn_take_photo).setOnClickListener(onClickListener);
    }

    /**
     * Output path for the crop step, chosen in onActivityResult and read again when the crop
     * result arrives.
     */
    String name = "";

    /**
     * Crop size in pixels; 0 asks for a 1:1 aspect ratio instead of a fixed output size.
     */
    int target = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPicture != null) {
            // Saves the pending camera file and crop path, so the results can still be handled if
            // the activity is recreated while the camera or crop screen is open.
            outState.putString("picture_path", mPicture.getAbsolutePath());
        }
        outState.putString("cut_name", name);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String picturePath = savedInstanceState.getString("picture_path");
        if (picturePath != null) {
            mPicture = new File(picturePath);
        }
        // Keeps the current name when the saved key is missing.
        name = savedInstanceState.getString("cut_name", name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String imagePath = null;
        File picture = null;
        // 结果码不等于0 说明拍照成功
        if (resultCode != 0) {
            // The crop wrote its image to name, which becomes the avatar file returned by
            // header().
            if (requestCode == PHOTO_REQUEST_CUT) {
                mHeaderUrl = name;
                try {
                    Glide.with(mContext).load(mHeaderUrl).placeholder(R.mipmap.icon_default_header)
                            .transform(new GlideCircleTransform(mContext)).into(headerIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                switch (requestCode) {
                    case CHOICE_PICTURE:
                        // Looks up the file path behind the gallery Uri through the DATA column;
                        // imagePath stays null if the query returns no row.
                        Uri imageUri = intent.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        //好像是android多媒体数据库的封装接口，具体的看Android文档
                        Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                //最后根据索引值获取图片路径
                                imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                            }
                            cursor.close();
                        }
                        if (imagePath != null) {
                            picture = new File(imagePath);
                        }
                        break;
                    case PHOTO_GRAPH:
                        picture = mPicture;
                        Uri uri = Uri.fromFile(mPicture);
                        // Asks the media scanner to index the new photo so the gallery can list
                        // it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        imagePath = mPicture.getAbsoluteFile().toString();
                        break;
                    default:
                        break;
                }
                // Nothing happens if no path was found.
                if (imagePath != null) {
                    if (isHeader) {
                        // The crop output keeps the picked file's type: a name containing .jpg
                        // gives a .jpg path, and anything else gives .png. For example, IMG.JPG
                        // becomes cut_<millis>.jpg at the root of external storage.
                        if (picture.getName().toLowerCase().contains(".jpg")) {
                            name = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cut_" + System.currentTimeMillis() + ".jpg";
                        } else {
                            name = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cut_" + System.currentTimeMillis() + ".png";
                        }
                        File fileCut = new File(imagePath);
                        // 0 makes the crop use a 1:1 ratio rather than fixed output pixels.
                        target = 0;
                        startPhotoZoom(Uri.fromFile(picture));
                        try {
                            // Shows the uncropped image at once; the crop result replaces it when
                            // it loads.
                            Glide.with(mContext)
                                    .load(imagePath)
                                    .placeholder(R.mipmap.icon_default_header)
                                    .transform(new GlideCircleTransform(mContext)).into(headerIcon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Backdrops skip cropping and are used as picked.
                        mBackdropUrl = imagePath;
                        ImageLoaderUtil.loadLocalImage(this, imagePath, backdrop);
                    }
                }
                // Only reached for results other than a crop that have a non-zero code.
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * 打开剪切图片页面
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // The crop result comes back under PHOTO_REQUEST_CUT, where name is read as the avatar
        // path.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        if (target == 0) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        } else {
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", target);
            intent.putExtra("outputY", target);
        }

        // The cropped image is written to the file at name instead of being returned as a bitmap
        // in the intent, so onActivityResult reads it from that path.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(name)));

        // The output format follows the extension of name chosen in onActivityResult.
        if (name.contains(".jpg")) {
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } else {
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        }
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }
}
