/*
 * Builds one of two components from a dependency container, picked by the integer kind fixed at
 * construction. Kind 0 assembles a HeartBeatController from the context, the persistence key of
 * AppOptions, the set of AndroidHelpers-qualified components, the user-agent provider and the
 * executor stored under the qualifier. Every other kind hands the qualifier and container to
 * FirebaseMessagingRegistrar.a.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.ComponentQualifier;
import components.Factory;

import core.AppOptions;

import java.util.concurrent.Executor;

import lookup.AdsInitializer;

import useragent.UserAgentProvider;

public final class ComponentFactory implements Factory {
    public final int kind;
    public final ComponentQualifier qualifier;

    @Override
    public final Object create(AdsInitializer container) {
        switch (this.kind) {
            case 0:
                // The executor is looked up under this factory's qualifier, so the same class can
                // serve different executors through different instances.
                return new HeartBeatController((Context) container.get(Context.class), ((AppOptions)container.get(AppOptions.class)).getPersistenceKey(), container.setOf(ComponentQualifier.of(AndroidHelpers.class)), container.getProvider(UserAgentProvider.class), (Executor)container.getQualified(this.qualifier));
            default:
                return FirebaseMessagingRegistrar.a(this.qualifier, container);
        }
    }

    public ComponentFactory(ComponentQualifier componentQualifier, int kind) {
        this.kind = kind;
        this.qualifier = componentQualifier;
    }
}
