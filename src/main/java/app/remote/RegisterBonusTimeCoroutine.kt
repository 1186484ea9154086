/*
 * Wraps bonusCode in a RegisterBonusTimeRequestBody and sends it to
 * bonusTimeApiInterface.useBonusTimeTicket, returning the result of that call.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.service.mycen.params.RegisterBonusTimeRequestBody

class RegisterBonusTimeCoroutine(
    private val accountRepository: BonusTimeRepositoryImpl,
    private val bonusCode: String
) {

    suspend operator fun invoke() = RegisterBonusTimeRequestBody(bonusCode).let {
        accountRepository.bonusTimeApiInterface.useBonusTimeTicket(body = it)
    }
}
