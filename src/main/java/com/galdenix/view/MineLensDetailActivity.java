/*
 * Shows the user's lens works in a two-column staggered grid and lets them delete an item or
 * change its price through dialogs. Each change is applied to the list only after the presenter
 * reports success. Confirming a dialog records the item's position in mPosition (and, for price,
 * the new value in price) and calls the presenter, which can read them back through lens() and
 * price(). deleteSuccess and remapSuccess then update mLensList at mPosition and notify the
 * adapter. The list comes from the launching intent in initData, which must run before any tap
 * because the adapter and dialogs read it.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.callback.ChildClickListener2;
import com.galdenix.presenter.LensDetailPresenter;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.Works;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.adapter.MineLensDetailAdapter;
import com.galdenix.view.ivew.ILensDetailView;

import java.util.List;

/**
 * 我的镜头明细
 */

public class MineLensDetailActivity extends BaseActivity<ILensDetailView, LensDetailPresenter> implements ILensDetailView {

  private static final String TAG = MineLensDetailActivity.class.getSimpleName();

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Passed to the adapter and edited in place on success before the adapter is notified.
   */
  private List<Works> mLensList;
  private MineLensDetailAdapter mAdapter;
  /**
   * Set by the radio group listener, and on confirm from the dialog's current radio choice, so the
   * preselection when the dialog opens is also taken into account.
   */
  private int checked = 0;
  /**
   * Price to submit: "0.0" for free, or the dialog's amount text for paid. It is reset to empty
   * when the price dialog is closed with the close icon.
   */
  private String price  = "";
  /**
   * Position of the item that a pending delete or price change targets. It is -1 until a dialog
   * sets it, and lens(), deleteSuccess and remapSuccess all index mLensList with it.
   */
  private int mPosition = -1;

  private LensDetailPresenter mPresenter;

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    mAdapter = new MineLensDetailAdapter(this, mLensList, R.layout.item_mine_lens_detail);
    recyclerView.setAdapter(mAdapter);
    // The adapter reports child view taps with the item position; only the delete icon and price
    // text ids are handled, and other ids are ignored.
    mAdapter.setOnChildClickListener(new ChildClickListener2() {
      @Override
      public void onChildClickListener(View view, int position) {
        switch ((view.getId())) {
          case R.id.image_delete:
            showDeleteDialog(position);
            break;
          case R.id.text_revamp_price:
            showRevampPriceDialog(position);
            break;
        }
      }
    });
  }

  private void showDeleteDialog(int position) {
    // Stored when the dialog opens, not on confirm, so it is already set when deleteLens is
    // called. deleteLens takes no arguments, and lens() supplies the item id from this position.
    mPosition = position;
    NiceDialog.init()
              .setLayoutId(R.layout.dialog_confirm_delete)
              .setConvertListener(new ViewConvertListener() {

                @Override
                public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                  holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      dialog.dismiss();
                    }
                  });
                  holder.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // The list entry is not removed here; that waits for deleteSuccess.
                      mPresenter.deleteLens();
                      dialog.dismiss();
                    }
                  });
                }
              })
              .setOutCancel(false)
              .setAnimStyle(R.style.DialogAlphaAnimation)
              .show(getSupportFragmentManager());
  }

  private void showRevampPriceDialog(final int position) {
    NiceDialog.init()
              .setLayoutId(R.layout.dialog_revamp_price)
              .setConvertListener(new ViewConvertListener() {
                @Override
                public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                  final RadioButton paidRadio = (RadioButton) holder.getView(R.id.radio_paid);
                  RadioButton freeRadio       = (RadioButton) holder.getView(R.id.radio_free);
                  final TextView text_amount  = (TextView) holder.getView(R.id.text_amount);
                  // The price string "0.0" marks a free item and preselects the free radio. Any
                  // other string preselects paid and fills the amount field with it, e.g. "2.5"
                  // shows 2.5.
                  String priceText            = mLensList.get(position).getPrice();
                  if (priceText.equals("0.0")) {
                    freeRadio.setChecked(true);
                  } else {
                    paidRadio.setChecked(true);
                    text_amount.setText(priceText);
                  }
                  holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      dialog.dismiss();
                      // Closing without confirming clears price and leaves mPosition and the list
                      // untouched.
                      price = "";
                    }
                  });
                  holder.setOnClickListener(R.id.image_sub, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // Steps the amount down by 0.5 only while it is above zero, e.g. 1.0 becomes
                      // 0.5 then 0.0, after which minus does nothing. The text must parse as a
                      // float.
                      if (Float.valueOf(text_amount.getText().toString()) > 0) {
                        text_amount.setText(String.valueOf(Float.valueOf(text_amount.getText().toString()) - 0.5f));
                      }
                    }
                  });
                  holder.setOnClickListener(R.id.image_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // Steps up by 0.5 with no upper bound, e.g. 2.5 becomes 3.0; the new text is
                      // the float's string form.
                      text_amount.setText(String.valueOf(Float.valueOf(text_amount.getText().toString()) + 0.5f));
                    }
                  });
                  holder.setOnClickListener(R.id.text_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // Submits the radio choice currently shown; the dialog closes either way.
                      checked = paidRadio.isChecked() ? R.id.radio_paid : R.id.radio_free;
                      if (checked != 0) {
                        // Recorded only on confirm, so remapSuccess and lens() refer to this item.
                        mPosition = position;
                        Log.e(TAG, "lens:" + mLensList.get(position).getId());
                        // Free submits "0.0" whatever amount is shown; paid submits the trimmed
                        // amount text, e.g. "3.0".
                        switch (checked) {
                          case R.id.radio_free:
                            price = "0.0";
                            break;
                          case R.id.radio_paid:
                            price = text_amount.getText().toString().trim();
                            break;
                        }
                        Log.e(TAG, "price:" + price);
                        // remapLens takes no arguments; the chosen item and price are exposed
                        // through lens() and price().
                        mPresenter.remapLens();
                      }
                      dialog.dismiss();
                    }
                  });
                  RadioGroup mRadioGroup = (RadioGroup) holder.getView(R.id.radio_group);
                  mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                      // Tracks the group's selection as the user switches radios; the confirm
                      // handler then overwrites it from paidRadio.
                      checked = checkedId;
                    }
                  });
                }
              })
              .setOutCancel(false)
              .setAnimStyle(R.style.DialogAlphaAnimation)
              .show(getSupportFragmentManager());
  }

  @Override
  public void remapSuccess() {
    // Writes the submitted price into the item at mPosition, then refreshes only that row. The
    // second argument reaches the adapter's bind as a payload for that row.
    mLensList.get(mPosition).setPrice(price);
    Log.e(TAG, "price:" + price);
    mAdapter.notifyItemChanged(mPosition, "9527");
  }

  @Override
  public void deleteSuccess() {
    Log.e(TAG, "deleteSuccess");
    // Removes and notifies with the same index, so the adapter sees the item gone at mPosition and
    // later items shift down by one.
    mLensList.remove(mPosition);
    mAdapter.notifyItemRemoved(mPosition);
  }

  @Override
  public String lens() {
    // Valid only after a delete or price dialog has set mPosition; while it is -1 the lookup
    // throws.
    return mLensList.get(mPosition).getId();
  }

  @Override
  public String price() {
    // Empty until a price is confirmed, and again after the close icon.
    return price;
  }

  @Override
  protected int initContentView() {
    return R.layout.activity_mine_lens_detail;
  }

  @Override
  protected LensDetailPresenter initPresenter() {
    mPresenter = new LensDetailPresenter();
    return mPresenter;
  }

  @Override
  protected void initData() {
    super.initData();
    // The list is read from the "BUNDLE_WORKS" extra as a serialized List<Works>; the grid is set
    // up only when an intent is present.
    if (getIntent() != null) {
      mLensList = (List<Works>) getIntent().getSerializableExtra("BUNDLE_WORKS");
      initRecyclerView();
    }
  }

  @Override
  protected void initView() {
    super.initView();
    setToolBar(toolbar, R.string.title_lens_detail);
  }

  @Override
  public void onFailed(Object message) {
    // The message may be a string resource id or literal text; any other type shows nothing.
    if (message instanceof Integer) {
      ToastUtil.showShortToast(this, (Integer) message);
    } else if (message instanceof String) {
      ToastUtil.showShortToast(this, (String) message);
    }
  }
}
