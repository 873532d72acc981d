/*
 * Gson builds a two-level label tree from JSON. Each group has an id, a display label, an image
 * string and a child list of LabelChild entries, each holding an id and a name. Both levels
 * implement Serializable, so a tree can be passed through Java serialization.
 */
package com.galdenix.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LabelGroup implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("label")
    private String label;
    @SerializedName("img")
    private String img;
    @SerializedName("child")
    private List<LabelChild> child;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<LabelChild> getChild() {
        return child;
    }

    public String getImg() {
        return img;
    }

    /**
     * 描述: 子标签类
     **/
    public static class LabelChild implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
