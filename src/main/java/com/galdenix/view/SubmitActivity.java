package com.galdenix.view;

import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.LocalWorks;
import com.galdenix.view.fragment.UploadFragment;

/**
 * 上传作品: hosts UploadFragment, which lists the local works and sends them. A work handed over
 * under "BUNDLE_WORKS" (DiyActivity's submit) is stored first, with its files, so that the list
 * shows it; MineFragment opens this screen without one.
 */
public class SubmitActivity extends SimpleActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int initContentView() {
        return R.layout.activity_submit;
    }

    @Override
    protected void initView() {
        setToolBar(toolbar, R.string.text_upload_wating);
    }

    @Override
    protected void initData() {
        super.initData();
        LocalWorks works = (LocalWorks) getIntent().getSerializableExtra("BUNDLE_WORKS");
        if (works != null) {
            for (FileEntity entity : works.getFiles()) {
                entity.save();
            }
            works.save();
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_submit_container, UploadFragment.newInstance())
                .commit();
    }
}
