/*
 * Lists invitation members in a vertical RecyclerView using InvitationMemberAdapter. initPresenter
 * creates the presenter and keeps it in mPresenter, while initView fills userList itself with ten
 * UserInfo entries, each named from its loop index and sharing one thumbnail path under
 * Constants.HTTP_FILE, and passes that list to the adapter.
 */
package com.galdenix.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.galdenix.R;
import com.galdenix.base.BaseActivity;
import com.galdenix.bean.UserInfo;
import com.galdenix.presenter.InvitationMemberPresenter;
import com.galdenix.view.adapter.InvitationMemberAdapter;
import com.galdenix.view.ivew.IInvitationMemberView;

import java.util.ArrayList;
import java.util.List;

public class InvitationMemberActivity extends BaseActivity<IInvitationMemberView, InvitationMemberPresenter> implements IInvitationMemberView {

    private static final String TAG = InvitationMemberActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private InvitationMemberAdapter mMemberAdapter;
    private InvitationMemberPresenter mPresenter;

    private List<UserInfo> userList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_invitation_member;
    }

    @Override
    protected InvitationMemberPresenter initPresenter() {
        // Assigns and returns in one expression, so mPresenter refers to the same instance handed
        // back to the base class.
        return mPresenter = new InvitationMemberPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Passes a title, a subtitle string and the icon_scan_code image to setToolBar.
        setToolBar(toolbar, R.string.title_invitation, R.string.subtitle_invitation, R.mipmap.icon_scan_code);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Builds exactly ten entries; the index i sits between two fixed characters in each name,
        // so i = 3 yields a name containing 3.
        for (int i = 0; i < 10; i++) {
            UserInfo userInfo = new UserInfo();
            userInfo.setActivityUserName("张" + i + "疯");
            userInfo.setImageMini(com.galdenix.base.Constants.HTTP_FILE + "user/2017/11/28/thumb_15118330419061130.jpg");
            userList.add(userInfo);
        }
        mMemberAdapter = new InvitationMemberAdapter(this, userList, R.layout.item_member);
        recyclerView.setAdapter(mMemberAdapter);
    }
}
