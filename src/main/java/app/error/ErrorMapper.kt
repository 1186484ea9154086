/*
 * Turns the error body a service call returned into the ServiceError2 the screens hold in their
 * response states: the server's message (shown as the toast text) and its error code type.
 */
package app.error

import app.karaoke.model.ServiceError2
import jp.co.renbezo.karaokejoysound.entity.ServiceError

object ErrorMapper {

    @JvmStatic
    fun toServiceError(error: ServiceError): ServiceError2 = ServiceError2(error.message, error.type)
}
