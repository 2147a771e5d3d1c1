// Stand-in for library internals that the first commit's merged library code calls (see README).
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

/** Glide's fetcher of data. */
typealias e_2<T> = DataFetcher<T>

/** Fetches the stream of the asset at [path]. */
class k(assetManager: AssetManager, path: String, val kind: Int) : StreamAssetPathFetcher(assetManager, path)

/** Fetches the stream of a local [uri]. */
class a_2(resolver: ContentResolver, uri: Uri, val kind: Int) : StreamLocalUriFetcher(resolver, uri)
