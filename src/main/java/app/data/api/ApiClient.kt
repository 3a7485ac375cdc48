package app.data.api

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.mapping.createGson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.exceptions.api.ApiException
import ua.com.wl.dlp.domain.exceptions.api.ServerException

/** Makes the client of the server the configurator names; calls carry the stored token. */
fun createApi(configurator: Configurator, authDataStore: AuthDataStore): LoyaltyApi {
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = authDataStore.getToken()
            val request = chain.request().newBuilder()
            // Without a stored token the request goes out with no Authorization header.
            if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }
        .build()
    // Retrofit throws unless the base URL ends with a slash.
    return Retrofit.Builder()
        .baseUrl(configurator.serverUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .build()
        .create(LoyaltyApi::class.java)
}

/**
 * Runs a call: a refusal of the server (4xx, with its error code) is a Failure, no usable answer
 * (network, parsing, 5xx) is an Error.
 */
suspend fun <T> apiCall(block: suspend () -> T): Result<T> = try {
    Result.Success(block())
} catch (e: CancellationException) {
    // Rethrown so that cancelling the coroutine is not turned into an Error.
    throw e
} catch (e: Exception) {
    val refusal = refusal(e)
    if (refusal != null) Result.Failure(refusal) else Result.Error(ApiException(e))
}

/** The server's refusal in the exception, or null when the server gave no answer. */
private fun refusal(e: Exception): ServerException? {
    // Non-HTTP errors and 5xx answers count as no answer.
    if (e !is HttpException || e.code() >= 500) return null
    // The error body can be read only once.
    val body = e.response()?.errorBody()?.string()
    // A body that isn't JSON or lacks error falls back to the status, so a 404 becomes
    // ERROR_HTTP_404.
    val code = runCatching { createGson().fromJson(body, ErrorBody::class.java)?.error }.getOrNull()
    return ServerException(code ?: "ERROR_HTTP_${e.code()}")
}

private class ErrorBody(val error: String?)

/** The pages of a list the server sends page by page, from page 1. */
fun <T : Any> pages(config: PagingConfig, load: suspend (page: Int) -> Page<T>): Flow<PagingData<T>> =
    Pager(config, 1) { ApiPagingSource(load) }.flow

private class ApiPagingSource<T : Any>(private val load: suspend (Int) -> Page<T>) : PagingSource<Int, T>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // A null key is the first load, page 1.
        val page = params.key ?: 1
        // Page 1 has no previous key. The next key is the server's, and null ends the list.
        return when (val result = apiCall { load(page) }) {
            is Result.Success -> LoadResult.Page(result.value.items, if (page > 1) page - 1 else null, result.value.next)
            is Result.Error -> LoadResult.Error(result.throwable)
            is Result.Failure -> LoadResult.Error(result.throwable)
        }
    }

    /**
     * A null refresh key makes every refresh restart at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
