/*
 * Supplies id, work, work user id, content, city and district strings. Its callbacks deliver
 * CommentEntity and related Works lists, report comment and praise successes, or pass a failure
 * object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.CommentEntity;
import com.galdenix.bean.Works;

import java.util.List;

public interface ISheVideoDetailView {

    String id();

    String work();

    String workUserID();

    String content();

    String city();

    String district();

    void commentsListSuccess(List<CommentEntity> entityList);

    void commentsSuccess();

    void relativeWorksListSuccess(List<Works> entityList);

    void praiseSuccess();

    void onFailed(Object object);
}
