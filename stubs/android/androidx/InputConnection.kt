// Stand-in for AndroidX Core's committed-content API.
package androidx.core.view.inputmethod

import android.content.*
import android.net.Uri
import android.os.Bundle
import android.view.*

class InputContentInfoCompat(val contentUri: Uri, val description: ClipDescription, val linkUri: Uri?)

object InputConnectionCompat {
    fun interface OnCommitContentListener {
        fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean
    }

    // AndroidX's own payload for committed content carries the link URI and, for the
    // read-permission flag, first requests that permission. This stub does neither and copies the
    // commit flags straight into ContentInfo's flags. A true result means the view consumed
    // everything.
    fun performReceiveContent(view: View, info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val clip = ClipData(info.description, ClipData.Item(info.contentUri))
        val payload = ContentInfo.Builder(clip, ContentInfo.SOURCE_INPUT_METHOD)
            .setFlags(flags).setExtras(opts).build()
        return view.performReceiveContent(payload) == null
    }
}
