/*
 * Calls bonusTimeApiInterface.getBonusTimeTickets with no arguments and returns its result.
 */
package app.remote

class RegisterAccountCoroutine(private val accountRepository: BonusTimeRepositoryImpl) {
    suspend operator fun invoke() = accountRepository.bonusTimeApiInterface.getBonusTimeTickets()
}
