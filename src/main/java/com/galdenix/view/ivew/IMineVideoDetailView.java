/*
 * Supplies string id, work, comments, content, title, remark, access and access password. Its
 * callbacks deliver Works and CommentEntity lists, report comment, praise and update successes, or
 * pass a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.CommentEntity;
import com.galdenix.bean.Works;

import java.util.List;

public interface IMineVideoDetailView {

    String id();

    String work();

    String comments();

    String content();

    String title();

    String remark();

    String access();

    String accessPassword();

    void lensListSuccess(List<Works> list);

    void commentsListSuccess(List<CommentEntity> list);

    void commentsSuccess();

    void praiseSuccess();

    void updateSuccess();

    void onFailed(Object object);
}
