/*
 * Defines the cached dot entity as a subclass of the persisted dot with the same fields, and
 * converts dots in both directions. A copy is made from the source's linewidth string: the color
 * and size stored in the copy are the values parsePenColor and parsePenSize return, not the
 * source's penColor and penSize fields.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.List;

import v1.ColorUtil;

/**
 * 缓存用的点对象
 */
@Entity
public class CacheDotModel extends DotModel {

    public CacheDotModel() {
        super();
    }

    public CacheDotModel(int x, int y, int fx, int fy, int Counter, int SectionID, int OwnerID,
                         int BookID, int PageID, long timelong, int force, int angle, int type,
                         float ab_x, float ab_y, String penColor, float penSize) {
        super(x, y, fx, fy, Counter, SectionID, OwnerID, BookID, PageID, timelong,
                force, angle, type, ab_x, ab_y, penColor, penSize);
    }

    /**
     * Calls parsePenColor and parsePenSize on the source, and these overwrite the source's own
     * penColor and penSize fields with what they read from its linewidth.
     */
    public CacheDotModel(DotModel dot) {
        super(dot.x, dot.y, dot.fx, dot.fy, dot.counter, dot.sectionID, dot.ownerID, dot.bookID,
                dot.pageID, dot.timelong, dot.force, dot.angle, dot.type,
                dot.ab_x, dot.ab_y, ColorUtil.colorToString(dot.parsePenColor()), dot.parsePenSize());
    }

    public static CacheDotModel fromDotModel(DotModel dot) {
        return new CacheDotModel(dot);
    }

    /**
     * A null list throws NullPointerException in the loop, and an empty one gives an empty list.
     */
    public static List<CacheDotModel> fromDotModelList(List<DotModel> DotModelList) {
        List<CacheDotModel> dots = new ArrayList<>();
        for (DotModel dot : DotModelList) {
            dots.add(fromDotModel(dot));
        }
        return dots;
    }

    /**
     * Returns a new list holding the same objects, typed as the parent class, so changes to an
     * element show up in both lists.
     */
    public static List<DotModel> toDotModelList(List<CacheDotModel> dots) {
        return new ArrayList<>(dots);
    }

}
