/*
 * Keeps, for each business type, an ordered set of the directory levels the user has entered, and
 * announces level changes over EventBus. pushLevel adds a level and posts it, and removeLevel
 * drops one by id and posts the level that is then last, so a subscriber can show the name of the
 * current level. getTop reads the last level without posting anything. All of this state is
 * static, so every screen of a given type shares it.
 */
package com.fendaren.yominote.ui.file_directory;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 当前层级管理
 */
public final class DirLevelManager {

    public static final DirLevelManager INSTANCE = new DirLevelManager();

    /**
     * Maps each business type to its levels in insertion order. Because the set uses DirLevelInfo
     * equality, pushing an equal level again keeps its first position instead of moving it to the
     * end.
     */
    private static final Map<Integer, LinkedHashSet<DirLevelInfo>> levelsByType
            = new LinkedHashMap<>();

    private DirLevelManager() {
    }

    /**
     * 获取指定类型最后加入的层级
     */
    public static DirLevelInfo getTop(int type) {
        LinkedHashSet<DirLevelInfo> levels = levelsByType.get(type);
        if (levels == null) {
            return null;
        }
        return (DirLevelInfo) CollectionsKt.lastOrNull(levels);
    }

    /**
     * 移除指定的层级数据
     */
    public static void removeLevel(long levelId, int type) {
        LinkedHashSet<DirLevelInfo> levels = levelsByType.get(type);
        if (levels == null) {
            return;
        }
        DirLevelInfo targetInfo = null;
        Iterator<DirLevelInfo> iterator = levels.iterator();
        while (iterator.hasNext()) {
            DirLevelInfo info = iterator.next();
            // Matches on id only, ignoring name and type, and takes the first hit.
            boolean isEquals = info.getLevelId() == levelId;
            if (isEquals) {
                targetInfo = info;
                break;
            }
        }
        if (targetInfo != null) {
            levels.remove(targetInfo);
        }
        // When the last level is removed nothing is posted, so listeners keep showing the old
        // level. When no id matched, the current last level is still posted.
        if (levels.isEmpty()) {
            return;
        }
        // 再刷新上一层级监听
        DirLevelInfo lastInfo = (DirLevelInfo) CollectionsKt.lastOrNull(levels);
        org.greenrobot.eventbus.EventBus.getDefault().post(lastInfo);
    }

    public static void pushLevel(DirLevelInfo newInfo) {
        LinkedHashSet<DirLevelInfo> levels = levelsByType.get(newInfo.getBusinessType());
        if (levels == null) {
            levels = new LinkedHashSet<>();
            levelsByType.put(newInfo.getBusinessType(), levels);
        }
        levels.add(newInfo);
        org.greenrobot.eventbus.EventBus.getDefault().post(newInfo);
    }

    public static final class DirLevelInfo {

        /**
         * 目录id
         */
        private final long levelId;
        /**
         * 目录名称
         */
        private final String levelName;
        /**
         * 业务类型
         */
        private final int businessType;

        public DirLevelInfo() {
            // Mask 7 sets all three default bits, which gives levelId -1, an empty name and type
            // 0.
            this(0L, null, 0, 7, null);
        }

        public DirLevelInfo(long levelId, String levelName, int businessType) {
            this.levelId = levelId;
            this.levelName = levelName;
            this.businessType = businessType;
        }

        public DirLevelInfo(long levelId, String levelName, int businessType, int i, DefaultConstructorMarker marker) {
            // Each mask bit replaces one argument with its default: bit 1 sets levelId to -1, bit
            // 2 sets the name to an empty string, and bit 4 sets the type to 0. For example, mask
            // 2 with (5, "x", 3) gives (5, "", 3).
            this((i & 1) != 0 ? -1 : levelId, (i & 2) != 0 ? "" : levelName, (i & 4) != 0 ? 0 : businessType);
        }

        public int getBusinessType() {
            return businessType;
        }

        public long getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DirLevelInfo)) return false;
            DirLevelInfo otherInfo = (DirLevelInfo) other;
            if (levelId != otherInfo.levelId) return false;
            if (!Intrinsics.areEqual(levelName, otherInfo.levelName)) return false;
            return businessType == otherInfo.businessType;
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(levelId);
            result = 31 * result + (levelName == null ? 0 : levelName.hashCode());
            result = 31 * result + businessType;
            return result;
        }

        @Override
        public String toString() {
            return "LevelInfo(levelId=" + levelId + ", levelName=" + levelName + ", businessType=" + businessType + ")";
        }

    }
}
