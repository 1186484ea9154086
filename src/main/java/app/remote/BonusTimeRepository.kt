/*
 * Bonus time requests: checkBonusTime reads the current bonus period, registerBonusTime redeems a
 * ticket code. BonusTimeRepositoryImpl is the implementation.
 */
package app.remote

import app.model.ApiResult

interface BonusTimeRepository {
    suspend fun checkBonusTime(): ApiResult
    suspend fun registerBonusTime(registrationCode: String): ApiResult
}
