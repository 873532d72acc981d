/*
 * Binds BasePresenter to IInvitationMemberView and adds no behaviour of its own.
 */
package com.galdenix.presenter;

import com.galdenix.base.BasePresenter;
import com.galdenix.view.ivew.IInvitationMemberView;

public class InvitationMemberPresenter extends BasePresenter<IInvitationMemberView> {
}
