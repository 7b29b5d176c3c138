/*
 * Saves pen dots to the database only when the dot's physical book has an enabled user notebook,
 * and tags each saved dot with that notebook's logical book id. saveDot first calls
 * queryCurrentLogicBookId, which keeps the last lookup in queriedBookId and logicBookId. That
 * cached result is reused only while dots keep arriving within cacheWindowMillis of each other.
 * Dots with no matching enabled notebook are dropped.
 */
package com.fendaren.yominote.service

import android.util.Log
import com.midera.tqlpencomm.bean.Dot
import com.fendaren.yominote.database.helper.DotModelHelper
import com.fendaren.yominote.database.model.DotModel
import com.fendaren.yominote.database.model.UserNotebookModel
import com.fendaren.yominote.database.model.UserNotebookModel_
import pen.DotTypeConverter
import store.BoxStoreProvider

class SaveDotServiceHelper {
    private val tag = SaveDotServiceHelper::class.java.simpleName


    /**
     * Holds -1 when there is no cached lookup; otherwise it is the physical book id that
     * logicBookId was resolved for.
     */
    private var queriedBookId: Long = -1
    /**
     * Holds -1 when no enabled notebook was found or the cache was reset; saveDot checks this
     * value to decide whether to save.
     */
    private var logicBookId: Long = -1

    private val userNotebookBox by lazy {
        BoxStoreProvider.get().boxFor(UserNotebookModel::class.java)
    }


    private var lastDotTime = -1L
    /**
     * Maximum gap between dots, in milliseconds, for the cached lookup to stay valid.
     */
    private var cacheWindowMillis = 300L

    /**
     * 查询当前点所属本对应的逻辑本 id
     * 如果 userNotebookModel 有一个开启状态的, 则使用它, 否则丢弃
     */
    private fun queryCurrentLogicBookId(dotBookId: Int) {
        val now = System.currentTimeMillis()
        // A gap longer than the window clears the cache. For example, with lastDotTime 1000, a dot
        // at now 1301 resets it, while a dot at now 1300 keeps it.
        if (lastDotTime == -1L || lastDotTime + cacheWindowMillis < now) {
            logicBookId = -1
            queriedBookId = -1
        }
        lastDotTime = now
        // A cached miss (logicBookId -1) is never reused, so every dot from a book without an
        // enabled notebook queries again.
        if (queriedBookId == dotBookId.toLong() && logicBookId != -1L) {
            return
        }

        queriedBookId = dotBookId.toLong()
        // Takes the first notebook with this book id whose state is true; use closes the query
        // afterwards.
        userNotebookBox
            .query()
            .equal(UserNotebookModel_.bookIdProperty, queriedBookId)
            .and()
            .equal(UserNotebookModel_.stateProperty, true)
            .build().use {
                val userNotebookModel = it.findFirst()

                if (userNotebookModel == null) {
                    logicBookId = -1
                    Log.d(tag, "queryCurrentLogicBookId:本 id $dotBookId，逻辑本 id $logicBookId ，丢弃")
                } else {
                    logicBookId = userNotebookModel.bookIdLogic
                }
            }
    }

    fun saveDot(dot: Dot, type: Int, pressure: Float) {
        //dot的bookId为本地的bookId ，实际应该为逻辑本的 id
        queryCurrentLogicBookId(dot.BookID)
        // Keeps nothing when the lookup failed.
        if (logicBookId != -1L) {
            val dotModel = DotModel.fromDot(dot, DotTypeConverter.convert(type), pressure)
            dotModel.logicBookId = logicBookId
            DotModelHelper.saveDot(dotModel)
        }
    }
}
