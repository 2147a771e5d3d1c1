package app.network

import com.android.app.data.networking.responses.ConfigResponse
import com.android.app.data.networking.responses.EpisodesResponse
import com.android.app.data.networking.responses.HomeResponse
import com.android.app.data.networking.responses.PostResponse
import com.android.app.data.networking.responses.PostsResponse
import com.android.app.data.networking.responses.ProvidersResponse
import com.android.app.data.networking.responses.ServersResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's calls, relative to the base URL `…/api/`. Post and episode ids are Ints, as in
 * Post.id and Episode.id. Paged calls start at page 1; an empty page ends the list.
 */
interface ApiService {
    @GET("config")
    suspend fun getConfig(): ConfigResponse

    @GET("home")
    suspend fun getHome(): HomeResponse

    /** type 1 = movies, 2 = series. */
    @GET("posts")
    suspend fun getPosts(@Query("type") type: Int, @Query("page") page: Int): PostsResponse

    /** Posts whose title contains [query], ignoring case. */
    @GET("search")
    suspend fun search(@Query("q") query: String, @Query("page") page: Int): PostsResponse

    /** [ids] is comma-joined ("3,1,7"); the posts come back in that order. */
    @GET("posts/by-ids")
    suspend fun getPostsByIds(@Query("ids") ids: String, @Query("page") page: Int = 1): PostsResponse

    @GET("posts/{id}")
    suspend fun getPost(@Path("id") id: Int): PostResponse

    /** A movie's servers. */
    @GET("posts/{id}/servers")
    suspend fun getPostServers(@Path("id") id: Int): ServersResponse

    /** A series' seasons with their episodes. */
    @GET("posts/{id}/episodes")
    suspend fun getEpisodes(@Path("id") id: Int): EpisodesResponse

    /** An episode's servers, by Episode.id. */
    @GET("episodes/{id}/servers")
    suspend fun getEpisodeServers(@Path("id") id: Int): ServersResponse

    @GET("posts/{id}/providers")
    suspend fun getProviders(@Path("id") id: Int): ProvidersResponse
}
