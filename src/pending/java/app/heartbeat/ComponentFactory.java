/*
 * Builds one of two components from a dependency container, picked by the integer kind fixed at
 * construction. Kind 0 assembles a HeartBeatController from the context, the persistence key of
 * FirebaseOptions, the set of AndroidHelpers-qualified components, the user-agent provider and the
 * executor stored under the qualifier. Every other kind hands the qualifier and container to
 * FirebaseMessagingRegistrar.a.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import com.google.firebase.components.Qualified;
import com.google.firebase.FirebaseOptions;
import java.util.concurrent.Executor;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.platforminfo.UserAgentPublisher;
public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {
    public final int kind;
    public final Qualified qualifier;

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                // The executor is looked up under this factory's qualifier, so the same class can
                // serve different executors through different instances.
                return new HeartBeatController((Context) container.get(Context.class), ((FirebaseOptions)container.get(FirebaseOptions.class)).getPersistenceKey(), container.setOf(Qualified.of(AndroidHelpers.class)), container.getProvider(UserAgentPublisher.class), (Executor)container.getQualified(this.qualifier));
            default:
                return FirebaseMessagingRegistrar.a(this.qualifier, container);
        }
    }

    public ComponentFactory(Qualified componentQualifier, int kind) {
        this.kind = kind;
        this.qualifier = componentQualifier;
    }
}
