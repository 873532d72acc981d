/*
 * Supplies a string id, and receives a Template list or a failure object.
 */
package com.galdenix.view.ivew;

import com.galdenix.bean.Template;

import java.util.List;

public interface ITemplateView {

    String id();

    void templateSuccess(List<Template> templates);

    void onFailed(Object object);
}
