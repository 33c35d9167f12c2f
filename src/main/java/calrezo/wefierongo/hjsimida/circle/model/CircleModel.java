/*
 * One circle post as read from the server: author name, text, date, two counters, a state and a
 * comma-joined picture list that getPhotos splits.
 */
package calrezo.wefierongo.hjsimida.circle.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CircleModel {
    private int id;
    private int userId;
    private String name;
    private String content;
    private String imgs;
    private String createDate;
    private int showCount;
    private int zanCount;
    private int state;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getState() {
        return state;
    }

    public List<String> getPhotos() {
        // A null or empty imgs gives a new empty list. Otherwise the result is a fixed-size list,
        // so callers cannot add to it. Example: "a.png,b.png" gives [a.png, b.png], and "a.png,"
        // gives just [a.png], since split drops trailing empty pieces.
        if (TextUtils.isEmpty(imgs)) {
            return new ArrayList<>();
        }
        return Arrays.asList(imgs.split(","));
    }
}
