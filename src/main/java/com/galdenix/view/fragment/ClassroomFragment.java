/*
 * Shows the fragment_classroom layout and creates a ClassroomPresenter for the base fragment. It
 * adds no view logic or data loading of its own.
 */
package com.galdenix.view.fragment;

import android.os.Bundle;

import com.galdenix.R;
import com.galdenix.base.BaseFragment;
import com.galdenix.presenter.ClassroomPresenter;
import com.galdenix.view.ivew.IClassroomView;

public class ClassroomFragment extends BaseFragment<IClassroomView, ClassroomPresenter> implements IClassroomView {
        private static final String TAG = ClassroomFragment.class.getSimpleName();

        private ClassroomPresenter mPresenter;


        public ClassroomFragment() {
        }

        /**
         * Attaches an empty argument bundle, so getArguments() returns a bundle rather than null.
         */
        public static ClassroomFragment newInstance() {
            Bundle args = new Bundle();
            ClassroomFragment fragment = new ClassroomFragment();
            fragment.setArguments(args);
            return fragment;

        }

        @Override
        protected int initContentView() {
            return R.layout.fragment_classroom;
        }

        @Override
        protected void initView() {
            super.initView();
        }

    /**
     * Keeps its own reference to the presenter that it hands to the base class.
     */
    @Override
    protected ClassroomPresenter initPresenter() {
        mPresenter = new ClassroomPresenter();
        return mPresenter;
    }
}
