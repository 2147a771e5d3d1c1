// Stand-in for library internals that the first commit's merged library code calls (see README).
package signatures

import com.bumptech.glide.load.Key
import java.util.concurrent.ConcurrentHashMap

/** The app-version keys of the share dialog's icon signature, one per package name. */
object AppVersionSignatures {
    @JvmField
    val cache = ConcurrentHashMap<String, Key>()
}
