/*
 * Stamps every outgoing request with one Basic Authorization header, encoded once when the
 * interceptor is built, then continues the chain.
 */
package app.network

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

// Adds the Basic Authorization header to every request
class AuthInterceptor : Interceptor {
	val authHeader: String =
		Credentials.basic("YOUR_API_USER", "YOUR_API_PASSWORD")

	override fun intercept(chain: Interceptor.Chain): Response {
		// header() replaces any earlier Authorization value.
		val newRequest = chain.request().newBuilder()
			.header("Authorization", authHeader)
			.build()
		return chain.proceed(newRequest)
	}
}
