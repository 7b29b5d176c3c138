/*
 * Models a JSON array of editor document nodes for Gson. Each node has a type string and node info
 * holding optional alt text, styled text, a URL and required block metadata. Each nested class is
 * Serializable and marked @Keep, so shrinking keeps the classes and fields that Gson matches by
 * key.
 */
package com.fendaren.yominote.ui.note

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Extending ArrayList lets Gson read a top-level JSON array straight into this type.
 */
class Convert2EditorDocBean : ArrayList<Convert2EditorDocBean.Convert2EditorDocBeanItem>(){
    @Keep
    data class Convert2EditorDocBeanItem(
        @SerializedName("nodeType")
        val nodeType: String? = "",
        @SerializedName("nodeInfo")
        val nodeInfo: NodeInfo,
    ): Serializable {
        @Keep
        data class NodeInfo @JvmOverloads constructor(
            @SerializedName("altText")
            val altText: String? = null,
            @SerializedName("attributedText")
            val attributedText: AttributedText? = null,
            @SerializedName("url")
            val url: String? = null,
            @SerializedName("metadata")
            val metadata: Metadata,
        ): Serializable {
            @Keep
            data class AttributedText @JvmOverloads constructor(
                @SerializedName("text")
                val text: String? = "",
                @SerializedName("spans")
                val spans: List<Any?>? = listOf(),
            ): Serializable

            @Keep
            data class Metadata @JvmOverloads constructor(
                @SerializedName("singleColumnLayout")
                val singleColumnLayout: SingleColumnLayout? = null,
                @SerializedName("blockType")
                val blockType: String,
            ): Serializable {
                /**
                 * Every parameter has a default, so Kotlin emits a no-argument constructor and
                 * Gson keeps these defaults for keys absent from the JSON.
                 */
                @Keep
                data class SingleColumnLayout(
                    @SerializedName("padding")
                    val padding: List<Int?>? = listOf(-1, 0, 0, 0, 0),
                    @SerializedName("width")
                    val width: String? = "Infinity",
                ): Serializable
            }
        }
    }
}
