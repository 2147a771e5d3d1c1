// Stand-in for library internals that the first commit's merged library code calls (see README).
package signatures

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide signature of a resource image: the night-mode bits of the configuration and the app
 * version key, so either change loads the image afresh.
 */
class ResourceSignature(private val nightMode: Int, private val applicationVersion: Key) : Key {
    override fun equals(other: Any?) =
        other is ResourceSignature && nightMode == other.nightMode && applicationVersion == other.applicationVersion

    override fun hashCode() = 31 * applicationVersion.hashCode() + nightMode

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        applicationVersion.updateDiskCacheKey(messageDigest)
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array())
    }
}
