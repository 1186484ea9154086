/*
 * Result callback that receives either a ServiceError on failure or a LinkedHashMap on success.
 */
package app.connection;

import java.util.LinkedHashMap;

import jp.co.renbezo.karaokejoysound.entity.ServiceError;

public interface ConnectionCallback {
    void onError(ServiceError serviceError);

    void onSuccess(LinkedHashMap linkedHashMap);
}
