// Stand-in for library internals that the first commit's merged library code calls (see README).
package model

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Loads the data of a model. */
interface ModelLoader

/** Builds a model loader, using [multiFactory] for the loaders it wraps. */
interface ModelLoaderFactory {
    fun build(multiFactory: MultiModelLoaderFactory): ModelLoader
}

/** Builds the loader from a model class to a data class. */
interface MultiModelLoaderFactory {
    fun build(modelClass: Class<*>, dataClass: Class<*>): ModelLoader
}

/** Builds the fetcher of an asset path. */
interface AssetFetcherFactory {
    fun buildFetcher(assetManager: AssetManager, str: String): DataFetcher<*>
}

/** Builds the fetcher of a local Uri. */
interface UriFetcherFactory {
    fun build(uri: Uri): DataFetcher<*>
}

/** A source of data of kind [kind]. */
class LoaderSource(val kind: Int)

/** Hands loads of kind [kind] on to [source]. */
class ForwardingLoader(val kind: Int, val source: LoaderSource) : ModelLoader

/** Loads local data: asset paths through [fetcherFactory], or resources through [uriLoader]. */
class LocalSourceLoader private constructor(
    val kind: Int,
    val assets: AssetManager?,
    val fetcherFactory: AssetFetcherFactory?,
    val resources: Resources?,
    val uriLoader: ModelLoader?
) : ModelLoader {
    constructor(kind: Int, assets: AssetManager, fetcherFactory: AssetFetcherFactory) : this(kind, assets, fetcherFactory, null, null)

    constructor(resources: Resources, uriLoader: ModelLoader) : this(0, null, null, resources, uriLoader)
}

/** Loads local Uris through [factory]. */
class UriLoader(val factory: UriFetcherFactory) : ModelLoader
