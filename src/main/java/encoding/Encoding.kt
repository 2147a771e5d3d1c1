// Stand-in for library internals that the first commit's merged library code calls (see README).
package encoding

import com.bumptech.glide.load.Options
import java.io.File

/** Writes [obj] into [file]; true when it was written whole. */
interface Encoder {
    fun encode(obj: Any?, file: File, options: Options): Boolean
}
