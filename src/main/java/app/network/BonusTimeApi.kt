/*
 * Declares suspending Retrofit calls for bonus time tickets; returning Response rather than the
 * body lets callers read the HTTP status and error body themselves.
 */
package app.network

import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import jp.co.renbezo.karaokejoysound.service.mycen.params.RegisterBonusTimeRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BonusTimeApi {
    @POST("/v1/bonus_time_tickets/use")
    suspend fun useBonusTimeTicket(@Body body: RegisterBonusTimeRequestBody): Response<BonusTimeExpiry>

    @GET("/v1/bonus_time_tickets")
    suspend fun getBonusTimeTickets(): Response<BonusTimeExpiry>
}
