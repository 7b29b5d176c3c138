/*
 * Centered popup that asks for a name and a parent directory chosen from a spinner of
 * AdapterNoteDir entries. The name and directory go out through callback. addDirs fills the list
 * the spinner adapter reads. onCreate picks the last entry as the default selection, so the list
 * should be filled before the popup is created. Confirming with a blank name shows a toast and
 * keeps the dialog open.
 */
package com.fendaren.yominote.ui.dialog

import app.notebook.adapter.AdapterNoteDir
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.CenterPopupView
import com.fendaren.yominote.R
import me.jessyan.autosize.utils.AutoSizeUtils
import toast.ToastUtil

class AddDirDialog(context: Context) : CenterPopupView(context) {

    companion object {
        @JvmStatic
        private fun AddDirDialog.onCancelClick(view: View) {
            dismiss()
        }

        @JvmStatic
        private fun AddDirDialog.onConfirmClick(editText: EditText, view: View) {
            val noteName = editText.text?.toString()
            // Rejects null, empty and whitespace-only input, such as "  ".
            if (noteName.isNullOrEmpty() || noteName.isBlank()) {
                ToastUtil.show("请填写名字")
                return
            }
            // selectedDir is null when no dirs were added; a missing callback skips the
            // notification but still dismisses.
            callback?.onDirNamed(selectedDir, noteName)
            dismiss()
        }
    }

    private val dirs: MutableList<AdapterNoteDir> = mutableListOf()
    private var selectedDir: AdapterNoteDir? = null

    fun addDirs(dirs: List<AdapterNoteDir>) {
        this.dirs.addAll(dirs)
    }

    override fun onCreate() {
        super.onCreate()
        val noteNameEt = findViewById<EditText>(R.id.note_name_et)
        findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            onConfirmClick(
                noteNameEt,
                it
            )
        }
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener { onCancelClick(it) }
        val spinner = findViewById<Spinner>(R.id.root_notebook_spinner)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position matches the index in dirs because the adapter below is backed by the
                // same list.
                selectedDir = dirs[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Sets the default before any selection event, so confirming right away still passes the
        // last dir.
        selectedDir = if (dirs.isNullOrEmpty()) null else dirs.last()
        spinner.adapter = object : BaseAdapter() {
            override fun getCount(): Int = dirs.size

            override fun getItem(position: Int): Any = dirs[position]

            // Ids come from the name's hash, so two dirs with the same name share an id.
            override fun getItemId(position: Int): Long = dirs[position].name.hashCode().toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // Styles the drop-down list: it clears the popup container's background and
                // applies the rounded drop-down shape.
                if (parent is ListView) {
                    val listView = parent as ListView
                    if (listView.parent is View) {
                        (listView.parent as View).setBackgroundColor(Color.TRANSPARENT)
                    }
                    listView.setBackgroundResource(R.drawable.shape_dir_drop_down)
                }
                // Reuses a recycled TextView when one is given. New rows are 55dp tall, use 18sp
                // text and have 10dp horizontal padding.
                val row = convertView as? TextView ?: TextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AutoSizeUtils.dp2px(context, 55f)
                    )
                    text = dirs[position].name
                    textSize = 18f
                    val padding = AutoSizeUtils.dp2px(context, 10f)
                    setPadding(padding, 0, padding, 0)
                    gravity = Gravity.CENTER_VERTICAL
                }
                // Sets the text again because a recycled row still shows the name from its
                // previous position.
                row.text = dirs[position].name
                return row
            }

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup?
            ): View {
                LogUtils.i("getDropDonvView", parent)
                // BaseAdapter's version returns getView, so drop-down rows also go through the
                // ListView styling above.
                return super.getDropDownView(
                    position,
                    convertView,
                    parent
                )
            }
        }
        // Makes the spinner show the last dir, matching the default set earlier.
        if (dirs.isNotEmpty()) spinner.setSelection(dirs.lastIndex)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dlg_add_dir
    }

    var callback: Callback2? = null

    interface Callback2 {
        fun onDirNamed(dir: AdapterNoteDir?, name: String)
    }
}
