/*
 * Holds one pen dot in a form ObjectBox can persist, with the pen color and size kept both as
 * separate fields and packed together in linewidth. Dots come from the pen library's Dot through
 * fromDot. toJson turns them into JSON strings, and fromJsonList reads those back through Gson.
 * The parse methods read linewidth and overwrite penColor and penSize with what they find, so a
 * read can change those fields.
 */
package com.fendaren.yominote.database.model;

import android.graphics.Color;

import com.blankj.utilcode.util.GsonUtils;
import com.midera.tqlpencomm.bean.Dot;
import com.fendaren.yominote.utils.notebook.PenAttrCreator;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.List;

import v1.ColorUtil;

/**
 * 点的对象，供 ObjectBox 持久化
 */

@Entity
public class DotModel {
    public long _id;

    /**
     * Kept when the full constructor receives a null color.
     */
    public String penColor = "#000000";
    public float penSize = PenAttrCreator.PenStroke.Usually.getWidth();
    public long logicBookId;
    /**
     * Only the full constructor fills this. The no-arg constructor leaves it null, and the parse
     * methods then return their fixed defaults.
     */
    public String linewidth;


    // 笔迹信息
    public int x;
    public int y;
    public int fx;
    public int fy;
    public int counter;
    public int sectionID;
    public int ownerID;
    public int bookID;
    public int pageID;
    public long timelong;
    public int force;
    public int angle;

    // 以下为辅助相关字段
    public int type;
    public float ab_x = 0;
    public float ab_y = 0;

    public DotModel() {
        super();
    }

    public DotModel(int x, int y, int fx, int fy, int Counter, int SectionID, int OwnerID,
                    int BookID, int PageID, long timelong, int force, int angle, int type,
                    float ab_x, float ab_y, String penColor, float penSize) {
        this.x = x;
        this.y = y;
        this.fx = fx;
        this.fy = fy;
        this.counter = Counter;
        this.sectionID = SectionID;
        this.ownerID = OwnerID;
        this.bookID = BookID;
        this.pageID = PageID;
        this.timelong = timelong;
        this.force = force;
        this.angle = angle;
        this.type = type;
        this.ab_x = ab_x;
        this.ab_y = ab_y;
        if (penColor != null) this.penColor = penColor;
        // Negative sizes are dropped as well, not only 0.
        if (penSize > 0) this.penSize = penSize;

        // linewidth uses the defaulted fields. penSize 2.5f with "#FF0000" gives
        // "2.5,#FF0000", and a null color or size 0 keeps the default in its place.
        // parsePenColor and parsePenSize read this string back.
        this.linewidth = this.penSize + "," + this.penColor;
    }

    /**
     * type is stored as the enum's ordinal, so reordering that enum's constants changes what
     * stored values mean.
     */
    public static DotModel fromDot(Dot dot, String penColor, float penSize) {
        return new DotModel(dot.x, dot.y, dot.fx, dot.fy, dot.Counter, dot.SectionID,
                dot.OwnerID, dot.BookID, dot.PageID, dot.timelong,
                dot.force, dot.angle, dot.type.ordinal(),
                dot.ab_x, dot.ab_y, penColor, penSize);
    }

    // 手动拼接 JSON，linewidth 由笔宽和颜色组成
    public String toJson() {
        // The linewidth written here is built from penSize and penColor, not from the linewidth
        // field, so it is present even when that field is null. logicBookId and _id are left out.
        return "{" +
                "\"x\":" + x +
                ",\"y\":" + y +
                ",\"fx\":" + fx +
                ",\"fy\":" + fy +
                ",\"counter\":" + counter +
                ",\"sectionID\":" + sectionID +
                ",\"ownerID\":" + ownerID +
                ",\"bookID\":" + bookID +
                ",\"pageID\":" + pageID +
                ",\"timelong\":" + timelong +
                ",\"force\":" + force +
                ",\"angle\":" + angle +
                ",\"type\":" + type +
                ",\"ab_x\":" + ab_x +
                ",\"ab_y\":" + ab_y +
                ",\"linewidth\":\"" + penSize + "," + penColor +
                "\"}";
    }

    /**
     * Null or empty input gives a new empty list rather than null.
     */
    public static List<String> toJsonList(List<DotModel> dots) {
        if (dots == null || dots.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> arr = new ArrayList<>();
        for (DotModel dot : dots) {
            arr.add(dot.toJson());
        }
        return arr;
    }

    /**
     * Gson maps keys to fields by name, so each key toJson writes must keep matching a field. Gson
     * fills linewidth, while penColor and penSize keep their defaults until a parse method runs.
     */
    public static List<DotModel> fromJsonList(List<String> dotsStr) {
        if (dotsStr == null || dotsStr.isEmpty()) {
            return new ArrayList<>();
        }
        List<DotModel> dots = new ArrayList<>();
        for (String dot : dotsStr) {
            dots.add(GsonUtils.fromJson(dot, DotModel.class));
        }
        return dots;
    }

    @Override
    public String toString() {

        // Unlike toJson, this includes logicBookId, _id and the stored linewidth, and it uses
        // capitalized keys such as Counter that would not map back to fields through Gson.
        return "{" +
                "\"penColor\":\"" + penColor + "\"" +
                ",\"penSize\":" + penSize +
                ",\"logicBookId\":" + logicBookId +
                ",\"linewidth\":\"" + linewidth + "\"" +
                ",\"x\":" + x +
                ",\"y\":" + y +
                ",\"fx\":" + fx +
                ",\"fy\":" + fy +
                ",\"Counter\":" + counter +
                ",\"SectionID\":" + sectionID +
                ",\"OwnerID\":" + ownerID +
                ",\"BookID\":" + bookID +
                ",\"PageID\":" + pageID +
                ",\"timelong\":" + timelong +
                ",\"force\":" + force +
                ",\"angle\":" + angle +
                ",\"type\":" + type +
                ",\"ab_x\":" + ab_x +
                ",\"ab_y\":" + ab_y +
                ",\"_id\":" + _id +
                '}';
    }

    /**
     * Takes the text after the first comma, so "2.5,#FF0000" yields "#FF0000", stores it in
     * penColor and converts it with ColorUtil. A null linewidth returns black and leaves penColor
     * alone, and a linewidth without a comma throws ArrayIndexOutOfBoundsException.
     */
    public int parsePenColor() {
        if (linewidth != null) {
            String[] arr = linewidth.split(",");
            String colorStr = arr[1];
            this.penColor = colorStr;
            return ColorUtil.stringToColor(colorStr);
        }
        return Color.BLACK;
    }

    /**
     * Parses the part before the first comma, so "2.5,#FF0000" sets penSize to 2.5 and returns it.
     * A null linewidth returns 1.3 without touching penSize, and a non-numeric part throws
     * NumberFormatException.
     */
    public float parsePenSize() {
        if (linewidth != null) {
            String[] arr = linewidth.split(",");
            String widthStr = arr[0];
            this.penSize = Float.parseFloat(widthStr);
            return penSize;
        }
        return 1.3F;
    }
}
