/*
 * Shows the signed-in user's profile (avatar, name, and like, attention and fan counts) and sends
 * taps on its entries to other screens. A profile load starts with MinePresenter.loadPersonal. The
 * result comes back in personal, which fills the views and leaves the loading state, and errors
 * come back in onFailed. Whether to load at once or first show the login dialog depends on the
 * boolean stored under SHARE_IS_LOGIN. That flag is checked in initData and again each time the
 * fragment is unhidden. The static flag Constants.PERSON_DATA_MODIFY makes onResume reload the
 * profile once and then clears it.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.bean.UserInfo;
import com.galdenix.presenter.MinePresenter;
import com.galdenix.base.BaseLoginFragment;
import com.galdenix.utils.CallBack;
import com.galdenix.utils.Constants;
import com.galdenix.utils.Logi;
import com.galdenix.utils.ShareCommon;
import com.galdenix.utils.ShareData;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.StringFormatUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.AttentionActivity;
import com.galdenix.view.FansActivity;
import com.galdenix.view.MiaActivity;
import com.galdenix.view.MineHomePageActivity;
import com.galdenix.view.ModifyDataActivity;
import com.galdenix.view.ScanCodeActivity;
import com.galdenix.view.SettingActivity;
import com.galdenix.view.SubmitActivity;
import com.galdenix.view.adapter.GlideCircleTransform;
import com.galdenix.view.ivew.IMineView;

/**
 * Serves as the IMineView handed to MinePresenter and, through BaseLoginFragment, receives the
 * loginSuccess hook.
 */
public class MineFragment extends BaseLoginFragment<IMineView, MinePresenter> implements IMineView{
	private static final String TAG = MineFragment.class.getSimpleName();
	@BindView(R.id.image_header_icon)
	ImageView headerIcon;
	@BindView(R.id.image_backdrop)
	ImageView backdrop;
	@BindView(R.id.text_author_name)
	TextView textName;
	@BindView(R.id.text_like_count)
	TextView textLikeCount;
	@BindView(R.id.text_attention_count)
	TextView textAttentionCount;
	@BindView(R.id.text_fans_count)
	TextView textFansCount;
	/**
	 * Same instance that initPresenter returns; the callbacks use it to call loadPersonal
	 * directly.
	 */
	private MinePresenter mPresenter;

	public static MineFragment newInstance() {
		Bundle args = new Bundle();
		MineFragment fragment = new MineFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int initContentView() {
		return R.layout.fragment_mine;
	}

	@Override
	protected MinePresenter initPresenter() {
		return mPresenter = new MinePresenter();
	}

	/**
	 * Implements IMineView.id from the user id saved in shared preferences, returning -1 when none
	 * is saved.
	 */
	@Override
	public int id() {
		int userId = (int) SharedPreferencesUtil.getParam(getContext(), "SHARE_USER_ID", -1);
		return userId;
	}

	/**
	 * Called from personal, so the avatar and name open ModifyDataActivity only after a profile
	 * has loaded; each reload sets new listeners that replace the earlier ones.
	 */
	public void initUser() {
		headerIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(ModifyDataActivity.class);
			}
		});
		textName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(ModifyDataActivity.class);
			}
		});
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	public void personal(UserInfo info) {//个人信息
		// The header URL and name are cached only when the profile has a mini image, so a profile
		// without one leaves earlier cached values in place.
		if (info.getImageMini() != null) {
			SharedPreferencesUtil.setParam(getContext(), "SHARE_USER_HEADER_URL", info.getImageMini());
			SharedPreferencesUtil.setParam(getContext(), "SHARE_USER_NAME", info.getUsername());
		}
		backdrop.setVisibility(View.GONE);
		// GlideCircleTransform is applied to the mini image, and icon_default_header shows until
		// the image arrives.
		Glide.with(getContext()).load(info.getImageMini()).bitmapTransform(new GlideCircleTransform(getContext())).placeholder(R.drawable.icon_default_header).into(headerIcon);
		textName.setText(info.getUsername());
		textLikeCount.setText(String.valueOf(info.getLike()));
		textAttentionCount.setText(String.valueOf(info.getAttentionOthers()));
		textFansCount.setText(String.valueOf(info.getAttentionMes()));
		// Ends the loading state that each caller of loadPersonal enters first, except
		// loginSuccess.
		stateMain();
		initUser();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared right after the reload is requested, so one setting causes one
		// refetch rather than a refetch on every resume.
		if (Constants.PERSON_DATA_MODIFY) {
			stateLoading();
			mPresenter.loadPersonal();
			Constants.PERSON_DATA_MODIFY = false;
		}
	}

	@Override
	public void onFailed(Object error) {
		// Leaves the loading state first, so a failed load never keeps the spinner. An Integer is
		// shown as a string resource id and a String as text; any other type shows no toast.
		stateMain();
		if (error instanceof Integer) {
			ToastUtil.showShortToast(getContext(), (Integer) error);
		} else if (error instanceof String) {
			ToastUtil.showShortToast(getContext(), (String) error);
		}
	}

// ------------Login---------
	@Override
	protected void initData() {
		super.initData();
		Logi.i("---initData-");
		// When logged in, the profile loads at once. Otherwise the login dialog is shown, and its
		// callback starts the load, so nothing is fetched until that dialog reports back.
		boolean outLoginFlag = (boolean) SharedPreferencesUtil.getParam(getContext(), "SHARE_IS_LOGIN", false);
		if (outLoginFlag) {
			stateLoading();
			mPresenter.loadPersonal();
		}else {
			ShareCommon shareCommon = ShareCommon.getInstance();
			shareCommon.setCallBack(new CallBack() {
				@Override
				public void call(String result) {
					stateLoading();
					mPresenter.loadPersonal();
				}
			});
			shareCommon.initLoginDialog(getContext());
			shareCommon.setOutCancel(true);
			shareCommon.show(getFragmentManager());
		}
	}



	@Override
	protected void loginSuccess() {
		// Unlike the other load paths, this one does not call stateLoading before requesting the
		// profile.
		mPresenter.loadPersonal();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			Logi.i("---相当于Fragment的onResume-");
			Logi.i("onResume................");

			boolean outLoginFlag = (boolean) SharedPreferencesUtil.getParam(getContext(), "SHARE_IS_LOGIN", false);
			if (!outLoginFlag) {
				ShareCommon shareCommon = ShareCommon.getInstance();
				shareCommon.setCallBack(new CallBack() {
					@Override
					public void call(String result) {
						stateLoading();
						mPresenter.loadPersonal();
					}
				});
				shareCommon.initLoginDialog(getContext());
				shareCommon.setOutCancel(true);
				shareCommon.show(getFragmentManager());
			}
		}
	}


	private void showLikeDialog() {
		// Builds its text from what the name and like-count views already display, so it shows the
		// last loaded profile and makes no request.
		NiceDialog.init()
				.setLayoutId(R.layout.dialog_mine_like)
				.setConvertListener(new ViewConvertListener() {
					@Override
					public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
						holder.setOnClickListener(R.id.text_sure, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						TextView textView = holder.getView(R.id.text_like_count);
						try {
							// The plain text is set first, so the dialog still has a message if
							// building the styled version throws; the exception is only printed.
							textView.setText(textName.getText() + "共获得" + textLikeCount.getText() + "赞");
							// Both format strings are filled from the displayed name and count.
							// The count-only text and color_red go to StringFormatUtil together
							// with the full text, and fillColor's result replaces the plain text.
							StringFormatUtil formatUtil1 = new StringFormatUtil(getContext(),
									String.format(getResources().getString(R.string.received_like), textName.getText(), textLikeCount.getText()),
									String.format(getResources().getString(R.string.like_count), textLikeCount.getText()),
									R.color.color_red).fillColor();
							textView.setText(formatUtil1.getResult());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				})
				.setOutCancel(true)
				.setAnimStyle(R.style.DialogAlphaAnimation)
				.show(getFragmentManager());
	}

	/**
	 * Wired by MineFragment_ViewBinding for the nine listed ids. The stored user id (0 when unset)
	 * is put under BUNDLE_ID, but only the attention and fans cases pass that bundle on.
	 */
	@OnClick({R.id.text_upload_data, R.id.text_mine_homepage, R.id.text_modify_data, R.id.text_housekeeper,
			R.id.text_message, R.id.text_setting, R.id.layout_like, R.id.layout_attention, R.id.layout_fans})
	public void onViewClicked(View view) {
		//---------Login Start-------------------------
		boolean isLogin = (boolean) SharedPreferencesUtil.getParam(getContext(), "SHARE_IS_LOGIN", false);
		if (!isLogin) {
		}
		//----------Login End------------------------
		int id = (int) SharedPreferencesUtil.getParam(getContext(), "SHARE_USER_ID", 0);
		Bundle bundle = new Bundle();
		bundle.putInt("BUNDLE_ID", id);
		switch (view.getId()) {
			case R.id.text_upload_data:
				startActivity(SubmitActivity.class);
				break;
			case R.id.text_mine_homepage:
				startActivity(MineHomePageActivity.class);
				break;
			case R.id.text_modify_data:
				startActivity(ModifyDataActivity.class);
				break;
			case R.id.text_message:
				ToastUtil.showShortToast(mContext, "当前无消息");
				break;
			case R.id.text_setting:
				startActivity(SettingActivity.class);
				break;
			case R.id.text_housekeeper:
				// A saved scan result that contains uname goes straight to MiaActivity as
				// BUNDLE_SCAN_RESULT; anything else opens ScanCodeActivity.
				String flag = new ShareData(getActivity()).getValue("BUNDLE_SCAN_DOCTOR");
				if (flag.contains("uname")) {
					Bundle data = new Bundle();
					data.putString("BUNDLE_SCAN_RESULT", flag);
					startActivity(MiaActivity.class, data);
				} else {
					startActivity(ScanCodeActivity.class);
				}
				break;
			case R.id.layout_like:
				showLikeDialog();
				break;
			case R.id.layout_attention:
				startActivity(AttentionActivity.class, bundle);
				break;
			case R.id.layout_fans:
				startActivity(FansActivity.class, bundle);
				break;
		}
	}
}
