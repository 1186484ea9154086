/*
 * Sends the query through registerBonusTime and passes whatever it returns to
 * presenter.bonusResult.
 */
package app.nav

import app.remote.BonusTimeRepository
import app.remote.BonusTimeRepositoryImpl

/** Получает результат для [query] и передаёт его в [ListPresenter] */
suspend fun fetchAndApply(
    client: BonusTimeRepository,
    query: String,
    presenter: ListPresenter,
) {
    // The cast throws ClassCastException unless client is a BonusTimeRepositoryImpl.
    val result = (client as BonusTimeRepositoryImpl).registerBonusTime(query)
    presenter.bonusResult.postValue(result)
}
